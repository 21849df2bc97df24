package io.github.calrilia.messages.messages.ptr

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/** Wraps the message list: pulling down at its top asks the OnRefreshListener for older messages. */
class PullToRefreshLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : SwipeRefreshLayout(context, attrs)
