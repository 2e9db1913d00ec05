/*
 * Layout item that wraps one ScheduleItem and maps it to the item_schedule_type7 layout.
 */
package oblavio.com.education.model.schedule.bean

import com.github.library.widget.java.treelist.LayoutItemType

import oblavio.com.education.R
import oblavio.com.education.model.ScheduleItem

class Type7(val item: ScheduleItem) : LayoutItemType {
    override fun getLayoutId(): Int = R.layout.item_schedule_type7
}
