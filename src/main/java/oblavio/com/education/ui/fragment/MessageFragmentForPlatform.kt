/*
 * Shows the platform notice list in a fragment and loads its pages through
 * MessageFragmentPresenter with category 40. Setup waits until the fragment is first visible: it
 * builds the adapter, configures the refresh layout's paging, state views and listeners, then
 * starts the first request. The presenter reports back through setData and setMessage, which hand
 * the results to the refresh layout; that layout then picks the empty, content, loading or message
 * view. Event bus events mark one item as read or reload the list.
 */
package oblavio.com.education.ui.fragment

import android.text.TextUtils
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.github.library.utils.eventbus.Event
import com.github.library.utils.eventbus.sendEvent
import com.github.library.utils.ext.router
import com.github.library.utils.ext.setRefreshListener
import com.github.library.utils.ext.setViewStateListener
import com.github.refresh.RefreshCustomerLayout
import oblavio.com.education.R
import oblavio.com.education.api.Api
import oblavio.com.education.databinding.CommonListBinding
import oblavio.com.education.ui.adapter.MessageAdapterForComment
import oblavio.com.education.ui.base.BaseFragment
import oblavio.com.education.ui.presenter.MessageFragmentPresenter
import oblavio.com.education.ui.view.IMessageActivity
import oblavio.com.education.utils.MobEvent
import oblavio.com.education.utils.MESSAGES_REFRESH_CENTER_MSGS
import oblavio.com.education.utils.REQUEST_REFRESH_MESSAGE_AGAIN
import oblavio.com.education.utils.STUDY_REFRESH_MESSAGE_ITEM_READ

//平台消息
class MessageFragmentForPlatform : BaseFragment<MessageFragmentPresenter, CommonListBinding>(), IMessageActivity {

    /**
     * Passes both fresh and appended pages to the refresh layout; loadMore tells it which kind
     * arrived.
     */
    override fun setData(beanList: List<*>, loadMore: Boolean) {
        mBinding.mRefreshLayout.setData(beanList, loadMore)
    }

    override fun setMessage(error: Any, content: String) {
        mBinding.mRefreshLayout.setMessage(error, content)
    }

    /**
     * Retry from the state view runs the same request path as the first load.
     */
    override fun onStateViewRetryListener() {
        mBinding.mRefreshLayout.startRequest()
    }

    /**
     * Stays null until onFirstUserVisible, so onEvent checks it before touching the rows.
     */
    var mAdapter: MessageAdapterForComment? = null

    override fun onUserVisible() {
        super.onUserVisible()
        // Sent on every visible moment so the message center can refresh its counts.
        sendEvent(this, Event.obtain(MESSAGES_REFRESH_CENTER_MSGS))
        requireContext().MobEvent("msg_center_system_notice")
    }

    override fun onFirstUserVisible() {
        requireContext().MobEvent("msg_center_system_notice")
        mAdapter = MessageAdapterForComment().apply {
            setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
        }
        // A tap clears the unread flag locally and redraws that row. It opens the web page only
        // when the item has a non-empty link.
        mAdapter?.setOnItemClickListener { _, _, position ->
            mAdapter?.data?.get(position)?.msgExist = false
            mAdapter?.notifyItemChanged(position)
            if (!TextUtils.isEmpty(mAdapter?.data?.get(position)?.link)) {
                router(this, "CommonWebActivity", "title" to context?.getString(R.string.main_message_tab_platform_notify), "url" to mAdapter?.data?.get(position)?.link, "useUrlTitle" to "false")
            }
        }
        // The adapter is attached last, after paging and listeners are configured, and
        // startRequest follows.
        mBinding.mRefreshLayout
                .setLayoutManager(LinearLayoutManager(activity))
                .setItemDecoration(DividerItemDecoration(mBinding.mRefreshLayout.context, DividerItemDecoration.VERTICAL))
                .setLoadSize(Api.pageSize)
                .setPageStartOffset(1)
                .setViewType(RefreshCustomerLayout.Refresh_LoadMore)
                .setViewStateListener({
                    showEmpty()
                }, {
                    showContent()
                }, {
                    showLoading()
                }, {
                    showMessage(it)
                }, { error, content ->
                    showMessageFromNet(error, content)
                })
                .setRefreshListener(onRefresh = {
                    mPresenter.getMessageList(page = mBinding.mRefreshLayout.pageStartOffset,
                            iList = this,
                            loadMore = false, cate = 40)
                }, onLoadMore = { _, pageIndex ->
                    mPresenter.getMessageList(pageIndex, this, true, cate = 40)
                }).setAdapter(mAdapter)
        mBinding.mRefreshLayout.startRequest()
    }

    override fun <T> onEvent(event: Event<T>?) {
        super.onEvent(event)
        when (event?.code) {
            STUDY_REFRESH_MESSAGE_ITEM_READ -> { //已读某一条
                // The event data must be the item id as a String, or the cast throws.
                val feedId = event.data as String
                if (mAdapter != null && mAdapter?.data != null) {
                    if (mAdapter?.data!!.isNotEmpty()) {
                        // Every row is scanned, so all rows with a matching id are cleared and
                        // redrawn, not just the first.
                        mAdapter?.data?.forEachIndexed { index, _ ->
                            if (feedId == mAdapter?.data?.get(index)?.id) {
                                mAdapter?.data?.get(index)?.msgExist = false
                                mAdapter?.notifyItemChanged(index)
                            }
                        }
                    }
                }
            }
            REQUEST_REFRESH_MESSAGE_AGAIN -> { // reload the whole list
                mBinding.mRefreshLayout.startRequest()
            }
        }
    }

    /**
     * This layout supplies mRefreshLayout through CommonListBinding.
     */
    override fun getLayoutId(): Int {
        return R.layout.common_list
    }

    /**
     * Returning true makes the base class register this fragment, which is what lets onEvent
     * receive the read and reload events.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }
}
