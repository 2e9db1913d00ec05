/*
 * Search screen that shows hot and recent search terms and switches to a paged result list once a
 * search runs. The presenter's ISearchActivity callbacks fill the lists: setHotDatas and
 * setRecentDatas fill the history page, and setData and setMessage feed the refresh layout.
 * searchOccurListener toggles between the history page and the results. Each refresh or load-more
 * reads the query from the input box again. onCreate must build both term adapters before
 * getHotDatas and getRecentDatas run at its end, because the setters dereference those adapters
 * with !!.
 */
package oblavio.com.education.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.github.library.utils.ext.applyStatusBarBlack
import com.github.library.utils.ext.applyStatusPadding
import com.github.library.utils.ext.hideKeyboard
import com.github.library.utils.ext.router
import com.github.library.utils.ext.setRefreshListener
import com.github.library.utils.ext.setViewStateListener
import com.github.refresh.RefreshCustomerLayout
import com.github.refresh.util.CommonItemDecoration
import com.jakewharton.rxbinding2.widget.RxTextView
import oblavio.com.education.R
import oblavio.com.education.api.Api
import oblavio.com.education.databinding.ActivitySearchBinding
import oblavio.com.education.ui.adapter.BindHolder
import oblavio.com.education.ui.adapter.CommonListAdapter
import oblavio.com.education.ui.adapter.SearchAdapter
import oblavio.com.education.ui.adapter.tryExecutePendingBindings
import oblavio.com.education.ui.base.BaseActivity
import oblavio.com.education.ui.presenter.SearchActivityPresenter
import oblavio.com.education.ui.view.ISearchActivity
import oblavio.com.education.utils.MobEvent

class SearchActivity : BaseActivity<SearchActivityPresenter, ActivitySearchBinding>(), ISearchActivity {

    /**
     * Created in onCreate and null until then; the ISearchActivity setters assume they exist.
     */
    var mHotAdapter: CommonListAdapter<String>? = null
    var mRecentAdapter: CommonListAdapter<String>? = null
    var mSearchResultsAdapter: SearchAdapter? = null

    override fun getLayoutId(): Int = R.layout.activity_search

    override fun setHotDatas(datas: List<String>) {
        // Replaces the whole hot list with a mutable copy of the incoming terms.
        mHotAdapter!!.setNewInstance(datas.toMutableList())
    }

    override fun setRecentDatas(datas: List<String>) {
        // An empty history hides both the recent section and its divider line; any entries show
        // them again.
        if (datas.isEmpty()) {
            mBinding.mRecentLayout.visibility = View.GONE
            mBinding.mLineHolder.visibility = View.GONE
        } else {
            mBinding.mRecentLayout.visibility = View.VISIBLE
            mBinding.mLineHolder.visibility = View.VISIBLE
        }
        mRecentAdapter!!.setNewInstance(datas.toMutableList())
    }

    override fun setData(beanList: List<*>, loadMore: Boolean) {
        mBinding.mRefreshLayout.setData(beanList, loadMore)
        // The keyboard is dismissed whenever a page of results arrives.
        hideKeyboard(this)
    }

    override fun setMessage(error: Any, content: String) {
        mBinding.mRefreshLayout.setMessage(error, content)
    }

    override fun onStateViewRetryListener() {
        mBinding.mRefreshLayout.startRequest()
    }

    override fun showLoading() {
        // The full-screen loading state only appears while the result list has no rows, so a
        // refresh or load-more keeps the existing rows visible.
        if (mBinding.mRefreshLayout.isEmpty()) {
            super<BaseActivity>.showLoading()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyStatusBarBlack()
        applyStatusPadding(mBinding.mContain)
        showContent()

        // true means a search happened: results are shown and history hidden; false does the
        // reverse.
        mPresenter.searchOccurListener = {
            mBinding.mHistoryPage.visibility = if (it) View.GONE else View.VISIBLE
            mBinding.mRefreshLayout.visibility = if (it) View.VISIBLE else View.GONE
        }
        mSearchResultsAdapter = SearchAdapter().apply {
            setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
        }.apply {
            setOnItemClickListener { adapter, view, position ->
                val cid = mSearchResultsAdapter?.data?.get(position)?.cid
                val imgUrl = mSearchResultsAdapter?.data?.get(position)?.imgUrl
                val appH5Url = mSearchResultsAdapter?.data?.get(position)?.app_h5_url
                // Results without an H5 link ignore the tap.
                if (TextUtils.isEmpty(appH5Url)){
                    return@setOnItemClickListener
                }
                // Opens the web screen by route name with an empty title and useUrlTitle set to
                // "true".
                router("CommonWebActivity", "title" to "","url" to appH5Url,"useUrlTitle" to "true")
            }
        }
        // Paging starts at page 1 with Api.pageSize items per page. A pull-to-refresh runs a fresh
        // search on the current input, while load-more asks for currentPage of the same query.
        mBinding.mRefreshLayout
            .setLayoutManager(LinearLayoutManager(this@SearchActivity))
            .setLoadSize(Api.pageSize)
            .setPageStartOffset(1)
            .setViewType(RefreshCustomerLayout.Refresh_LoadMore)
            .setViewStateListener({ showEmpty() },
                { showContent() },
                { showLoading() },
                { showMessage(it) },
                { error, content -> showMessageFromNet(error, content) })
            .setRefreshListener({
                mPresenter.search(mBinding.mInput.text.toString())
            }, { _, currentPage ->
                mPresenter.getSearchResultDatas(mBinding.mInput.text.toString(), currentPage, true)
            })
            .setAdapter(mSearchResultsAdapter)

        mBinding.mHotRecyclerView.apply {
            layoutManager = LinearLayoutManager(this@SearchActivity, LinearLayoutManager.HORIZONTAL, false)
            // Keeps a 9dp gap between the horizontally scrolling hot terms.
            addItemDecoration(CommonItemDecoration(SizeUtils.dp2px(9f)))
        }.also {
            mHotAdapter = object : CommonListAdapter<String>(R.layout.item_search_hot) {
                override fun convert(helper: BindHolder, item: String) {
                    helper.dataBinding?.run {
                        // binding variable that holds the item text
                        setVariable(5, item)
                        this.tryExecutePendingBindings()
                    }
                }
            }
            // Only taps on the tv child view of a hot item trigger a search.
            mHotAdapter?.addChildClickViewIds(R.id.tv)
            mHotAdapter?.setOnItemChildClickListener { adapter, view, position ->
                val text = mHotAdapter!!.getItem(position)!!
                mPresenter.addRecent(text)
                mHotAdapter?.notifyDataSetChanged()
                mBinding.mInput.setText(text)
                // Puts the cursor after the inserted term.
                mBinding.mInput.setSelection(text.length)
                mPresenter.search(text)
                MobEvent(this, "search_course_hot")
            }
            it.adapter = mHotAdapter
        }

        mBinding.mRecentRecyclerView.apply {
            layoutManager = LinearLayoutManager(this@SearchActivity)
        }.also {
            mRecentAdapter = object : CommonListAdapter<String>(R.layout.item_search_recent) {
                override fun convert(helper: BindHolder, item: String) {
                    helper.dataBinding?.run {
                        // binding variable that holds the item text
                        setVariable(5, item)
                        this.tryExecutePendingBindings()
                    }
                }
            }
            mRecentAdapter?.addChildClickViewIds(R.id.clear)
            mRecentAdapter?.setOnItemChildClickListener { adapter, view, position ->
                mPresenter.deleteRecentAt(position)
                mRecentAdapter?.notifyDataSetChanged()
            }
            mRecentAdapter?.setOnItemClickListener { adapter, view, position ->
                val text = mRecentAdapter!!.getItem(position)!!
                mPresenter.addRecent(text)
                mBinding.mInput.setText(text)
                mBinding.mInput.setSelection(text.length)
                mPresenter.search(text)
                MobEvent(this, "search_course_recently")
            }
            it.adapter = mRecentAdapter
        }
        mBinding.mCancel.setOnClickListener { finish() }
        // Clears every recent term through the presenter.
        mBinding.mClearAll.setOnClickListener { mPresenter.deleteRecentAll() }
        mBinding.mInput.setOnKeyListener { view, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                if (!mBinding.mInput.text.toString().isBlank()) {
                    mPresenter.addRecent(mBinding.mInput.text.toString())
                    hideKeyboard(this)
                    mPresenter.search(mBinding.mInput.text.toString())
                }
            }
            // Returning false lets the key event continue to the EditText's normal handling.
            return@setOnKeyListener false
        }

        // textChanges emits the current text on subscribe, so an empty input at start shows the
        // history page. Every later change shows or hides the clear icon, and emptying the box
        // goes back to the history page.
        RxTextView.textChanges(mBinding.mInput)
            .subscribe {
                mBinding.mIvClear.run {
                    setOnClickListener { mBinding.mInput.setText("") }
                    visibility = if (it.toString().isEmpty()) View.GONE else View.VISIBLE
                }
                if (it.toString().isEmpty()) {
                    mPresenter.searchOccurListener.invoke(false)
                }
            }

        // Runs last, after both adapters and the listener are in place.
        mPresenter.getHotDatas()
        mPresenter.getRecentDatas()
    }

}
