/*
 * Success callback for the coefficient detail request: it maps each entry of response.data.data to
 * a MyScoreDetailInComeItem and sends the whole batch to the view with the stored loadMore flag.
 */
package oblavio.com.education.ui.presenter

import oblavio.com.education.api.request.MyScoreCoefficientDetail
import oblavio.com.education.model.MyScoreDetailInComeItem
import oblavio.com.education.ui.view.IList

class MyScoreCoefficientListSuccess(
        private val iView: IList,
        private val loadMore: Boolean
) : (MyScoreCoefficientDetail) -> Unit {

    override fun invoke(response: MyScoreCoefficientDetail) {

        val list = ArrayList<MyScoreDetailInComeItem>()

        // If data or its inner list is null, the list stays empty and setData is still called with
        // it.
        response.data?.data?.forEach {
            // month is always empty here, unlike the income and pay lists, which fill it when the
            // group changes; ratio becomes score.
            MyScoreDetailInComeItem(
                    id = it.id,
                    month = "",
                    name = it.action,
                    time = it.create_time,
                    score = it.ratio,
                    income = true
            ).run {
                list.add(this)
            }
        }

        iView.setData(
                beanList = list,
                loadMore = loadMore
        )


    }

}
