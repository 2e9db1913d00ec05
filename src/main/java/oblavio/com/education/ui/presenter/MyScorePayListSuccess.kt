/*
 * Success callback for the pay list, mirroring the income list: entries become
 * MyScoreDetailInComeItem with income false, are appended to the presenter's PayListTotal, and the
 * current page goes to the view.
 */
package oblavio.com.education.ui.presenter

import oblavio.com.education.api.request.MyScorePayList
import oblavio.com.education.model.MyScoreDetailInComeItem
import oblavio.com.education.ui.view.IList

class MyScorePayListSuccess(
    private val loadMore: Boolean,
    private val presenter: MyScorePresenter,
    private val iView: IList
) : (MyScorePayList) -> Unit {

    override fun invoke(response: MyScorePayList) {

        // A fresh load clears PayListTotal; loadMore keeps it, so grouping continues from the last
        // item of the previous page.
        if (!loadMore) {
            presenter.PayListTotal.clear()
        }

        val list = ArrayList<MyScoreDetailInComeItem>()

        response.data?.data?.forEach {

            // 分组判断数据
            val group = if (presenter.PayListTotal.isEmpty() ||
                it.group != presenter.PayListTotal[presenter.PayListTotal.lastIndex].group) it.group
            else
                ""

            // month is set only on a group change against the last stored item; for example,
            // groups A, B, B give A, B, empty.
            MyScoreDetailInComeItem(
                id = it.id,
                month = group,
                name = it.way,
                time = it.create_time,
                score = it.point,
                income = false
            ).also { item ->

                item.group = it.group

                list.add(item)
                // Appending after the group check lets the next entry compare against this item.
                presenter.PayListTotal.add(item)

            }

        }

        iView.setData(beanList = list, loadMore = loadMore)

    }
}
