/*
 * Shows a paged list of interactive messages in a refresh layout and opens an item's web page when
 * it is tapped. The refresh layout drives paging: its refresh and load-more callbacks ask the
 * presenter for a page, passing this fragment as iList. setData and setMessage hand list results
 * and errors back to the layout. The adapter and layout are built in onFirstUserVisible, so a
 * read-mark event that arrives earlier finds a null adapter and changes nothing.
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
import oblavio.com.education.model.PrivateItem
import oblavio.com.education.ui.adapter.MessageAdapterForInteractive
import oblavio.com.education.ui.base.BaseFragment
import oblavio.com.education.ui.presenter.MessageFragmentPresenter
import oblavio.com.education.ui.view.IMessageActivity
import oblavio.com.education.utils.MobEvent
import oblavio.com.education.utils.MESSAGES_REFRESH_CENTER_MSGS
import oblavio.com.education.utils.REQUEST_REFRESH_MESSAGE_AGAIN
import oblavio.com.education.utils.STUDY_REFRESH_MESSAGE_ITEM_READ

class MessageFragmentForMeInteractive : BaseFragment<MessageFragmentPresenter, CommonListBinding>(),
    IMessageActivity {
    /**
     * Null until onFirstUserVisible runs. The same instance is given to the refresh layout, so
     * flag changes made here show up in the visible rows.
     */
    var mAdapter: MessageAdapterForInteractive? = null


    override fun <T> onEvent(event: Event<T>?) {
        super.onEvent(event)
        when (event?.code) {
            // The payload is cast to String, so a non-String payload throws. Every row whose
            // dialog_id matches is cleared and redrawn, not only the first match.
            STUDY_REFRESH_MESSAGE_ITEM_READ -> {
                // mark the matching dialog as read
                val courseId: String = event.data as String
                val list = mAdapter?.data
                if (!list.isNullOrEmpty()) {
                    for (i in list.indices) {
                        if (courseId == list[i].dialog_id) {
                            list[i].msgExist = false
                            mAdapter?.notifyItemChanged(i)
                        }
                    }
                }
            }
            // Restarts loading through the layout, which runs the onRefresh callback configured
            // below.
            REQUEST_REFRESH_MESSAGE_AGAIN -> {
                mBinding.mRefreshLayout.startRequest()
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.common_list

    override fun isRegisterEventBus(): Boolean = true

    /**
     * Builds the adapter, then wires it into the refresh layout, and only then starts the first
     * request.
     */
    override fun onFirstUserVisible() {
        requireContext().MobEvent("msg_center_private_notice")
        mAdapter = MessageAdapterForInteractive().apply {
            //设置默认动画
            setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
            // The unread flag is cleared before the URL is checked, so tapping a row without a URL
            // still marks it read but opens nothing. A null item makes the PrivateItem cast throw.
            setOnItemClickListener { _, _, position ->
                mAdapter?.data?.get(position)?.msgExist = false
                mAdapter?.notifyItemChanged(position)
                val bean = mAdapter?.getItem(position) as PrivateItem
                val url = bean.app_h5_url
                if (!TextUtils.isEmpty(url)) {
                    this@MessageFragmentForMeInteractive.router(
                        "CommonWebActivity",
                        "title" to bean.title,
                        "url" to url,
                        "eventId" to "msg_detail_reply",
                        "useUrlTitle" to "true"
                    )
                }
            }
        }

        // With a page start offset of 1, onRefresh always asks for page 1, while onLoadMore uses
        // the pageNum the layout supplies. Both calls pass the same cate, so refresh and load-more
        // page through the same list.
        mBinding.mRefreshLayout
            .setLayoutManager(LinearLayoutManager(activity))
            .setItemDecoration(DividerItemDecoration(mBinding.mRefreshLayout.context, DividerItemDecoration.VERTICAL))
            .setLoadSize(Api.pageSize)
            .setPageStartOffset(1)
            .setViewType(RefreshCustomerLayout.Refresh_LoadMore)
            .setViewStateListener(
                showEmpty = { showEmpty() },
                showContent = { showContent() },
                showLoading = { showLoading() },
                showMessage = { showMessage(it) },
                showMessageFromNet = { error, content -> showMessageFromNet(error, content) })
            .setRefreshListener(
                onRefresh = {
                    mPresenter.getMessageList(
                        page = mBinding.mRefreshLayout.getPageStartOffset(),
                        iList = this@MessageFragmentForMeInteractive,
                        loadMore = false,
                        cate = 60
                    )
                },
                onLoadMore = { _, pageNum ->
                    mPresenter.getMessageList(
                        page = pageNum,
                        iList = this@MessageFragmentForMeInteractive,
                        loadMore = true,
                        cate = 60
                    )
                }
            )
            .setAdapter(mAdapter)
        // Issues the first request only after the adapter is attached, so results have somewhere
        // to go.
        mBinding.mRefreshLayout.startRequest()
    }

    override fun onUserVisible() {
        super.onUserVisible()
        // Runs on later visibility: it posts the center refresh event and logs the same analytics
        // key as the first visit.
        sendEvent(this, Event.obtain(MESSAGES_REFRESH_CENTER_MSGS))
        requireContext().MobEvent("msg_center_private_notice")
    }

    /**
     * Passes loadMore through unchanged so the layout can tell a first page from an appended one.
     */
    override fun setData(beanList: List<*>, loadMore: Boolean) {
        mBinding.mRefreshLayout.setData(beanList, loadMore)
    }

    override fun setMessage(error: Any, content: String) {
        mBinding.mRefreshLayout.setMessage(error, content)
    }

    /**
     * A retry from the error state view starts the request again from the refresh path.
     */
    override fun onStateViewRetryListener() {
        mBinding.mRefreshLayout.startRequest()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
