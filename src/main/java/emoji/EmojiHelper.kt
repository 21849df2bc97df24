package emoji

import android.content.Context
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
 * The chat input's emoji: the picker's emoji (the Unicode emoticons block), and the spans that
 * show an emoji as the app's picture "emoji_0x<hex>" where the app ships one; other emoji stay as
 * text for the system font to draw.
 */
object EmojiHelper {

    private val EMOJI_PATTERN: Pattern = Pattern.compile("[\\x{1F300}-\\x{1FAFF}\\x{2600}-\\x{27BF}]")

    private val emojiList: List<EmojiItem> = (0x1F600..0x1F64F).mapIndexed { index, codePoint ->
        EmojiItem(index, CodePointConverter.toEmojiString(codePoint))
    }

    @JvmStatic
    fun findMatcher(text: String): Matcher? = if (text.isEmpty()) null else EMOJI_PATTERN.matcher(text)

    /** Puts the emoji picture over [start, end) at [size] px; without a picture nothing changes. */
    @JvmStatic
    fun addEmojiSpan(context: Context, spannable: Spannable, hex: String, size: Int, start: Int, end: Int) {
        val name = "emoji_0x$hex"
        var resId = context.resources.getIdentifier(name, "mipmap", context.packageName)
        if (resId == 0) resId = context.resources.getIdentifier(name, "drawable", context.packageName)
        if (resId == 0) return
        val drawable = context.resources.getDrawable(resId, context.theme) ?: return
        val side = if (size > 0) size else drawable.intrinsicHeight
        drawable.setBounds(0, 0, side, side)
        spannable.setSpan(EmojiSpan(drawable), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /** Keeps the emoji spans of [editText] in step with its text. */
    @JvmStatic
    fun bindEditText(editText: EditText) {
        val watcher = EmojiTextWatcher()
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                watcher.onTextChanged(editText, s, start, before, count)
            }
            override fun afterTextChanged(s: Editable) {}
        })
    }

    /** Inserts the tapped emoji at the cursor of [editText], replacing any selection. */
    @JvmStatic
    fun createEmojiClickListener(editText: EditText): (EmojiItem) -> Unit = { item ->
        val editable = editText.text
        val start = editText.selectionStart.coerceAtLeast(0)
        val end = editText.selectionEnd.coerceAtLeast(0)
        editable.replace(minOf(start, end), maxOf(start, end), item.emoji)
    }

    /** The emoji picker's grid cells; a tap hands the emoji to [onClick]. */
    @JvmStatic
    fun createAdapter(context: Context, onClick: (EmojiItem) -> Unit): RecyclerView.Adapter<RecyclerView.ViewHolder> =
        object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = emojiList.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val cell = TextView(context).apply {
                    gravity = Gravity.CENTER
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f)
                    val pad = (context.resources.displayMetrics.density * 8).toInt()
                    setPadding(pad, pad, pad, pad)
                }
                return object : RecyclerView.ViewHolder(cell) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val item = emojiList[position]
                (holder.itemView as TextView).text = item.emoji
                holder.itemView.setOnClickListener { onClick(item) }
            }
        }
}
