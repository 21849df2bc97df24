/*
 * Because this is a fun interface, a Kotlin lambda can serve as the listener.
 */
package callback

/** Told the unread message count of a customer message list after each load. */
fun interface UnreadCountCallback {
    fun onUnreadCountChanged(count: Int)
}
