package oblavio.com.education.ui.activity

import android.os.Bundle
import android.widget.Button
import com.blankj.utilcode.util.ToastUtils
import com.github.library.utils.ext.DialogBtnItem
import com.github.library.utils.ext.applyStatusBarBlack
import com.github.library.utils.ext.applyStatusMargin
import com.github.library.utils.ext.showTipDialog
import com.github.library.utils.ext.shake
import com.jakewharton.rxbinding2.widget.RxTextView
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import org.jetbrains.anko.textColor
import oblavio.com.education.R
import oblavio.com.education.databinding.ActivityFeedbackBinding
import oblavio.com.education.model.FeedBackItem
import oblavio.com.education.ui.base.BaseActivity
import oblavio.com.education.ui.presenter.ActivityFeedBackPresenter
import oblavio.com.education.ui.view.IFeedBackFragment
import oblavio.com.education.utils.ChatUtil
import java.util.ArrayList

class FeedBackActivity : BaseActivity<ActivityFeedBackPresenter, ActivityFeedbackBinding>(), IFeedBackFragment {

    override fun getLayoutId(): Int = R.layout.activity_feedback

    /**
     * The title bar's right-hand submit button, looked up in onCreate so presenter callbacks can
     * re-enable it; stays null if the title bar is absent.
     */
    private var mSubmit: Button? = null

    /**
     * Called when a feedback request fails; re-enables the submit button that the click handler
     * disabled, so the user can retry.
     */
    override fun setMessage(error: Any, content: String) {
        mSubmit?.isEnabled = true
        mSubmit?.isClickable = true
    }

    /**
     * Called after a successful submit; the dialog's positive button closes this screen.
     */
    override fun setData(beanList: List<*>, loadMore: Boolean) {
        showTipDialog(this,
                getString(R.string.my_feedback_submit_thank_tip),
                getString(R.string.my_feedback_submit_tip),
                DialogBtnItem(
                        getString(R.string.my_basic_nick_dialog_positive),
                        { finish() }))
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.applyStatusBarBlack()
        this.applyStatusMargin(mBinding.mContain)
        // If mTitlebar is null, onCreate returns right after this block, so none of the input
        // listeners or the type loading below get set up.
        mTitlebar?.apply {
            setTitle(R.string.my_feedback)
            addLeftImageButton(R.mipmap.ic_nav_back, -1)?.setOnClickListener { finish() }
            addRightTextButton(getString(R.string.my_feedback_submit), R.id.sRightViewId)?.apply {
                textColor = context.resources.getColor(R.color.colorPrimary)
                setOnClickListener {
                    val type = mBinding.mTopTitle.text.toString().trim()
                    val title = mBinding.mTitleInput.text.toString().trim()
                    val content = mBinding.mContentInput.text.toString().trim()
                    // The checks run in order, title, then content, then type, so only the first
                    // missing field gives feedback. Type is empty only if mTopTitle has no text.
                    when {
                        title.isEmpty() -> {
                            mBinding.mTitleInput.shake()
                            return@setOnClickListener
                        }
                        content.isEmpty() -> {
                            mBinding.mContentInput.shake()
                            return@setOnClickListener
                        }
                        type.isEmpty() -> {
                            ToastUtils.showShort(getString(R.string.choose_a_question_type))
                            return@setOnClickListener
                        }
                    }
                    // Disabling the button blocks double submission until setMessage, or a content
                    // edit, re-enables it.
                    isEnabled = false
                    mPresenter.feedBackCreate(this@FeedBackActivity, content, type, title)
                }
            }
        } ?: return
        // Same view as the right text button above, found again by the id it was registered with.
        mSubmit = mTitlebar?.findViewById<Button>(R.id.sRightViewId)
        // Every emission re-enables submit, so editing the content re-opens submission after a
        // failed attempt.
        RxTextView.textChanges(mBinding.mContentInput)
                .map { !it.isBlank() }
                .subscribe {
                    mSubmit?.isEnabled = true
                    mSubmit?.isClickable = true
                }


        // Reaching 33 characters trims the title back to its first 32 and puts the cursor at the
        // end, so the longest title kept is 32 characters.
        val maxTitleLength = 33
        RxTextView.textChanges(mBinding.mTitleInput)
                .map { if (it.length >= maxTitleLength) {
                    ToastUtils.showShort(getString(R.string.the_maximum_word_limit_has_been_reached))
                    mBinding.mTitleInput.setText(it.subSequence(0, maxTitleLength -1))
                    mBinding.mTitleInput.setSelection(maxTitleLength - 1)
                }
                }
                .subscribe()

        // Content is capped the same way at 400 characters. Below the cap, tvRemain shows 400
        // minus the current length, so 150 typed characters show 250 and empty input shows 400.
        val maxContentLength = 401
        RxTextView.textChanges(mBinding.mContentInput)
                .map { if (it.length >= maxContentLength) {
                    ToastUtils.showShort(getString(R.string.the_maximum_word_limit_has_been_reached))
                    mBinding.mContentInput.setText(it.subSequence(0, maxContentLength - 1))
                    mBinding.mContentInput.setSelection(maxContentLength -1 )
                } else {
                    mBinding.tvRemain.setText("${maxContentLength -it.length-1}")
                }
                }
                .subscribe()

        // 获取主题
        mPresenter.feedBackConstants(this)
        mBinding.linkQq.setOnClickListener {
            ChatUtil.openChat(this)
        }

    }


    /**
     * Callback for feedBackConstants; an empty list leaves the type picker unwired and mTopTitle
     * unchanged.
     */
    override fun ontainFeedbackType(info: ArrayList<FeedBackItem>) {
        if (info.size > 0) {
            initTopPop(info)
        }
    }

    fun initTopPop(lType: ArrayList<FeedBackItem>) {
        // Shows the all-types label as the initial choice, so the submit type check passes once
        // types have loaded.
        mBinding.mTopTitle.setText(getString(R.string.all_type))

        mBinding.mCourseDialog.setOnClickListener { view ->

            QMUIBottomSheet
                    .BottomListSheetBuilder(this)
                    .apply {

                        lType.forEach {
                            addItem(it.title)
                        }

                        // The position indexes lType directly, because items were added in list
                        // order.
                        setOnSheetItemClickListener { dialog, _, position, _ ->
                            dialog.dismiss()
                            mBinding.mTopTitle.setText(lType[position].title)
                        }

                        // The arrow turns 180 degrees when the sheet opens and again on dismiss,
                        // so it ends where it started.
                        setOnBottomDialogDismissListener { dialog ->
                            mBinding.mTopArrow.animate().rotationBy(180F).setDuration(200).start()
                        }

                    }
                    .build()
                    .show()

            // 箭头动画
            mBinding.mTopArrow.animate().rotationBy(180F).setDuration(200).start()
        }
    }
}
