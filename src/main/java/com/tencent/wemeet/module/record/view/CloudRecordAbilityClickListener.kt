/*
 * Handles a tap on a cloud-recording option by finding the tapped entry in the setting view's
 * option list and sending its value to the view model in two actions.
 */
package com.tencent.wemeet.module.record.view

import android.view.View
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.uikit.widget.WMRadioButton

/**
 * 描述: 云录制档位点击
 */
class CloudRecordAbilityClickListener(private val settingView: CloudRecordSettingView) : WMRadioButton.OnRadioItemClickListener {

    override fun onItemClick(selectedIndex: Int, view: View) {
        // Nothing happens until the setting view holds its option map. The tapped index is matched
        // against the list under title_to_ability.
        val map = settingView.mCloudSettingList ?: return
        val menuList = map.get("title_to_ability").asList()

        // An index past the end of the list is logged and dropped, so the list is never read out
        // of range.
        if (selectedIndex >= menuList.sizeDeprecated()) {
            LoggerHolder.log(1, LogTag.DEFAULT.name, "cloud record click index error, selectIndex: $selectedIndex, listSize: ${menuList.sizeDeprecated()}", null, "unknown_file", "unknown_method", 0)
            return
        }
        val menuMap = menuList.get(selectedIndex).asMap()
        val lookAngle = menuMap.getInt("value")

        // The same value goes out as index here, and then as look_angle together with mFrom.
        settingView.getViewModel().handle(
            948442759,
            Variant.CREATOR.ofMap("index" to lookAngle)
        )

        settingView.getViewModel().handle(
            545424605,
            Variant.CREATOR.ofMap("look_angle" to lookAngle, "from" to settingView.mFrom)
        )
    }
}
