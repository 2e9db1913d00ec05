/*
 * Holds one third-level node of the course list; it has the same fields as Level1 but its own row
 * layout.
 */
package oblavio.com.education.model.study.course.bean

import com.github.library.widget.java.treelist.LayoutItemType

import oblavio.com.education.R
import oblavio.com.education.model.study.LevelPosition

/**
 * 课程列表--三级bean
 */
class Level3(
    val id: Long,
    val title: String,
    val isLearning: Int,
    val coursePay: Boolean,
    val isTryView: Boolean
) : LevelPosition(), LayoutItemType {
    override fun getLayoutId(): Int = R.layout.item_study_course_level3
}
