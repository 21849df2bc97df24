package listener

/** Told by an order list fragment each time a page of its orders has loaded. */
fun interface MathUtils {
    fun onDataLoaded()
}
