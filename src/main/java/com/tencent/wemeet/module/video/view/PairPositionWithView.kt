/*
 * Pairs a child view with its holder's adapter position, with the position first.
 */
package com.tencent.wemeet.module.video.view

import android.view.View

private fun InMeetingVideosRecyclerView.pairPositionWithView(view: View): Pair<Int, View> {
    return getChildViewHolder(view).adapterPosition to view
}
