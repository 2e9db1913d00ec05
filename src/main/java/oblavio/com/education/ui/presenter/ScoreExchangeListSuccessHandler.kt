/*
 * Builds the exchange-goods list from a response by copying each goods entry into a
 * MyScoreExchangeItem, inserting at most one mall ad entry, then handing the list to the view.
 */
package oblavio.com.education.ui.presenter

import oblavio.com.education.api.request.MyScoreExchangeList
import oblavio.com.education.model.MyScoreExchangeItem
import oblavio.com.education.ui.view.IList
import oblavio.com.education.utils.AdManager

internal class ScoreExchangeListSuccessHandler(private val iView: IList) :
    ((MyScoreExchangeList) -> Unit) {
    override operator fun invoke(response: MyScoreExchangeList) {
        val arrayList: ArrayList<MyScoreExchangeItem> = arrayListOf()
        // Example: five goods with an ad available give goods 0, 1, ad, goods 2, 3, 4, six entries
        // in all; fewer than three goods means no ad, and null data still sets an empty list.
        response.data?.data?.forEachIndexed { index, myScoreExchangeSub ->
            kotlin.run {
                // The mall ad, if any, goes in front of the third goods entry
                if (index == 2) {
                    // The ad entry carries only an image URL; if app_score_mall returns null,
                    // nothing is inserted.
                    AdManager.app_score_mall()?.let {
                        arrayList.add(
                            MyScoreExchangeItem(
                                it.imgUrl.orEmpty()
                            )
                        )
                    }
                }
                arrayList.add(
                    MyScoreExchangeItem(
                        id = myScoreExchangeSub.id,
                        imgUrl = myScoreExchangeSub.logo,
                        name = myScoreExchangeSub.name,
                        welfare = myScoreExchangeSub.exchange_points,
                        original = myScoreExchangeSub.price,
                        total = myScoreExchangeSub.total,
                        limit = myScoreExchangeSub.converted
                    )
                )
            }
        }
        iView.setData(arrayList, false)
    }
}
