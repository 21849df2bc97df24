package io.github.calrilia.chatinput.emoji.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.EditText

/**
 * The chat input's text box. With send-by-IME on, the keyboard shows a send action instead of a
 * new line, and Enter asks the OnSendActionListener to send.
 */
@SuppressLint("AppCompatCustomView")
class EmoticonsEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.editTextStyle
) : EditText(context, attrs, defStyleAttr) {

    fun interface OnSendActionListener {
        /** True when the text was consumed by a send. */
        fun onSendAction(): Boolean
    }

    private var sendActionListener: OnSendActionListener? = null
    private var sendByImeEnabled = false

    fun setOnSendActionListener(listener: OnSendActionListener?) {
        sendActionListener = listener
    }

    fun setSendByImeEnabled(enabled: Boolean) {
        sendByImeEnabled = enabled
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (sendByImeEnabled && keyCode == KeyEvent.KEYCODE_ENTER && !event.isShiftPressed &&
            sendActionListener?.onSendAction() == true
        ) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        val connection = super.onCreateInputConnection(outAttrs)
        if (sendByImeEnabled) {
            outAttrs.imeOptions = outAttrs.imeOptions and EditorInfo.IME_FLAG_NO_ENTER_ACTION.inv()
        }
        return connection
    }
}
