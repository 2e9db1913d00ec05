/*
 * Picks the list-valued entries out of the host app scheme data the view model pushes and hands
 * them to the activity as one map.
 */
package com.tencent.wemeet.components.webview.activity

import com.tencent.wemeet.sdk.appcommon.remote.RemoteViewModel
import com.tencent.wemeet.sdk.util.log.LogTag

/** Passes the list-valued entries of the host app scheme data to the activity. */
internal class OpenSchemeHandler(private val activity: UIWebViewActivity) : RemoteViewModel.PropChangeHandler {

    override fun onPropChanged(value: Map<String, Any>) {
        LogTag.DEFAULT.i { "update open host app scheme:  data=$value" }
        val map: MutableMap<String, ArrayList<Any>> = mutableMapOf()
        value.forEach { (key, value) ->
            if (null != value && (value is ArrayList<*>)) {
                // Only ArrayList values pass; other list types are dropped and elements are not
                // checked. For example, {"a": [1], "b": "x"} becomes {"a": [1]}.
                map[key] = value as ArrayList<Any>
            }
        }
        activity.applyThirdAppMapFromView(map)
    }
}
