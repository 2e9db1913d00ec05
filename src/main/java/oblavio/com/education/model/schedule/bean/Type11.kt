/*
 * Stateless layout item whose only job is to map to the item_state_view_logout layout.
 */
package oblavio.com.education.model.schedule.bean

import com.github.library.widget.java.treelist.LayoutItemType

import oblavio.com.education.R

class Type11 : LayoutItemType {
    override fun getLayoutId(): Int = R.layout.item_state_view_logout
}
