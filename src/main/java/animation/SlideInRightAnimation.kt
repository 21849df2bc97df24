/*
 * Slides a view in from the right: translationX starts one root-view width to the right, read when
 * animators is called, and decelerates to zero over 400 ms.
 */
package animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.chad.library.adapter.base.animation.BaseAnimation

/**
 * 从右侧滑入的动画
 */
class SlideInRightAnimation : BaseAnimation {
    override fun animators(view: View): Array<Animator> {
        val anim = ObjectAnimator.ofFloat(view, "translationX", view.rootView.width.toFloat(), 0f).apply {
            duration = 400
            interpolator = DecelerateInterpolator(1.8f)
        }
        return arrayOf(anim)
    }
}
