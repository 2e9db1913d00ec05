/*
 * Actions that member views reach through WebinarMemberControllerOwner: showing, hiding, updating
 * and removing permissions, and opening the list.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view.webinar

import com.tencent.wemeet.sdk.appcommon.Variant

interface WebinarMemberController {
    fun onShowPermission(data: Variant)
    fun onHidePermission(data: Variant)
    fun onUpdatePermission(data: Variant)
    fun onRemovePermission(data: Variant)
    fun openList()
}
