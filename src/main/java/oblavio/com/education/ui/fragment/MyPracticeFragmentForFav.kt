/*
 * Shows a paged list of favourited positions in a refresh layout, loaded through the presenter's
 * getFavJob. The presenter reports back through the IList methods setData and setMessage, which
 * hand everything to the refresh layout. All setup happens once, in onFirstUserVisible. There the
 * adapter gets a long-press delete and a click that opens a web page. The refresh layout is then
 * configured, and startRequest triggers the first load. Later refresh, load-more and retry
 * requests all go back to getFavJob.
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
import oblavio.com.education.R
import oblavio.com.education.api.Api
import oblavio.com.education.api.ApiPath
import oblavio.com.education.databinding.CommonListBinding
import oblavio.com.education.model.PracticeCastItem
import oblavio.com.education.ui.adapter.MyPraceticeAdapterForFav
import oblavio.com.education.ui.base.BaseFragment
import oblavio.com.education.ui.presenter.MyPracticePresenter
import oblavio.com.education.ui.view.IList

//职位收藏
class MyPracticeFragmentForFav :
    BaseFragment<MyPracticePresenter, CommonListBinding>(),
    IList {


    /**
     * Created in onFirstUserVisible; the delete callback dereferences it with !!, so it relies on
     * that setup having run first.
     */
    var mAdapter: MyPraceticeAdapterForFav? = null

    /**
     * Forwards presenter results and the loadMore flag unchanged to the refresh layout, which owns
     * the list contents.
     */
    override fun setData(beanList: List<*>, loadMore: Boolean) {
        mBinding.mRefreshLayout.setData(beanList, loadMore)
    }

    /**
     * Hands the error object and text to the refresh layout, which picks the view state to show.
     */
    override fun setMessage(error: Any, content: String) {
        mBinding.mRefreshLayout.setMessage(error, content)
    }


    /**
     * Retry makes the same non-paged call as pull-to-refresh, so it reloads from the start.
     */
    override fun onStateViewRetryListener() {
        mPresenter.getFavJob(this, false)
    }

    override fun onFirstUserVisible() {
        mAdapter = MyPraceticeAdapterForFav()

        mAdapter?.setOnItemLongClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as PracticeCastItem
            activity?.let { ctx ->
                showTipDialog(
                    ctx,
                    "",
                    getString(R.string.my_practice_menu_remove_tip),
                    DialogBtnItem(getString(R.string.my_practice_menu_remove), {
                        // The row is removed only in the success callback, so a failed delete
                        // leaves the list unchanged. The row is looked up again by id, since the
                        // list may have shifted while the dialog was open.
                        mPresenter.delCast2(this, item.id) {
                            val current = mAdapter!!.data.indexOfFirst { it.id == item.id }
                            if (current >= 0) mAdapter!!.remove(current)
                        }
                    })
                )
            }
            // Returning true marks the long press as consumed.
            true
        }

        mAdapter?.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as PracticeCastItem

            // For example, an item with id 42 gives the API path followed by /app/position/id/42.
            val link = "${ApiPath.getApiPath()}/app/position/id/${item.id}"
            router(
                this@MyPracticeFragmentForFav, "CommonWebActivity",
                "title" to "",
                "url" to link,
                "useUrlTitle" to "true",
                "useShare" to "true"
            )
        }

        // The layout calls back into the fragment's state views and into the presenter for refresh
        // (first request) and load-more (with a page index).
        mBinding.mRefreshLayout
            .setLayoutManager(LinearLayoutManager(activity))
            .setItemDecoration(
                DividerItemDecoration(
                    mBinding.mRefreshLayout.context,
                    DividerItemDecoration.VERTICAL
                )
            )
            .setLoadSize(Api.pageSize)
            .setPageStartOffset(1)
            .setViewType(2)
            .setViewStateListener(
                { showEmpty() },
                { showContent() },
                { showLoading() },
                { msg ->
                    showMessage(msg)
                },
                { img, msg ->
                    showMessageFromNet(img, msg)
                })
            .setRefreshListener(
                {
                    // No page index is passed here, so the presenter's default applies.
                    mPresenter.getFavJob(this@MyPracticeFragmentForFav, false)
                },
                { _, pageIndex ->
                    mPresenter.getFavJob(this@MyPracticeFragmentForFav, true, pageIndex)
                })
            .setAdapter(mAdapter)
        // Runs only after the listeners and adapter are attached, so the first result has a place
        // to go.
        mBinding.mRefreshLayout.startRequest()
    }


    override fun getLayoutId(): Int {
        return R.layout.common_list
    }


    /**
     * Opts this fragment into event bus delivery, which ends in onEvent.
     */
    override fun isRegisterEventBus() = true

    override fun <T : Any?> onEvent(event: Event<T>?) {
        super.onEvent(event)

        // No codes are matched, so events are handled only by the base class.
        when (event?.code) {
        }
    }
}
