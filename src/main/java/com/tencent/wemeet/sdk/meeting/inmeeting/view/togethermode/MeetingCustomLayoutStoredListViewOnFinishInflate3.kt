/*
 * Builds a click listener that reacts only in landscape. There it flips the class-level isExpanded
 * flag, which all instances share, and then expands or collapses the list to match the new value.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view.togethermode

import android.content.res.Configuration
import android.view.View

// Toggles the expanded state of the list; only reacts in landscape.
internal fun MeetingCustomLayoutStoredListView.expandToggleClickListener(): (View) -> Unit = {
    val orientation = resources.configuration.orientation
    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
        MeetingCustomLayoutStoredListView.isExpanded = !MeetingCustomLayoutStoredListView.isExpanded
        if (MeetingCustomLayoutStoredListView.isExpanded) {
            expandList()
        } else {
            collapseList()
        }
    }
}
