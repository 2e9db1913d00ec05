/*
 * Reacts to each edit of the cast code field: it refreshes the setting view's clear button, turns
 * off the join button's progress state, passes the enabled flag to the view model under a fixed
 * map key, and logs the text and flag.
 */
package com.tencent.wemeet.module.screenshare.view

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.base.widget.CastCodeEditText
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class CastCodeInputListener(private val settingView: RoomsMeetingSettingView) :  CastCodeEditText.InputListener {
    override fun onCodeChanged(s: String, isEnabled: Boolean) {
        settingView.updateClearButton()
        settingView.binding.btnRoomsMeetingJoin.setProgressEnable(false)
        settingView.viewModel.handle(
            452395,
            Variant.newMap().also { it.set("InputRoomsCodeEnabledRefreshChangeFields_kBooleanWatcherEnabled", isEnabled) }
        )
        val tag = LogTag.DEFAULT
        LoggerHolder.log(6, tag.name, "setInputListener text: $s isEnabled: $isEnabled", null, "unknown_file", "unknown_method", 0)
    }
}
