/*
 * Stores the latest checked radio index in the setting view's mCloudRecordIndex and ignores the
 * label.
 */
package com.tencent.wemeet.module.record.view

import com.tencent.wemeet.uikit.widget.WMRadioButton

/**
 * 描述: 监听云录制选项
 */
class CloudRecordIndexListener(private val settingView : CloudRecordSettingView) : WMRadioButton.OnRadioItemCheckedChangedListener {

    override fun onCheckedChanged(index: Int, label: String) {
        settingView.mCloudRecordIndex = index
    }
}
