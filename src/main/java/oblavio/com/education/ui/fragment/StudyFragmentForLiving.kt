/*
 * Shows a paged list of live and recorded sessions in a refresh layout, fetched through the
 * presenter. onFirstUserVisible builds the adapter with its click routing, sets up the layout's
 * paging and state callbacks, and loads the first page. The presenter replies through setData or
 * setMessage, which forward to the layout. The list reloads from the start when the fragment
 * becomes visible again, on retry, and on STUDY_DETAIL_REFRESH events carrying this fragment's
 * hash code.
 */
package oblavio.com.education.ui.fragment

import androidx.recyclerview.widget.LinearLayoutManager

import com.github.library.utils.eventbus.Event
import com.github.library.utils.eventbus.sendEvent
import com.github.library.utils.ext.router
import com.github.library.utils.ext.setRefreshListener
import com.github.library.utils.ext.setViewStateListener

import oblavio.com.education.R
import oblavio.com.education.api.Api
import oblavio.com.education.databinding.CommonListBinding
import oblavio.com.education.model.StudyLivingItem
import oblavio.com.education.ui.adapter.MyStudyAdapterForLiving
import oblavio.com.education.ui.base.BaseFragment
import oblavio.com.education.ui.presenter.StudyFragmentPresenter
import oblavio.com.education.ui.view.IStudyActivity
import oblavio.com.education.utils.MobEvent
import oblavio.com.education.utils.STUDY_DETAIL_REFRESH
import oblavio.com.education.utils.STUDY_DETAIL_REFRESH_COMPLETE

/**
 *
 * 视频直播
 */
class StudyFragmentForLiving :
        BaseFragment<StudyFragmentPresenter, CommonListBinding>(),
        IStudyActivity
{

    // Null until onFirstUserVisible creates it and hands it to the refresh layout.
    var mAdapter: MyStudyAdapterForLiving? = null

    override fun getLayoutId(): Int = R.layout.common_list
    override fun isRegisterEventBus(): Boolean = true

    override fun setData(beanList: List<*>, loadMore: Boolean) {
        // The completion event is posted after every delivered page, including load-more pages.
        mBinding.mRefreshLayout.setData(beanList, loadMore)
        sendEvent(this@StudyFragmentForLiving, Event.obtain(STUDY_DETAIL_REFRESH_COMPLETE))
    }

    override fun setMessage(error: Any, content: String) {
        mBinding.mRefreshLayout.setMessage(error, content)
    }

    // Retry repeats the initial request with false, the same call used on first show.
    override fun onStateViewRetryListener() {
        mPresenter.getLivingList(this, false)
    }

    override fun onFirstUserVisible() {
        mAdapter = MyStudyAdapterForLiving().apply {
            // If enter is false, the item's msg is shown. Otherwise toLiving() picks the live
            // login page with the course id, or the recording page with the item id.
            setOnItemClickListener { adapter, _, position ->
                val item = adapter.data[position] as StudyLivingItem
                if (item.enter) {
                    if (item.toLiving()) {
                        router(this@StudyFragmentForLiving, "PolyProxyLogin", "cid" to mPresenter.currentCouse_id)
                    } else {
                        this@StudyFragmentForLiving.context?.let { MobEvent(it, "enter_record") }
                        router(this@StudyFragmentForLiving, "PlayRecordDetailsActivity", "id" to item.id)
                    }
                } else {
                    showMessage(item.msg)
                }
            }
        }

        // Pages are numbered from 1 with Api.pageSize items each. The load-more callback passes
        // the requested pageNum with true, while the pull-refresh callback is empty.
        mBinding.mRefreshLayout
            .setLayoutManager(LinearLayoutManager(activity))
            .setLoadSize(Api.pageSize)
            .setPageStartOffset(1)
            .setViewType(1)
            .setViewStateListener(
                {
                    showEmpty()
                },
                {
                    showContent()
                }, {
                    showLoading()
                }, {
                    showMessage(it)
                }
            ) { error: Any, content: String ->
                showMessageFromNet(error, content)
            }
            .setRefreshListener({
            }) { _, pageNum: Int ->
                mPresenter.getLivingList(this@StudyFragmentForLiving, true, pageNum)
            }
            .setAdapter(mAdapter)
        // Set before any data arrives, after the adapter is attached.
        mBinding.mRefreshLayout.totalPage = 1

        // Loads the first page once the layout is configured.
        mPresenter.getLivingList(this, false)
    }

    // Each return to visibility requests the list again with false, the same call as the first
    // load.
    override fun onUserVisible() {
        super.onUserVisible()
        mPresenter.getLivingList(this, false)
    }

    override fun <T : Any?> onEvent(event: Event<T>?) {
        super.onEvent(event)
        when (event?.code) {
            STUDY_DETAIL_REFRESH ->
                if (event.data?.toString()?.toIntOrNull() == this.hashCode()) {
                    // The hash-code match means only the addressed fragment reloads, and null or
                    // non-numeric data never matches.
                    mPresenter.getLivingList(this@StudyFragmentForLiving, false)
                }
        }
    }
}
