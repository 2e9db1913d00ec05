/*
 * Drives the meeting-experience feedback flow as a chain of bottom-sheet dialogs whose content
 * comes from view-model callbacks. evaluationUiData opens the satisfied/unsatisfied sheet and
 * feedbackMeetingExperienceUiData stores shared dialog settings. arrayTagListUi stores the
 * question tags and opens the other-question sheet, and submittedUiData opens the completion sheet
 * and closes the other two. Each dialog field holds one dialog, which is dismissed if showing
 * before a new one replaces it, and all three are dismissed on detach. The other-question sheet
 * gets its hint, length limit and button text only if feedbackMeetingExperienceUiData arrived
 * before arrayTagListUi.
 */
package com.tencent.wemeet.sdk.meeting.aftermeeting

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.activity
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * 描述：「视图层」会后会议体验反馈
 **/
@WemeetModule(name = "app")
class AfterMeetingFeedbackMeetingExperienceView(context: Context, attrs: AttributeSet) : LinearLayoutCompat(context, attrs), MVVMView<StatefulViewModel> {
    override val viewModelType: Int
        get() = 223

    init {
        View.inflate(context, R.layout.wm_fragment_feedback_meeting_experience, this)
    }

    // 满意/不满意评价弹窗
    private var greatStepDialog: AfterMeetingFeedbackMeetingGreatStepDialog? = null

    // 其他问题弹窗
    private var otherQuestionDialog: OtherQuestionDialog? = null

    // 提交完成弹窗
    private var submitCompleteDialog: AfterMeetingFeedbackMeetingSubmitCompleteDialog? = null

    // 平台下发的问题类型数据
    private var tagList: Variant.List? = null

    // 关闭可见的评价弹窗
    private fun dismissGreatStepDialog() {
        val dialog = greatStepDialog
        // A dialog that exists but is no longer showing stays in the field untouched, and the
        // caller's next assignment replaces it.
        if (dialog != null && dialog.isShowing) {
            greatStepDialog?.dismiss()
            // dismiss 后置空
            greatStepDialog = null
        }
    }

    /** 关闭可见的其他问题弹窗 */
    private fun dismissOtherQuestionDialog() {
        val dialog = otherQuestionDialog
        if (dialog != null && dialog.isShowing) {
            otherQuestionDialog?.dismiss()
            // dismiss 后置空
            otherQuestionDialog = null
        }
    }

    // 关闭可见完成提交弹窗
    private fun dismissSubmitCompleteDialog() {
        val dialog = submitCompleteDialog
        if (dialog != null && dialog.isShowing) {
            submitCompleteDialog?.dismiss()
            submitCompleteDialog = null
        }
    }

    /** 弹出其他问题弹窗 */
    private fun showOtherQuestionDialog() {
        dismissOtherQuestionDialog()
        // The new dialog starts from the stored score and question text, so values kept in these
        // fields carry over into each reopened sheet.
        otherQuestionDialog = OtherQuestionDialog(context, otherQuestionText, selectedScore)
        // With no stored UI data, the hint, length limit and submit text are not set and the
        // dialog keeps its own values.
        mUiData?.let { data ->
            otherQuestionDialog?.setEditHint(data.get("FeedbackMeetingExperienceFeedbackMeetingExperienceUiDataFields_kStringEditContentHintText").asString())
            otherQuestionDialog?.setEditLengthMax(data.get("FeedbackMeetingExperienceFeedbackMeetingExperienceUiDataFields_kIntegerOtherQuestionLengthLimit").asInt())
            otherQuestionDialog?.setSubmitButtonText(data.get("FeedbackMeetingExperienceFeedbackMeetingExperienceUiDataFields_kStringSubmitButtonText").asString())
            otherQuestionDialog?.setUiData(data)
        }
        tagList?.let {
            otherQuestionDialog?.setTagList(it)
        }
        otherQuestionDialog?.setCanceledOnTouchOutside(true)
        otherQuestionDialog?.setOnBottomSheetDialogDismiss(FeedbackSubmitDismissListener(this))
        otherQuestionDialog?.setListener(FeedbackExperienceListener(this))
        otherQuestionDialog?.show()
        // The evaluation sheet is closed only after the new sheet has been shown.
        dismissGreatStepDialog()
    }

    @VMProperty(name = 664103)
    fun evaluationUiData(data: Variant.Map) {
        // A repeated push closes any showing evaluation sheet and builds a fresh one, so only the
        // latest title and listeners are live.
        dismissGreatStepDialog()
        greatStepDialog = AfterMeetingFeedbackMeetingGreatStepDialog(context)
        greatStepDialog?.setCloseClickListener {
            viewModel.handle(732978)
        }
        greatStepDialog?.setTitle(data.get("FeedbackMeetingExperienceEvaluationUiDataFields_kStringTitle").asString())
        greatStepDialog?.setGreatClickListener {
            // The tapped option's selected state flips locally before the event is sent, so a
            // second tap deselects it.
            it.isSelected = !it.isSelected
            viewModel.handle(850846)
        }
        greatStepDialog?.setStepClickListener {
            it.isSelected = !it.isSelected
            viewModel.handle(817430)
        }
        greatStepDialog?.setOnBottomSheetDialogDismiss(FeedbackExperienceDismissListener(this))
        greatStepDialog?.show()
    }

    // 选中的评分
    internal var selectedScore: Int = 0

    // 输入的其他问题内容
    internal var otherQuestionText: String = ""

    // 记录mUiData，方便后面的弹窗使用配置字段
    private var mUiData: Variant.Map? = null

    /** 展示提交完成窗口 */
    @VMProperty(name = 204695)
    fun submittedUiData(data: Variant.Map) {
        // Like the other dialogs, an existing submit-complete dialog is dismissed before being
        // replaced.
        dismissSubmitCompleteDialog()
        submitCompleteDialog = AfterMeetingFeedbackMeetingSubmitCompleteDialog(context)
        submitCompleteDialog?.setSubmitCompleteTitle(data.get("FeedbackMeetingExperienceFeedbackSubmittedUiDataFields_kStringTitle").asString())
        submitCompleteDialog?.setSubmitCompleteContent(data.get("FeedbackMeetingExperienceFeedbackSubmittedUiDataFields_kStringContent").asString())
        submitCompleteDialog?.setCloseClickListener {
            viewModel.handle(732978)
        }
        submitCompleteDialog?.setOnBottomSheetDialogDismiss(FeedbackDismissListener(this))
        submitCompleteDialog?.show()
        // The earlier sheets are closed after the completion sheet is shown, which leaves it as
        // the only one of the three open.
        dismissGreatStepDialog()
        dismissOtherQuestionDialog()
    }

    /** 关闭页面 */
    @VMProperty(name = 255661)
    fun onCloseCurrentPage() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "onCloseCurrentPage", null, "unknown_file", "unknown_method", 0)
        // Finishes the host activity, which ends the whole feedback page and not just the current
        // dialog.
        activity.finish()
    }

    // 弹窗通用UI配置
    @VMProperty(name = 797108)
    fun feedbackMeetingExperienceUiData(data: Variant.Map) {
        // Kept for showOtherQuestionDialog; a later push replaces it and affects only sheets
        // opened after that.
        mUiData = data.copy()
    }

    @VMProperty(name = 869262)
    fun arrayTagListUi(data: Variant.List) {
        // Every tag-list push reopens the other-question sheet from scratch with the new tags.
        tagList = data.copy()
        showOtherQuestionDialog()
    }

    override fun onDetachedFromWindow() {
        // Dismissing on detach keeps the dialogs from staying on screen after this view has left
        // its window.
        dismissGreatStepDialog()
        dismissOtherQuestionDialog()
        dismissSubmitCompleteDialog()
        super.onDetachedFromWindow()
    }
}
