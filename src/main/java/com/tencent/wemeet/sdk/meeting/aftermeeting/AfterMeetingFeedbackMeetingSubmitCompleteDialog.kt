/*
 * Shows a bottom-sheet dialog confirming a submitted meeting-feedback form, with a settable title,
 * content text and a close button. The layout is inflated and bound once in init. A drag callback
 * is attached each time the sheet is shown. Cancel and back-press events are reported to the
 * optional onListener.
 */
package com.tencent.wemeet.sdk.meeting.aftermeeting

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.LinearLayoutCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.tencent.wemeet.ktextensions.expandTouchArea
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.databinding.SubmitCompleteBinding

class AfterMeetingFeedbackMeetingSubmitCompleteDialog(ctx: Context) :
    BottomSheetDialog(ctx, R.style.WMGoogleBottomSheetStyle) {

    companion object {
        /**
         * Passed to the close button as its throttle interval, so repeated taps within that window
         * are not all delivered.
         */
        private const val DOUBLE_CLICK = 1000
    }

    private val binding: SubmitCompleteBinding

    var onListener: BottomSheetDismissListener? = null

    init {
        setContentView(R.layout.wm_layout_feedback_meeting_experience_submit_complete_view)
        val llContent = findViewById<LinearLayoutCompat>(R.id.llContent)
        // The layout must contain llContent; the `!!` throws if it does not.
        binding = SubmitCompleteBinding.bind(llContent!!)
        BottomSheetWindowHelper.apply(this)

        // 监听拖拽行为
        setOnShowListener { di ->
            val dialog = di as BottomSheetDialog
            val bottomSheet =
                dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            // The design_bottom_sheet frame is looked up inside the show listener, and the `!!`
            // fails if it is absent.
            val behavior = BottomSheetBehavior.from(bottomSheet!!)
            behavior.setBottomSheetCallback(SubmitCompleteSheetCallback(this))
        }
        // Any cancel, whether from touching outside or from back, reports onDismiss.
        setOnCancelListener {
            onListener?.onDismiss()
        }
    }

    fun setCloseClickListener(l: View.OnClickListener) {
        binding.submitCompleteCloseBtn.expandTouchArea()
        binding.submitCompleteCloseBtn.setOnThrottleClickListener(
            l,
            DOUBLE_CLICK
        )
    }

    /**
     * 拖拽Dialog弹窗进行关闭的监听
     *
     */
    fun setOnBottomSheetDialogDismiss(onListener: BottomSheetDismissListener): AfterMeetingFeedbackMeetingSubmitCompleteDialog {
        // Returns the dialog itself so the call can be chained after construction.
        this.onListener = onListener
        return this
    }

    /**
     * 提示内容设置
     * @param msg 文案
     */
    fun setSubmitCompleteContent(msg: String) {
        binding.tvSubmitContent.text = msg
    }

    /**
     * 提示标题设置
     * @param msg 文案
     */
    fun setSubmitCompleteTitle(msg: String) {
        binding.tvSubmitTitle.text = msg
    }

    override fun onBackPressed() {
        dismiss()
        // The listener's onBackPressed runs after dismiss and before the superclass handles the
        // key.
        onListener?.onBackPressed()
        super.onBackPressed()
    }
}
