/*
 * Routes record-list events: an image tap opens a preview on the view itself, while app, file and
 * copy events go to the view's view model as numbered actions, with the item map passed along when
 * there is one.
 */
package com.tencent.wemeet.module.chat.view.chat

import com.tencent.wemeet.module.chat.view.im.ImageInfo
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel

class ChatRecordViewCallbacks(private val view: ChatRecordView) : ChatRecordListView.Callback {

    override fun onImageClick(info: ImageInfo) {
        view.openImagePreview(info)
    }

    override fun onOpenAppClick(map: Variant.Map) {
        view.getViewModel().handle(452351214, map)
    }

    override fun onFileClick(map: Variant.Map) {
        view.getViewModel().handle(838861331, map)
    }

    override fun onCopied() {
        view.getViewModel().handle(984804081)
    }

}
