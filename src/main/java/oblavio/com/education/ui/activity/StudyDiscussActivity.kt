/*
 * Shows a paged list of discussion posts for one catalog and course, filtered by three toggle
 * chips, with actions to like a post or open its detail page. onCreate reads the intent extras,
 * sets up the title bar, the new-topic button, the chips and the adapter, and then starts the
 * first load through the refresh layout. Every load goes through the presenter's getComment, which
 * takes filter values read from the chips' tags, and the presenter's results come back through
 * setData and setMessage. Each chip's selected state lives only in its view tag ("select" or
 * "unSelect"). Toggling a chip or receiving the STUDY_REFRESH_DISCUSS event reloads page 1.
 */
package oblavio.com.education.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SizeUtils
import com.flyco.roundview.RoundTextView
import com.github.library.utils.eventbus.Event
import com.github.library.utils.ext.applyStatusBarBlack
import com.github.library.utils.ext.applyStatusMargin
import com.github.library.utils.ext.router
import com.github.library.utils.ext.setRefreshListener
import com.github.library.utils.ext.setViewStateListener
import com.github.refresh.RefreshCustomerLayout
import oblavio.com.education.R
import oblavio.com.education.api.Api
import oblavio.com.education.databinding.ActivityStudyDiscussBinding
import oblavio.com.education.model.StudyDiscussItem
import oblavio.com.education.ui.adapter.MyStudyAdapterForComment
import oblavio.com.education.ui.base.BaseActivity
import oblavio.com.education.ui.presenter.StudyFragmentPresenter
import oblavio.com.education.ui.view.IStudyActivity
import oblavio.com.education.utils.MobEvent
import oblavio.com.education.utils.STUDY_REFRESH_DISCUSS

class StudyDiscussActivity : BaseActivity<StudyFragmentPresenter, ActivityStudyDiscussBinding>(), IStudyActivity {
    //讨论类型 0 综合讨论 1 提问  2 交流
    var mType = 0
    var mAdapter: MyStudyAdapterForComment? = null
    /**
     * Both ids are required: onCreate stops setting up the screen if either intent extra is
     * missing.
     */
    var mCid: String? = null
    var mCatalogId: String? = null
    /**
     * Order is teacher, my, featured, and buriedPoin's index cases rely on that order.
     */
    private var choiceLayoutbtns: ArrayList<View> = arrayListOf()
    /**
     * Builds one flag per chip in list order, logs analytics for the selected chips, then reloads
     * page 1. For example, with only mMyTv selected the flags are [false, true, false].
     */
    private val onChoiceLayoutCallback = {
        val bs = Array(3) { false }
        for ((i, o) in choiceLayoutbtns.withIndex()) {
            // Any tag other than "select" counts as unselected.
            bs[i] = o.tag == "select"
        }
        buriedPoin(bs)
        refreshRClyView()//联动
    }

    /**
     * Passes the presenter's page result, with its loadMore flag, to the refresh layout.
     */
    override fun setData(beanList: List<*>, loadMore: Boolean) {
        mBinding.mRefreshLayout.setData(beanList, loadMore)
    }

    override fun setMessage(error: Any, content: String) {
        mBinding.mRefreshLayout.setMessage(error, content)
    }

    /**
     * Retrying from an error or empty view restarts the request through the refresh layout.
     */
    override fun onStateViewRetryListener() {
        mBinding.mRefreshLayout.startRequest()
    }

    companion object {
        /**
         * These values are compared against mType, which is parsed from the "type" intent extra.
         */
        val TYPE_DISCUSS: Int = 0
        val TYPE_QUESTION: Int = 1
        val TYPE_COMMUNICATION: Int = 2
    }


    /**
     * For each selected chip index, sends an event chosen by mType. Index 0 logs only for
     * TYPE_DISCUSS, and an mType outside 0 to 2 logs nothing. For example, flags [false, false,
     * true] with mType 1 send "questions_best_post".
     */
    fun buriedPoin(list: Array<Boolean>) {
        for (i in list.indices) {
            if (list[i]) {
                when (i) {
                    0 -> {
                        when (mType) {
                            TYPE_DISCUSS -> MobEvent(this, "forum_teacher_in") //讨论
                        }
                    }
                    1 -> {//我的提问
                        when (mType) {
                            TYPE_DISCUSS -> MobEvent(this, "forum_me_in")//讨论
                            TYPE_QUESTION -> MobEvent(this, "questions_me_in")//提问
                            TYPE_COMMUNICATION -> MobEvent(this, "seminar_me_in")//讲座
                        }
                    }
                    2 -> {//精华帖
                        when (mType) {
                            TYPE_DISCUSS -> MobEvent(this, "forum_best_post")//讨论
                            TYPE_QUESTION -> MobEvent(this, "questions_best_post")//提问
                            TYPE_COMMUNICATION -> MobEvent(this, "seminar_best_post")//讲座
                        }
                    }
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyStatusBarBlack(this)
        // Without a title bar, the rest of setup is skipped and no request starts.
        applyStatusMargin(this, mTitlebar ?: return)
        var titlebar = mTitlebar ?: return
        mCatalogId = intent.getStringExtra("Catalog_id")
        mCid = intent.getStringExtra("cid")
        if (mCatalogId == null || mCid == null) {
            return
        }
        // A missing "type" extra falls back to 0, the discussion type, and an unknown type still
        // gets the integrated title.
        mType = (intent.getStringExtra("type")?.toInt()
            ?: 0)
        //顶部栏
        titlebar.addLeftImageButton(R.mipmap.ic_nav_back, -1)?.setOnClickListener { finish() }
        titlebar.setTitle(
            when (mType) {
                TYPE_DISCUSS -> getString(R.string.my_study_comment_integrated)
                TYPE_QUESTION -> getString(R.string.my_study_comment_questions)
                TYPE_COMMUNICATION -> getString(R.string.my_study_comment_communication)
                else -> getString(R.string.my_study_comment_integrated)
            }
        )

        // Only the discussion type offers the new-topic button, which forwards cid and catalog_id
        // to StudyLaunchActivity.
        if (mType == TYPE_DISCUSS) {
            mBinding.fab.visibility = View.VISIBLE
            mBinding.fab.setOnClickListener {
                MobEvent(this, "forum_new_topic")
                router(
                    this, className = "StudyLaunchActivity",
                    pairs = *arrayOf("type" to StudyLaunchActivity.TYPE_POSTING_DISCUSS, "cid" to mCid, "catalog_id" to mCatalogId)
                )
            }
        } else {
            mBinding.fab.visibility = View.GONE
        }
        //选项卡
        var padding = if (mType == TYPE_DISCUSS) 0 else SizeUtils.dp2px(20f)
        mBinding.choiceLayout.setPadding(padding, 0, padding, 0)
        mBinding.mTeacherTv.visibility = if (mType == TYPE_DISCUSS) View.VISIBLE else View.GONE
        choiceLayoutbtns = arrayListOf(mBinding.mTeacherTv, mBinding.mMyTv, mBinding.mFineTv)
        for (view in choiceLayoutbtns) {
            // A click flips the tag and the colours. A tag that is neither value leaves the style
            // unchanged, but the callback still fires and reloads.
            view.setOnClickListener {
                when {
                    it.tag == "select" -> {
                        (it as RoundTextView).let { t ->
                            t.tag = "unSelect"
                            t.delegate.setBackgroundColor(Color.parseColor("#ffffff"))
                            t.delegate.setStrokeWidth(1)
                            t.setTextColor(Color.parseColor("#696969"))
                        }
                    }
                    it.tag == "unSelect" -> {
                        (it as RoundTextView).let { t ->
                            t.tag = "select"
                            t.delegate.setBackgroundColor(Color.parseColor("#07C2FB"))
                            t.delegate.setStrokeWidth(0)
                            t.setTextColor(Color.parseColor("#ffffff"))
                        }
                    }
                }
                onChoiceLayoutCallback.invoke()
            }
        }
        mAdapter = MyStudyAdapterForComment().apply {
            // Dispatches on the item-level action type that the adapter reports.
            mCallback = { extraType: String, type: Int, obj: Any? ->
                var data = obj as StudyDiscussItem
                when (type) {
                    StudyDiscussItem.ITEM_TYPE_GOOD -> {
                        //设置是否点赞
                        var isLike = if (data.isGood) "0" else "1"
                        mPresenter.threadsLike(this@StudyDiscussActivity, data.courseId, "", data.tid, isLike)
                    }
                    StudyDiscussItem.ITEM_TYPE_ITEM -> {
                        when (mType) {
                            TYPE_DISCUSS -> MobEvent(this@StudyDiscussActivity, "forum_post_detail")//讨论
                            TYPE_QUESTION -> MobEvent(this@StudyDiscussActivity, "questions_post_detail")//提问
                            TYPE_COMMUNICATION -> MobEvent(this@StudyDiscussActivity, "seminar_post_detail")//讲座
                        }
                        // A null URL becomes empty, and an empty URL opens nothing.
                        var urlWithParameter = data.app_h5_url ?: ""
                        // For a non-empty URL, the pointer is appended with "&" if a query already
                        // exists, otherwise with "?". For example, "a?x=1" with pointer 5 becomes
                        // "a?x=1&pointer=5", and "a" becomes "a?pointer=5".
                        urlWithParameter = if (urlWithParameter.isEmpty()) {
                            urlWithParameter
                        } else if (urlWithParameter.contains("?")) {
                            "${urlWithParameter}&pointer=${data.pointerValue}"
                        } else {
                            "${urlWithParameter}?pointer=${data.pointerValue}"
                        }
                        if (!TextUtils.isEmpty(urlWithParameter)) {
                            router(
                                this@StudyDiscussActivity,
                                className = "CommonWebActivity",
                                pairs = *arrayOf(
                                    "title" to "",
                                    "url" to urlWithParameter,
                                    "useUrlTitle" to "true"
                                )
                            )
                        }
                    }
                }
            }
        }
        // Pages are Api.pageSize long and start at 1. Pull-to-refresh goes through refreshRClyView
        // (page 1, flag false), while load-more requests the given pageNo with the flag set to
        // true.
        mBinding.mRefreshLayout
            .setLayoutManager(LinearLayoutManager(this))
            .setItemDecoration(DividerItemDecoration(mBinding.mRefreshLayout.context, DividerItemDecoration.VERTICAL))
            .setLoadSize(Api.pageSize)
            .setPageStartOffset(1)
            .setViewType(2)// refresh and load more
            .setViewStateListener(
                { showEmpty() },
                { showContent() },
                { showLoading() },
                { content: String -> showMessage(content) },
                { typeLoading: Any, message: String -> showMessageFromNet(typeLoading, message) }
            )
            .setRefreshListener(
                { refreshRClyView() },
                listener@{ _: RefreshCustomerLayout, pageNo: Int ->
                    mPresenter.getComment(this, mCatalogId!!, mCid!!, getTypeValue(), getOnlyMy(), getOnlyCream(), getOnlyTeacher(), pageNo, true)
                }
            )
            .setAdapter(mAdapter!!)
        // The page cap is set before startRequest triggers the first load.
        mBinding.mRefreshLayout.setTotalPage(10)
        mBinding.mRefreshLayout.startRequest()
    }

    /**
     * Updates every adapter item whose tid matches, setting isGood and moving the string likeCount
     * by one, so "4" becomes "5" on like and "3" on unlike. Then it redraws the whole list rather
     * than reloading it.
     */
    override fun liekSuccess(like: Boolean, tie: String) {
        super.liekSuccess(like, tie)
        mAdapter?.data?.forEach {
            if (it.tid == tie) {
                it.isGood = like
                if (like) {
                    it.likeCount = (it.likeCount.toInt() + 1).toString()
                } else {
                    it.likeCount = (it.likeCount.toInt() - 1).toString()
                }
            }
        }
        mAdapter?.notifyDataSetChanged()
    }


    private fun refreshRClyView() {
        // Always requests page 1 with the flag false, unlike load-more, which passes true.
        mPresenter.getComment(this, mCatalogId!!, mCid!!, getTypeValue(), getOnlyMy(), getOnlyCream(), getOnlyTeacher(), 1, false)
    }

    /**
     * Maps mType to the type code the request expects, so TYPE_QUESTION (1) sends "10". Any other
     * value sends "0".
     */
    private fun getTypeValue(): String {
        return when {
            mType == TYPE_DISCUSS -> "30"
            mType == TYPE_QUESTION -> "10"
            mType == TYPE_COMMUNICATION -> "20"
            else -> "0"
        }
    }

    /**
     * Unselected sends "0" here, while the other two filters send an empty string.
     */
    private fun getOnlyTeacher(): String {
        return if (mBinding.mTeacherTv.tag == "select") {
            "1"
        } else {
            "0"
        }
    }

    /**
     * Selected sends "hreads_posts" as the filter value.
     */
    private fun getOnlyMy(): String {
        return if (mBinding.mMyTv.tag == "select") {
            "hreads_posts"
        } else {
            ""
        }
    }

    private fun getOnlyCream(): String {
        return if (mBinding.mFineTv.tag == "select") {
            "1"
        } else {
            ""
        }
    }

    /**
     * The base handles the event first, then a STUDY_REFRESH_DISCUSS code reloads page 1 with the
     * current filters.
     */
    override fun <T : Any?> onEvent(event: Event<T>?) {
        super.onEvent(event)
        when (event?.code) {
            STUDY_REFRESH_DISCUSS -> {
                refreshRClyView()
            }
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_study_discuss
    }

    /**
     * Returning true registers this activity on the event bus, which onEvent needs in order to
     * receive the refresh event.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }
}
