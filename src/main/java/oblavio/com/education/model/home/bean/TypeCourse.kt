/*
 * Wraps one home course item as a tree-list row. The layout is chosen from the itemType passed in,
 * not from anything inside the item.
 */
package oblavio.com.education.model.home.bean

import com.github.library.widget.java.treelist.LayoutItemType
import oblavio.com.education.R
import oblavio.com.education.model.HomeCourseItem

class TypeCourse(val itemType: Int, val item: HomeCourseItem) : LayoutItemType {
    override fun getLayoutId(): Int {
        // The four HomeCourseItem type constants each map to their own layout. Any other itemType
        // returns -1, which is not a layout resource id, so callers must pass one of those
        // constants.
        return when (itemType) {
            HomeCourseItem.couseType_Recommend -> {
                R.layout.item_home_recommend
            }
            HomeCourseItem.couseType_Nation -> {
                R.layout.item_home_nation
            }
            HomeCourseItem.couseType_Top -> {
                R.layout.item_home_top
            }
            HomeCourseItem.couseType_Free -> {
                R.layout.item_home_free_course
            }
            else -> {
                -1
            }
        }
    }
}
