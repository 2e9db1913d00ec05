/*
 * Marks a home list row that carries no data and is always drawn with the home select layout.
 */
package oblavio.com.education.model.home.bean

import com.github.library.widget.java.treelist.LayoutItemType
import oblavio.com.education.R

class TypeSelect() : LayoutItemType {
    override fun getLayoutId(): Int {
        return R.layout.item_home_select
    }
}
