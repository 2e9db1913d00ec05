/*
 * Closes the popup menu before passing the chosen list item to its listener, if any.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view

import com.tencent.wemeet.sdk.appcommon.Variant

class MenuItemClickListener(private val menu: ViewLongClickHelper) : ChatingMenuListView.OnItemClickListener {
    override fun onItemSelected(map: Variant.Map) {
        menu.dismiss()
        menu.listener?.onMenuSelected(map)
    }
}
