/*
 * Switch row for the anonymous-meeting option on a schedule screen, driven by view model
 * 783978020. The view model pushes title, hint and switch state through the numbered VMProperty
 * methods. When the hosting activity was opened to modify a meeting, the switch is also set from
 * the meeting item in its intent. User toggles go to AnonymousMeetingScheduleSwitchListener,
 * installed once inflation finishes.
 */
package com.tencent.wemeet.module.settings.view

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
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
import com.tencent.wemeet.uikit.widget.table.WMSettingItem

@WemeetModule(name = "settings")
class AnonymousMeetingScheduleSettingView @JvmOverloads constructor(
    context: Context? = null, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : WMSettingItem(context!!, attrs, defStyleAttr), MVVMStatefulView {
    /**
     * True only when the intent carries schedule_modify=true, and false when that extra is absent.
     */
    private var scheduleModify = false
    /**
     * Holds the intent's meetingItem as a map, whether it arrived as a Variant or a Bundle. It
     * keeps an earlier value when the extra is missing and becomes null for any other type.
     */
    private var meetingItem: Variant.Map? = null
    override val viewModelMetadata: ViewModelMetadata get() = ViewModelMetadata.of(783978020)
    override fun onFinishInflate() {
        super.onFinishInflate()
        checkedChangeListener = AnonymousMeetingScheduleSwitchListener(this)
    }

    override fun onViewModelAttached(vm: StatefulViewModel) {
        super.onViewModelAttached(vm)
        // With no intent, neither field changes and the switch is left as it is.
        getActivity().intent?.let {
            scheduleModify = it.getBooleanExtra("schedule_modify", false)
            // 仅在带有 meetingItem 时更新，否则保留原值
            (it.getParcelableExtra<Parcelable>("meetingItem"))?.run {
                // Example: a Bundle extra is converted with toVariant(), while any other
                // Parcelable is logged and clears meetingItem.
                meetingItem = when (this) {
                    is Variant -> this.asMap()
                    is Bundle -> this.toVariant()
                    else -> {
                        LoggerHolder.log(1, LogTag.DEFAULT.name, "make sure meeting item value", null,
                            "unknown_file", "unknown_method", 0)
                        null
                    }
                }
            }
            // Example: schedule_modify=true with is_anonymous=true turns the switch on. With
            // schedule_modify=false, only the view-model properties set it.
            if (scheduleModify) meetingItem?.let { item ->
                setChecked(item.getBoolean("is_anonymous"), false)
            }
        }
    }

    @VMProperty(0)
    fun onUiData(data: Variant.Map) {
        this.tableTitleText = data.getString("text_anonymous_meeting")
        setChecked(data.getBoolean("is_anonymous"), false)
        this.infoButton.infoText = data.getString("anonymous_meeting_hint_tips")
    }

    @VMProperty(1)
    fun onMeetingItemUpdate(check: Boolean) {
        setChecked(check, false)
    }

    @VMProperty(2)
    fun onReceiveTemplateMeetingInfo(check: Boolean) {
        setChecked(check, false)
    }
}
