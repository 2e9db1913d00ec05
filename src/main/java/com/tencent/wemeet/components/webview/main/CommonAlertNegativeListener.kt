/*
 * Forwards a press on a common alert's negative button to the container's view model as event 26
 * with the stored payload; the dialog and button index are ignored.
 */
package com.tencent.wemeet.components.webview.main

import android.content.DialogInterface
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel

internal class CommonAlertNegativeListener(private val container: WebViewMainCommonContainer, private val payload: Variant.Map): (DialogInterface, Int) -> Unit {
    override fun invoke(di: DialogInterface, i: Int) {
        container.getViewModel().handle(26, payload)
    }

}
