/*
 * A text watcher that runs after every edit to its field and sends the field's whole current text
 * to the NetworkProxyView's view model.
 */
package com.tencent.wemeet.module.proxy.activity

import android.text.Editable
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.base.widget.edittext.SimpleTextWatcher2

class ProxyPortInputWatcher(private val view: NetworkProxyView) : SimpleTextWatcher2() {
    override fun afterTextChanged(s: Editable) {
        // The content is sent as a String, not parsed into a number. change_from 1 identifies this
        // field, next to IP 0, username 2 and password 3.
        view.getViewModel().handle(
            201907527,
            Variant.ofMap(
                "change_from" to 1,
                "content" to s.toString(),
            )
        )
    }
}
