/*
 * Hooks for a meeting list: item clicks carrying a nullable view and data map, and registration of
 * an empty-state listener.
 */
package com.tencent.wemeet.module.api

import android.view.View
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.meeting.premeeting.home.OnHomeStateListener

interface MeetingListCallback {
    fun onItemClick(view: View?, variant: Variant.Map?)
    fun setMeetingListEmptyListener(emptyListener: OnHomeStateListener)
}
