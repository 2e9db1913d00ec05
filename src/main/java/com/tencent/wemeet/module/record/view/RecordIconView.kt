/*
 * Draws the toolbar cloud recording button and binds it to a view model through MVVMStatefulView.
 * The VMProperty callbacks push the label and icon, the red dot path, the enabled state and the
 * internal-meeting record permission. A throttled click either shows the stored disable tip or
 * sends two handle calls to the view model, and the state written by onUiParamsChanged decides
 * which.
 */
package com.tencent.wemeet.module.record.view

import android.content.Context
import android.util.AttributeSet
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.record.R
import com.tencent.wemeet.module.record.databinding.RecordIconBinding
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.uikit.toast.WmToast

@WemeetModule(name = "record")
class RecordIconView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet, defStyle: Int = 0) :
    ConstraintLayout(context, attributeSet, defStyle), MVVMStatefulView {
    /**
     * The binding is only set in onFinishInflate, so a view-model callback arriving before
     * inflation finishes would throw UninitializedPropertyAccessException.
     */
    private lateinit var binding: RecordIconBinding
    private var recordEnabled = true
    private var disableTips = ""

    override val viewModelMetadata: ViewModelMetadata
        get() = ViewModelMetadata(324980051)

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = RecordIconBinding.bind(this)
        setOnThrottleClickListener {
            // While recording is disabled, a click shows the stored tip and skips both handle
            // calls.
            if (!recordEnabled) {
                WmToast.makeText(context, disableTips, Toast.LENGTH_SHORT).show()
                return@setOnThrottleClickListener
            }

            // The two actions are sent in this order on every enabled click.
            viewModel.handle(1128908840)
            viewModel.handle(1072135165)
        }
    }

    @VMProperty(name = 303049214)
    fun onUiData(data: Variant.Map) {
        binding.nameTV.text = data.getString("MainRecordButtonUiDataFields_kStringMainBtnText")
        val icon =
            when (data.get("MainRecordButtonUiDataFields_kIntegerMainBtnType").asInt()) {
                2 -> {
                    R.drawable.wm_toolbar_icon_cloud_record_restore
                }
                3 -> {
                    R.drawable.wm_toolbar_icon_cloud_record_stop
                }
                else -> {
                    R.drawable.wm_toolbar_icon_cloud_record_start
                }
            }
        binding.iv.setImageDrawable(context.getDrawable(icon))
    }

    @VMProperty(name = 111237692)
    fun onShowNew(data: Variant.Map) {
        binding.recordRedDot.setRedDotPath(data.getString("red_dot_path"))
        // isEnabled changes only when the key is present; otherwise it keeps its previous value.
        if (data.has("enable_cloud_record_button")) {
            isEnabled = data.getBoolean("enable_cloud_record_button")
        }
    }

    @VMProperty(name = 1085884811)
    fun onUiParamsChanged(params: Variant.Map) {
        val isInternalMeeting = params.getBoolean("is_internal_meeting")
        // For meetings that are not internal this returns early, leaving recordEnabled and
        // disableTips as the last internal update set them, which is true and an empty tip by
        // default.
        if (!isInternalMeeting) {
            return
        }
        this.recordEnabled = params.getBoolean("is_enable_record")
        this.disableTips = params.getString("record_disable_tips")
        // A disabled button is only dimmed to 0.3, not disabled, so it still receives the click
        // that shows the tip.
        alpha = if (recordEnabled) 1f else 0.3f
    }
}
