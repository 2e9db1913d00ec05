package oblavio.com.education.ui.activity

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.library.utils.ext.applyStatusBarBlack
import com.github.library.utils.ext.applyStatusMargin
import com.github.library.utils.ext.setRefreshListener
import com.github.library.utils.ext.setViewStateListener
import com.github.library.utils.ext.showSoftInput
import oblavio.com.education.R
import oblavio.com.education.api.Api
import oblavio.com.education.databinding.ActivityStudyPostingBinding
import oblavio.com.education.databinding.ActivityStudyPostingReplyBinding
import oblavio.com.education.model.StudyPostingHeadItem
import oblavio.com.education.ui.adapter.MyStudyPostingAdapter
import oblavio.com.education.ui.adapter.tryExecutePendingBindings
import oblavio.com.education.ui.base.BaseActivity
import oblavio.com.education.ui.presenter.StudyFragmentPresenter
import oblavio.com.education.ui.view.IStudyActivity

/**
 * 帖子详情: a topic (head) and its replies floor by floor, a reply written in the reply box and
 * replies liked. Opened with the course id "cid" and the topic id "tid".
 */
class StudyPostingActivity : BaseActivity<StudyFragmentPresenter, ActivityStudyPostingBinding>(), IStudyActivity {

    var mCid: String = ""
    var mTid: String = ""
    var mAdapter: MyStudyPostingAdapter? = null
    var mReplyDialog: Dialog? = null
    var mReplyBinding: ActivityStudyPostingReplyBinding? = null

    override fun getLayoutId() = R.layout.activity_study_posting

    override fun setData(beanList: List<*>, loadMore: Boolean) {
        mBinding.mRefreshLayout.setData(beanList, loadMore)
    }

    override fun setMessage(error: Any, content: String) {
        mBinding.mRefreshLayout.setMessage(error, content)
    }

    override fun onStateViewRetryListener() {
        mBinding.mRefreshLayout.startRequest()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyStatusBarBlack()
        applyStatusMargin(mBinding.mContain)
        mCid = intent.extras?.get("cid")?.toString() ?: ""
        mTid = intent.extras?.get("tid")?.toString() ?: ""
        // Without both ids nothing is loaded and no reply can be sent.
        if (TextUtils.isEmpty(mCid) || TextUtils.isEmpty(mTid)) {
            return
        }
        mTitlebar?.addLeftImageButton(R.mipmap.ic_nav_back, -1)?.setOnClickListener { finish() }

        mAdapter = MyStudyPostingAdapter().apply {
            // The adapter passes the new state and the reply's pid; the like is counted on the row
            // at once.
            setListeren(object : MyStudyPostingAdapter.likeNet {
                override fun like(yes: Boolean, id: String) {
                    mPresenter.threadsLike(this@StudyPostingActivity, mCid, id, mTid, if (yes) "1" else "0")
                }
            })
        }
        mBinding.mRefreshLayout
            .setLayoutManager(LinearLayoutManager(this))
            .setItemDecoration(DividerItemDecoration(mBinding.mRefreshLayout.context, DividerItemDecoration.VERTICAL))
            .setLoadSize(Api.pageSize)
            .setPageStartOffset(1)
            .setViewType(2)// refresh and load more
            .setViewStateListener(
                // A topic with no replies yet keeps its head and the reply bar shown.
                { showContent() },
                { showContent() },
                { showLoading() },
                { content: String -> showMessage(content) },
                { typeLoading: Any, message: String -> showMessageFromNet(typeLoading, message) }
            )
            .setRefreshListener(
                { mPresenter.getPostingDetail(this, 1, false, mCid, mTid) }
            ) { _, pageNo ->
                mPresenter.getPostingDetail(this, pageNo, true, mCid, mTid)
            }
            .setAdapter(mAdapter!!)
        mBinding.mRefreshLayout.startRequest()

        mBinding.mHolderInput.setOnClickListener { showReply() }
        mBinding.mHolderReply.setOnClickListener { showReply() }
    }

    /** The reply box over the bottom of the page; its 回复 sends the text typed. */
    fun showReply() {
        if (mReplyDialog == null) {
            val binding = ActivityStudyPostingReplyBinding.inflate(layoutInflater)
            binding.mReplyBtn.setOnClickListener {
                // A blank reply is dropped by the presenter.
                mPresenter.postPostingDetail(this, binding.mReplyInput.text.toString(), mCid, mTid)
            }
            mReplyBinding = binding
            mReplyDialog = Dialog(this).apply {
                setContentView(binding.root)
                window?.setGravity(Gravity.BOTTOM)
                window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
        mReplyDialog?.show()
        mReplyBinding?.mReplyInput?.showSoftInput()
    }

    override fun setPostingDetailHeadItem(headItem: StudyPostingHeadItem) {
        mBinding.headLayout.setVariable(5, headItem)
        mBinding.headLayout.tryExecutePendingBindings()
    }

    /** A reply sent: the box closes and empties, and the replies load again from the first page. */
    override fun postPostingSuccess() {
        mReplyBinding?.mReplyInput?.setText("")
        mReplyDialog?.dismiss()
        mPresenter.getPostingDetail(this, 1, false, mCid, mTid)
    }

    override fun onDestroy() {
        mReplyDialog?.dismiss()
        super.onDestroy()
    }
}
