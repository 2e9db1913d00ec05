/*
 * Callback for AI setting changes that passes the open state and setting config straight to the
 * settings view's showTip.
 */
package com.tencent.wemeet.module.mediaprocess.activity

internal class AiSettingsSettingListener(private val settingsView: AiSettingsView) : (Boolean, String) -> Unit {
    override fun invoke(isOpen: Boolean, settingConfig: String) {
        onSettingChanged(isOpen, settingConfig)
    }

    fun onSettingChanged(isOpen: Boolean, settingConfig: String) {
        settingsView.showTip(isOpen, settingConfig)
    }
}
