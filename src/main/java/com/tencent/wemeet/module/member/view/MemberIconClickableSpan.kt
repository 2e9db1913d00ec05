/*
 * A text span that, when tapped, reports its sdkId to the icon view's view model and then opens
 * its url in a web view activity.
 */
package com.tencent.wemeet.module.member.view

import android.text.style.ClickableSpan
import android.view.View
import com.tencent.wemeet.components.webview.activity.GestureUIWebViewActivity
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel

/**
 * 点击后打开网页的 clickable span
 */
class MemberIconClickableSpan(
    private val iconView: MemberIconView,
    private val sdkId: String,
    private val url: String
) : ClickableSpan() {
    override fun onClick(widget: View) {
        // Sent under the key "sdk_id" before the page opens. Both sdkId and url are fixed at
        // construction.
        iconView.viewModel.handle(412639997, Variant.ofMap("sdk_id" to sdkId))
        GestureUIWebViewActivity.open(iconView.context, url, false)
    }
}
