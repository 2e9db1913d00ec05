package oblavio.com.education.ui.presenter

import oblavio.com.education.api.request.MyScoreExchangeList
import oblavio.com.education.model.MyScoreExchangeItem
import oblavio.com.education.ui.view.IList
import oblavio.com.education.utils.AdManager

/**
 * Builds the goods list and may insert one mall ad entry among the goods.
 */
internal class ScoreExchangeListSuccessHandler(private val iView: IList) :
    ((MyScoreExchangeList) -> Unit) {
    override operator fun invoke(p1: MyScoreExchangeList) {
        val arrayList: ArrayList<MyScoreExchangeItem> = arrayListOf()
        // A null data or inner list yields an empty list, still passed to the view below.
        p1.data?.data?.forEachIndexed { index, myScoreExchangeSub ->
            kotlin.run {
                // The mall ad, if any, goes in front of the third goods entry
                if (index == 2) {
                    // The ad goes in only when the list has at least three goods and AdManager
                    // returns an ad; with two goods, none is shown. Example: goods A, B, C give A,
                    // B, ad, C.
                    AdManager.app_score_mall()?.let {
                        arrayList.add(
                            MyScoreExchangeItem(
                                it.imgUrl
                            )
                        )
                    }
                }
                arrayList.add(
                    MyScoreExchangeItem(
                        ex_goods_id = myScoreExchangeSub.id,
                        ex_goods_logo = myScoreExchangeSub.logo,
                        ex_goods_name = myScoreExchangeSub.name,
                        ex_goods_exchange_points = myScoreExchangeSub.exchange_points,
                        ex_goods_price = myScoreExchangeSub.price,
                        ex_goods_total = myScoreExchangeSub.total,
                        ex_goods_converted = myScoreExchangeSub.converted
                    )
                )
            }
        }
        // The second argument is false on every call here, so the list is replaced, not appended.
        iView.setData(arrayList, false)
    }
}
