/*
 * Binds the live record screen to a view model of type 116: it inflates its binding into itself,
 * sets up the header and hands the list the view model. When the view model attaches, the
 * activity's intent extras are converted to a Variant, copied and sent to it. The list then gets
 * the view model so row taps reach it. Three VMProperty handlers push state back: the header
 * title, the record list, and the empty placeholder's visibility and text.
 */
package com.tencent.wemeet.sdk.meeting.historymeeting.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.activity
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.appcommon.toVariant
import com.tencent.wemeet.sdk.databinding.LiveRecordViewBinding
import com.tencent.wemeet.sdk.util.DisplayUtil

@WemeetModule(name = "app")
class LiveRecordView : ConstraintLayout, MVVMView<StatefulViewModel> {
    /**
     * Inflating with this as parent attaches the layout's views directly to this ConstraintLayout
     * during construction.
     */
    val binding = LiveRecordViewBinding.inflate(LayoutInflater.from(context), this)

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override val viewModelType: Int get() = 116

    override fun onFinishInflate() {
        super.onFinishInflate()

        val headView = binding.headView
        headView.setMiddleTextSize(DisplayUtil.dp2px(R.dimen.wm_textSize16dp).toFloat())
        // The activity passed here comes from the MVVM activity extension for this view.
        headView.setDefaultAction(activity)
    }

    override fun onViewModelAttached(vm: StatefulViewModel) {
        super.onViewModelAttached(vm)

        // 初始化参数
        val params = activity.intent.extras?.toVariant()?.copy()
        // With no extras nothing is sent, but the list still receives the view model.
        if (params != null) {
            viewModel.handle(601357, params)
        }
        binding.liveRecordList.setViewModel(viewModel)
    }

    @VMProperty(name = 169283)
    fun onSubTitleUpdate(data: Variant.Map) {
        val title = data["LiveRecordListMobileUiDataFields_kStringTitle"].asString()
        binding.headView.setMiddleText(title)
    }

    @VMProperty(name = 635507)
    fun onLiveRecordUpdate(data: Variant.List) {
        // Each item is copied before it reaches the list, so the rows do not share entries with
        // the incoming Variant.List.
        val records = data.map { it.copy() }
        binding.liveRecordList.setRecords(records)
    }

    @VMProperty(name = 1009785)
    fun onLiveRecordEmpty(data: Variant.Map) {
        val visible = data["LiveRecordListMobileEmptyDataFields_kBooleanIsVisible"].asBoolean()
        val emptyTip = data["LiveRecordListMobileEmptyDataFields_kStringText"].asString()

        // The tip text is updated even when the empty layout is hidden.
        binding.emptyLayout.visibility = if (visible) VISIBLE else GONE
        binding.emptyTip.text = emptyTip
    }
}
