/*
 * Holds one third-level exam tree row. itemType drives the subtitle color here, while Type3Binder
 * reads operateType against the companion constants to label and color its action button.
 */
package oblavio.com.education.model.study.exam.bean

import android.graphics.Color

import com.github.library.widget.java.treelist.LayoutItemType

import oblavio.com.education.R
import oblavio.com.education.model.study.LevelPosition

class Type3(
        val tid: Long,
        val title: String,
        val subTitle: String,
        val score: String,
        val itemType: Int,
        val operateType: Int,
        val each: Boolean,
        val status: String,
        val showSubTitle: Boolean = true) : LevelPosition(), LayoutItemType {

    /**
     * From outside the class, Type3.each names the Int constant 6, while item.each is the Boolean
     * constructor property.
     */
    companion object {
        val wait = 0//未开始
        val coming = 1//进行中
        val already = 2//已结束
        val noStart = 3//未开始
        val work = 4//作业
        val exam = 5//考试
        val each = 6//检查
        val view = 7//查看
        val none = 8//无操作
        val workNoStart = 9//未开始 灰色
    }


    /**
     * Parsed on every read. itemType 0, 2 or 3 gives "#99999E"; any other value, e.g. 1, gives
     * "#fe4141".
     */
    val titleHightColor: Int
        get() = Color.parseColor(if (itemType == wait || itemType == already || itemType == noStart) "#99999E" else "#fe4141")

    override fun getLayoutId() = R.layout.item_study_exam_type3

}
