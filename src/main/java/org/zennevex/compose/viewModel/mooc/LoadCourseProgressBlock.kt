/*
 * Stores fetched course progress in the view model's progressData.
 */
package org.zennevex.compose.viewModel.mooc

import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.CourseProgress

internal class LoadCourseProgressBlock(private val response: ApiResponse<CourseProgress>,
                                       private val model: MoocIndexViewModel) {
    suspend operator fun invoke() {
        // A failed response or null data leaves the previous progress value unchanged.
        if (!response.isSuccessFul()) return
        model.progressData.value = response.data ?: return
    }
}
