/*
 * Shows two cooperation checkboxes and their surrounding row, all rewritten from a map the view
 * model pushes through updateCooperationInfo. Two boolean fields set the check states. A separate
 * enable field decides whether the allow-add checkbox can be changed and which title color is
 * used, and a visible field shows or hides the allow-cooperation row. The view only displays state
 * and sets no listeners of its own.
 */
package com.tencent.wemeet.module.screenshare.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.module.screenshare.databinding.CooperationSettingBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

@WemeetModule(name = "screen_share")
class CooperationSettingView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs), MVVMView<StatefulViewModel> {

    /**
     * Bound in onFinishInflate. updateCooperationInfo relies on it, so it must not run earlier.
     */
    private lateinit var binding: CooperationSettingBinding

    override val viewModelType: Int = 1054425046

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = CooperationSettingBinding.bind(this)
    }

    @VMProperty(name = 440829)
    fun updateCooperationInfo(data: Variant.Map) {
        // Logs the whole map on every update.
        LoggerHolder.log(6, LogTag.DEFAULT.name, "updateCooperationInfo data:$data", null, "unknown_file", "unknown_method", 0)
        binding.allowAddCheckBox.isChecked =
            data["CooperationSettingCooperationPermissionInfoFields_kBooleanAllowOtherCooperation"].asBoolean()
        binding.showNameCheckBox.isChecked =
            data["CooperationSettingCooperationPermissionInfoFields_kBooleanShowCooperationName"].asBoolean()
        val isStarted =
            data["CooperationSettingCooperationPermissionInfoFields_kBooleanAllowOtherCooperationEnable"].asBoolean()
        // When the enable field is true, the checkbox becomes enabled and clickable. In that case
        // the allow-cooperation row is disabled, and when the field is false the row is enabled,
        // so the two always hold opposite states.
        binding.allowAddCheckBox.isEnabled = isStarted
        binding.allowAddCheckBox.isClickable = isStarted
        binding.allowCooperationLayout.isEnabled = !isStarted
        // Reads the same enable field as `isStarted`. True gives the normal text color, and false
        // gives the disabled color.
        if (data["CooperationSettingCooperationPermissionInfoFields_kBooleanAllowOtherCooperationEnable"].asBoolean()) {
            binding.titleView.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.wm_schedule_common_text_color
                )
            )
        } else {
            binding.titleView.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.wm_core_chat_send_button_title_color_disable
                )
            )
        }
        // Uses GONE rather than INVISIBLE, so the hidden row takes no space in the layout.
        if (data["CooperationSettingCooperationPermissionInfoFields_kBooleanAllowOtherCooperationVisible"].asBoolean()) {
            binding.allowCooperationLayout.visibility = View.VISIBLE
        } else {
            binding.allowCooperationLayout.visibility = View.GONE
        }
    }
}
