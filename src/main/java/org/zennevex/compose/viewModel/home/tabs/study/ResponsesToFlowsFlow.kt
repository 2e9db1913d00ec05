/*
 * Turns each pair of schedule and major responses into an inner flow for the next stage.
 * Successful responses refresh recentStudyDates and majorList first. The inner flow then either
 * replays the first failing or unusable response, or creates a live-course session and fetches its
 * course list. The inner flows are cold, so their requests run only when collected.
 */
package org.zennevex.compose.viewModel.home.tabs.study

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.sdyk.DailyScheduled
import org.zennevex.compose.models.sdyk.Major

/** Turns the schedule and major responses into the flow that loads the course list. */
class ResponsesToFlowsFlow(
    private val source: Flow<Array<ApiResponse<*>>>,
    private val model: StudyDegreeViewModel,
) : Flow<Flow<ApiResponse<*>>> {
    override suspend fun collect(collector: FlowCollector<Flow<ApiResponse<*>>>) {
        source.collect(object : FlowCollector<Array<ApiResponse<*>>> {
            override suspend fun emit(value: Array<ApiResponse<*>>) {
                // The array must hold at least two responses: the schedule response first and the
                // major response second.
                val ret = value[0]
                val ret2 = value[1]
                val flow = if (ret.isSuccessFul) {
                    model.recentStudyDates.clear()
                    model.recentStudyDates.addAll(
                        (ret.data as DailyScheduled?)?.schedules
                            ?: emptyList()
                    )
                    if (ret2.isSuccessFul) {
                        model.majorList.clear()
                        model.majorList.addAll((ret2.data as Major?)?.majors ?: emptyList())
                        // Both lists must be non-empty to create a session; otherwise the
                        // successful major response itself is emitted.
                        if (model.majorList.isNotEmpty() && model.recentStudyDates.isNotEmpty()) {
                            // Fall back to the first major when the stored index is out of range
                            if (model.majorIndex.value >= model.majorList.size) {
                                model.majorIndex.value = 0
                            }
                            // recentStudyDates is non-empty here, so index 0 is
                            // available when this flow is collected.
                            flow {
                                // createSession runs only when the inner flow is collected, using
                                // majorIndex and the first schedule as they are at that moment.
                                emit(
                                    model.liveCourseClient.createSession(
                                        model.majorList[model.majorIndex.value].groupId,
                                        model.recentStudyDates[0].classTime
                                    )
                                )
                            }.map { (it.data as? SessionId)?.id ?: "" }
                                .map { model.liveCourseClient.getLiveCourseList(it) }
                        } else {
                            flow { emit(ret2) }
                        }
                    } else {
                        // A failed major response leaves majorList as it was, although
                        // recentStudyDates has already been refreshed.
                        println("获取专业列表失败" + ret2.msg)
                        flow { emit(ret2) }
                    }
                } else {
                    // A failed schedule response skips both list updates and is passed on
                    // unchanged.
                    flow { emit(ret) }
                }
                collector.emit(flow)
            }
        })
    }
}
