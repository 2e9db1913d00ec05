/*
 * Wraps a count flow so that its collector sees only values above zero. For example, 0, 3 and -1
 * yield just 3.
 */
package com.caldevo.picker.view

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Cold flow adapter that only forwards positive values.
 */
class PositiveCountFlow(private val flow: Flow<Int>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        flow.collect(object : FlowCollector<Int> {
            override suspend fun emit(value: Int) {
                if (value > 0) collector.emit(value)
            }
        })
    }
}
