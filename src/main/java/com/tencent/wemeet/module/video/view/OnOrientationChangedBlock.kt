/*
 * Pushes an orientation into the controller's shared state flow, creating the flow and collecting
 * it on the first call only. That first call stays suspended while the collection runs; later
 * calls just set the value.
 */
package com.tencent.wemeet.module.video.view

import kotlinx.coroutines.flow.MutableStateFlow

@Suppress("EXPERIMENTAL_API_USAGE", "EXPERIMENTAL_API_USAGE_FUTURE_ERROR")
internal class OnOrientationChangedBlock(
    private val controller: ScreenOrientationController,
    private val orientation: Int
) {
    suspend fun run() {
        if (controller.flow == null) {
            controller.flow = MutableStateFlow(orientation)
            controller.flow?.collect(CollectFlowAction(controller))
        } else {
            controller.flow?.value = orientation
        }
    }
}
