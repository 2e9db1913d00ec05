/*
 * Orders question savers by their type field, ascending, using the type's natural compareTo.
 */
package org.zennevex.compose.viewModel.mooc.exam

import org.zennevex.compose.ui.screen.mooc.exam.ExamQuestionSaver

private class ExamQuestionTypeComparator:Comparator<ExamQuestionSaver>{
    override fun compare(o1: ExamQuestionSaver, o2: ExamQuestionSaver): Int {
        return o1.type.compareTo(o2.type)
    }

}
