/*
 * A text watcher that runs after every edit to its field and sends the field's whole current text
 * to the NetworkProxyView's view model.
 */
package com.tencent.wemeet.module.proxy.activity

import android.text.Editable
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.base.widget.edittext.SimpleTextWatcher2

class ProxyPasswordInputWatcher(private val view: NetworkProxyView) : SimpleTextWatcher2() {
    override fun afterTextChanged(s: Editable) {
        // change_from 3 identifies this field. The IP, port and username watchers send 0, 1 and 2
        // in the same call.
        view.getViewModel().handle(
            201907527,
            Variant.ofMap(
                "change_from" to 3,
                "content" to s.toString(),
            )
        )
    }
}
