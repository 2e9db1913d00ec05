/*
 * Layout item for item_schedule_type2 with a title and a bg typed Any, so any value compiles.
 */
package oblavio.com.education.model.schedule.bean

import com.github.library.widget.java.treelist.LayoutItemType

import oblavio.com.education.R

class Type2(val title: String, val bg: Any) : LayoutItemType {
    override fun getLayoutId(): Int = R.layout.item_schedule_type2
}
