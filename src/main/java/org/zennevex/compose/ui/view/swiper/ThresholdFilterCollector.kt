package org.zennevex.compose.ui.view.swiper

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that filters swipe progress based on the dismiss direction and state.
 * Only emits values if the dismiss direction is from end to start and the dismiss state
 * is changing.
 *
 * @property collector The downstream collector to receive filtered values.
 * @property dismissState The state of the dismiss component.
 */
class ThresholdFilterCollector(
    private val collector: FlowCollector<Float>,
    private val dismissState: DismissStateImpl
) : FlowCollector<Float> {

    /**
     * Emits the swipe progress if the dismiss direction is from end to start and
     * the dismiss state is changing.
     *
     * @param value The current swipe progress.
     */
    override suspend fun emit(value: Float) {
        // 仅当拖动方向为右->左且目标状态与起始状态不同时才向下游发送
        if (dismissState.dismissDirection == DismissDirectionImpl.EndToStart) {
            // When from and to are the same anchor there is no transition under way, so the
            // fraction carries no threshold meaning and is dropped.
            if (dismissState.progress.to == dismissState.progress.from) {
                return
            }

            // Values reach downstream only while the offset is negative and the swipe is moving
            // between two different anchors.
            collector.emit(value)
        }
    }
}
