/*
 * Matches items that wrap the very same view object as the target.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view

import com.tencent.wemeet.sdk.appcommon.mvvm.ExtensionViewItem

class SameViewFilter(private val targetItem: ExtensionViewItem) : (ExtensionViewItem) -> Boolean {

    override fun invoke(item: ExtensionViewItem): Boolean {
        // Uses reference equality, so distinct but equal views do not match.
        return item.view === targetItem.view
    }
}
