/*
 * Supplies the adapter item animation that fades a view from startAlpha up to fully opaque over
 * 300 ms at a constant rate, returned as one ObjectAnimator on the alpha property.
 */
package animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import com.chad.library.adapter.base.animation.BaseAnimation

class FadeInAnimation(private val startAlpha: Float = 0f) : BaseAnimation {
    override fun animators(view: View): Array<Animator> {
        val anim = ObjectAnimator.ofFloat(view, "alpha", startAlpha, 1f).apply {
            duration = 300
            interpolator = LinearInterpolator()
        }
        return arrayOf(anim)
    }

    companion object
}
