/*
 * Describes a course divider row. TypeCourseLineBinder reads marginStart, which defaults to 144,
 * and converts it with dp into the line's start margin.
 */
package oblavio.com.education.model.home.bean

import com.github.library.widget.java.treelist.LayoutItemType
import oblavio.com.education.R

class TypeCourseLine(val marginStart: Float = 144f) : LayoutItemType {
    override fun getLayoutId(): Int {
        return R.layout.item_home_course_line
    }
}
