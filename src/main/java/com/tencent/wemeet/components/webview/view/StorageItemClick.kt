package com.tencent.wemeet.components.webview.view

import android.view.View
import com.tencent.wemeet.sdk.base.widget.actionsheet.ActionSheet

internal class StorageItemClick(private val actionSheet: WebButtonActionSheet) : (View?, Int, ActionSheet.ActionSheetItem?) -> Unit {
    override fun invoke(view: View?, position: Int, item: ActionSheet.ActionSheetItem?) {
        // Disabling the sheet after the choice makes CancelFileChooserCallback skip its null
        // result.
        actionSheet.storageAction()
        actionSheet.enabled = false
    }
}
