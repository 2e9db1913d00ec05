/*
 * Base contract for webinar member views bound to a StatefulViewModel. The view model pushes
 * clickability through an annotated property that forwards to setUserItemClickable, and
 * implementers supply the user-index setter. Panelist selection is an optional hook that does
 * nothing unless overridden.
 */
package com.tencent.wemeet.module.member.view.webinar

import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.meeting.inmeeting.view.webinar.WebinarMemberController

interface WebinarView : MVVMView<StatefulViewModel> {
    @VMProperty(name = 626834836)
    fun onClickableChanged(clickable: Boolean) {
        setUserItemClickable(clickable)
    }

    fun getUserItemClickable(): Boolean

    fun setUserItemClickable(clickable: Boolean)

    fun setUserIndex(value: Variant)

    fun onPanelistSelected(
        panelistController: WebinarMemberController, panelistIndex: Variant
    ) {
        // no-op by default
    }

    companion object
}
