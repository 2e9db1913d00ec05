/*
 * Shows a paged list of score spending entries in a pull-to-refresh layout, with the fragment
 * acting as the IList view for the presenter's pay list. On first user visibility it sets up the
 * layout, links its view states to the base fragment's state views, and starts loading. A refresh
 * requests page 1 with load-more false, and a load-more requests the layout's page index with
 * load-more true. Results come back through setData and failures through setMessage, and getData
 * fills the list with local sample rows instead.
 */
package oblavio.com.education.ui.fragment

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.github.library.utils.eventbus.Event
import com.github.library.utils.ext.setRefreshListener
import com.github.library.utils.ext.setViewStateListener
import com.github.refresh.RefreshCustomerLayout

import org.jetbrains.anko.backgroundDrawable

import oblavio.com.education.R
import oblavio.com.education.api.Api
import oblavio.com.education.databinding.CommonListBinding
import oblavio.com.education.model.MyScoreDetailInComeItem
import oblavio.com.education.ui.adapter.MyScoreDetailAdapter
import oblavio.com.education.ui.base.BaseFragment
import oblavio.com.education.ui.presenter.MyScorePresenter
import oblavio.com.education.ui.view.IList

class MyScoreFragmentDetailForOffer : BaseFragment<MyScorePresenter, CommonListBinding>(), IList {

    /**
     * Stays null until onFirstUserVisible creates it.
     */
    var mAdapter: MyScoreDetailAdapter? = null

    /**
     * Passes presenter rows to the layout; loadMore is true only for pages past the first.
     */
    override fun setData(beanList: List<*>, loadMore: Boolean) {
        mBinding!!.mRefreshLayout.setData(beanList,loadMore)
    }

    /**
     * Hands a failed request's error and message text to the layout.
     */
    override fun setMessage(error: Any, content: String) {
        mBinding!!.mRefreshLayout.setMessage(error, content)
    }

    /**
     * No retry behaviour is defined for the state view.
     */
    override fun onStateViewRetryListener() {

    }

    /**
     * Relies on mBinding already being set, since every access uses !!.
     */
    override fun onFirstUserVisible() {
        mBinding!!.mRefreshLayout.backgroundDrawable = null
        mAdapter = MyScoreDetailAdapter()
        mBinding!!.mRefreshLayout.apply {
            setLayoutManager(LinearLayoutManager(this@MyScoreFragmentDetailForOffer.context))
            setItemDecoration(DividerItemDecoration(this@MyScoreFragmentDetailForOffer.context, DividerItemDecoration.VERTICAL))
            // Pages start at 1, matching the refresh call to the presenter below.
            setLoadSize(Api.pageSize).setPageStartOffset(1).setViewType(RefreshCustomerLayout.Refresh_LoadMore)
            // The callbacks follow the order empty, content, loading, message, then network error
            // with its content text.
            setViewStateListener(
                    {
                        showEmpty()
                    },
                    {
                        showContent()
                    },
                    {
                        showLoading()
                    },
                    {
                        showMessage(it)
                    },
                    { error, content ->
                        showMessageFromNet(error, content)
                    })
            // Refresh always reloads page 1. Load-more drops the first argument and uses the
            // supplied page index.
            setRefreshListener({
                mPresenter.MyScorePayList(this@MyScoreFragmentDetailForOffer, 1, false)
            }, { _, pageIndex ->
                mPresenter.MyScorePayList(this@MyScoreFragmentDetailForOffer, pageIndex, true)
            })
            setAdapter(mAdapter!!)
        }
        // Runs after the listener and adapter setup so the first load has both in place.
        mBinding!!.mRefreshLayout.startRequest()
    }

    /**
     * Creates 11 sample spending rows for i from 0 to 10. Each has amount "-5" and false as its
     * last flag, and only i = 0, 3 and 9 carry a section label.
     */
    fun getData() {
        val data = mutableListOf<MyScoreDetailInComeItem>()
        for (i in 0..10) {
            val item = MyScoreDetailInComeItem(-1,
                    when (i) {
                        0 -> {
                            "本月"
                        }
                        3 -> {
                            "9月"
                        }
                        9 -> {
                            "8月"
                        }
                        else -> {
                            ""
                        }
                    },
                    "日常领取",
                    "2018.7.25 23：24",
                    "-5", false)
            data.add(item)
        }
        setData(data, false)
    }

    override fun getLayoutId(): Int {
        return R.layout.common_list
    }

    /**
     * With no when branches, events get only the base class handling.
     */
    override fun <T> onEvent(event: Event<T>?) {
        super.onEvent(event)
        when (event?.code) {

        }
    }

    /**
     * Opts this fragment in to event bus registration.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

}
