/*
 * Holds the title of a top-level exam tree row. Its layout id matches the one Type1Binder returns.
 */
package oblavio.com.education.model.study.exam.bean

import com.github.library.widget.java.treelist.LayoutItemType

import oblavio.com.education.R
import oblavio.com.education.model.study.LevelPosition

class Type1(
        val title: String) : LevelPosition(), LayoutItemType {

    override fun getLayoutId() = R.layout.item_study_exam_type1

}
