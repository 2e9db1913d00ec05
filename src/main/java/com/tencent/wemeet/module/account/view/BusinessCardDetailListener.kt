/*
 * Turns taps on a business card detail view into view-model actions. A copy tap may put text on
 * the clipboard and then forwards the whole map. An arrow tap forwards a bare action code. Both
 * paths look up the view model from the view on every call.
 */
package com.tencent.wemeet.module.account.view

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.util.ClipboardHelper
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class BusinessCardDetailListener(private val view: BusinessCardDetailView) :
    BusinessCardDetailView.Listener {

    override fun onCopy(name: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "[business_card] : clickWeChat , name=$name", null, "unknown_file", "unknown_method", 0)
        // Only the clipboard write depends on "can_copy". The view-model call below runs whether
        // or not anything was copied, and it receives the same map.
        val canCopy = name.getBoolean("can_copy")
        if (canCopy) {
            val content = name.getString("content")
            ClipboardHelper.copyToClipboard(view.context, content)
        }
        view.getViewModel().handle(
            929693,
            name
        )
    }

    override fun onArrowClick() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "[business_card]:clickLinkedIn", null, "unknown_file", "unknown_method", 0)
        view.getViewModel().handle(
            437650
        )
    }
}
