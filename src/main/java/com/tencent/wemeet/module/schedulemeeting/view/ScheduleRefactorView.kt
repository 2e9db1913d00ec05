package com.tencent.wemeet.module.schedulemeeting.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.module.schedulemeeting.R
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.define.resource.premeeting.schedule.ViewModelDefine
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.activity
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.meeting.premeeting.schedule.view.TopBubbleView

/**
 * The schedule meeting page (ScheduleActivity): it hands the capacity card chosen in the gift-card
 * sheet to the view model, shows the page's help bubble and closes the page.
 */
@WemeetModule(name = "schedule_meeting")
class ScheduleRefactorView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs), MVVMStatefulView {
    /** Whether leaving this page goes back to the meeting type page first. */
    var canGoBackScheduleActivity = true

    private val bubbleHelper = TopBubbleView.BubbleHelper()
    private val bubble: TopBubbleView by lazy { findViewById(R.id.scheduleBubbleTip) }

    override val viewModelMetadata: ViewModelMetadata
        get() = ViewModelMetadata(SCHEDULE_VIEW_MODEL)

    /** A card picked in the gift-card sheet is selected; a null variant (the sheet cancelled) clears it. */
    fun dispatchVariant(variant: Variant) {
        if (variant.isNullptr()) {
            viewModel.handle(ViewModelDefine.Schedule_kActionClearSelectedCardId)
        } else {
            viewModel.handle(ViewModelDefine.Schedule_kActionUpdateSelectedCardId, variant)
        }
    }

    /** Back first closes the help bubble; true when it was showing. */
    fun handleBackPressed(): Boolean = bubbleHelper.dismiss()

    fun requestExit() {
        viewModel.handle(ViewModelDefine.Schedule_kActionClose)
        activity.finish()
    }

    fun showBubble(triggerView: View, text: String) {
        bubbleHelper.show(bubble, triggerView, text)
        bubbleHelper.realign()
    }

    fun setBubbleImgs(imgsPath: Int) {
        bubbleHelper.showImage(bubble, imgsPath)
    }

    fun setDismissListener(dismissListener: () -> Unit) {
        bubbleHelper.dismissListener = dismissListener
    }

    companion object {
        private const val SCHEDULE_VIEW_MODEL = 190227733
    }
}
