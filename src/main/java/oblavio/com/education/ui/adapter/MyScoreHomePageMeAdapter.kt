/*
 * Lists the user's own score exchanges, colouring each row's status text by the item's state
 * before binding the item.
 */
package oblavio.com.education.ui.adapter

import androidx.core.content.ContextCompat

import oblavio.com.education.R
import oblavio.com.education.model.MyScoreExchangeMeItem

class MyScoreHomePageMeAdapter : CommonListAdapter<MyScoreExchangeMeItem>(R.layout.item_my_score_exchange_me) {
    override fun convert(helper: BindHolder, item: MyScoreExchangeMeItem) {
        val baseBinding = helper.dataBinding
        // The second listed state and any unlisted state both get B3, so only the first and third
        // listed states change the colour. The colour is set on every bind, so a recycled row
        // never keeps the previous item's colour.
        helper.setTextColor(R.id.status, ContextCompat.getColor(context, when (item.state) {
            "已取消" -> R.color.D3
            "待发货" -> R.color.B3
            "已发货" -> R.color.A1
            else -> R.color.B3
        }))
        baseBinding?.setVariable(5, item)
        baseBinding?.tryExecutePendingBindings()
    }
}
