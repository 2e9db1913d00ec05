/*
 * Builds a 300 ms linear fade-in of the detail header's middle view, from alpha 0 to 1.
 */
package com.tencent.wemeet.module.historicalmeetings.view

import android.animation.ObjectAnimator
import android.view.animation.LinearInterpolator

private class EnterAnimator(private val infoView: HistoryMeetingInfoView) : () -> ObjectAnimator {
    override fun invoke(): ObjectAnimator {
        return ObjectAnimator.ofFloat(infoView.binding.historyMeetingDetailHeader.getMiddleView(), "alpha", 0f, 1f).apply {
            duration = 300
            interpolator = LinearInterpolator()
            // Starting this animator cancels other running animators on the same view and
            // property.
            setAutoCancel(true)
        }
    }
}
