/*
 * Handles a tapped list row: passes its data to the view as action -1, notifies the selection
 * callback, then closes any open search.
 */
package com.tencent.wemeet.module.chat.view

import com.tencent.wemeet.sdk.appcommon.Variant

internal class InitListItemClickHandler(private val view: PrivateChatSelectMemberView) : (Variant.Map) -> Unit {
    override fun invoke(map: Variant.Map) {
        view.handleAction(-1, map.variant)
        view.callback?.onMemberSelected()
        view.dismissSearchIfShown()
    }
}
