/*
 * Requests one page of a course's live list by GET, wrapped in handleApiErrorsImp.
 */
package org.zennevex.compose.network.client

import io.ktor.client.request.get
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.LiveListResp

suspend fun UoocClient.getLiveCourseList(courseId: String, page: Int, pageSize: Int): ApiResponse<List<LiveListResp>> =
    handleApiErrorsImp {
        httpClient.get {
            // The appender is passed as Ktor's url block and adds the path and query.
            url(LiveCourseQueryAppender(this@getLiveCourseList, courseId, page, pageSize))
        }
    }
