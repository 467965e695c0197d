/*
 * Random source that draws from the calling thread's own ThreadLocalRandom, so threads share no
 * generator state.
 */
package app.random

import app.platform.RandomBase
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : RandomBase() {
    override fun nextInt(from: Int, until: Int): Int {
        // The until bound is exclusive, and from must be below until or the call throws
        // IllegalArgumentException.
        return ThreadLocalRandom.current().nextInt(from, until)
    }

    override val random: Random
    get() = ThreadLocalRandom.current()
}
