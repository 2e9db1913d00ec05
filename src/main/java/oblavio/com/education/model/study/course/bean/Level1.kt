/*
 * Holds one first-level node of the course list, which the tree list shows with the level-one row
 * layout.
 */
package oblavio.com.education.model.study.course.bean

import com.github.library.widget.java.treelist.LayoutItemType

import oblavio.com.education.R
import oblavio.com.education.model.study.LevelPosition

/**
 * 课程列表--一级bean
 */
class Level1(
    val id: Long,
    val title: String,
    val isLearning: Int,
    val coursePay: Boolean,
    val isTryView: Boolean
) : LevelPosition(), LayoutItemType {
    /**
     * Gives the tree list widget the row layout to use for this node.
     */
    override fun getLayoutId(): Int = R.layout.item_study_course_level1
}
