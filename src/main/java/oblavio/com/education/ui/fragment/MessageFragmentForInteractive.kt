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
import oblavio.com.education.model.PrivateItem
import oblavio.com.education.ui.adapter.MessageAdapterForInteractive
import oblavio.com.education.ui.base.BaseFragment
import oblavio.com.education.ui.presenter.MessageFragmentPresenter
import oblavio.com.education.ui.view.IMessageActivity
import oblavio.com.education.utils.MobEvent
import oblavio.com.education.utils.MESSAGES_REFRESH_CENTER_MSGS
import oblavio.com.education.utils.REQUEST_REFRESH_MESSAGE_AGAIN
import oblavio.com.education.utils.STUDY_REFRESH_MESSAGE_ITEM_READ

class MessageFragmentForInteractive : BaseFragment<MessageFragmentPresenter, CommonListBinding>(),
    IMessageActivity {

    var mAdapter: MessageAdapterForInteractive? = null

    override fun getLayoutId(): Int = R.layout.common_list
    /**
     * Registration is needed for onEvent to receive the reload and read-state events.
     */
    override fun isRegisterEventBus(): Boolean = true

    override fun setData(beanList: List<*>, loadMore: Boolean) {
        mBinding.mRefreshLayout.setData(beanList, loadMore)
    }

    override fun setMessage(error: Any, content: String) {
        mBinding.mRefreshLayout.setMessage(error, content)
    }

    override fun onStateViewRetryListener() {
        mBinding.mRefreshLayout.startRequest()
    }

    /**
     * This runs on every return to the page, so event 4087 and the analytics log are sent each
     * time.
     */
    override fun onUserVisible() {
        super.onUserVisible()
        sendEvent(Event.obtain<Any>(MESSAGES_REFRESH_CENTER_MSGS))
        MobEvent(
            requireContext(), "msg_center_private_notice"
        )
    }

    override fun onFirstUserVisible() {
        MobEvent(
            requireContext(), "msg_center_private_notice"
        )
        // The adapter and list setup run once, on first visibility, so mAdapter stays null until
        // then.
        mAdapter = MessageAdapterForInteractive()
        mAdapter!!.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
        // The unread marker is cleared and the row redrawn before the link check, so tapping a row
        // without a link still marks it as read.
        mAdapter!!.setOnItemClickListener { adapter, view, position ->
            mAdapter?.data?.get(position)?.msgExist = false
            mAdapter?.notifyItemChanged(position)
            val privateItem = mAdapter?.getItem(position) as PrivateItem
            val href = privateItem.app_h5_url
            if (!TextUtils.isEmpty(href)) {
                router(
                    this@MessageFragmentForInteractive,
                    "CommonWebActivity",
                    Pair<String, Any>("title", privateItem.name),
                    Pair<String, Any>("url", href!!),
                    Pair<String, Any>("eventId", "msg_detail_reply")
                )
            }
        }
        val state = mBinding.mRefreshLayout
            .setLayoutManager(LinearLayoutManager(activity))
            .setItemDecoration(DividerItemDecoration(mBinding.mRefreshLayout.context, DividerItemDecoration.VERTICAL))
            .setLoadSize(Api.pageSize)
            .setPageStartOffset(1)
            .setViewType(RefreshCustomerLayout.Refresh_LoadMore)
            .setViewStateListener({ this.showEmpty() }, { this.showContent() }, { this.showLoading() }, { this.showMessage(it) }) { error, content ->
                showMessageFromNet(
                    error, content
                )
            }
        state
            .setRefreshListener({
                // A pull-to-refresh always restarts from pageStartOffset; load-more passes the
                // page number supplied by the layout, and the last flag tells the presenter
                // whether to append.
                mPresenter.messagePrivateListData(
                    mBinding.mRefreshLayout.pageStartOffset,
                    this@MessageFragmentForInteractive,
                    false
                )
            }) { _, page ->
                mPresenter.messagePrivateListData(
                    page,
                    this@MessageFragmentForInteractive,
                    true
                )
            }
            .setAdapter(mAdapter)
        // The first load starts only after the adapter is attached, so its results have somewhere
        // to go.
        mBinding.mRefreshLayout.startRequest()
    }

    override fun <T> onEvent(event: Event<T>?) {
        super.onEvent(event)
        when (event?.code) {
            // reload the list
            REQUEST_REFRESH_MESSAGE_AGAIN -> mBinding.mRefreshLayout.startRequest()
            // the dialog with the given id has been read
            STUDY_REFRESH_MESSAGE_ITEM_READ -> {
                val id = event?.data as String
                // The adapter is only built on first visibility, so an event that arrives earlier,
                // or while the list is empty, is ignored.
                if (mAdapter == null || mAdapter?.data == null || mAdapter?.data!!.size == 0) return
                // The loop does not stop at the first match, so every row sharing this dialog_id
                // is marked as read.
                for (i in mAdapter!!.data!!.indices) {
                    if (id == mAdapter!!.data!![i].dialog_id) {
                        mAdapter!!.data!![i].msgExist = false
                        mAdapter?.notifyItemChanged(i)
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
