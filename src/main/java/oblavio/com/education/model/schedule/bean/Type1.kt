package oblavio.com.education.model.schedule.bean

import com.github.library.widget.java.treelist.LayoutItemType

import oblavio.com.education.R

/**
 * The header of the credit courses: its title and the label of the chosen filter (in progress,
 * not started, ended), which opens the filter when tapped.
 */
class Type1(val title: String, val type: String) : LayoutItemType {
    override fun getLayoutId(): Int = R.layout.item_schedule_type1
}
