/*
 * Flags a view through a tag while an animator runs, and resets the view's rotation to zero when
 * the animation ends or is cancelled.
 */
package com.tencent.wemeet.uikit.binding

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.tencent.wemeet.uikit.R

internal class LoadingAnimatorListener(private val view: View) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        view.setTag(R.id.wm_uikit_loading_animating, true)
    }

    override fun onAnimationEnd(animation: Animator) {
        view.rotation = 0f
        view.setTag(R.id.wm_uikit_loading_animating, false)
    }

    /**
     * Android calls onAnimationEnd after onAnimationCancel, so on cancel the same reset runs twice
     * with the same result.
     */
    override fun onAnimationCancel(animation: Animator) {
        view.rotation = 0f
        view.setTag(R.id.wm_uikit_loading_animating, false)
    }

}
