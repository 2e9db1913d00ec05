/*
 * Lists growth-value income records, binding each one to its row layout.
 */
package oblavio.com.education.ui.adapter

import oblavio.com.education.R
import oblavio.com.education.model.MyScoreDetailInComeItem

/**
 * 成长值item
 */
class MyScoreDetailAdapter : CommonListAdapter<MyScoreDetailInComeItem>(R.layout.item_my_score_detail_income) {
    /**
     * The item is set as variable 5 before the pending bindings run, so the layout is filled from
     * this record.
     */
    override fun convert(helper: BindHolder, item: MyScoreDetailInComeItem) {

        val baseBinding = helper.dataBinding

        baseBinding?.setVariable(5, item)
        baseBinding?.tryExecutePendingBindings()

    }

}
