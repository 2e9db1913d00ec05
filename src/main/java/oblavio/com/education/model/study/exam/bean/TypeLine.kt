/*
 * A row type that adds nothing but its layout id, which it shares with TypeLineBinder.
 */
package oblavio.com.education.model.study.exam.bean

import com.github.library.widget.java.treelist.LayoutItemType

import oblavio.com.education.R
import oblavio.com.education.model.study.LevelPosition

class TypeLine : LevelPosition(), LayoutItemType {

    override fun getLayoutId() = R.layout.item_study_exam_line

}
