/*
 * Forwards each edit of the schedule location field to the setting view's view model as a map with
 * a single "location" entry, sent after the text has changed. The other two watcher callbacks do
 * nothing.
 */
package com.tencent.wemeet.module.meetingroom.view

import android.text.Editable
import android.text.TextWatcher

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel

class LocationTextWatcher(private val settingView: ScheduleMeetingRoomSettingView) : TextWatcher {
    /**
     * The value sent comes from the binding's etScheduleLocation text, not from s, so a cleared
     * field still reports its current empty text.
     */
    override fun afterTextChanged(s: Editable?) {
        if (s == null || s.isEmpty()) {
            this.settingView.viewModel.handle(
                186715662, Variant.ofMap(
                    "location" to this.settingView.binding.etScheduleLocation.text.toString()
                )
            )
        } else {
            val input = s.toString()
            this.settingView.viewModel.handle(
                186715662, Variant.ofMap(
                    "location" to this.settingView.binding.etScheduleLocation.text.toString()
                )
            )
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

}
