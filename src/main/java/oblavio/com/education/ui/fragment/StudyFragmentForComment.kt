/*
 * Shows a paged list of comments for the presenter's current catalog and course, lets the user
 * like a comment or open it as a web page, and links to the discussion, question and communication
 * screens. Setup is deferred to onFirstUserVisible, which builds the adapter, configures the
 * refresh layout and requests page 1. The presenter reports back through setData, setMessage and
 * liekSuccess. Event bus events reload page 1, and each accepted page is followed by a
 * refresh-complete event.
 */
package oblavio.com.education.ui.fragment

import android.text.TextUtils
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.library.utils.eventbus.Event
import com.github.library.utils.eventbus.sendEvent
import com.github.library.utils.ext.router
import com.github.library.utils.ext.setRefreshListener
import com.github.library.utils.ext.setViewStateListener
import oblavio.com.education.R
import oblavio.com.education.api.Api
import oblavio.com.education.databinding.FragmentStudyCommentBinding
import oblavio.com.education.model.StudyDiscussItem
import oblavio.com.education.ui.activity.StudyDiscussActivity
import oblavio.com.education.ui.adapter.MyStudyAdapterForComment
import oblavio.com.education.ui.base.BaseFragment
import oblavio.com.education.ui.presenter.StudyFragmentPresenter
import oblavio.com.education.ui.view.IStudyActivity
import oblavio.com.education.utils.MobEvent
import oblavio.com.education.utils.STUDY_COMMOM_LIST_REFRESH
import oblavio.com.education.utils.STUDY_DETAIL_REFRESH
import oblavio.com.education.utils.STUDY_DETAIL_REFRESH_COMPLETE

/**
 * 学习详情中评论页
 */
class StudyFragmentForComment : BaseFragment<StudyFragmentPresenter, FragmentStudyCommentBinding>(), IStudyActivity {

    /**
     * Stays null until onFirstUserVisible runs, so setData and liekSuccess drop any callback that
     * arrives before the list is built.
     */
    var mAdapter: MyStudyAdapterForComment? = null
    override fun getLayoutId(): Int = R.layout.fragment_study_comment

    override fun isRegisterEventBus() = true

    /**
     * Both reload events request page 1 with loadMore false, the same arguments as the initial
     * load, while paging from the refresh layout passes true.
     */
    override fun <T : Any?> onEvent(event: Event<T>?) {
        super.onEvent(event)
        when (event?.code) {
            STUDY_COMMOM_LIST_REFRESH -> {
                // Reloads unconditionally, whichever instance sent the event.
                mPresenter.getComment(this, mPresenter.currentCatalog_id.toString(), mPresenter.currentCouse_id.toString(), "", "", "", "", 1, false)
            }
            STUDY_DETAIL_REFRESH -> {
                // only reload when the event targets this fragment instance
                val trim = event?.data?.toString()
                // The payload is compared against this fragment's hashCode, so only the instance
                // that sent it reloads; a payload that is not numeric is ignored.
                if (trim != null && trim.toIntOrNull() == this.hashCode()) {
                    mPresenter.getComment(this, mPresenter.currentCatalog_id.toString(), mPresenter.currentCouse_id.toString(), "", "", "", "", 1, false)
                }
            }
        }
    }

    /**
     * Hands the page to the refresh layout, which owns paging and empty-state handling, then
     * announces completion so listeners waiting on STUDY_DETAIL_REFRESH_COMPLETE can proceed.
     */
    override fun setData(beanList: List<*>, loadMore: Boolean) {
        if (mAdapter != null) {
            mBinding.mRefreshLayout.setData(beanList, loadMore)
            sendEvent(this, Event.obtain(STUDY_DETAIL_REFRESH_COMPLETE))
        }
    }

    /**
     * Errors from the presenter are shown by the refresh layout's own message view.
     */
    override fun setMessage(error: Any, content: String) {
        mBinding.mRefreshLayout.setMessage(error, content)
    }

    /**
     * Retry from the state view restarts the layout's request rather than calling the presenter
     * directly.
     */
    override fun onStateViewRetryListener() {
        mBinding.mRefreshLayout.startRequest()
    }

    /**
     * Updates every loaded item whose tid matches, setting isGood and shifting the count by one;
     * for example, count "12" with like true becomes "13", with like false becomes "11".
     */
    override fun liekSuccess(like: Boolean, tie: String) {
        super.liekSuccess(like, tie)
        if (mAdapter != null) {
            mAdapter!!.data?.forEach { item ->
                if (item.tid == tie) {
                    item.isGood = like
                    if (like) {
                        item.likeCount = (item.likeCount.toInt() + 1).toString()
                    } else {
                        item.likeCount = (item.likeCount.toInt() - 1).toString()
                    }
                }
            }
        }
        if (mAdapter != null) {
            // The whole list is redrawn because the matching positions are not tracked.
            mAdapter!!.notifyDataSetChanged()
        }
    }

    override fun onFirstUserVisible() {
        mAdapter = MyStudyAdapterForComment()
        // The adapter reports the tapped item and a type; only the like and item types are
        // handled, any other type does nothing.
        mAdapter!!.mCallback = { action: String, type: Int, any: Any? ->
            val item = any as StudyDiscussItem
            if (type == StudyDiscussItem.ITEM_TYPE_GOOD) {
                // The last argument is "0" when the item is already liked and "1" otherwise, so
                // each tap toggles the like.
                mPresenter.threadsLike(this, item.courseId, "", item.tid, if (item.isGood) "0" else "1")
            } else if (type == StudyDiscussItem.ITEM_TYPE_ITEM) {
                context?.MobEvent("study_detail_post_detail")
                val pointerValue = item.pointerValue
                var url = item.app_h5_url ?: ""
                // The pointer is appended with "&" when the URL already has a query and "?"
                // otherwise; the empty check below looks at the original URL, so a missing URL
                // blocks it.
                if (url.contains("?")) {
                    // For example "page?id=5" with pointer 3 becomes "page?id=5&pointer=3".
                    url = "${url}&pointer=${pointerValue}"
                } else {
                    // For example "page" with pointer 3 becomes "page?pointer=3".
                    url = "${url}?pointer=${pointerValue}"
                }
                if (!TextUtils.isEmpty(item.app_h5_url)) {
                    router(this, "CommonWebActivity", "title" to "", "url" to url, "useUrlTitle" to "true"
                            , "useShare" to "true", "shareTitle" to item.title, "shareContent" to "查看帖子内容",
                        "shareCapture" to "true")
                }
            }
        }

        // Pages start at 1 to match the explicit page 1 used for every reload; the pull-to-refresh
        // listener is empty, and the load-more listener passes the layout's page number with
        // loadMore true.
        mBinding.mRefreshLayout.setLayoutManager(LinearLayoutManager(activity))
            .setItemDecoration(DividerItemDecoration(mBinding.mRefreshLayout.context, DividerItemDecoration.VERTICAL))
            .setLoadSize(Api.pageSize)
            .setPageStartOffset(1)
            .setViewType(1)
            .setViewStateListener({ this.showEmpty() },
                { this.showContent() },
                { this.showLoading() },
                { this.showMessage(it) },
                { error, message -> this.showMessageFromNet(error, message) })
            .setRefreshListener({ },
                { _, page ->
                    mPresenter.getComment(this, mPresenter.currentCatalog_id.toString(), mPresenter.currentCouse_id.toString(), "", "", "", "", page, true)
                }).setAdapter(mAdapter)
        // Initial load of the first page, made once the adapter is attached so setData will accept
        // it.
        mPresenter.getComment(this, mPresenter.currentCatalog_id.toString(), mPresenter.currentCouse_id.toString(), "", "", "", "", 1, false)
        // The three buttons open StudyDiscussActivity with the same catalog and course ids,
        // differing only in the type extra and the analytics event name.
        mBinding.mDiscussTv.setOnClickListener {
            context?.MobEvent("study_detail_forum")
            router(this, "StudyDiscussActivity", "type" to StudyDiscussActivity.TYPE_DISCUSS, "Catalog_id" to mPresenter.currentCatalog_id.toString(), "cid" to mPresenter.currentCouse_id.toString())
        }
        mBinding.mQuestionTv.setOnClickListener {
            context?.MobEvent("study_detail_questions")
            router(this, "StudyDiscussActivity", "type" to StudyDiscussActivity.TYPE_QUESTION, "Catalog_id" to mPresenter.currentCatalog_id.toString(), "cid" to mPresenter.currentCouse_id.toString())
        }
        mBinding.mCommucationTv.setOnClickListener {
            context?.MobEvent("study_detail_seminar")
            router(this, "StudyDiscussActivity", "type" to StudyDiscussActivity.TYPE_COMMUNICATION, "Catalog_id" to mPresenter.currentCatalog_id.toString(), "cid" to mPresenter.currentCouse_id.toString())
        }
    }
}
