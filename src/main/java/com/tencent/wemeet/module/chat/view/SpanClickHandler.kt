/*
 * Click callback for notice link spans that sends the tapped link's text to the notice view's view
 * model.
 */
package com.tencent.wemeet.module.chat.view

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel

internal class SpanClickHandler(private val noticeView: NoticeMainView) :
    (String) -> Unit {
    override fun invoke(link: String) {
        noticeView.getViewModel().handle(861783, Variant.ofString(link))
    }
}
