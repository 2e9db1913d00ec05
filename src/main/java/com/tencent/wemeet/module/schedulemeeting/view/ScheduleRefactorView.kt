package com.tencent.wemeet.module.schedulemeeting.view

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import com.tencent.wemeet.sdk.appcommon.toVariant
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.module.schedulemeeting.R
import com.tencent.wemeet.module.schedulemeeting.binding.ScheduleRefactorBinding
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

    val binding: ScheduleRefactorBinding by lazy { ScheduleRefactorBinding.bind(this) }

    /** The membership mode picked in the membership menu. */
    var membershipType = 0

    /** The meeting being edited (the "meetingItem" extra when modifying), else a new one. */
    private val meetingItem: Variant.Map by lazy {
        when (val item = activity.intent.getParcelableExtra<Parcelable>("meetingItem")) {
            is Variant -> item.asMap().copy()
            is Bundle -> item.toVariant()
            else -> Variant.ofMap()
        }
    }

    fun fetchMeetingItem(): Variant.Map = meetingItem

    fun isScheduleModifyOf(): Boolean = activity.intent.getBooleanExtra("schedule_modify", false)

    fun getModifyTypePeriodFromOf(): String? = activity.intent.getStringExtra("modify_type_period_from")

    fun toCreateMeetingMap(item: Variant.Map): Variant.Map = item.copy()

    fun toModifyMeetingMap(item: Variant.Map): Variant.Map = item.copy()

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
