/*
 * Returns a click listener that switches the list to the RECENT_TOGETHER sense type.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view.togethermode

import android.view.View

internal fun MeetingCustomLayoutStoredListView.recentTogetherTabClickListener(): (View) -> Unit = {
    switchSenseType(MeetingCustomLayoutStoredListView.SenseType.RECENT_TOGETHER)
}
