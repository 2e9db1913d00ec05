package oblavio.com.education.model.schedule.bean

import com.github.library.widget.java.treelist.LayoutItemType

import oblavio.com.education.R

/**
 * A section title of the schedule list (e.g. the micro-profession block).
 */
class Type0(val title: String) : LayoutItemType {
    override fun getLayoutId(): Int = R.layout.item_schedule_type0
}
