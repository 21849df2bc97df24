/*
 * Bundles a Context and optional attribute set for styled views, exposing their resources and a
 * compat colour lookup.
 */
package styled

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

abstract class StyledViewContext(val context: Context, val attributes: AttributeSet?) {
    val resources: Resources = context.resources

    fun getColor(@ColorRes colorRes: Int) = ContextCompat.getColor(context, colorRes)
}
