/*
 * Keeps emoji spans in an EditText in step with its text: on each change it clears spans from the
 * change start to the end, then re-scans that tail for emoji and adds a span for each match.
 */
package emoji

import android.text.Spannable
import android.widget.EditText

class EmojiTextWatcher : BaseEmojiWatcher() {
    private var lineHeight = -1

    override fun onTextChanged(editText: EditText, text: CharSequence, start: Int, before: Int, count: Int) {
        // Line height is measured on the first change and cached, with -1 meaning not yet
        // measured.
        lineHeight = if (lineHeight == -1) KeyboardHeightUtil.getTextLineHeight(editText) else lineHeight
        val editable = editText.text
        removeEmojiSpans(editable, start, text.toString().length)

        val newTextStr = text.toString().substring(start, text.toString().length)
        val m = EmojiHelper.findMatcher(newTextStr)
        if (m != null) {
            while (m.find()) {
                // Offsets are shifted by start because matching ran on the substring.
                val hex = Integer.toHexString(Character.codePointAt(m.group(), 0))
                EmojiHelper.addEmojiSpan(editText.context, editText.text, hex, lineHeight, start + m.start(), start + m.end())
            }
        }
    }

    fun removeEmojiSpans(spannable: Spannable, start: Int, end: Int) {
        if (start == end) return
        val list = spannable.getSpans(start, end, EmojiSpan::class.java)

        for (span in list) {
            spannable.removeSpan(span)
        }
    }
}
