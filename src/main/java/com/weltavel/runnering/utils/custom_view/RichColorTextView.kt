/*
 * Builds one styled string from an ordered list of pieces and shows it in this TextView. Callers
 * replace the list with setPieces or setPiecesArray and then call build. Build joins the text of
 * every piece and lays each piece's spans over exactly that piece's character range, and nothing
 * is displayed until it runs. The default piece size is read from a value shared by all instances
 * and overwritten by each constructor.
 */
package com.weltavel.runnering.utils.custom_view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.SubscriptSpan
import android.text.style.SuperscriptSpan
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView

@SuppressLint("AppCompatCustomView")
class RichColorTextView : TextView {

    /**
     * Holds the pieces for the next build; both setters clear it first, so they replace the list
     * rather than append to it.
     */
    private var pieces = mutableListOf<Piece>()

    companion object {
        // Shared by every instance: each constructor overwrites it with that view's text size in
        // pixels. Piece.create reads it at the moment it is called, so a piece made before any
        // view exists gets 0.
        private var defaultTextSize: Int = 0
    }

    @JvmOverloads
    constructor(
        context: Context, attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : super(context, attrs, defStyleAttr) {
        defaultTextSize = this.textSize.toInt()
    }

    fun setPieces(pieces: List<Piece>): RichColorTextView {
        this.pieces.clear()
        this.pieces.addAll(pieces)
        return this
    }

    fun setPiecesArray(vararg pieces: Piece): RichColorTextView {
        this.pieces.clear()
        this.pieces.addAll(pieces)
        return this
    }

    private fun applySpans(piece: Piece, spannable: SpannableString, start: Int, end: Int) {
        if (piece.subscript)
            spannable.setSpan(SubscriptSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (piece.superscript)
            spannable.setSpan(SuperscriptSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (piece.strike)
            spannable.setSpan(StrikethroughSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (piece.underline)
            spannable.setSpan(UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // These four spans are set on every piece; AbsoluteSizeSpan with an int size takes pixels.
        spannable.setSpan(StyleSpan(piece.style), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(AbsoluteSizeSpan(piece.textSize), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(RelativeSizeSpan(piece.textSizeRelative), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(ForegroundColorSpan(piece.textColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // White means no background: a piece whose background is Color.WHITE gets no
        // BackgroundColorSpan at all.
        if (piece.backgroundColor != Color.WHITE)
            spannable.setSpan(BackgroundColorSpan(piece.backgroundColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }


    fun build(): RichColorTextView {
        var buffer = StringBuilder()
        for (piece in pieces) {
            buffer.append(piece.text)
        }
        val spannable = SpannableString(buffer.toString())
        // Running offset into the joined text: pieces "12" and "km" give "12km", with ranges [0,
        // 2) and [2, 4).
        var start = 0
        pieces.forEach {
            applySpans(it, spannable, start, start + it.text.length)
            start += it.text.length
        }
        this.text = spannable
        // Gravity is set here, so each build overrides any gravity set before it.
        gravity = Gravity.CENTER_VERTICAL
        return this
    }

    data class Piece(
        var text: String,
        var textColor: Int,
        val textSize: Int,
        val backgroundColor: Int,
        val textSizeRelative: Float,
        val style: Int,
        val underline: Boolean,
        val superscript: Boolean,
        val strike: Boolean,
        val subscript: Boolean
    ) {
        companion object {
            fun create(
                text: String,
                textColor: Int = Color.BLACK,
                textSize: Int = defaultTextSize,
                textSizeRelative: Float = 1f,
                backgroundColor: Int = Color.WHITE,
                bold: Boolean = false,
                italic: Boolean = false,
                underline: Boolean = false,
                strike: Boolean = false,
                superscript: Boolean = false,
                subscript: Boolean = false
            ): Piece {
                // Bold takes precedence: with bold and italic both true the style is BOLD alone,
                // not BOLD_ITALIC.
                val actualStyle = if (bold) {
                    Typeface.BOLD
                } else if (italic) {
                    Typeface.ITALIC
                } else Typeface.NORMAL
                return Piece(
                    text, textColor, textSize, backgroundColor, textSizeRelative, actualStyle, underline, superscript, strike, subscript
                )
            }
        }
    }
}
