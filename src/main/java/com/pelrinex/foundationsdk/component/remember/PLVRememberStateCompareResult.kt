/*
 * Carries one comparison result; ifEquals and ifNotEquals run the consumer only in their own case
 * and return the same object, so they chain and exactly one fires.
 */
package com.pelrinex.foundationsdk.component.remember

import com.pelrinex.foundationsdk.utils.PLVSugarUtil

data class PLVRememberStateCompareResult(
        val oldState: List<Any?>,
        val newState: List<Any?>,
        val equal: Boolean,
) {

    infix fun ifEquals(consumer: PLVSugarUtil.Consumer<PLVRememberStateCompareResult>): PLVRememberStateCompareResult {
        if (equal) {
            consumer.accept(this)
        }

        return this
    }

    infix fun ifNotEquals(consumer: PLVSugarUtil.Consumer<PLVRememberStateCompareResult>): PLVRememberStateCompareResult {
        if (!equal) {
            consumer.accept(this)
        }

        return this
    }

}
