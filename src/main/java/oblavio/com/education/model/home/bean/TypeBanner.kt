/*
 * Wraps a list of advertisement items as a single tree-list row that is always drawn with the home
 * banner layout.
 */
package oblavio.com.education.model.home.bean

import com.github.library.widget.java.treelist.LayoutItemType
import oblavio.com.education.R
import oblavio.com.education.model.AdvertisementItem

class TypeBanner(val item: List<AdvertisementItem>) : LayoutItemType {
    override fun getLayoutId(): Int {
        return R.layout.item_home_banner
    }
}
