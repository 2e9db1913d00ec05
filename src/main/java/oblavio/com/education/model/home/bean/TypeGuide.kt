/*
 * Wraps a list of optimal guide items as one tree-list row that always uses the home guide layout.
 */
package oblavio.com.education.model.home.bean

import com.github.library.widget.java.treelist.LayoutItemType
import oblavio.com.education.R
import oblavio.com.education.model.OptimalGuideItem

class TypeGuide(val item: List<OptimalGuideItem>) : LayoutItemType {
    override fun getLayoutId(): Int {
        return R.layout.item_home_guide
    }
}
