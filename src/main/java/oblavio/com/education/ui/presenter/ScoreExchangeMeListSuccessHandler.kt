package oblavio.com.education.ui.presenter

import oblavio.com.education.api.request.MyScoreExchangeMeList
import oblavio.com.education.model.MyScoreExchangeMeItem
import oblavio.com.education.ui.view.IList

/**
 * Maps each redeemed record to a list item; quantity fills the total and status_name fills the
 * converted field.
 */
internal class ScoreExchangeMeListSuccessHandler(private val iView:IList) :((MyScoreExchangeMeList) -> Unit){
    override operator fun invoke(p1: MyScoreExchangeMeList) {
        val arrayList:ArrayList<MyScoreExchangeMeItem> = arrayListOf()
        // Null data gives an empty list rather than skipping setData.
        p1.data?.data?.forEach {
            arrayList.add(
                MyScoreExchangeMeItem(
                    ex_goods_id = it.id,
                    ex_goods_logo = it.logo,
                    ex_goods_name = it.name,
                    ex_goods_exchange_points = it.exchange_points,
                    ex_goods_total = it.quantity,
                    ex_goods_price = it.price,
                    ex_goods_converted = it.status_name
                )
            )
        }
        // Always a full replace; false is passed on every call.
        iView.setData(arrayList, false)
    }
}
