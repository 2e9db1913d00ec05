/*
 * Builds the quick-evaluation bottom sheet from a bound layout and lets the caller wire in the
 * title, the close and choice click handlers, and an optional BottomSheetDismissListener. Each
 * click handler is registered through the throttled click helper with a value of 1000. Once the
 * sheet is shown, its state changes go to GreatStepSheetCallback, and cancels and back presses are
 * reported to the listener if one is set.
 */
package com.tencent.wemeet.sdk.meeting.aftermeeting

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.LinearLayoutCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.tencent.wemeet.ktextensions.expandTouchArea
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.databinding.AfterMeetingGreatStepBinding

/**
 * 快速评价底部弹窗
 * 包含：
 * - 顶部：标题 + 关闭按钮
 * - 满意 / 不满意选项
 */
class AfterMeetingFeedbackMeetingGreatStepDialog(
    ctx: Context,
) : BottomSheetDialog(ctx, R.style.WMGoogleBottomSheetStyle) {

    private val binding: AfterMeetingGreatStepBinding

    internal var onListener: BottomSheetDismissListener? = null

    init {
        setContentView(R.layout.wm_layout_feedback_meeting_experience_great_step_view)
        // Binds to the root view found by id; the !! throws if the content layout lacks
        // llGreatOrStepOn.
        binding = AfterMeetingGreatStepBinding.bind(
            findViewById<LinearLayoutCompat>(R.id.llGreatOrStepOn)!!
        )
        BottomSheetWindowHelper.apply(this)
        // 监听弹窗行为变化
        setOnShowListener { dialogInterface ->
            val bottomSheet =
                (dialogInterface as BottomSheetDialog).findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            val behavior = BottomSheetBehavior.from(bottomSheet!!)
            // 监听弹窗行为
            behavior.setBottomSheetCallback(GreatStepSheetCallback(this))
        }
        // Fires only on cancel, such as a touch outside or a back press, and not on a plain
        // dismiss() call.
        setOnCancelListener {
            onListener?.onDismiss()
        }
    }

    override fun onBackPressed() {
        // The dialog is dismissed before the listener hears of the back press, so the listener
        // sees it already closed.
        dismiss()
        onListener?.onBackPressed()
        super.onBackPressed()
    }

    // 关闭事件
    fun setCloseClickListener(l: View.OnClickListener) {
        binding.clTitle.closeBtn.expandTouchArea()
        binding.clTitle.closeBtn.setOnThrottleClickListener(l, 1000)
    }

    // 选择满意事件
    fun setGreatClickListener(l: View.OnClickListener) {
        binding.evaluationUiDataGreat.setOnThrottleClickListener(l, 1000)
    }

    // 不满意事件
    fun setStepClickListener(l: View.OnClickListener) {
        binding.evaluationUiDataStepOn.setOnThrottleClickListener(l, 1000)
    }

    /**
     * 设置监听
     */
    fun setOnBottomSheetDialogDismiss(onClose: BottomSheetDismissListener): AfterMeetingFeedbackMeetingGreatStepDialog {
        // Returns this so the call can be chained.
        onListener = onClose
        return this
    }

    // 设置弹窗标题
    fun setTitle(msg: String) {
        binding.clTitle.title.text = msg
    }

    companion object {
        private const val DOUBLE_CLICK = 1000
    }
}
