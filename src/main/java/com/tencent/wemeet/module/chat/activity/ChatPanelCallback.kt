/*
 * Routes events from the main chat panel view back to the owning fragment. Settings and notice
 * clicks switch the sheet's target panel, and state updates open the download panel. Closing asks
 * for camera permission, with the prompt anchored to the main panel.
 */
package com.tencent.wemeet.module.chat.activity

import android.Manifest
import com.tencent.wemeet.module.chat.R
import com.tencent.wemeet.module.chat.view.main.ChatPanelRootView
import com.tencent.wemeet.sdk.appcommon.Variant

class ChatPanelCallback(
    private val fragment: UserListChattingFragment
) : ChatPanelRootView.Callback {
    override fun isInputEnabled(): Boolean {
        return fragment.hasOtherSheetFragment()
    }

    override fun updateState(variant: Variant.Map) {
        fragment.showDownloadPanel(variant)
    }

    override fun onSettingsClick() {
        fragment.panelController.setTargetViewId(R.id.panelChatSettings)
    }

    override fun onNoticeClick() {
        fragment.panelController.setTargetViewId(R.id.panelSelectMember)
    }

    override fun onClose() {
        fragment.requestPermission(Manifest.permission.CAMERA, fragment.binding.panelChatMain.rootView)
    }
}
