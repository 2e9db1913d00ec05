/*
 * Calls an invite tab makes on its host; getSelectedUsers may return null.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.schedule

import com.tencent.wemeet.sdk.appcommon.Variant

interface InviteUserHost {
    fun submitUsers(users: MutableList<Variant.Map>)

    fun refresh()

    fun getUserType(): Int

    fun goBack()

    fun getSelectedUsers(): MutableList<Variant.Map>?
}
