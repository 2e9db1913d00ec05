/*
 * Implements Animation.AnimationListener with all three callbacks empty, for callers that need a
 * listener but ignore the events.
 */
package com.tencent.wemeet.module.chat.view

import android.view.animation.Animation

class EmptyAnimationListener : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {

    }

    override fun onAnimationEnd(animation: Animation?) {

    }

    override fun onAnimationRepeat(animation: Animation?) {

    }
}
