/*
 * Answer-sheet rows: either a section title or a question entry.
 */
package org.zennevex.compose.viewModel.home.microCourse

/**
 * 答题卡
 * */
sealed class MicroCourseExamSheet {
    data class SheetTitle(val title: String) : MicroCourseExamSheet()
    data class SheetItem(val index: Int, val isAnswered: Boolean) : MicroCourseExamSheet() {
        /**
         * Zero-based index shown one-based: 0 becomes "1".
         */
        val displayIndex: String
            get() = "${index + 1}"
    }
}
