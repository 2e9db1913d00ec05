/*
 * Plain value record of display strings for one day's course entry.
 */
package org.zennevex.compose.viewModel

data class CourseForDay(
    val title: String,
    val instructor: String,
    val time: String,
    val courseState: String
)
