/*
 * Lists finished schedule courses, binding each course to its ended-course row.
 */
package oblavio.com.education.ui.adapter

import oblavio.com.education.R
import oblavio.com.education.model.ScheduleItem

class ScheduleAdapterForEnd : CommonListAdapter<ScheduleItem>(R.layout.item_schedule_course_end) {

    override fun convert(helper: BindHolder, item: ScheduleItem) {
        val baseBinding = helper.dataBinding
        baseBinding?.setVariable(5, item)
        baseBinding?.tryExecutePendingBindings()
    }

}
