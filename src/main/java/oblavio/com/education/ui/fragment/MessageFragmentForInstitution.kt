/*
 * Shows a paged list of institution announcements in a refresh layout and opens an item's link in
 * a web page when it is tapped. Setup waits until the fragment is first visible. After that, the
 * refresh layout drives paging by calling the presenter, which reports back through setData and
 * setMessage. The adapter is shared with onEvent, which clears an item's unread flag by id or
 * restarts loading when the matching event codes arrive.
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

class MessageFragmentForInstitution : BaseFragment<MessageFragmentPresenter, CommonListBinding>(), IMessageActivity {
    /**
     * Stays null until onFirstUserVisible builds it, so events that arrive earlier update no
     * items.
     */
    var mAdapter: MessageAdapterForComment? = null

    /**
     * loadMore is true for pages requested by the load-more callback set up below, and false for
     * the first-page refresh.
     */
    override fun setData(beanList: List<*>, loadMore: Boolean) {
        mBinding.mRefreshLayout.setData(beanList, loadMore)

    }

    override fun setMessage(error: Any, content: String) {
        mBinding.mRefreshLayout.setMessage(error, content)
    }


    /**
     * A retry from the state view starts the request again through the refresh layout.
     */
    override fun onStateViewRetryListener() {
        mBinding.mRefreshLayout.startRequest()
    }

    override fun getLayoutId(): Int {
        return R.layout.common_list
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun onUserVisible() {
        super.onUserVisible()
        // Posts this event each time the fragment becomes visible, and logs the same analytics key
        // used on the first visit.
        sendEvent(Event.obtain(MESSAGES_REFRESH_CENTER_MSGS))
        MobEvent(requireContext(),"msg_center_faculty_notice")
    }

    override fun onFirstUserVisible() {
        MobEvent(requireContext(),"msg_center_faculty_notice")
        mAdapter = MessageAdapterForComment()
        mAdapter?.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
        mAdapter?.setOnItemClickListener { _, _, position ->
            mAdapter?.data?.get(position)?.msgExist = false
            mAdapter?.notifyItemChanged(position)
            // Only items with a non-empty link open the web page, with the title taken from a
            // string resource and "useUrlTitle" passed as "false".
            if(!TextUtils.isEmpty(mAdapter?.data?.get(position)?.link)){
                router("CommonWebActivity",
                        "title" to context?.getString(R.string.main_message_tab_institutional_announcement),
                        "url" to mAdapter?.data?.get(position)?.link,"useUrlTitle" to "false")
            }
        }
        mBinding.mRefreshLayout
                .setLayoutManager(LinearLayoutManager(activity))
                .setItemDecoration(DividerItemDecoration(mBinding.mRefreshLayout.context, DividerItemDecoration.VERTICAL))
                .setLoadSize(Api.pageSize)
                .setPageStartOffset(1)
                .setViewType(2)
                .setViewStateListener(
                        { showEmpty() },
                        { showContent() },
                        { showLoading() },
                        { showMessage(it) },
                        { error, content -> showMessageFromNet(error, content) }
                )
                .setRefreshListener(
                        { mPresenter.getMessageList(mBinding.mRefreshLayout.pageStartOffset, this, false,30) },
                        { _, page ->
                            mPresenter.getMessageList(page, this, true,30)
                        }
                )
                .setAdapter(mAdapter)
        // The first load starts only after the adapter and listeners are attached.
        mBinding.mRefreshLayout.startRequest()
    }

    override fun <T> onEvent(event: Event<T>?) {
        super.onEvent(event)
        if (event?.code == STUDY_REFRESH_MESSAGE_ITEM_READ) {//只清除已读
            // The event data must be the message id as a String, or this cast throws.
            val id: String = event.data as String
            if (mAdapter?.data != null && !mAdapter?.data!!.isEmpty()) {
                // Every item with a matching id is updated, so duplicate ids are all cleared.
                for (it in mAdapter?.data!!.indices) {
                    if (id == mAdapter?.data!![it].id) {
                        mAdapter?.data!![it].msgExist = false
                        mAdapter?.notifyItemChanged(it)
                    }
                }
            }
        } else if (event?.code == REQUEST_REFRESH_MESSAGE_AGAIN) {
            // Reloads the list through the same request path as a retry.
            mBinding.mRefreshLayout.startRequest()
        }
    }
}
