/*
 * Fetches a course's cycle info as an open flag and name, or null on a failed call or missing
 * data; an unparsed flag counts as false.
 */
package org.zennevex.compose.viewModel.home.mooc

import kotlin.Pair

internal suspend fun CommonWebviewModel.fetchCycleInfo(courseId: String): Pair<Boolean, String>? {
    // Any exception from the request or parsing becomes null.
    return runCatching {
        val response = client.getCycleInfo(courseId)
        val data = response.data
        if (response.isSuccessFul() && data != null) {
            (data.parseIsOpenCourse() == true) to data.parseCourseName()
        } else {
            null
        }
    }.getOrNull()
}
