/*
 * When the download view reports a finished download, the download panel is attached as the
 * sheet's target view.
 */
package com.tencent.wemeet.module.chat.activity

import com.tencent.wemeet.module.chat.view.ChatDownloadView

class DownloadViewCallback(
    private val fragment: UserListChattingFragment
) : ChatDownloadView.DownloadCallback {
    override fun onDownloadFinished() {
        fragment.panelController.attachTargetView(fragment.binding.panelChatDownload)
    }
}
