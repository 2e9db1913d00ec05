/*
 * Forwards committed or pasted text from the search box to the search view model, using the same
 * code for both. Nothing is sent while the history view has no view model attached.
 */
package com.tencent.wemeet.module.historicalmeetings.view

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.isViewModelAttached
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.base.widget.ResetableEditText
import com.tencent.wemeet.sdk.util.ClipboardHelper

class SearchEditListener(private val historyView: HistoryMeetingView, private val editText: ResetableEditText, private val searchView: HistoryMeetingSearchView) : ResetableEditText.CutCopyPasteListener {

    override fun onTextCommitted(text: String) {
        if (!historyView.isViewModelAttached()) return
        searchView.viewModel.handle(130111, Variant.ofString(text))
    }

    override fun onPaste() {
        if (!historyView.isViewModelAttached()) return
        // On paste, the clipboard is read directly instead of the edit text, so the value sent is
        // the clipboard content.
        val text = ClipboardHelper.getClipboardText(editText.context)
        searchView.viewModel.handle(130111, Variant.ofString(text.toString()))
    }
}
