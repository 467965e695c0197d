package app.pool

/**
 * This implementation of a {@link pool.ObjectPool} is
 * thread-safe. For a non-thread-safe implementation, use
 * {@link app.pool.BoundedObjectPool}.
 */
class SynchronizedObjectPool(size: Int) : BoundedObjectPool(size) {
  /**
   * Both calls hold this lock, so the duplicate scan and the size change run as one step.
   */
  @JvmField
  val lock = Any()

  override fun release (instance: Any): Boolean {
    synchronized(lock) { return super.release(instance) }
  }

  override fun acquire (): Any? {
    synchronized(lock) { return super.acquire() }
  }
}
