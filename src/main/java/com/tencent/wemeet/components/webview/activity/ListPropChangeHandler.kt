/*
 * Forwards a list-valued remote property change unchanged to the activity's onListPayload.
 */
package com.tencent.wemeet.components.webview.activity

import com.tencent.wemeet.sdk.appcommon.remote.RemoteViewModel

internal class ListPropChangeHandler(private val activity: UIWebViewActivity) :
    RemoteViewModel.PropChangeHandler {
    override fun onPropChanged(value: List<Any>) {
        activity.onListPayload(value)
    }
}
