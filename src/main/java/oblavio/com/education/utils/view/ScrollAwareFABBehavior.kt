/*
 * Slides a CoordinatorLayout child out through the bottom when a vertical nested scroll has dy ≥
 * 0, and slides it back when dy < 0. viewY is the hiding distance and is captured once. isAnimate
 * blocks a new animation while one is running. Hiding ends with the view INVISIBLE and showing
 * starts by making it VISIBLE, so the two methods hand off through visibility. A GONE child is
 * never animated.
 */
package oblavio.com.education.utils.view

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewPropertyAnimator
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

class ScrollAwareFABBehavior(context: Context, attrs: AttributeSet) : CoordinatorLayout.Behavior<View>(context, attrs){
    private val INTERPOLATOR = FastOutSlowInInterpolator()
    /**
     * For example, with a coordinator 1920 px tall and child.y at 1700, viewY is 220, which moves
     * the child's top to the coordinator's bottom edge.
     */
    private var viewY = 0f//view初始y
    /**
     * This is true from onAnimationStart until onAnimationEnd of either hide or show.
     */
    var isAnimate = false//是否正在执行动画

    override fun onStartNestedScroll(coordinatorLayout: CoordinatorLayout, child: View, directTargetChild: View, target: View, axes: Int, type: Int): Boolean {
        val off = coordinatorLayout.height - child.y
        // viewY is recorded only while it is still 0 and the child is visible, so a later scroll
        // that starts mid-slide does not overwrite it.
        if (child.visibility == View.VISIBLE && viewY == 0f) {
            viewY = off
        }
        // Returning false for any other axes value means onNestedPreScroll is not called for that
        // scroll.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL
    }

    override fun onNestedPreScroll(coordinatorLayout: CoordinatorLayout, child: View, target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        // Because the test is dy ≥ 0, a pre-scroll with zero movement also hides the view.
        if (dy >= 0 && !isAnimate && child.visibility == View.VISIBLE) {
            hide(child)
        } else if (dy < 0 && !isAnimate && child.visibility == View.INVISIBLE) {
            show(child)
        }
    }

    /**
     * 隐藏动画
     */
    private fun hide(view: View) {
        // view.animate() returns the view's own animator, so this listener replaces the one set by
        // a previous show.
        val viewPropertyAnimator: ViewPropertyAnimator = view.animate().translationY(viewY).setInterpolator(INTERPOLATOR).setDuration(200)
        viewPropertyAnimator.setListener(object : Animator.AnimatorListener {
            // A cancelled hide turns into a show, and show does the reverse.
            override fun onAnimationCancel(animation: Animator) {
                show(view)
            }

            override fun onAnimationEnd(animation: Animator) {
                // The view stays VISIBLE while it slides out. INVISIBLE keeps its layout space and
                // is the state onNestedPreScroll checks before calling show.
                view.visibility = View.INVISIBLE
                isAnimate = false
            }

            override fun onAnimationStart(animation: Animator) {
                isAnimate = true
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        viewPropertyAnimator.start()
    }

    /**
     * 显示动画
     */
    fun show(view: View) {
        val viewPropertyAnimator: ViewPropertyAnimator = view.animate().translationY(0f).setInterpolator(INTERPOLATOR).setDuration(200)
        viewPropertyAnimator.setListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {
                hide(view)
            }

            override fun onAnimationEnd(animation: Animator) {
                isAnimate = false
            }

            override fun onAnimationStart(animation: Animator) {
                view.visibility = View.VISIBLE
                isAnimate = true

            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        viewPropertyAnimator.start()
    }
}
