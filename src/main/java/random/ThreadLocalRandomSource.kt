package random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : w8.a_2() {
    override fun i(): Random = ThreadLocalRandom.current()

    /**
     * Upper bound is exclusive; from must be below until or IllegalArgumentException is thrown.
     */
    override fun e(from: Int, until: Int) = ThreadLocalRandom.current().nextInt(from, until)

    override fun h(from: Long, until: Long) = ThreadLocalRandom.current().nextLong(from, until)
}
