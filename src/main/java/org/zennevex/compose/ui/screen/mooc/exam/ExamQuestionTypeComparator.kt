/*
 * Orders question savers by type through compareValues, which ranks null before any value.
 */
package org.zennevex.compose.ui.screen.mooc.exam

import kotlin.comparisons.compareValues

class ExamQuestionTypeComparator : Comparator<ExamQuestionSaver> {

    override fun compare(o1: ExamQuestionSaver, o2: ExamQuestionSaver): Int {
        return compareValues(o1.type, o2.type)
    }
}
