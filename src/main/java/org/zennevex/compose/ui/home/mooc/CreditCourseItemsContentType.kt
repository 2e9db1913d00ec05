/*
 * Gives every lazy item a content type of null after reading its entry, which throws on an
 * out-of-range index.
 */
package org.zennevex.compose.ui.home.mooc

import org.zennevex.compose.models.CreditCourse

private class CreditCourseItemsContentType(
    private val list: List<CreditCourse.CreditCourseData>,
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        list[index]
        return null
    }

}
