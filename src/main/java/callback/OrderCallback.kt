/*
 * Carries two signals with no data from the pay page: a status change or completion.
 */
package callback

/** What the insurance pay page reports through its JS bridge. */
interface OrderCallback {
    fun onStatusChanged()
    fun onFinished()
}
