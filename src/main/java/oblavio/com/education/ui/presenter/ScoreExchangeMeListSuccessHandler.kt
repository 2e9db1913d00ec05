/*
 * Maps each entry of a my-exchanges response to a MyScoreExchangeMeItem, keeping its quantity and
 * status name, and gives the list to the view in response order.
 */
package oblavio.com.education.ui.presenter

import oblavio.com.education.api.request.MyScoreExchangeMeList
import oblavio.com.education.model.MyScoreExchangeMeItem
import oblavio.com.education.ui.view.IList

internal class ScoreExchangeMeListSuccessHandler(private val iView:IList) :((MyScoreExchangeMeList) -> Unit){
    override operator fun invoke(response: MyScoreExchangeMeList) {
        val arrayList:ArrayList<MyScoreExchangeMeItem> = arrayListOf()
        response.data?.data?.forEach {
            arrayList.add(
                MyScoreExchangeMeItem(
                    id = it.id,
                    imgUrl = it.logo,
                    name = it.name,
                    welfare = it.exchange_points,
                    count = it.quantity,
                    original = it.price,
                    state = it.status_name
                )
            )
        }
        // Null data still reaches the view, as an empty list.
        iView.setData(arrayList, false)
    }
}
