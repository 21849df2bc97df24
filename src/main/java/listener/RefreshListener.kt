package listener

/** Told when an insurance was refunded, so the other insurance page can refresh. */
interface RefreshListener {
    fun onRefresh()
}
