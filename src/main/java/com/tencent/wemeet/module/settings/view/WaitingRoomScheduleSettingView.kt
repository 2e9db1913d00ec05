/*
 * Settings row with a switch for automatic entry into the waiting room, bound to the view model
 * chosen by its metadata. On attach it reads the host activity's intent: a schedule_modify flag
 * and an optional meetingItem parcelable, which presets the switch when modifying. After that,
 * view-model properties set the title and the switch state, each calling setChecked with false as
 * its second argument.
 */
package com.tencent.wemeet.module.settings.view

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.toVariant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.uikit.widget.table.WMSettingItem

@WemeetModule(name = "settings")
class WaitingRoomScheduleSettingView @JvmOverloads constructor(
    context: Context? = null,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WMSettingItem(context!!, attrs, defStyleAttr), MVVMStatefulView {
    override val viewModelMetadata: ViewModelMetadata get() = ViewModelMetadata.of(506009086)

    override fun onFinishInflate() {
        super.onFinishInflate()
        checkedChangeListener = WaitingRoomScheduleSwitchListener(this)
    }

    internal var scheduleModify: Boolean = false

    private var meetingItem: Variant.Map? = null

    override fun onViewModelAttached(vm: StatefulViewModel) {
        super.onViewModelAttached(vm)
        // Without an intent nothing below runs, so scheduleModify and meetingItem keep their
        // earlier values.
        val extra = getActivity().intent ?: return
        scheduleModify = extra.getBooleanExtra("schedule_modify", false)
        // The extra may hold either a Variant or a Bundle, and both are turned into a Variant.Map.
        val variant = extra.getParcelableExtra<Parcelable>("meetingItem")
        if (variant != null) {
            meetingItem = when (variant) {
                is Variant -> variant.asMap()
                is Bundle -> variant.toVariant()
                else -> {
                    // Any other parcelable type is logged and leaves meetingItem null.
                    LoggerHolder.log(1, LogTag.DEFAULT.name, "make sure meeting item value", null, "unknown_file", "unknown_method", 0)
                    null
                }
            }
        }
        // The stored meeting item presets the switch only when schedule_modify was true; a missing
        // item leaves the switch as it is.
        if (scheduleModify) {
            meetingItem?.also { setChecked(it.getBoolean("allow_auto_enter_waiting_room_switch"), false) }
        }
    }

    @VMProperty(name = 102200)
    fun onUiData(data: Variant.Map) {
        tableTitleText = data.getString("text_allow_auto_enter_waiting_room")
        setChecked(data.getBoolean("is_allow_auto_enter_waiting_room"), false)
    }

    @VMProperty(name = 102202)
    fun onAutoWaitingRoomChange(check: Boolean) {
        setChecked(check, false)
    }

    /**
     * Meeting item updates and template updates read the same key as the meeting item from the
     * intent.
     */
    @VMProperty(name = 102201)
    fun onMeetingItemUpdate(data: Variant.Map){
        setChecked(data.get("allow_auto_enter_waiting_room_switch").asBoolean(), false)
    }

    @VMProperty(name = 102203)
    fun onReceiveTemplateMeetingInfo(data: Variant.Map){
        setChecked(data.get("allow_auto_enter_waiting_room_switch").asBoolean(), false)
    }
}
