/*
 * A singleton that holds the emoji support for a chat input. A lazily built list of panel entries
 * feeds a RecyclerView adapter, and each cell's tap goes to a listener that writes into an
 * EditText. bindEditText forwards every text change of a box to an EmojiTextWatcher. addEmojiSpan
 * renders one emoji into a square bitmap, caches it by code point and size, and attaches it as an
 * image span. findMatcher exposes the emoji code-point ranges as a regex over a given text.
 */
package emoji

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.text.Editable
import android.text.Spannable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Emoji of the chat input: the panel's list (the emoticons block U+1F600..U+1F64F), inserting a
 * tapped emoji, and drawing every emoji of a text box at the box's line height.
 */
object EmojiHelper {

    /**
     * \x{...} is Java regex syntax for a code point, so a match covers a whole code point even
     * when it takes two chars. Emoji built from several code points match piece by piece.
     */
    private val EMOJI_PATTERN: Pattern =
        Pattern.compile("[\\x{1F300}-\\x{1FAFF}\\x{2600}-\\x{27BF}]")

    /**
     * Built on first use, with 80 entries indexed 0 to 79, one per code point from 0x1F600 to
     * 0x1F64F.
     */
    private val panelEmoji: List<EmojiItem> by lazy {
        (0x1F600..0x1F64F).mapIndexed { index, codePoint ->
            EmojiItem(index, CodePointConverter.toEmojiString(codePoint))
        }
    }

    /**
     * A plain HashMap with no locking or eviction, so every distinct hex and size pair stays for
     * the life of the object.
     */
    private val bitmapCache = HashMap<String, Bitmap>()

    /** A matcher over the emoji of text, or null for empty text. */
    fun findMatcher(text: String): Matcher? = if (text.isEmpty()) null else EMOJI_PATTERN.matcher(text)

    /** Keeps the emoji of editText drawn as spans while it is edited. */
    fun bindEditText(editText: EditText) {
        // One watcher per bound EditText, kept alive by the listener closure. Binding the same box
        // twice adds a second listener.
        val watcher = EmojiTextWatcher()
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Only onTextChanged is forwarded; the other two callbacks do nothing.
                if (s != null) watcher.onTextChanged(editText, s, start, before, count)
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /** Replaces the selection of editText with the tapped emoji. */
    fun createEmojiClickListener(editText: EditText): (EmojiItem) -> Unit = { item ->
        val start = editText.selectionStart
        val end = editText.selectionEnd
        if (start < 0) editText.text.append(item.emoji)
        else editText.text.replace(minOf(start, end), maxOf(start, end), item.emoji)
    }

    /**
     * Every adapter shares the same lazily built panel list.
     */
    fun createAdapter(context: Context, onClick: (EmojiItem) -> Unit): RecyclerView.Adapter<*> =
        EmojiAdapter(context, panelEmoji, onClick)

    /** Draws the emoji of code point hex (e.g. "1f600") as a size-pixel square over [start, end). */
    fun addEmojiSpan(context: Context, spannable: Spannable, hex: String, size: Int, start: Int, end: Int) {
        // A hex string that is not valid base 16 adds no span.
        val codePoint = hex.toIntOrNull(16) ?: return
        // A zero or negative size also adds nothing, since a bitmap needs positive dimensions.
        if (size <= 0) return
        // The key joins hex and size, e.g. "1f600@48". So one emoji at two sizes gets two bitmaps,
        // and "1F600" and "1f600" count as different keys.
        val bitmap = bitmapCache.getOrPut("$hex@$size") {
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                // The glyph is drawn at 85% of the square, centred horizontally on size / 2.
                textSize = size * 0.85f
                textAlign = Paint.Align.CENTER
            }
            Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).also {
                // Centres the glyph vertically, and ascent is negative. E.g. size 48 with ascent
                // -38 and descent 10 gives 24 - (10 - 38) / 2 = 38.
                val baseline = size / 2f - (paint.descent() + paint.ascent()) / 2
                Canvas(it).drawText(CodePointConverter.toEmojiString(codePoint), size / 2f, baseline, paint)
            }
        }
        // Each call makes a new drawable around the shared cached bitmap.
        val drawable = BitmapDrawable(context.resources, bitmap).apply { setBounds(0, 0, size, size) }
        // EXCLUSIVE_EXCLUSIVE keeps text typed at either edge outside the span.
        spannable.setSpan(EmojiSpan(drawable), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private class EmojiAdapter(
        private val context: Context,
        private val items: List<EmojiItem>,
        private val onClick: (EmojiItem) -> Unit
    ) : RecyclerView.Adapter<EmojiAdapter.Holder>() {

        class Holder(val textView: TextView) : RecyclerView.ViewHolder(textView)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            /**
             * Each cell is 44dp tall and fills the row width.
             */
            val size = KeyboardHeightUtil.dpToPx(context, 44f)
            val textView = TextView(context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size)
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
            }
            return Holder(textView)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            holder.textView.text = item.emoji
            // A new listener is set on every bind and captures the bound item, so a recycled cell
            // reports its current emoji.
            holder.textView.setOnClickListener { onClick(item) }
        }

        override fun getItemCount(): Int = items.size
    }
}
