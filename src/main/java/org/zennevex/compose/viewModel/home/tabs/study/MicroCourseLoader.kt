package org.zennevex.compose.viewModel.home.tabs.study

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.loadMicroCourses(viewModel: StudyDegreeViewModel) {

    val list = viewModel.sdykClient.getMicroCourse()

    // On a failed response the existing micro courses stay unchanged; a null list adds nothing.
    if (!list.isSuccessFul()) return

    viewModel.microCourse.addAll(list.data ?: emptyList())
}
