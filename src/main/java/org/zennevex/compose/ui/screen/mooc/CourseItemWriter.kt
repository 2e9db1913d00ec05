/*
 * Hands a value to writeCourseItemState with the given state, narrowing it with as? so that any
 * value that is not a UnitCourseItem arrives as null.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.MutableState
import org.zennevex.compose.models.UnitCourseItem
import org.zennevex.compose.ui.screen.mooc.MoocMarqueeScreen.Companion.writeCourseItemState

class CourseItemWriter(private val value: Any?, private val state: MutableState<UnitCourseItem?>) {
    fun run() {
        writeCourseItemState(state, value as? UnitCourseItem)
    }
}
