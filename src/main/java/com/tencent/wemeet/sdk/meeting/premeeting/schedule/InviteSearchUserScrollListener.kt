/*
 * Hides the search keyboard once a single scroll step moves down by 30 pixels or more; smaller or
 * upward steps leave it open.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.schedule

import androidx.recyclerview.widget.RecyclerView

internal class InviteSearchUserScrollListener(val view: InviteSearchUserListView) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy >= 30) {
            view.hideKeyboard()
        }
    }
}
