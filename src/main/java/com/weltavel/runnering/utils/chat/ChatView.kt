package com.weltavel.runnering.utils.chat

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** Root of the chat screen (activity_chat): its parts stacked top to bottom. */
class ChatView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }
}
