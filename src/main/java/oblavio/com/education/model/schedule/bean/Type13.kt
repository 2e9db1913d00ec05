/*
 * Layout item for item_schedule_type13 holding a LivingItem and a padding flag. Both can be
 * reassigned after creation, and the flag defaults to true.
 */
package oblavio.com.education.model.schedule.bean

import com.github.library.widget.java.treelist.LayoutItemType

import oblavio.com.education.R
import oblavio.com.education.model.ScheduleItem

class Type13(var living: ScheduleItem.LivingItem, var paddingTopBottom: Boolean = true) : LayoutItemType {
    override fun getLayoutId(): Int = R.layout.item_schedule_type13
}
