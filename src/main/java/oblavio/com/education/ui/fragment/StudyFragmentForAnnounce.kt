/*
 * Shows a paged list of announcements in a refreshable list. The first page loads when the
 * fragment first becomes visible, and later pages load through the refresh layout's load-more
 * callback. The presenter reports back through setData or setMessage, and setData also posts a
 * refresh-complete event. A refresh event carrying this instance's hash code reloads the first
 * page, and tapping an item that has a url opens a web screen and marks it read.
 */
package oblavio.com.education.ui.fragment

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.github.library.utils.eventbus.Event
import com.github.library.utils.eventbus.sendEvent
import com.github.library.utils.ext.router
import com.github.library.utils.ext.setRefreshListener
import com.github.library.utils.ext.setViewStateListener

import oblavio.com.education.R
import oblavio.com.education.api.Api
import oblavio.com.education.databinding.CommonListBinding
import oblavio.com.education.model.StudyAnnounceItem
import oblavio.com.education.ui.adapter.MyStudyAdapterForAnnounce
import oblavio.com.education.ui.base.BaseFragment
import oblavio.com.education.ui.presenter.StudyFragmentPresenter
import oblavio.com.education.ui.view.IStudyActivity
import oblavio.com.education.utils.MobEvent
import oblavio.com.education.utils.STUDY_DETAIL_REFRESH
import oblavio.com.education.utils.STUDY_DETAIL_REFRESH_COMPLETE

class StudyFragmentForAnnounce : BaseFragment<StudyFragmentPresenter, CommonListBinding>(), IStudyActivity {

    override fun getLayoutId(): Int = R.layout.common_list

    override fun isRegisterEventBus(): Boolean = true

    /**
     * Stays null until onFirstUserVisible creates it; the click handler dereferences it with !!,
     * so it relies on that order.
     */
    var mAdapter:MyStudyAdapterForAnnounce?=null

    /**
     * The loadMore flag tells the refresh layout whether to append or replace;
     * STUDY_DETAIL_REFRESH_COMPLETE is then broadcast so listeners know loading ended.
     */
    override fun setData(beanList: List<*>, loadMore: Boolean) {
        mBinding.mRefreshLayout.setData(beanList, loadMore)
        sendEvent(this, Event.obtain(STUDY_DETAIL_REFRESH_COMPLETE))
    }

    override fun setMessage(error: Any, content: String) {
        mBinding.mRefreshLayout.setMessage(error, content)
    }

    /**
     * Retrying from the state view reloads from the start rather than the next page.
     */
    override fun onStateViewRetryListener() {
        mPresenter.getAnnounce(this, false)
    }

    override fun onFirstUserVisible() {
        mAdapter = MyStudyAdapterForAnnounce()
        mAdapter!!.setOnItemClickListener { _, _, position ->
            context?.MobEvent("study_detail_notice_detail")
            val bean = mAdapter!!.getItem(position)  as StudyAnnounceItem
            router(this,
                "CommonWebActivity",
                "title" to bean.title,
                "url" to (bean.url?:return@setOnItemClickListener)
            )
            // Runs only after routing, and redraws just the tapped row.
            bean.isRead=true
            mAdapter!!.notifyItemChanged(position)
        }
        mBinding.mRefreshLayout.setLayoutManager(LinearLayoutManager(activity))
            .setItemDecoration(DividerItemDecoration(mBinding.mRefreshLayout.context, DividerItemDecoration.VERTICAL))
            .setLoadSize(Api.pageSize)
            .setPageStartOffset(1)
            .setViewType(1)
            .setViewStateListener({ showEmpty() },{ showContent() },{ showLoading() },{ showMessage(it) } , { error, content -> showMessageFromNet(error,content) })
            .setRefreshListener({  }, { _, page -> mPresenter.getAnnounce(this, true, page) } )
            .setAdapter(mAdapter)
        mPresenter.getAnnounce(this, false)

    }

    /**
     * Non-numeric event data parses to null and so never matches this fragment's hash code.
     */
    override  fun <T> onEvent(event: Event<T>?) {
        super.onEvent(event)
        // reload only when the refresh event targets this fragment instance
        if (event?.code == STUDY_DETAIL_REFRESH && event?.data?.toString()?.toIntOrNull()== this.hashCode() )
            mPresenter.getAnnounce(this, false)
    }

}
