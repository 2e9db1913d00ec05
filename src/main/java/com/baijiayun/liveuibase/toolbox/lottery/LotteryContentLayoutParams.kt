/*
 * Lambda that builds a new ConstraintLayout.LayoutParams on each call, sized to match its parent
 * and pinned to all four parent edges, so each view gets its own instance.
 */
package com.baijiayun.liveuibase.toolbox.lottery

import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

private val LotteryContentLayoutParams = {
    ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
        topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
    }
}
