/*
 * Hands the list of third-app schemes from a remote property change to the activity.
 */
package com.tencent.wemeet.components.webview.activity

import com.tencent.wemeet.sdk.appcommon.remote.RemoteViewModel
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

internal class OpenThirdAppSchemeHandler(private val activity: UIWebViewActivity) :
    RemoteViewModel.PropChangeHandler {
    override fun onPropChanged(value: Map<String, Any>) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "update open third app scheme:  data=$value", null, "unknown_file", "unknown_method", 0)
        // Only an ArrayList under the scheme key is accepted; if the key is missing or holds any
        // other type, the method returns without calling the activity.
        val schemes: ArrayList<*> = value["scheme"] as? ArrayList<*> ?: return
        activity.applyThirdAppFromView(schemes)
    }
}
