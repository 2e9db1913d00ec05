/*
 * Wraps one home title item as a tree-list row that always uses the home title layout.
 */
package oblavio.com.education.model.home.bean

import com.github.library.widget.java.treelist.LayoutItemType
import oblavio.com.education.R
import oblavio.com.education.model.HomeTitleItem

class TypeTitle(val item: HomeTitleItem) : LayoutItemType {
    override fun getLayoutId(): Int {
        return R.layout.item_home_title
    }
}
