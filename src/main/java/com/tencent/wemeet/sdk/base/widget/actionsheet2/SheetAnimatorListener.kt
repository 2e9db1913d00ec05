/*
 * Animator listener with empty defaults for start, cancel and repeat, so the sheet's listeners
 * need only supply onAnimationEnd and override the others they use.
 */
package com.tencent.wemeet.sdk.base.widget.actionsheet2

import android.animation.Animator
import android.os.Build
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.HONEYCOMB)
interface SheetAnimatorListener : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {

    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationStart(animation: Animator) {

    }
}
