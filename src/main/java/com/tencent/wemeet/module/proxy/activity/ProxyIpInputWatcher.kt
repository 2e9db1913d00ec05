/*
 * A text watcher that runs after every edit to its field and sends the field's whole current text
 * to the NetworkProxyView's view model.
 */
package com.tencent.wemeet.module.proxy.activity

import android.text.Editable
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.base.widget.edittext.SimpleTextWatcher2

class ProxyIpInputWatcher(private val view: NetworkProxyView) : SimpleTextWatcher2() {
    override fun afterTextChanged(s: Editable) {
        // change_from 0 identifies this field. The port, username and password watchers send 1, 2
        // and 3 in the same call.
        view.getViewModel().handle(
            201907527,
            Variant.ofMap(
                "change_from" to 0,
                "content" to s.toString(),
            )
        )
    }
}
