/*
 * Shows a bottom sheet where the user toggles feedback tags in a two-column grid and types free
 * text. Tag toggles, submit and close go to a Listener, while cancels and back presses go to a
 * BottomSheetDismissListener. The constructor sets the content layout, styles the window, hooks a
 * hide-to-dismiss sheet callback and an edit-text touch guard, then seeds text and cursor in
 * initView. While the dialog is attached, portrait keyboard height changes switch between a tall
 * focused editor with tags hidden and a collapsed view showing tags and a placeholder. Each
 * dismiss hides the keyboard of a focused text view first.
 */
package com.tencent.wemeet.sdk.meeting.aftermeeting

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.tencent.wemeet.ktextensions.asActivity
import com.tencent.wemeet.ktextensions.expandTouchArea
import com.tencent.wemeet.ktextensions.getColor
import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.base.widget.list.ListAdapter
import com.tencent.wemeet.sdk.databinding.WmDialogFeedbackMeetingExperienceOtherQuestionViewBinding
import com.tencent.wemeet.sdk.databinding.WmItemFeedbackMeetingExperienceQuestionSelectBinding
import com.tencent.wemeet.sdk.util.DensityUtil
import com.tencent.wemeet.sdk.util.KeyboardHeightListener
import com.tencent.wemeet.sdk.util.KeyboardHeightHelper
import com.tencent.wemeet.sdk.util.KeyboardHelper
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.MaxCharInputFilter
import com.tencent.wemeet.sdk.view.gone
import com.tencent.wemeet.sdk.view.visible

/**
 * 会后调研"其他问题"弹窗视图
 *
 * @param msg 文字内容
 * @param index 光标索引
 */
@SuppressLint("ClickableViewAccessibility")
class OtherQuestionDialog(ctx: Context, msg: String, index: Int) :
        BottomSheetDialog(ctx, R.style.WMGoogleBottomSheetStyle),
        KeyboardHeightListener {

    /**
     * 选项数据类
     *
     * @param title 选项标题
     * @param isSelected 是否选中
     */
    class TagItem(val title: String, val id: String, private var isSelected: Boolean) {

        fun setSelected(isSelected: Boolean) {
            this.isSelected = isSelected
        }

        fun isSelected(): Boolean {
            return isSelected
        }

        override fun toString(): String {
            return "TagItem(title=$title, id=$id, isSelected=$isSelected)"
        }

        /**
         * Two items are equal only when title, id and selection all match, so toggling an item
         * changes both its equality and its hash code.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TagItem) return false
            if (title != other.title) return false
            if (id != other.id) return false
            if (isSelected != other.isSelected) return false
            return true
        }

        /**
         * Combines title, id and the selection flag (as 1 or 0) with the usual multiplier of 31.
         */
        override fun hashCode(): Int {
            var result = title.hashCode()
            result = 31 * result + id.hashCode()
            result = 31 * result + (if (isSelected) 1 else 0)
            return result
        }
    }

    /**
     * 选项视图持有者
     */
    inner class TagViewHolder(itemView: View) : BaseViewHolder<TagItem>(itemView) {

        /**
         * Bound once per holder to the item root, so onBind only updates views and never inflates.
         */
        val binding = WmItemFeedbackMeetingExperienceQuestionSelectBinding.bind(itemView)

        /**
         * The selection flag drives three things together: the row's selected state, the title
         * colour and whether the check icon shows; the colour and icon read itemView.isSelected
         * after it has been set.
         */
        override fun onBind(position: Int, item: TagItem) {
            itemView.isSelected = item.isSelected()
            binding.title.text = item.title
            binding.title.setTextColor(
                itemView.getColor(
                    if (itemView.isSelected) R.color.wm_schedule_meeting_type_selected
                    else R.color.wm_schedule_meeting_type_title_normal
                ))
            binding.selectedIcon.visibility = if (itemView.isSelected) View.VISIBLE else View.GONE
        }

        /**
         * A click toggles the item through the outer dialog's select, which is why this holder is
         * an inner class.
         */
        override fun onClick2(position: Int, item: TagItem) {
            super.onClick2(position, item)
            select(item)
        }
    }

    /** 类监听器 */
    interface Listener {

        /**
         * 标签选择变化时回调
         *
         * @param id 标签id
         * @param selected 是否选中
         */
        fun onTagSelected(id: String,selected: Boolean)

        /**
         * 输入框文字变化时回调
         *
         * @param text 输入框当前内容
         * @param index 光标位置
         */
        fun onTextChanged(text: String, index: Int)

        /**
         * 关闭按钮点击时回调
         */
        fun onBackClicked()

        /**
         * 提交按钮点击时回调
         */
        fun onSubmitClicked()
    }

    /**
     * Bound in init to the view with id llTag in the content layout; if that view is missing, the
     * !! throws.
     */
    internal val binding: WmDialogFeedbackMeetingExperienceOtherQuestionViewBinding
    /**
     * Null until setListener is called; every listener call is skipped while it is null.
     */
    internal var onListener: Listener? = null

    /** UI文本数据 */
    private var mUiData: Variant.Map? = null

    /** 底部弹窗关闭监听器 */
    internal var onBottomSheetDialogDismiss: BottomSheetDismissListener? = null

    /**
     * Last portrait keyboard height handled; it starts at 0, so a first report of 0 changes
     * nothing and the layout from initView stays.
     */
    private var mKeyBoardHeight = 0

    /**
     * Builds a TagViewHolder for each row from the tag item layout; setTagList replaces its whole
     * list.
     */
    private val tagAdapter = ListAdapter({ TagViewHolder(it) }, R.layout.wm_item_feedback_meeting_experience_question_select)

    /**
     * Null when the context does not resolve to a BaseActivity; then the keyboard is not shown
     * automatically and height tracking is never registered.
     */
    private var mActivity: BaseActivity? = null

    init {
        mActivity = ctx.asActivity() as? BaseActivity
        // The content has to be set before findViewById can find llTag.
        setContentView(R.layout.wm_dialog_feedback_meeting_experience_other_question_view)
        binding = WmDialogFeedbackMeetingExperienceOtherQuestionViewBinding.bind(
            findViewById<LinearLayoutCompat>(R.id.llTag)!!
        )
        // Styles the window right after the content is set, so the sheet opens full width at the
        // bottom.
        BottomSheetWindowHelper.apply(this)

        // Each time the dialog shows, the sheet's behavior gets a callback that dismisses the
        // dialog when the sheet reaches STATE_HIDDEN.
        setOnShowListener {
            BottomSheetBehavior.from<FrameLayout>(
                            (it as BottomSheetDialog).findViewById(com.google.android.material.R.id.design_bottom_sheet)
                    )
                    .setBottomSheetCallback(
                            object : BottomSheetBehavior.BottomSheetCallback() {
                                override fun onSlide(bottomSheet: View, slideOffset: Float) {}

                                override fun onStateChanged(bottomSheet: View, newState: Int) {
                                    when (newState) {
                                        BottomSheetBehavior.STATE_HIDDEN -> dismiss()
                                    }
                                }
                            }
                    )
        }

        // Only cancels reach this listener, for example a back press; dismiss from the close or
        // submit buttons does not call onDismiss.
        setOnCancelListener { onBottomSheetDialogDismiss?.onDismiss() }

        // While a finger is on the edit text, parents are told not to intercept, so scrolling
        // inside the text does not drag the sheet; ACTION_UP allows interception again.
        binding.editText.setOnTouchListener { view, event ->
            view.parent.requestDisallowInterceptTouchEvent(true)
            when (event.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_UP -> view.parent.requestDisallowInterceptTouchEvent(false)
            }
            // Returning false lets the edit text still handle the touch itself.
            false
        }

        initView(msg, index)
    }

    private fun initView(msg: String, index: Int) {
        // Tags stay hidden until setTagList shows them.
        binding.tagList.gone()
        binding.editText.setText(msg)
        // Only a positive index moves the cursor; 0 or a negative index keeps the position setText
        // leaves.
        if (index >0) {
            binding.editText.setSelection(index)
        }

        LoggerHolder.log(6, LogTag.DEFAULT.name, "msg:$msg index:$index", null, "unknown_file", "unknown_method", 0)

        binding.editText.addTextChangedListener(DialogTextWatcher(this))

        // The listener is told first and the dialog dismissed afterwards, so onSubmitClicked runs
        // while the dialog is still showing.
        binding.submitButton.setOnClickListener {
            onListener?.onSubmitClicked()
            dismiss()
        }


        binding.titleBar.closeBtn.expandTouchArea()
        // 关闭按钮点击监听
        binding.titleBar.closeBtn.setOnClickListener {
            // Reports then dismisses; because this is a dismiss and not a cancel, the dismiss
            // listener is not called.
            onListener?.onBackClicked()
            dismiss()
        }

        binding.tagList.apply {
            // Lays the tags out in two columns.
            layoutManager = GridLayoutManager(context, 2)
            adapter = tagAdapter
        }

        // 显示键盘
        binding.editText.visible()
        // Starts in the typing state, with the editor shown and the placeholder hidden.
        binding.placeholderView.gone()

        // Posted, so the keyboard request runs after the current setup finishes; it is skipped
        // when there is no BaseActivity.
        binding.editText.post {
            mActivity?.let { KeyboardHelper.showKeyboard(binding.editText) }
        }

        // Tapping the placeholder toggles the soft keyboard; the editor itself only comes back
        // when onKeyboardHeightChanged sees a positive height.
        binding.placeholderView.setOnClickListener {
            showSoftInput(context)
        }
    }

    /**
     * Flips the flag in place, redraws every row, then reports the new state, so an unselected
     * item reports true.
     */
    private fun select(item: TagItem) {
        item.setSelected(!item.isSelected())
        tagAdapter.notifyDataSetChanged()
        onListener?.onTagSelected(item.id,item.isSelected())
    }

    override fun dismiss() {
        // 处理软键盘收起
        val focused = currentFocus
        // For a focused TextView (an EditText counts) the keyboard is hidden before the window
        // goes; with no focus or a non-text focus it simply dismisses.
        if (focused is TextView) {
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                .apply { this?.hideSoftInputFromWindow(focused.windowToken, 0) }
        }
        super.dismiss()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Height tracking lasts only while attached: it is registered here and unregistered in
        // onDetachedFromWindow, both keyed by the activity.
        mActivity?.let { KeyboardHeightHelper.register(it, this) }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // super cancels the dialog because show made it cancelable, so the cancel listener has
        // already sent onDismiss before this onBackPressed call.
        onBottomSheetDialogDismiss?.onBackPressed()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mActivity?.let { KeyboardHeightHelper.unregister(it) }
    }

    override fun onKeyboardHeightChanged(keyboardHeight: Int, activityOrientation: Int) {
        val textLineCount = binding.editText.lineCount
        // Only portrait reports act; landscape changes are ignored and are not recorded in
        // mKeyBoardHeight either.
        if (activityOrientation == Configuration.ORIENTATION_PORTRAIT) {
            // A repeated height is skipped, so 0 followed by 0 again does nothing the second time.
            if (mKeyBoardHeight != keyboardHeight) {
                mKeyBoardHeight = keyboardHeight
                // Keyboard closed (height 0 or less): tags and the placeholder show and the editor
                // hides; a one-line text also shrinks the editor to its minimum height.
                if (keyboardHeight <= 0) {
                    binding.tagList.visible()
                    if (textLineCount == 1) {
                        binding.editText.layoutParams.height = DensityUtil.dp2px(R.dimen.wm_feedback_meeting_experience_et_question_min_height)
                    }
                    binding.placeholderView.visible()
                    binding.editText.gone()
                    // Before setUiData runs, mUiData is null and the hints are left as they are;
                    // the same holds in the open branch.
                    mUiData?.let {
                        binding.editText
                            .setHint(it["FeedbackMeetingExperienceFeedbackMeetingExperienceUiDataFields_kStringEditContentHintText"].asString())
                    }
                } else {
                    // Keyboard open: the editor grows to its maximum height and takes focus, while
                    // the tags and placeholder hide.
                    binding.editText.layoutParams.height = DensityUtil.dp2px(R.dimen.wm_feedback_meeting_experience_et_question_max_height)
                    binding.tagList.gone()
                    binding.placeholderView.gone()
                    binding.editText.visible()
                    binding.editText.requestFocus()
                    mUiData?.let{
                        binding.editText.setHint(it["FeedbackMeetingExperienceFeedbackMeetingExperienceUiDataFields_kStringOtherQuestionPlaceholder"].asString())
                    }
                }
            }
        }
    }

    fun setEditHint(msg: String) {
        // This hint is overwritten on the next keyboard height change once mUiData is set.
        binding.editText.hint = msg
    }

    fun setEditLengthMax(lengthMax: Int) {
        // The filter gets twice the given value, e.g. 200 allows 400 (a non-ASCII character
        // counts 2). A later call replaces the earlier limit.
        MaxCharInputFilter(lengthMax * 2).installFilter(binding.editText)
    }

    /** 设置数据监听器 */
    fun setListener(listener: Listener): OtherQuestionDialog {
        this.onListener = listener
        // Returns this so setup calls can be chained.
        return this
    }

    /** 设置底部弹窗关闭监听器 */
    fun setOnBottomSheetDialogDismiss(onDismiss: BottomSheetDismissListener): OtherQuestionDialog {
        this.onBottomSheetDialogDismiss = onDismiss
        return this
    }

    /** 设置提交按钮文字 */
    fun setSubmitButtonText(msg:String) {
        binding.submitButton.setText(msg)
    }

    fun setTagList(data: Variant.List) {
        // Showing the list here overrides the hidden start set in initView.
        binding.tagList.visible()
        LoggerHolder.log(6, LogTag.DEFAULT.name, "data\uff1a$data", null, "unknown_file", "unknown_method", 0)
        val itemList = mutableListOf<TagItem>()
        // Each entry is read as a map with a message, used as the title, and an id; every tag
        // starts unselected, so a new list drops earlier selections.
        data.forEach {
            itemList.add(
                TagItem(
                    it.asMap()["message"].asString(),
                    it.asMap()["id"].asString(),
                    false
                )
            )
        }

        tagAdapter.replaceAll(itemList)
    }

    /** 设置UI文本数据 */
    fun setUiData(data: Variant.Map) {
        // Kept for the hints that onKeyboardHeightChanged sets; the title and placeholder hint are
        // applied at once.
        mUiData = data
        data?.let {
            binding.titleBar.title.text = it["FeedbackMeetingExperienceFeedbackMeetingExperienceUiDataFields_kStringTitle"].asString()
            binding.placeholderView.setHint(it["FeedbackMeetingExperienceFeedbackMeetingExperienceUiDataFields_kStringEditContentHintText"].asString())
        }
    }

    override fun show() {
        super.show()
        // Set after super.show(): back press cancels, but touches outside the sheet do not.
        setCancelable(true)
        setCanceledOnTouchOutside(false)
        // With hiding turned off, the sheet cannot be swiped into STATE_HIDDEN, so it closes
        // through the buttons or back press.
        BottomSheetBehavior.from<FrameLayout>(findViewById(com.google.android.material.R.id.design_bottom_sheet)).also {
            it?.isHideable = false
        }
    }

    fun showSoftInput(mContext: Context) {
        val imm: InputMethodManager = mContext.getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager
        // Shows the keyboard if it is hidden and hides it if it is shown, with show flags 0 and
        // hide flags HIDE_NOT_ALWAYS.
        imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS)
    }
}
