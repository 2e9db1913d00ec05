/*
 * Sets sectionMatched to whether item, section and chapter are a unit, a section child and a
 * chapter whose ids equal the model's resource, section and chapter ids.
 */
package org.zennevex.compose.ui.screen.mooc.tabs

import androidx.compose.runtime.MutableState
import org.zennevex.compose.models.CourseCategoryListItem
import org.zennevex.compose.models.UnitCourseItem

fun MoocCourseListScreen.updateSectionMatched(item: Any?, section: Any?, chapter: Any?, sectionMatched: MutableState<Boolean>) {
    // Any null or wrongly typed argument yields false before the ids are compared.
    val matched = item is UnitCourseItem &&
            section is CourseCategoryListItem.Children &&
            chapter is CourseCategoryListItem &&
            item.id == model.resourceId &&
            section.id == model.sectionId &&
            chapter.id == model.chapterId
    if (matched) {
        setSectionMatched(sectionMatched, true)
    } else {
        setSectionMatched(sectionMatched, false)
    }
}
