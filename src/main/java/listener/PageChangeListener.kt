package listener

/** Told which tab of the customer message lists is now shown. */
interface PageChangeListener {
    fun onPageChanged(position: Int)
}
