/*
 * Binds each topic into a rounded button row, showing its text and highlighting only the row whose
 * id matches HahaActivity.currentTopic().
 */
package oblavio.com.education.ui.adapter

import android.content.res.ColorStateList
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable
import unnamed.ResourceColors
import oblavio.com.education.R
import oblavio.com.education.model.HahaTopicItem
import oblavio.com.education.ui.activity.HahaActivity

class HahaTopicListAdapter : CommonListAdapter<HahaTopicItem>(R.layout.item_haha_topic) {

    override fun convert(helper: BindHolder, item: HahaTopicItem) {
        val btn = helper.getView<QMUIRoundButton>(R.id.tv)
        btn.text = item.content
        // Press feedback comes from alpha, since the background color below stays the same in
        // every state.
        btn.setChangeAlphaWhenPress(true)

        // The cast throws if the layout's background is not this drawable type.
        val drawable = btn.background as QMUIRoundButtonDrawable
        // The currently selected topic gets a highlighted background
        val bgColor = ResourceColors.resolveColor(mContext,
                if (item.id == HahaActivity.currentTopic().id) R.color.E4 else R.color.tran
        )
        // A single-color state list applies the same color to pressed and normal states.
        drawable.setBgData(ColorStateList.valueOf(bgColor))
    }
}
