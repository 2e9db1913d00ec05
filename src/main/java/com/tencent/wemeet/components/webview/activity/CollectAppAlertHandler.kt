/*
 * Shows a dialog each time the view model pushes alert data: the map is logged, copied entry by
 * entry, and both the original and the copy configure a new WmDialog through DialogConfigurer.
 */
package com.tencent.wemeet.components.webview.activity

import com.tencent.wemeet.sdk.appcommon.remote.RemoteViewModel
import com.tencent.wemeet.sdk.uikit.dialog.WmDialog
import com.tencent.wemeet.sdk.util.log.LogTag

/** Shows the common alert dialog built from the non-null entries of the data. */
internal class CollectAppAlertHandler(
    private val activity: UIWebViewActivity,
    private val viewModel: RemoteViewModel
) : RemoteViewModel.PropChangeHandler {

    override fun onPropChanged(value: Map<String, Any>) {
        LogTag.DEFAULT.i { "collect_app , common alert :  data=$value" }
        val filteredMap: MutableMap<String, Any> = mutableMapOf()
        // Copies every entry whose value is non-null into filteredMap under the same key; the
        // incoming map itself is left unchanged.
        value.forEach { (key, value) ->
            if (null != value) {
                filteredMap[key] = value
            }
        }
        WmDialog(activity).show(DialogConfigurer(viewModel, value, filteredMap)::configureDialog)
    }
}
