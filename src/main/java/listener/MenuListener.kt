package listener

/** Taps on the chat input's menu bar. */
interface MenuListener {
    fun onVoiceClick()

    fun onPhotoClick()

    fun onCameraClick()

    fun onEmojiClick()

    /** Sends the typed text; true when it was sent, which clears the input. */
    fun onSendText(input: CharSequence?): Boolean
}
