/*
 * Keeps at most maxSize released objects in a fixed array used as a stack. Release pushes on top
 * and acquire pops the newest, so with maxSize 2, releasing A then B makes acquire return B, then
 * A, then null.
 */
package app.pool

import androidx.annotation.IntRange
import androidx.core.util.Pools

/**
 * This implementation of a {@link pool.ObjectPool} is
 * <b>not thread-safe</b>. For a thread-safe implementation, use
 * {@link app.pool.SynchronizedObjectPool}.
 */
open class BoundedObjectPool(@IntRange(from = 1) maxSize: Int) : Pools.Pool<Any> {

  @JvmField
  val pool: Array<Any?>
  @JvmField
  var size: Int = 0

  init {
    if (maxSize <= 0) {
      throw IllegalArgumentException("The max pool size must be > 0")
    }
    this.pool = arrayOfNulls(maxSize)
  }

  /**
   * An identity scan makes releasing the same instance twice throw. When the pool is full it
   * returns false and does not keep the instance.
   */
  override fun release(instance: Any): Boolean {
    var alreadyInPool = false
    for (i in 0 until size) {
      if (pool[i] === instance) {
        alreadyInPool = true
        break
      }
    }
    if (alreadyInPool) {
      throw IllegalStateException("Already in the pool!")
    }
    if (size < pool.size) {
      pool[size] = instance
      size++
      return true
    }
    return false
  }

  override fun acquire(): Any? {
    if (size > 0) {
      val lastPooledIndex = size - 1
      val instance = pool[lastPooledIndex]
      // Clearing the slot drops the pool's reference to the object being handed out.
      pool[lastPooledIndex] = null
      size--
      return instance
    }
    return null
  }
}
