package org.zennevex.compose.viewModel.home.tabs.study

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import org.zennevex.compose.core.uoocDispatchers

internal suspend fun CoroutineScope.loadMicroCourses(viewModel: StudyDegreeViewModel) {

    val list = viewModel.sdykClient.getMicroCourse()

    // On a failed response the existing micro courses stay unchanged; a null list adds nothing.
    if (!list.isSuccessFul()) return

    // Added on the main thread, between frames: the page's LazyColumn reads the list while measuring.
    withContext(uoocDispatchers.main) { viewModel.microCourse.addAll(list.data ?: emptyList()) }
}
