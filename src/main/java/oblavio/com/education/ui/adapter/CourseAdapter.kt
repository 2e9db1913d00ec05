package oblavio.com.education.ui.adapter

import oblavio.com.education.R
import oblavio.com.education.model.CourseFragmentForSearch

/**
 * The course lists of the home tabs: an item without a course id is the "my course" ad picture
 * (type 0), the others are courses (type 1); both rows bind the item as variable 5.
 */
class CourseAdapter : CommonMulListAdapter<CourseFragmentForSearch>() {

    init {
        addItemType(0, R.layout.item_ad_img_course)
        addItemType(1, R.layout.item_course_fragment)
    }

    override fun convert(holder: BindHolder, item: CourseFragmentForSearch) {
        holder.dataBinding?.setVariable(5, item)
        holder.dataBinding?.tryExecutePendingBindings()
    }
}
