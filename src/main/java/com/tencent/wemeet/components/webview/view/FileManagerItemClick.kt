/*
 * Item-click handler that opens the file manager through the web action sheet, then clears its
 * enabled flag so a later cancel sends no null.
 */
package com.tencent.wemeet.components.webview.view

import com.tencent.wemeet.sdk.base.widget.actionsheet.IActionSheet
import android.view.View
import com.tencent.wemeet.sdk.base.widget.actionsheet.ActionSheet

internal class FileManagerItemClick(private val actionSheet: WebButtonActionSheet) : (View?, Int, IActionSheet.ActionSheetItem?) -> Unit {
    override fun invoke(view: View?, position: Int, item: IActionSheet.ActionSheetItem?) {
        actionSheet.openFileManager()
        actionSheet.enabled = false
    }
}
