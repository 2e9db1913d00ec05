/*
 * A list view with no-op default hooks for a course's header detail, a join result by course id,
 * and tab items. The tab items come as a CopyOnWriteArrayList together with an index.
 */
package oblavio.com.education.ui.view

import java.util.concurrent.CopyOnWriteArrayList
import oblavio.com.education.model.CourseDetailHeadItem
import oblavio.com.education.model.CourseTypeItem

interface ICourseFragment : IList {

    fun obtainCourseDetail(info: CourseDetailHeadItem) {}

    fun joinCourse(cid: String) {}

    fun obtainCourseTabInfo(info: CopyOnWriteArrayList<CourseTypeItem>, indexTab: Int) {}
}
