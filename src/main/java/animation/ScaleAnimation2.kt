/*
 * Grows a view from startScale to full size on both axes, returning two 300 ms decelerating
 * animators, one for scaleX and one for scaleY.
 */
package animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.chad.library.adapter.base.animation.BaseAnimation

/**
 * 缩放动画
 */
class ScaleAnimation2(private val startScale: Float = 0.5f) : BaseAnimation {
    override fun animators(view: View): Array<Animator> {
        // Both axes share start value, duration and interpolator so the view keeps its
        // proportions; with the default 0.5 it starts at half size.
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", startScale, 1f).apply {
            duration = 300
            interpolator = DecelerateInterpolator()
        }
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", startScale, 1f).apply {
            duration = 300
            interpolator = DecelerateInterpolator()
        }
        return arrayOf(scaleX, scaleY)
    }

    companion object
}
