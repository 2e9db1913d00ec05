/*
 * Layout item for item_schedule_type8 holding a read-only list of AdvertisementItem; the type also
 * allows an empty list.
 */
package oblavio.com.education.model.schedule.bean

import com.github.library.widget.java.treelist.LayoutItemType

import oblavio.com.education.R
import oblavio.com.education.model.AdvertisementItem

/**
 * 广告
 */
class Type8(val item: List<AdvertisementItem>) : LayoutItemType {
    override fun getLayoutId(): Int = R.layout.item_schedule_type8
}
