package com.weltavel.runnering.utils.custom_view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.widget.TextView

/**
 * TextView built from pieces, each with its own colour, pixel size and style: reset(), then
 * addPiece() for each piece, then display() shows them joined.
 */
@SuppressLint("AppCompatCustomView")
class BabushkaText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TextView(context, attrs, defStyleAttr) {

    private val pieces = mutableListOf<Piece>()

    fun addPiece(piece: Piece) {
        pieces.add(piece)
    }

    /** Drops all pieces and the shown text. */
    fun reset() {
        pieces.clear()
        text = ""
    }

    /** Shows the pieces added since the last reset; unset colours and sizes take the view's own. */
    fun display() {
        val builder = SpannableStringBuilder()
        for (piece in pieces) {
            val start = builder.length
            builder.append(piece.text)
            val end = builder.length
            if (start == end) continue
            builder.setSpan(ForegroundColorSpan(piece.textColor ?: currentTextColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.setSpan(AbsoluteSizeSpan(piece.textSize ?: textSize.toInt()), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (piece.style != Typeface.NORMAL) {
                builder.setSpan(StyleSpan(piece.style), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        text = builder
    }

    class Piece private constructor(builder: Builder) {
        val text: String = builder.text ?: ""
        val textColor: Int? = builder.textColor
        val textSize: Int? = builder.textSize
        val style: Int = builder.style

        class Builder(internal val text: String?) {
            internal var textColor: Int? = null
            internal var textSize: Int? = null
            internal var style: Int = Typeface.NORMAL

            fun textColor(color: Int): Builder = apply { textColor = color }

            /** Size in pixels. */
            fun textSize(size: Int): Builder = apply { textSize = size }

            /** A Typeface style: NORMAL, BOLD, ITALIC or BOLD_ITALIC. */
            fun style(style: Int): Builder = apply { this.style = style }

            fun build(): Piece = Piece(this)
        }
    }
}
