/*
 * Action sheet that forwards a tapped entry to the RemoteViewModel as action 14 with the entry's
 * menu_id, then closes itself.
 */
package com.tencent.wemeet.components.webview.view

import android.app.Activity
import android.view.View
import android.widget.AdapterView
import com.tencent.wemeet.sdk.appcommon.remote.RemoteViewModel
import com.tencent.wemeet.sdk.base.widget.actionsheet.ActionSheet2

class RemoteShareSheet(activity: Activity, private val viewModel: RemoteViewModel) :
    ActionSheet2(activity),
    AdapterView.OnItemClickListener {

    init {
        setOnItemClickListener(this)
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (getItemLists().isNotEmpty()) {
            // Only the first item list is read, so position is used as an index into it.
            val item = getItemLists()[0][position]
            viewModel.handle(14, mapOf(
                "menu_id" to item.id
            ))
            dismiss()
        }
    }
}
