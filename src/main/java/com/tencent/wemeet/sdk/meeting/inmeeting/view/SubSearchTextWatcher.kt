/*
 * After each edit, passes the new text to the sub search state helper. Unless that leaves the
 * search closed, it asks the callback to search for the text.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view

import android.text.Editable
import com.tencent.wemeet.sdk.base.widget.edittext.SimpleTextWatcher2

class SubSearchTextWatcher(private val subSearchView: SubSearchView) : SimpleTextWatcher2() {

    override fun afterTextChanged(s: Editable) {
        subSearchView.mSearchStateHelper.startSearchWith(s.toString())
        if (!subSearchView.mSearchStateHelper.isSearchClosed()) {
            subSearchView.callback?.onSearchRequested(s.toString())
        }
    }

}
