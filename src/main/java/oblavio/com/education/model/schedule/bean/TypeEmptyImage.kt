/*
 * Layout item for item_schedule_un_login_banner holding one AdvertisementItem and a paddingTop
 * flag that has no default.
 */
package oblavio.com.education.model.schedule.bean

import com.github.library.widget.java.treelist.LayoutItemType

import oblavio.com.education.R
import oblavio.com.education.model.AdvertisementItem

class TypeEmptyImage(val item: AdvertisementItem, val paddingTop: Boolean) : LayoutItemType {
    override fun getLayoutId(): Int = R.layout.item_schedule_un_login_banner
}
