/*
 * Success callback for the income list: each entry becomes a MyScoreDetailInComeItem with income
 * true, is appended to the presenter's shared IncomeListTotal, and only this page's items are sent
 * to the view.
 */
package oblavio.com.education.ui.presenter

import oblavio.com.education.api.request.MyScoreIncomeList
import oblavio.com.education.model.MyScoreDetailInComeItem
import oblavio.com.education.ui.view.IList

class MyScoreIncomeListSuccess(
        private val loadMore: Boolean,
        private val presenter: MyScorePresenter,
        private val iView: IList
) : (MyScoreIncomeList) -> Unit {


    override fun invoke(response: MyScoreIncomeList) {

        // A fresh load empties the running total first; with loadMore the earlier pages stay, so
        // the group comparison carries on across the page boundary.
        if (!loadMore) {
            presenter.IncomeListTotal.clear()
        }

        val list = ArrayList<MyScoreDetailInComeItem>()

        response.data?.data?.forEach {

            // 分组判断数据
            val group = if (presenter.IncomeListTotal.isEmpty() ||
                    it.group != presenter.IncomeListTotal[presenter.IncomeListTotal.lastIndex].group) it.group
            else
                ""

            // month holds the group only when it differs from the last stored item's group; for
            // example, groups A, A, B give A, empty, B. The check reads IncomeListTotal before
            // this item is appended below.
            MyScoreDetailInComeItem(
                    id = it.id,
                    month = group,
                    name = it.way,
                    time = it.create_time,
                    score = it.point,
                    income = true
            ).also { item ->

                item.group = it.group

                list.add(item)
                // This must come after the group check so that the next entry is compared against
                // this one.
                presenter.IncomeListTotal.add(item)

            }
        }

        iView.setData(beanList = list, loadMore = loadMore)


    }
}
