package com.tencent.wemeet.components.webview.view

import android.app.Activity
import android.view.View
import android.widget.AdapterView
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.base.widget.actionsheet.ActionSheet2
import com.tencent.wemeet.sdk.webview.ToolbarItem

/**
 * Share sheet that forwards the tapped menu id to a local view model instead of sharing directly.
 */
class ViewModelShareSheet(activity: Activity, private val viewModel: StatefulViewModel) :
    ActionSheet2(activity),
    AdapterView.OnItemClickListener {

    private var itemSelectListener: ((ToolbarItem) -> Unit)? = null

    init {
        setOnItemClickListener(this)
    }

    /** A tapped item goes to this listener instead of the view model. */
    fun setToolbarItemSelectListener(listener: (ToolbarItem) -> Unit) {
        itemSelectListener = listener
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Only the first row is read, so position must index into the first item list; taps on other rows
        // would pick the wrong item.
        if (getItemLists().isNotEmpty()) {
            val item = getItemLists()[0][position]
            itemSelectListener?.let { it(item); dismiss(); return }
            viewModel.handle(14, Variant.ofMap(
                mapOf(
                    "menu_id" to item.id
                )
            ))
            dismiss()
        }
    }
}
