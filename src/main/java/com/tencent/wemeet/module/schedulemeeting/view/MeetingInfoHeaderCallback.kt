/*
 * Forwards the private meeting view's request to show the modify view, with its Variant, to the
 * info view.
 */
package com.tencent.wemeet.module.schedulemeeting.view

import com.tencent.wemeet.sdk.appcommon.Variant

class MeetingInfoHeaderCallback(private val infoView: MeetingInfoRefactorView) :
    WeChatPrivateMeetView.WeChatPrivateMeetViewCallback {
    override fun showModifyView(variant: Variant) {
        infoView.onShowModifyView(variant)
    }

}
