/*
 * Shows a paged list of course announcement messages in a refresh layout, filled by a presenter
 * that calls back into setData and setMessage. On first visibility, onFirstUserVisible builds the
 * adapter, configures the layout and starts the first request; onUserVisible broadcasts a refresh
 * event and logs an analytics event. Bus events either mark items read by id or restart loading.
 * The click listener and onEvent both read mAdapter, which stays null until onFirstUserVisible
 * assigns it.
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
import oblavio.com.education.ui.adapter.MessageAdapterForComment
import oblavio.com.education.ui.base.BaseFragment
import oblavio.com.education.ui.presenter.MessageFragmentPresenter
import oblavio.com.education.ui.view.IMessageActivity
import oblavio.com.education.utils.MobEvent
import oblavio.com.education.databinding.CommonListBinding
import oblavio.com.education.utils.MESSAGES_REFRESH_CENTER_MSGS
import oblavio.com.education.utils.REQUEST_REFRESH_MESSAGE_AGAIN
import oblavio.com.education.utils.STUDY_REFRESH_MESSAGE_ITEM_READ

class MessageFragmentForCourse : BaseFragment<MessageFragmentPresenter, CommonListBinding>(), IMessageActivity {

    /**
     * The presenter calls this with each page, and the refresh layout uses loadMore to place it;
     * getMessageList gets false on refresh and true on a next page.
     */
    override fun setData(beanList: List<*>, loadMore: Boolean) {
        mBinding.mRefreshLayout.setData(beanList, loadMore)
    }

    override fun setMessage(error: Any, content: String) {
        mBinding.mRefreshLayout.setMessage(error, content)
    }

    override fun onStateViewRetryListener() {
        // The state view's retry restarts loading through the refresh layout.
        mBinding.mRefreshLayout.startRequest()
    }

    override fun getLayoutId(): Int = R.layout.common_list

    override fun onUserVisible() {
        super.onUserVisible()
        // Broadcasts MESSAGES_REFRESH_CENTER_MSGS so other subscribers can react whenever this tab
        // becomes visible.
        sendEvent(this, Event.obtain(MESSAGES_REFRESH_CENTER_MSGS))
        MobEvent(requireContext(), "msg_center_course_notice")
    }

    /**
     * Needed so onEvent receives the read-marking and reload codes.
     */
    override fun isRegisterEventBus(): Boolean = true

    override fun onFirstUserVisible() {
        MobEvent(requireContext(), "msg_center_course_notice")
        mAdapter = MessageAdapterForComment().apply {

            setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)

            setOnItemClickListener { adapter, view, position ->
                mAdapter?.data?.get(position)?.msgExist = false
                // The item is marked read and redrawn before the link check, so items without a
                // link still turn read.
                mAdapter?.notifyItemChanged(position)
                // Only items with a non-empty link open the web page, with the title taken from a
                // string resource.
                if (!TextUtils.isEmpty(mAdapter?.data?.get(position)?.link)) {
                    router("CommonWebActivity"
                            , "title" to this@MessageFragmentForCourse.context?.getString(R.string.main_message_tab_curriculum_announcement)
                            , "url" to mAdapter?.data?.get(position)?.link
                            , "useUrlTitle" to "false")
                }
            }
        }

        mBinding.mRefreshLayout
                .setLayoutManager(LinearLayoutManager(activity))
                .setItemDecoration(DividerItemDecoration(mBinding.mRefreshLayout.context, DividerItemDecoration.VERTICAL))
                .setLoadSize(Api.pageSize)
                .setPageStartOffset(1)
                .setViewType(2)
                .setViewStateListener(this ::showEmpty, this ::showContent, this ::showLoading, this ::showMessage, this ::showMessageFromNet)
                .setRefreshListener({
                    mPresenter.apply {
                        // The trailing 20 is passed here and on load-more, separately from
                        // Api.pageSize given to setLoadSize.
                        getMessageList(mBinding.mRefreshLayout.pageStartOffset, this@MessageFragmentForCourse, false, 20)
                    }
                }, { _: RefreshCustomerLayout, page: Int ->
                    mPresenter.apply {
                        getMessageList(page, this@MessageFragmentForCourse, true, 20)
                    }
                })
                .setAdapter(mAdapter!!)


        // Starts the first load only after the layout has its adapter and listeners.
        mBinding.mRefreshLayout.startRequest()
    }

    var mAdapter: MessageAdapterForComment? = null

    override fun <T : Any?> onEvent(event: Event<T>?) {
        super.onEvent(event)
        when (event?.code) {
            // Marks the message with the given id as read
            STUDY_REFRESH_MESSAGE_ITEM_READ -> {
                // Assumes the sender put a String id in the event; any other type throws
                // ClassCastException here.
                val messageId = event.data as String
                // Skips only a non-null empty list; a null list falls to the inner check, so
                // nothing happens before the adapter exists.
                if (!(mAdapter?.data?.size == 0 && mAdapter?.data != null)) {
                    if (mAdapter?.data != null) {
                        // The loop does not stop at a match, so every item with this id is marked
                        // read.
                        for (mIndex in mAdapter!!.data.indices) {
                            if (messageId == mAdapter!!.data[mIndex].id) {
                                mAdapter!!.data[mIndex].msgExist = false
                                mAdapter?.notifyItemChanged(mIndex)
                            }
                        }
                    }
                }
            }

            // Reloads the message list
            REQUEST_REFRESH_MESSAGE_AGAIN -> {
                mBinding.mRefreshLayout.startRequest()
            }
        }
    }
}
