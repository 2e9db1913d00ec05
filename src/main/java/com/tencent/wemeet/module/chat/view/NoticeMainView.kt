/*
 * Meeting notice screen that switches between editing and reading a notice, driven by the view
 * model. onUiData fills the labels. onNoticeInfo sets type (0 for edit, 1 for read) before it
 * builds the notice text, because getSpanText reads type to decide whether links become clickable.
 * Send, revoke, back and done all go to the view model, except that back and done in read mode
 * finish the activity directly, and dismissSelf lets the view model close the screen.
 */
package com.tencent.wemeet.module.chat.view

import android.content.Context
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.module.chat.binding.NoticeMainViewBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.util.KeyboardHelper
import com.tencent.wemeet.uikit.widget.WMViewState

/**
 * 会议公告主页面
 */
@WemeetModule(name = "chat")
class NoticeMainView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs),
    MVVMView<StatefulViewModel> {

    /**
     * Inflated with this view as parent during construction, so the child views already exist when
     * onFinishInflate wires their listeners.
     */
    val binding = NoticeMainViewBinding.inflate(LayoutInflater.from(context), this)
    /**
     * 0 means edit mode and 1 means read mode. It stays 0 until onNoticeInfo arrives, so back and
     * done send the text rather than closing.
     */
    var type = 0

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.pushBtn.setOnClickListener {
            onSendClick(it)
        }
        binding.noticeEditEt.addTextChangedListener(NoticeTextWatcher(this))
        binding.editBtn.setOnClickListener {
            onRevokeClick(it)
        }
        binding.layoutLeft.setOnClickListener {
            onDoneClick(it)
        }
    }

    // 发送按钮点击
    private fun onSendClick(view: View) {
        val stringRef = binding.noticeEditEt.text
        getViewModel().handle(312581, Variant.ofString(stringRef.toString()))
    }

    /**
     * In edit mode the current text is handed to the view model instead of closing here; in read
     * mode the activity finishes. onDoneClick follows the same rule.
     */
    fun onBackPressed() {
        if (type == 0) {
            val stringRef = binding.noticeEditEt.text
            getViewModel().handle(369554, Variant.ofString(stringRef.toString()))
        } else {
            getActivity().finish()
        }
    }

    override val viewModelType: Int get() {
        return 735596122
    }

    //更新ui上所有text数据
    @VMProperty(name = 219612)
    fun onUiData(data: Variant.Map) {
        val title = data.getString("MeetingNoticeUiDataFields_kStringTitleStr")
        val cancelBtnStr = data.getString("MeetingNoticeUiDataFields_kStringCancelStr")
        val revokeBtnStr = data.getString("MeetingNoticeUiDataFields_kStringEditStr")
        val sendBtnStr = data.getString("MeetingNoticeUiDataFields_kStringSendStr")
        val hintStr = data.getString("MeetingNoticeUiDataFields_kStringPlaceholderStr")
        val setPlacementStr = data.getString("MeetingNoticeUiDataFields_kStringSetTopDisplayStr")
        binding.tvTitle.text = title
        binding.tvLeft.text = cancelBtnStr
        binding.pushBtn.text = sendBtnStr
        binding.editBtn.text = revokeBtnStr
        binding.noticeEditEt.hint = hintStr
        binding.noticeEditTop.setTitleText(setPlacementStr)
    }

    @VMProperty(name = 415870)
    fun onNoticeInfo(data: Variant.Map) {
        // 1 判断是编辑发布还是查看
        val isEdit = data.getBoolean("MeetingNoticeMeetingNoticeInfoFields_kBooleanIsEdit")
        // Example: kBooleanIsEdit false gives type 1 (read), and true gives 0. type must be set
        // here, before getSpanText runs below.
        type = if (!isEdit) 1 else 0
        val list: Variant.List = data["MeetingNoticeMeetingNoticeInfoFields_kArrayNoticeContent"].asList().copy()
        val canEdit = data.getBoolean("MeetingNoticeMeetingNoticeInfoFields_kBooleanCanEdit")

        if (type == 0) { // 编辑模式
            binding.tvNoticeEmpty.visibility = GONE
            val length = data.getInteger("MeetingNoticeMeetingNoticeInfoFields_kIntegerMaxLength")
            // Assigning the array replaces any earlier filters with a single MaxLengthInputFilter
            // built from the max length.
            binding.noticeEditEt.filters = arrayOf<InputFilter>(MaxLengthInputFilter(length.toInt(), context))

            showEditMode()

            if (list.sizeDeprecated() > 0) { // 如果有历史公告
                val noticeText = getSpanText(list)
                binding.noticeEditEt.setText(noticeText)
            }

            // 设置发布按钮初始化状态
            binding.pushBtn.viewState = WMViewState.STATE_DISABLED
        } else { // 阅读模式
            val haveNotice =
                data.getBoolean("MeetingNoticeMeetingNoticeInfoFields_kBooleanHaveNoticeContent")

            // showViewMode leaves editBtn untouched, so its visibility is set explicitly from
            // canEdit below.
            showViewMode()

            // 判断是否有修改权限
            if (canEdit) {
                binding.editBtn.visibility = VISIBLE
            } else {
                binding.editBtn.visibility = GONE
            }

            // 显示View会议公告
            if (list.sizeDeprecated() > 0 && haveNotice) {
                // 获取发送者信息
                val sender = data["sender"].asMap().copy()
                // The sender map is copied from the sender key and also passed whole to the avatar
                // view.
                val nickName = sender.getString("nick_name")
                val sendTime =
                    data.getString("MeetingNoticeMeetingNoticeInfoFields_kStringSendTimeStr")

                binding.noticeDetailNameTv.text = nickName
                binding.noticeDetailTimeTv.text = sendTime
                binding.noticeDetailAv.setAvatar(sender)
                binding.tvNoticeEmpty.visibility = GONE
                val noticeText = getSpanText(list)
                binding.noticeDetailContent.text = noticeText
                // Lets the text view route taps to the clickable spans that getSpanText added in
                // read mode.
                binding.noticeDetailContent.movementMethod = LinkMovementMethod.getInstance()
            } else { // 没有公告
                // Reached when the content list is empty or kBooleanHaveNoticeContent is false;
                // the detail block is hidden and the empty hint is shown.
                binding.noticeDetailViewLl.visibility = GONE
                binding.tvNoticeEmpty.visibility = VISIBLE
            }
        }
    }

    /**
     * Bound to a view model property, so the view model can close the screen by finishing the
     * hosting activity.
     */
    @VMProperty(name = 189194)
    fun dismissSelf() {
        getActivity().finish()
    }

    private fun onDoneClick(view: View) {
        if (type == 0) {
            val stringRef = binding.noticeEditEt.text
            getViewModel().handle(369554, Variant.ofString(stringRef.toString()))
        } else {
            getActivity().finish()
        }
    }

    /**
     * Sends a request with no arguments; the edit button that triggers it is shown only in read
     * mode when canEdit is true.
     */
    private fun onRevokeClick(view: View) {
        getViewModel().handle(766712)
    }

    /**
     * Joins each item's content string in list order. Only in read mode (type 1) does an item with
     * content type 2 get a NoticeLinkSpan over its own range, and the exclusive flags keep text
     * typed at either edge out of the span. Example: items "Join " (type 1) and "room" (type 2)
     * give "Join room" with a span from 5 to 9, while in edit mode the same list gives plain text.
     */
    private fun getSpanText(list: Variant.List): SpannableStringBuilder {
        val builder = SpannableStringBuilder()

        // 遍历列表组装成富文本
        for (item in list) {
            val startIndex = builder.length
            val noticeItem = item.asMap()
            val noticeStr =
                noticeItem.getString("MeetingNoticeMeetingNoticeInfoFields_kStringNoticeContentContent")
            builder.append(noticeStr)

            if (type == 1) {
                val endIndex = builder.length
                val noticeStrType =
                    noticeItem.getInt("MeetingNoticeMeetingNoticeInfoFields_kIntegerNoticeContentType")
                if (noticeStrType == 2) {
                    builder.setSpan(
                        NoticeLinkSpan(noticeStr, SpanClickHandler(this)),
                        startIndex,
                        endIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }

        return builder
    }

    /**
     * 显示编辑模式
     */
    private fun showEditMode() {
        binding.noticeEditViewLl.visibility = VISIBLE
        binding.noticeDetailViewLl.visibility = GONE
        binding.ivLeft.visibility = GONE
        binding.tvLeft.visibility = VISIBLE
        binding.pushBtn.visibility = VISIBLE
        binding.editBtn.visibility = GONE
        binding.topDivider.visibility = VISIBLE
    }

    /**
     * Hides the soft keyboard first, because the edit field is about to be hidden; editBtn
     * visibility is left to the caller.
     */
    private fun showViewMode() {
        KeyboardHelper.hideKeyboardFromView(this)
        binding.noticeEditViewLl.visibility = GONE
        binding.noticeDetailViewLl.visibility = VISIBLE
        binding.ivLeft.visibility = VISIBLE
        binding.tvLeft.visibility = GONE
        binding.topDivider.visibility = GONE
        binding.pushBtn.visibility = GONE
    }
}
