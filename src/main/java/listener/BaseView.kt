package listener

/** Receives the active order counts of the take-out, errand and service tabs. */
interface BaseView {
    fun onCountsReceived(waimaiCount: String?, runCount: String?, serviceCount: String?)
}
