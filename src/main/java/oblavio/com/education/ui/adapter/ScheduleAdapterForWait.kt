/*
 * Binds each ScheduleItem into the item_schedule_course_wait row by handing it to the row's data
 * binding and flushing pending bindings right away.
 */
package oblavio.com.education.ui.adapter

import oblavio.com.education.R
import oblavio.com.education.databinding.ItemScheduleCourseWaitBinding
import oblavio.com.education.model.ScheduleItem

class ScheduleAdapterForWait:
    CommonListAdapter<ScheduleItem>(R.layout.item_schedule_course_wait) {

    override fun convert(helper: BindHolder, item: ScheduleItem) {
        val b = helper.dataBinding as ItemScheduleCourseWaitBinding
        b.setVariable(5, item)
        b.tryExecutePendingBindings()
    }
}
