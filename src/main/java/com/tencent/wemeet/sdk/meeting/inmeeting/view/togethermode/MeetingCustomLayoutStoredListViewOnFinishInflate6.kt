/*
 * Returns a click listener that switches the list to the ALL_TOGETHER sense type.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view.togethermode

import android.view.View

internal fun MeetingCustomLayoutStoredListView.allTogetherTabClickListener(): (View) -> Unit = {
    switchSenseType(MeetingCustomLayoutStoredListView.SenseType.ALL_TOGETHER)
}
