/*
 * Shows a paged, pull-to-refresh list of cast practice items. Pages are loaded through
 * MyPracticePresenter.getCast, and the presenter hands results back through the IList callbacks
 * setData and setMessage, which forward them to the refresh layout. Nothing is built until the
 * fragment is first visible: the adapter gets its click handlers, the refresh layout is
 * configured, and then startRequest triggers the first load. A long press asks for confirmation
 * and removes the row only after the server delete succeeds, while a tap opens the item's web
 * page.
 */
package oblavio.com.education.ui.fragment

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.library.utils.eventbus.Event
import com.github.library.utils.ext.DialogBtnItem
import com.github.library.utils.ext.router
import com.github.library.utils.ext.setRefreshListener
import com.github.library.utils.ext.setViewStateListener
import com.github.library.utils.ext.showTipDialog
import com.github.refresh.RefreshCustomerLayout
import oblavio.com.education.R
import oblavio.com.education.api.Api
import oblavio.com.education.api.ApiPath
import oblavio.com.education.databinding.CommonListBinding
import oblavio.com.education.model.PracticeCastItem
import oblavio.com.education.ui.adapter.MyPraceticeAdapterForCast
import oblavio.com.education.ui.base.BaseFragment
import oblavio.com.education.ui.presenter.MyPracticePresenter
import oblavio.com.education.ui.view.IList

class MyPracticeFragmentForCast : BaseFragment<MyPracticePresenter, CommonListBinding>(), IList {

    /**
     * Null until onFirstUserVisible runs; the delete callback dereferences it with !!, so it
     * relies on that ordering.
     */
    var mAdapter: MyPraceticeAdapterForCast? = null

    /**
     * Entry point for the presenter's results; rendering and paging decisions are left to the
     * refresh layout.
     */
    override fun setData(beanList: List<*>, loadMore: Boolean) {
        mBinding.mRefreshLayout.setData(beanList, loadMore)
    }

    override fun setMessage(error: Any, content: String) {
        mBinding.mRefreshLayout.setMessage(error, content)
    }

    override fun getLayoutId(): Int = R.layout.common_list

    /**
     * Retrying from the error state reloads from the beginning (loadMore false) rather than
     * repeating only the failed page.
     */
    override fun onStateViewRetryListener() {
        mPresenter.getCast(this, false)
    }

    override fun onFirstUserVisible() {
        mAdapter = MyPraceticeAdapterForCast().apply {
            setOnItemLongClickListener { adapter, _, position ->
                val item = adapter.getItem(position) as PracticeCastItem
                activity?.showTipDialog(
                    title = "",
                    tip = getString(R.string.my_practice_menu_remove_tip),
                    items = *arrayOf(DialogBtnItem(getString(R.string.my_practice_menu_remove), {
                        mPresenter.delCast1(this@MyPracticeFragmentForCast, item.id) {
                            // Runs only after the delete request succeeds, and removes the row
                            // found again by id, since a list refresh may have moved it.
                            val current = mAdapter!!.data.indexOfFirst { it.id == item.id }
                            if (current >= 0) mAdapter!!.remove(current)
                        }
                    }))
                )
                // Returning true consumes the long press, so the tap handler below does not also
                // fire.
                true
            }
            setOnItemClickListener { adapter, _, position ->
                val item = adapter.getItem(position) as PracticeCastItem
                // The detail URL joins the current API base with the item id, so id 42 gives base
                // + "/app/position/id/42".
                val url = ApiPath.getApiPath() + "/app/position/id/" + item.id
                router("CommonWebActivity", "title" to "", "url" to url, "useUrlTitle" to "true", "useShare" to "true")
            }
        }

        // The state listener maps the layout's empty, content, loading and error states onto
        // BaseFragment's views, and each page holds Api.pageSize items.
        mBinding.mRefreshLayout
            .setLayoutManager(LinearLayoutManager(activity))
            .setItemDecoration(DividerItemDecoration(mBinding.mRefreshLayout.context, DividerItemDecoration.VERTICAL))
            .setLoadSize(Api.pageSize)
            .setPageStartOffset(1)
            .setViewType(RefreshCustomerLayout.Refresh_LoadMore)
            .setViewStateListener(
                { showEmpty() },
                { showContent() },
                { showLoading() },
                { showMessage(it) },
                { error, content -> showMessageFromNet(error, content) })
            .setRefreshListener(
                onRefresh = { mPresenter.getCast(this, false) },
                onLoadMore = { _, page -> mPresenter.getCast(this, true, page) })
            .setAdapter(mAdapter)
        // Runs only after the adapter and listeners are attached, so the first results reach a
        // fully configured list.
        mBinding.mRefreshLayout.startRequest()
    }

    override fun <T> onEvent(event: Event<T>?) {
        super.onEvent(event)
        when(event?.code){
        }
    }

    /**
     * Registers the fragment on the event bus so onEvent is called.
     */
    override fun isRegisterEventBus(): Boolean = true

}
