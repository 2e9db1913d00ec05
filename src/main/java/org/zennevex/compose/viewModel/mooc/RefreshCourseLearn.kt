/*
 * Reloads course-learn data for cid, then sets socialOpenCourse when either that data or a
 * separate course-info request flags a social student.
 */
package org.zennevex.compose.viewModel.mooc

internal suspend fun MoocIndexViewModel.refreshCourseLearn() {
    val response = uoocClient.getCourseLearn(cid)
    // An unsuccessful response or null data returns early and leaves the earlier state unchanged.
    if (!response.isSuccessFul) {
        return
    }
    val courseLearn = response.data ?: return
    this.courseLearn.value = courseLearn
    // A failed course-info request counts as "not a social student"
    val socialStudent = kotlin.runCatching {
        uoocClient.getCourseInfo(cid)
    }.getOrNull()?.takeIf { it.isSuccessFul }?.data?.run {
        isSocialStudent
    } ?: false
    socialOpenCourse = courseLearn.isSocialStudent || socialStudent

}
