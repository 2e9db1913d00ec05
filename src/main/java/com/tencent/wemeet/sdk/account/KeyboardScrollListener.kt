/*
 * Scrolls the activity's decor view so the login content stays above the soft keyboard. On each
 * global layout pass it compares the window's visible frame with the root height. A gap larger
 * than a quarter of that height counts as a shown keyboard. keyboardShown limits the upward scroll
 * to once per show. Every pass with the keyboard hidden animates the scroll back to zero.
 */
package com.tencent.wemeet.sdk.account

import android.animation.ValueAnimator
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator

class KeyboardScrollListener(
    private val activity: BaseLoginActivity
) : ViewTreeObserver.OnGlobalLayoutListener {

    private var keyboardShown: Boolean = false
    override fun onGlobalLayout() {
        (activity.window?.decorView)?.let { rootView ->
            val contentView = activity.getLoginContentView() ?: return
            val r = Rect()
            rootView.getWindowVisibleDisplayFrame(r)
            // For example, a root height of 2000 and a visible bottom of 1200 give a gap of 800.
            // That is above 2000 / 4 = 500, so the keyboard counts as shown.
            val heightDiff: Int = rootView.rootView.height - r.bottom
            val rootHeight = rootView.rootView.height
            if (heightDiff <=
                rootHeight / 4
            ) {
                // keyboard probably just became hidden
                keyboardShown = false
                val distance = rootView.scrollY
                animateScroll(rootView, distance, 0)
            } else {
                if (!keyboardShown) {
                    // keyboard probably just became visible
                    keyboardShown = true
                    val location = IntArray(2)
                    contentView.getLocationInWindow(location)
                    val contentTop = location[1]

                    // This is how far the content's bottom edge, in window coordinates, lies below
                    // the visible bottom.
                    val distance: Int =
                        contentTop + contentView.height - r.bottom
                    // Scrolls up only when the content bottom lies past the visible bottom.
                    if (distance > 0) {
                        animateScroll(rootView, rootView.scrollY, distance)
                    }
                }
            }
        }
    }

    private fun animateScroll(
        targetView: View,
        from: Int,
        to: Int
    ) {
        ValueAnimator.ofFloat(from.toFloat(), to.toFloat()).apply {
            duration = 200
            interpolator = LinearInterpolator()
            addUpdateListener { anim ->
                ((anim.animatedValue as? Float)?.toInt() ?: to).let { value ->
                    targetView.scrollTo(0, value)
                    // Once the value reaches the target, the animation is cancelled and its
                    // listeners removed.
                    if (value == to) {
                        anim.removeAllUpdateListeners()
                        anim.cancel()
                    }
                }
            }
        }.start()
    }
}
