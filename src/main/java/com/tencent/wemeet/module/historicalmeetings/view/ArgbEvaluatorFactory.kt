/*
 * Acts as a factory function that builds a new ArgbEvaluator on every call.
 */
package com.tencent.wemeet.module.historicalmeetings.view

import android.animation.ArgbEvaluator

private object ArgbEvaluatorFactory : () -> ArgbEvaluator {
    override fun invoke(): ArgbEvaluator {
        return ArgbEvaluator()
    }
}
