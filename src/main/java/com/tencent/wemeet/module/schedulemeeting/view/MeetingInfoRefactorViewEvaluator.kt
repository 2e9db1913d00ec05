/*
 * Supplies a new ArgbEvaluator on each invocation, for colour interpolation.
 */
package com.tencent.wemeet.module.schedulemeeting.view

import android.animation.ArgbEvaluator

internal object MeetingInfoRefactorViewEvaluator : () -> ArgbEvaluator {
    override fun invoke(): ArgbEvaluator = ArgbEvaluator()
}
