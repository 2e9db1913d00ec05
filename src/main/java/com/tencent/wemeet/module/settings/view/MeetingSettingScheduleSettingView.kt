/*
 * Shows the switch that allows entering a meeting before the host in schedule settings and keeps
 * it in step with the view model and the launching activity. The binding exists only after
 * inflation finishes, so the later callbacks can reach the switch. When a view model attaches, the
 * intent's "schedule_modify" flag and "meetingItem" extra can preset the switch. Later view model
 * pushes of UI data, meeting updates or template info overwrite it.
 */
package com.tencent.wemeet.module.settings.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.widget.LinearLayout
import com.tencent.wemeet.module.settings.binding.ScheduleSettingBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity
import com.tencent.wemeet.sdk.appcommon.toVariant
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

@WemeetModule(name = "settings")
class MeetingSettingScheduleSettingView @JvmOverloads constructor(
    context: Context? = null, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), MVVMStatefulView {

    /**
     * True only when the launching intent asks to modify a schedule; read when a view model
     * attaches.
     */
    private var scheduleModify : Boolean = false
    /**
     * Meeting taken from the intent as a map; null when the extra is absent or of an unsupported
     * type.
     */
    private var meetingItem : Variant.Map? = null

    private lateinit var binding: ScheduleSettingBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ScheduleSettingBinding.bind(this)
        // Created here rather than in the constructor so the bound children already exist when the
        // listener is attached.
        binding.allowEnteringBeforeHostItem.checkedChangeListener = MeetingSettingSwitchListener(this)
    }

    override fun onViewModelAttached(vm: StatefulViewModel) {
        super.onViewModelAttached(vm)
        val intent: Intent? = getActivity().intent
        if(intent != null){
            scheduleModify = intent.getBooleanExtra("schedule_modify",false)
            val parcelableExtra = intent.getParcelableExtra<Parcelable>("meetingItem")
            if(parcelableExtra != null){
                // The extra may be a Variant or a Bundle, and both become a map; any other
                // Parcelable is logged and ignored.
                meetingItem = when(parcelableExtra){
                    is Variant -> parcelableExtra.asMap()
                    is Bundle -> parcelableExtra.toVariant()
                    else -> {
                        LoggerHolder.log(1, LogTag.DEFAULT.name, "make sure meeting item value", null, "unknown_file", "unknown_method", 0)
                        null
                    }
                }
            }
            // The switch is preset from the meeting only when editing a schedule that has a
            // meeting item; otherwise it waits for view model data.
            if(scheduleModify && meetingItem != null){
                binding.allowEnteringBeforeHostItem.setChecked(meetingItem!!.getBoolean("allow_enter_before_host_switch"),false)
            }
        }
    }

    override val viewModelMetadata: ViewModelMetadata
        get() = ViewModelMetadata.of(1052246826)

    @VMProperty(name = 102000)
    fun onUiData(data: Variant.Map) {
        // Title and switch state both come from the view model's UI data map.
        binding.allowEnteringBeforeHostItem.tableTitleText = data.getString("text_allow_enter_before_host")
        binding.allowEnteringBeforeHostItem.setChecked(data.getBoolean("is_allow_enter_before_host"), false)
    }

    @VMProperty(name = 102001)
    fun onMeetingItemUpdate(data: Variant.Map) {
        // Uses the same key as the intent's meeting item, so updates and the preset agree.
        binding.allowEnteringBeforeHostItem.setChecked(data.get("allow_enter_before_host_switch").asBoolean(), false)
    }

    @VMProperty(name = 102003)
    fun onReceiveTemplateMeetingInfo(data: Variant.Map) {
        // Template info sets the switch the same way a meeting update does.
        binding.allowEnteringBeforeHostItem.setChecked(data.get("allow_enter_before_host_switch").asBoolean(), false)
    }
}
