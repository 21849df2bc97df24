/*
 * Slides a view up into place: translationY starts at the view's own measured height and
 * decelerates to zero over 400 ms.
 */
package animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.chad.library.adapter.base.animation.BaseAnimation

/**
 * 从底部滑入的动画
 */
class SlideUpAnimation : BaseAnimation {
    override fun animators(view: View): Array<Animator> {
        // An unmeasured view has measuredHeight 0, so it starts at its resting place and does not
        // move.
        val anim = ObjectAnimator.ofFloat(
            view,
            "translationY",
            view.measuredHeight.toFloat(),
            0f
        ).apply {
            duration = 400
            interpolator = DecelerateInterpolator(1.3f)
        }
        return arrayOf(anim)
    }
}
