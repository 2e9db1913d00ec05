/*
 * Shows score exchange items in a list with two row layouts, chosen by an item type number, and
 * binds each item the same way whatever its layout.
 */
package oblavio.com.education.ui.adapter

import oblavio.com.education.R
import oblavio.com.education.model.MyScoreExchangeItem

class MyScoreHomePageAdapter : CommonMulListAdapter<MyScoreExchangeItem>() {

    /**
     * Type 0 uses the ad image layout and type 1 the exchange layout; these are the only two types
     * registered here.
     */
    init {
        addItemType(0, R.layout.item_ad_img_score)
        addItemType(1, R.layout.item_my_score_exchange)

    }

    override fun convert(helper: BindHolder, item: MyScoreExchangeItem) {
        val baseBinding = helper.dataBinding

        baseBinding?.setVariable(5, item)

        baseBinding?.tryExecutePendingBindings()

    }
}
