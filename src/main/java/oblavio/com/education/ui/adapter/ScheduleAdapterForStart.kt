/*
 * Lists upcoming or running schedule courses, setting a week progress bar on each row before
 * binding the course.
 */
package oblavio.com.education.ui.adapter

import oblavio.com.education.R
import oblavio.com.education.databinding.ItemScheduleCourseStartBinding
import oblavio.com.education.model.ScheduleItem

class ScheduleAdapterForStart : CommonListAdapter<ScheduleItem>(R.layout.item_schedule_course_start) {

    override fun convert(helper: BindHolder, item: ScheduleItem) {
        // The cast requires the row binding to be this generated type; any other or null binding
        // throws.
        val baseBinding = helper.dataBinding as ItemScheduleCourseStartBinding

        //统计
        baseBinding.pb.max = item.totalWeek
        baseBinding.pb.progress = item.currentWeek

        baseBinding.setVariable(5, item)
        baseBinding.tryExecutePendingBindings()
    }

}
