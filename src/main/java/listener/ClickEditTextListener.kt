package listener

/** The chat input's text box was touched. */
fun interface ClickEditTextListener {
    fun onTouchEditText()
}
