/*
 * Splits an optional pair into a nullable open flag and a course name for the callback.
 */
package org.zennevex.compose.viewModel.home.mooc

import kotlin.Pair

internal fun reportOpenCourseCycle(
    pair: Pair<Boolean, String>?,
    callback: (Boolean?, String) -> Unit
) {
    val isOpen = pair?.first
    // A null pair yields an empty name.
    val courseName = pair?.second.orEmpty()
    callback(isOpen, courseName)
}
