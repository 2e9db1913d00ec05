/*
 * Checks a Triple of exam, homework and test responses and returns a flow with exactly one
 * element. That element is either the first failed response or the whole triple when all three
 * succeeded.
 */
package org.zennevex.compose.viewModel.mooc.tabs

import kotlinx.coroutines.flow.flowOf
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.ExamListItem
import org.zennevex.compose.models.HomeworkData
import org.zennevex.compose.models.TestListData

fun MoocAassessViewModel.mapTabs(
    triple: Triple<
            ApiResponse<List<ExamListItem>>,
            ApiResponse<HomeworkData>,
            ApiResponse<TestListData>,
            >,
    ) =
    triple.run {
        // Branches are tried in order, so if homework and test both fail, only the homework
        // response is emitted and the test failure is lost.
        when {
            // Builds a new ApiResponse that copies the status code, data, code and message.
            // AssessCollector's ApiResponse branch then prints its msg.
            !first.isSuccessFul -> flowOf(
                ApiResponse(
                    successStatusCode = first.successStatusCode,
                    data = first.data,
                    code = first.code,
                    msg = first.msg,
                )
            )

            !second.isSuccessFul -> flowOf(
                ApiResponse(
                    successStatusCode = second.successStatusCode,
                    data = second.data,
                    code = second.code,
                    msg = second.msg,
                )
            )

            !third.isSuccessFul -> flowOf(
                ApiResponse(
                    successStatusCode = third.successStatusCode,
                    data = third.data,
                    code = third.code,
                    msg = third.msg,
                )
            )

            else -> flowOf(triple)
        }
    }
