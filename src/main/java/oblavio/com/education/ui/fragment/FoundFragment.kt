/*
 * Shows a paged list of advertisement items in a refresh layout, loading pages through the
 * presenter and opening a web page when a tapped item has a link. The fragment implements IList so
 * the presenter can report back: setData and setMessage pass results and errors on to the refresh
 * layout, which manages paging and the empty, loading and content views. Setup runs on first
 * visibility and ends by starting the first request.
 */
package oblavio.com.education.ui.fragment

import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.github.library.utils.eventbus.Event
import com.github.library.utils.eventbus.sendEvent
import com.github.library.utils.ext.applyStatusPadding
import com.github.library.utils.ext.router
import com.github.library.utils.ext.setRefreshListener
import com.github.library.utils.ext.setViewStateListener
import oblavio.com.education.R
import oblavio.com.education.api.Api
import oblavio.com.education.databinding.FragmentFoundBinding
import oblavio.com.education.model.AdvertisementItem
import oblavio.com.education.ui.adapter.FoundFragmentAdapter
import oblavio.com.education.ui.base.BaseFragment
import oblavio.com.education.ui.presenter.FoundFragmentPresenter
import oblavio.com.education.ui.view.IList
import oblavio.com.education.utils.MobEvent
import oblavio.com.education.utils.MESSAGES_REFRESH_CENTER_MSGS

@Deprecated("")
class FoundFragment : BaseFragment<FoundFragmentPresenter, FragmentFoundBinding>(), IList {
    /**
     * Hands a loaded page to the refresh layout unchanged, together with the presenter's loadMore
     * flag.
     */
    override fun setData(beanList: List<*>, loadMore: Boolean) = mBinding.run {
        mRefreshLayout.setData(beanList, loadMore)
    }

    override fun setMessage(error: Any, content: String) = mBinding.run {
        mRefreshLayout.setMessage(error, content)
    }

    /**
     * Retrying from the state view restarts loading the same way the first load does.
     */
    override fun onStateViewRetryListener() = mBinding.run {
        mRefreshLayout.startRequest()
    }

    override fun getLayoutId() = R.layout.fragment_found

    override fun onFirstUserVisible() {
        applyStatusPadding(mBinding.contain)
        (mTitlebar ?: return).setTitle(getString(R.string.ic_internship))
        val mAdapter = FoundFragmentAdapter()
        mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
        mAdapter.setOnItemClickListener { _, _, position ->
            (mAdapter.data.get(position) as AdvertisementItem).let { item ->
                if (!TextUtils.isEmpty(item.app_h5_url)) {
                    context?.let { MobEvent(it, "discover_ad") }
                    router("CommonWebActivity",
                            "title" to item.title,
                            "url" to item.app_h5_url,
                            "eventId" to "discover_ad_time",
                            "useUrlTitle" to "false")
                }
            }
        }
        // Pages start at offset 0 and load Api.pageSize items. A refresh asks the presenter for
        // that start offset with false, and a load-more asks for the page the layout supplies with
        // true.
        mBinding.mRefreshLayout.setLayoutManager(LinearLayoutManager(activity))
                .setLoadSize(Api.pageSize)
                .setPageStartOffset(0)
                .setViewType(0)
                .setViewStateListener({ showEmpty() }, { showContent() }, { showLoading() }, { showMessage(it) }, { mState: Any, message: String -> showMessageFromNet(mState, message) })
                .setRefreshListener({
                    // Each refresh also broadcasts a refresh event for the message center before
                    // reloading.
                    sendEvent(Event.obtain(MESSAGES_REFRESH_CENTER_MSGS))
                    mPresenter.getFoundList(mBinding.mRefreshLayout.pageStartOffset, this@FoundFragment as IList, false)
                }) { _, mStartPage ->
                    mPresenter.getFoundList(mStartPage, this@FoundFragment as IList, true)
                }
                .setAdapter(mAdapter)
        // Runs last, once the adapter and listeners are attached, so the first results have
        // somewhere to go.
        mBinding.mRefreshLayout.startRequest()
    }


}
