/*
 * Forwards language selection changes to the list's view model as action 652842, each time with an
 * adapter item.
 */
package com.tencent.wemeet.module.settings.view

import androidx.recyclerview.selection.SelectionTracker
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel

class LanguageSelectionObserver(private val recyclerView: LanguageSelectRecyclerView) : SelectionTracker.SelectionObserver<Long>() {
    override fun onItemStateChanged(key: Long, selected: Boolean) {
        super.onItemStateChanged(key, selected)
        // Only newly selected keys are reported here; a deselection is handled by
        // onSelectionChanged below.
        if (selected) {
            recyclerView.getViewModel().handle(652842, recyclerView.adapter.getItem(key.toInt()))
        }
    }

    override fun onSelectionChanged() {
        super.onSelectionChanged()
        // With nothing selected, the item at selectedPosition is sent instead, so clearing the
        // selection still reports an item.
        if (!recyclerView.selectionTracker.hasSelection()) {
            recyclerView.getViewModel().handle(652842, recyclerView.adapter.getItem(recyclerView.selectedPosition))
        }
    }
}
