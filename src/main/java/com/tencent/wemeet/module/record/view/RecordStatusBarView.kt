/*
 * Hosts the in-meeting recording status bar, whose layout holds a local-record tips view and a
 * cloud-record view. The bound view model pushes UI data into onUiDataUpdate. Each update reports
 * the shown or hidden state to BaseModuleConfig, shows at most one of the two child views, and
 * then asks the parent to lay out again.
 */
package com.tencent.wemeet.module.record.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.module.base.BaseModuleConfig
import com.tencent.wemeet.module.record.databinding.RecordStatusBarBinding
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * 描述: 会中录制状态和控制视图容器
 */
@WemeetModule(name = "record")
class RecordStatusBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr), MVVMStatefulView {

    /**
     * This is a property initializer, so the binding exists before the init block below uses it.
     */
    val binding = RecordStatusBarBinding.inflate(LayoutInflater.from(context), this)

    override val viewModelMetadata: ViewModelMetadata get() = ViewModelMetadata(920206272)

    init {
        // Button clicks in the cloud-record view go to a listener that holds this bar.
        binding.inMeetingCloudRecordView.setButtonClick(RecordStatusBarListener(this))
    }

    @VMProperty(name = 738389)
    fun onUiDataUpdate(data: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "onUiDataUpdate:$data", null, "unknown_file", "unknown_method", 0)

        val barHidden = data.getBoolean("RecordStatusBarUiDataFields_kBooleanBarHidden")
        LoggerHolder.log(6, LogTag.DEFAULT.name, "onUiDataUpdate:$barHidden", null, "unknown_file", "unknown_method", 0)

        val recordIconType = data.getInteger("RecordStatusBarUiDataFields_kIntegerRecordIconType").toInt()

        // This hook is called on every update, not only when the state changes, so repeated
        // updates call the same hook again.
        if (!barHidden) {
            BaseModuleConfig.onRecordStatusShown()
        } else {
            BaseModuleConfig.onRecordStatusHidden()
        }

        if (barHidden) {  // 状态栏不显示时隐藏所有布局
            binding.inMeetingLocalRecordTipsView.cancelAnimation()
            binding.inMeetingLocalRecordTipsView.visibility = GONE
            binding.inMeetingCloudRecordView.visibility = GONE
        } else {  // 显示状态栏
            // Icon type 4 shows the blinking local tips and any other value shows the cloud view.
            // Cancelling before startBlink restarts the blink from a stopped state.
            if (recordIconType == 4) {
                binding.inMeetingCloudRecordView.visibility = GONE
                binding.inMeetingLocalRecordTipsView.visibility = VISIBLE
                binding.inMeetingLocalRecordTipsView.cancelAnimation()
                binding.inMeetingLocalRecordTipsView.startBlink()
            } else {
                binding.inMeetingLocalRecordTipsView.cancelAnimation()
                binding.inMeetingLocalRecordTipsView.visibility = GONE
                binding.inMeetingCloudRecordView.visibility = VISIBLE
                binding.inMeetingCloudRecordView.setCloudRecordUi(data.copy())
            }
        }

        // When the bar has no parent the update stops here. Otherwise the parent re-measures after
        // the visibility changes.
        val parentView = parent as ViewGroup? ?: return
        parentView.requestLayout()
    }
}
