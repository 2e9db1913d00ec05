/*
 * Logs each animation start, repeat and end through LoggerHolder under the default tag, with a
 * fixed event name per callback. It does nothing else, and it never reads the Animation argument,
 * so a null animation is handled the same way.
 */
package com.tencent.wemeet.module.record.view

import android.view.animation.Animation
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class RecordAnimationListener : Animation.AnimationListener {
    override fun onAnimationEnd(animation: Animation?) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "onAnimationEnd", null, "unknown_file", "unknown_method", 0)
    }

    override fun onAnimationRepeat(animation: Animation?) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "onAnimationRepeat", null, "unknown_file", "unknown_method", 0)
    }

    override fun onAnimationStart(animation: Animation?) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "onAnimationStart", null, "unknown_file", "unknown_method", 0)
    }
}
