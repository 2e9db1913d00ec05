/*
 * Holds a view model and params so a dialog's positive button can report a click.
 */
package com.tencent.wemeet.components.webview.activity

import android.content.DialogInterface
import com.tencent.wemeet.sdk.appcommon.remote.RemoteViewModel

internal class ConfirmPositiveListener(
    private val viewModel: RemoteViewModel,
    private val params: Map<String, Any>
) {
    /**
     * The dialog and button index are ignored. Each click sends the same params under code 25.
     */
    fun onPositiveClick(di: DialogInterface, i: Int) {
        viewModel.handle(25, params)
    }
}
