/*
 * Wraps a single advertisement item as one tree-list row that is always drawn with the home top
 * banner layout.
 */
package oblavio.com.education.model.home.bean

import com.github.library.widget.java.treelist.LayoutItemType
import oblavio.com.education.R
import oblavio.com.education.model.AdvertisementItem

class TypeTopBanner(val item: AdvertisementItem) : LayoutItemType {
    override fun getLayoutId(): Int {
        return R.layout.item_home_top_banner
    }
}
