/*
 * Suspends for a fixed delay, then stores the given fade animator in the view's tag and starts it.
 */
package com.tencent.wemeet.module.chat.view.bullet

import android.animation.ValueAnimator
import android.view.View
import com.tencent.wemeet.sdk.util.AnimationSettings
import kotlinx.coroutines.delay

/** 延迟后启动弹幕的透明度动画 */
suspend fun alphaAnimationJob(bulletView: InMeetingBulletView, view: View, alpha: ValueAnimator) {
    // Below a 0.1 animator duration scale the wait is 8000 ms, otherwise 5000 ms.
    val duration =
        if (AnimationSettings.getAnimatorDurationScale(bulletView.context) < 0.1f) 8000L else 5000L
    delay(duration)
    view.tag = alpha
    alpha.start()
}
