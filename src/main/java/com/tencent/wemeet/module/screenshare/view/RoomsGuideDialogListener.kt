/*
 * Bridges RoomsMeetingSettingGuideDialog callbacks to RoomsGuideDialogView: play and link clicks
 * send fixed action ids to its view model, and the know click dismisses the dialog and clears
 * settingGuideDialog.
 */
package com.tencent.wemeet.module.screenshare.view

import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel

class RoomsGuideDialogListener(private val self: RoomsGuideDialogView) : RoomsMeetingSettingGuideDialog.GuideCallback {

    override fun onPlayClick() {
        self.getViewModel().handle(1080091)
    }

    override fun onLinkClick() {
        self.getViewModel().handle(381964)
    }

    override fun onKnowClick(dialog: RoomsMeetingSettingGuideDialog) {
        dialog.dismiss()
        self.settingGuideDialog = null
    }
}
