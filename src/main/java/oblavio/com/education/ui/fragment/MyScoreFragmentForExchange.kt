/*
 * Shows the score exchange list in a pull-to-refresh list: the list is set up and first loaded
 * when the fragment first becomes visible, and MyScorePresenter is asked for it again on later
 * visits and on retry. The fragment passes itself to the presenter as an IList, and setData and
 * setMessage forward what they receive to the refresh layout, which drives the list's states.
 */
package oblavio.com.education.ui.fragment

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.library.utils.ext.setRefreshListener
import com.github.library.utils.ext.setViewStateListener
import org.jetbrains.anko.backgroundDrawable
import oblavio.com.education.R
import oblavio.com.education.api.Api
import oblavio.com.education.databinding.CommonListBinding
import oblavio.com.education.ui.activity.routerWebView
import oblavio.com.education.ui.adapter.MyScoreHomePageAdapter
import oblavio.com.education.ui.base.BaseFragment
import oblavio.com.education.ui.presenter.MyScorePresenter
import oblavio.com.education.ui.view.IList
import oblavio.com.education.utils.AdManager

class MyScoreFragmentForExchange : BaseFragment<MyScorePresenter, CommonListBinding>(),IList {

    /**
     * Created in onFirstUserVisible, so it stays null until the fragment is first shown.
     */
    var mAdapter: MyScoreHomePageAdapter? = null

    override fun setData(beanList: List<*>, loadMore: Boolean) {
        mBinding.mRefreshLayout.setData(beanList, loadMore)

    }

    override fun setMessage(error: Any, content: String) {
        mBinding.mRefreshLayout.setMessage(error, content)
    }

    override fun onStateViewRetryListener() {
        mPresenter.getScoreExchangeList(this)
    }

    /**
     * The adapter and listeners are attached before the first request, so the layout is ready when
     * results reach setData.
     */
    override fun onFirstUserVisible() {
        mBinding.mRefreshLayout.backgroundDrawable = null
        mAdapter = MyScoreHomePageAdapter().apply {
            // A type-0 row opens the score mall page from AdManager; a type-1 row opens goods
            // detail from its id, e.g. id 42 gives /app/goodsDetail/id/42; other types are
            // ignored.
            setOnItemClickListener { _, _, i ->
                val item = getItem(i)
                // 0: score mall ad, 1: goods item
                when (getItemViewType(i)) {
                    0 -> {
                        activity?.routerWebView(AdManager.app_score_mall()!!.h5Url.orEmpty(), "", "true", "true")
                    }
                    1 -> {
                        activity?.routerWebView("/app/goodsDetail/id/${item!!.id}", "", "true", "true")
                    }
                }
            }
        }
        // Loads Api.pageSize items at a time with pages counted from 1; the second refresh
        // callback passes an empty list with loadMore true instead of requesting a page.
        mBinding.mRefreshLayout
            .setLayoutManager(LinearLayoutManager(context))
            .setItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            .setLoadSize(Api.pageSize)
            .setPageStartOffset(1)
            // load-more list mode
            .setViewType(1)
            .setViewStateListener({
                showEmpty()
            }, { showContent() }, { showLoading() }, { showMessage(it) }, { error, content ->
                showMessageFromNet(error, content)
            })
            .setRefreshListener({}, { _, _ ->
                setData(ArrayList<Any>(), true)
            })
            .setAdapter(mAdapter)

        mPresenter.getScoreExchangeList(this)
    }

    override fun onUserVisible() {
        super.onUserVisible()
        // Runs the base class handling first, then requests the list again.
        mPresenter.getScoreExchangeList(this)
    }
    override fun getLayoutId(): Int = R.layout.common_list
}
