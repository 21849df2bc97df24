package styled

import android.content.Context
import android.util.AttributeSet

/** Attribute-driven style of the chat input. */
class ChatStyle(context: Context, attributes: AttributeSet?) : StyledViewContext(context, attributes)
