/*
 * Shows an auto-record row and keeps it in step with a view model that drives it through annotated
 * callbacks. The binding is created after inflation. Once the view model attaches, the view sends
 * it one request and passes each row click to it. The view model answers with a map of row state,
 * or asks for the panel, which opens the record schedule sheet.
 */
package com.tencent.wemeet.module.record.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.record.databinding.AutoRecordScheduleSettingBinding
import com.tencent.wemeet.module.record.fragment.RecordScheduleFragment
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.activity
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.base.BaseBottomSheetFragment
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.setVisible

@WemeetModule(name = "record")
class AutoRecordScheduleSettingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle), MVVMStatefulView {

    private lateinit var binding: AutoRecordScheduleSettingBinding

    override val viewModelMetadata: ViewModelMetadata get() = ViewModelMetadata.of(25867059)

    @VMProperty(name = 467023584)
    fun onAutoRecordItemPanelShow(visible: Boolean) {
        // Only a true value does anything, and only when the activity is a bottom sheet host;
        // otherwise the request is dropped, and false never closes the sheet.
        if (visible) (activity as? BaseBottomSheetFragment.BottomSheetHost)?.let {
            RecordScheduleFragment.show(it)
        }
    }

    @VMProperty(name = 619644462)
    fun onAutoRecordUiUpdate(params: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "params:$params", null, "unknown_file", "unknown_method", 0)
        // Visibility, title, description and info tip text are all read by key from the same
        // pushed map, so one update refreshes the whole row.
        binding.rlAutoRecord.setVisible(params.getBoolean("auto_record_show"))
        binding.rlAutoRecord.tableTitleText = params.getString("auto_record_text")
        binding.rlAutoRecord.descText = params.getString("record_desc")
        binding.rlAutoRecord.setVisible(params.getBoolean("auto_record_show"))
        binding.rlAutoRecord.infoButton.infoText = params.getString("auto_record_tips_text")
    }


    override fun onFinishInflate() {
        super.onFinishInflate()
        // The binding must exist before the view model attaches, because the attach step reads it
        // and reading the lateinit field earlier would throw.
        binding = AutoRecordScheduleSettingBinding.bind(this)
    }

    override fun onViewModelAttached(vm: StatefulViewModel) {
        super.onViewModelAttached(vm)
        viewModel.handle(1082120327)
        binding.rlAutoRecord.setOnThrottleClickListener {
            viewModel.handle(352868971)
        }
    }

    companion object
}
