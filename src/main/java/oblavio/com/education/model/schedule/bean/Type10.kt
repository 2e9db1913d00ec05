/*
 * Layout item for item_course_picker_empty, carrying a showPickerButton flag that defaults to
 * true.
 */
package oblavio.com.education.model.schedule.bean

import com.github.library.widget.java.treelist.LayoutItemType

import oblavio.com.education.R

class Type10(val showPickerButton: Boolean = true) : LayoutItemType {
    override fun getLayoutId(): Int = R.layout.item_course_picker_empty
}
