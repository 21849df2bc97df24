package io.github.calrilia.chatinput.emoji

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** The chat input's emoji panel: a grid of emoji, eight a row. */
class EmojiView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    init {
        layoutManager = GridLayoutManager(context, 8)
    }
}
