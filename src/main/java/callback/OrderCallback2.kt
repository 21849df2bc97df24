/*
 * Passes only the id of the expired order, and the listener decides what follows.
 */
package callback

/** Told by an order list adapter when an order's countdown runs out. */
interface OrderCallback2 {
    fun onTimeout(orderId: String)
}
