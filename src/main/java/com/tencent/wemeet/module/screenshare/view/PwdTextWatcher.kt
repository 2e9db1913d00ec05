/*
 * After the password dialog's text changes, this sends the view model a map holding one string
 * under the password key. That string is built from the meeting code field's castCode, not from
 * the edited text passed in.
 */
package com.tencent.wemeet.module.screenshare.view

import android.text.Editable
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.meeting.premeeting.join.view.JoinPwdInputDialog

class PwdTextWatcher(private val settingView: RoomsMeetingSettingView) :  JoinPwdInputDialog.OutsideWatcher{
    override fun afterTextChanged(s: Editable?) {
        getViewModel(settingView).handle(476767,
            Variant.CREATOR.newMap().apply {
                set("InputRoomsCodeOnPasswordTextChangedFields_kStringPassword", "${settingView.binding.etMeetingCode.castCode}")
            })
    }
}
