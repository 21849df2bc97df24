/*
 * Concatenates label and content into one spannable string and bolds only the label characters.
 */
package app.screenshot

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan

/**
 * 构建"标签：内容"样式，前半段加粗
 */
fun buildBoldLabel(label: String, content: String): CharSequence {
    val sb = SpannableString(label + content)
    // Exclusive-exclusive keeps text inserted later at either edge of the label unbolded.
    sb.setSpan(StyleSpan(Typeface.BOLD), 0, label.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return sb
}
