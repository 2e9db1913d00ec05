/*
 * Lists live study sessions. A session that is live gets a tick icon after its title and a
 * different flag colour, and then the item is bound.
 */
package oblavio.com.education.ui.adapter

import android.widget.TextView

import oblavio.com.education.R
import oblavio.com.education.model.StudyLivingItem

class MyStudyAdapterForLiving : CommonListAdapter<StudyLivingItem>(R.layout.item_study_living) {

    override fun convert(helper: BindHolder, item: StudyLivingItem) {
        val baseBinding = helper.dataBinding
        //直播
        val tvTitle = helper.getView<TextView>(R.id.title)
        // Passing 0 for the end slot when not live removes a tick left on a recycled row.
        tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0, 0, if (item.isLiving()) {
                R.mipmap.ic_living_tick
            } else {
                0
            }, 0
        )
        val livingFlag = helper.getView<TextView>(R.id.livingFlag)
        // The colour is set in both branches, B2 when live and C2 otherwise, so recycled rows
        // never keep the other state's colour.
        if (item.isLiving()) {
            livingFlag.setTextColor(context.resources.getColor(R.color.B2))
        } else {
            livingFlag.setTextColor(context.resources.getColor(R.color.C2))
        }
        baseBinding?.setVariable(5, item)
        baseBinding?.tryExecutePendingBindings()
    }

}
