package com.tencent.wemeet.module.member.view

import androidx.recyclerview.widget.RecyclerView

/**
 * Snaps the invite list when a scroll settles: the direction of the last movement goes to the tab
 * view's scroll helper.
 */
class InviteMemberScrollListener(private val tabView: InviteMemberTabView) : RecyclerView.OnScrollListener() {
    private var lastScrollDy = 0

    /**
     * A zero dy is skipped so the idle callback gets the last real scroll direction.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (dy != 0) {
            lastScrollDy = dy
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            tabView.inMeetingScrollHelper.scrollToward(lastScrollDy)
        }
    }
}
