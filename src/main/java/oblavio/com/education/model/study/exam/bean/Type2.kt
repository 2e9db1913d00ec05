/*
 * Holds one second-level exam tree row: title, subtitle and status text. Its itemType is compared
 * against the companion constants to pick the subtitle color that Type2Binder applies.
 */
package oblavio.com.education.model.study.exam.bean

import android.graphics.Color

import com.github.library.widget.java.treelist.LayoutItemType

import oblavio.com.education.R
import oblavio.com.education.model.study.LevelPosition

class Type2(
        val title: String,
        val subTitle: String,
        val itemType: Int,
        val status: String) : LevelPosition(), LayoutItemType {

    companion object {
        val wait = 0//未开始
        val coming = 1//进行中
        val already = 2//已结束
    }

    /**
     * Parsed on every read. itemType 0 or 2 gives "#99999E"; anything else, e.g. 1 or an unlisted
     * 7, gives "#fe4141".
     */
    val titleHightColor: Int
        get() = Color.parseColor(if (itemType == wait || itemType == already) "#99999E" else "#fe4141")

    override fun getLayoutId() = R.layout.item_study_exam_type2

}
