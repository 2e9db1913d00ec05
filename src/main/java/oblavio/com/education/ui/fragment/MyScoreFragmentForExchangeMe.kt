/*
 * Shows the user's own exchange records in a pull-to-refresh list, built on first visibility and
 * reloaded through MyScorePresenter.getScoreExchangeMeList on later visits and on retry. The
 * fragment passes itself to the presenter as an IList, and setData and setMessage forward results
 * to the refresh layout. A tap opens the order detail screen, and an empty list shows a custom
 * view whose button switches the host activity's tab.
 */
package oblavio.com.education.ui.fragment

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.library.utils.eventbus.Event
import com.github.library.utils.ext.router
import com.github.library.utils.ext.setRefreshListener
import com.github.library.utils.ext.setViewStateListener
import org.jetbrains.anko.backgroundDrawable
import oblavio.com.education.R
import oblavio.com.education.api.Api
import oblavio.com.education.databinding.CommonListBinding
import oblavio.com.education.ui.activity.MyScoreActivity
import oblavio.com.education.ui.adapter.MyScoreHomePageMeAdapter
import oblavio.com.education.ui.base.BaseFragment
import oblavio.com.education.ui.presenter.MyScorePresenter
import oblavio.com.education.ui.view.IList

class MyScoreFragmentForExchangeMe : BaseFragment<MyScorePresenter, CommonListBinding>(), IList {


    var mAdapter: MyScoreHomePageMeAdapter? = null

    /**
     * Turns on event bus registration in the base class, which is how onEvent below receives
     * events.
     */
    override fun isRegisterEventBus(): Boolean = true

    override fun getLayoutId(): Int = R.layout.common_list

    override fun setData(beanList: List<*>, loadMore: Boolean) {
        mBinding.mRefreshLayout.setData(beanList, loadMore)

    }

    override fun setMessage(error: Any, content: String) {
        mBinding.mRefreshLayout.setMessage(error, content)
    }

    /**
     * Retrying from the error view repeats the same request.
     */
    override fun onStateViewRetryListener() {
        mPresenter.getScoreExchangeMeList(this)
    }

    override fun onFirstUserVisible() {
        mBinding.mRefreshLayout.backgroundDrawable = null
        mAdapter = MyScoreHomePageMeAdapter().apply {
            setOnItemClickListener { _, _, i ->
                val item = getItem(i)
                // The record id goes as a string extra named "id"; for example, id 7 is sent as
                // "7".
                router("MyScoreOrderDetailActivity", "id" to item!!.id.toString())

            }
        }
        // Loads Api.pageSize items per page starting at page 1; the empty state inflates
        // item_score_exchange_empty and binds R.id.mStart as its button.
        mBinding.mRefreshLayout
                .setLayoutManager(LinearLayoutManager(context))
                .setItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
                .setLoadSize(Api.pageSize)
                .setPageStartOffset(1)
                // load-more list mode
                .setViewType(1)
                .setViewStateListener({
                    // empty view button switches back to the exchange tab
                    showEmpty(R.layout.item_score_exchange_empty, R.id.mStart) {
                        (activity as? MyScoreActivity)?.setTab(0)
                    }
                }, { showContent() }, { showLoading() }, { showMessage(it) }, { error, content ->
                    showMessageFromNet(error, content)
                })
                .setRefreshListener({}, { _, _ ->
                    setData(ArrayList<Any>(), true)
                })
                .setAdapter(mAdapter)

        mPresenter.getScoreExchangeMeList(this)
    }

    override fun onUserVisible() {
        super.onUserVisible()
        // Requests the records again each time the fragment becomes visible.
        mPresenter.getScoreExchangeMeList(this)
    }

    override fun <T> onEvent(event: Event<T>?) {
        super.onEvent(event)
        event?.code
    }
}
