/*
 * Passes each orientation value collected from a flow to the listener's updateOrientation.
 */
package com.tencent.wemeet.module.video.view

import kotlinx.coroutines.flow.FlowCollector

internal class OrientationFlowCollector(private val listener: OrientationListener) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        listener.updateOrientation(value)
    }

}
