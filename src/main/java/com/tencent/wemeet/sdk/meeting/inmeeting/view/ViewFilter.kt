/*
 * Declares a check on whether a child view qualifies, plus a small holder for an open flag.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view

import android.view.View

/**
 * 子View过滤器
 */
interface ViewFilter {
    /**
     * 判断view是否合格
     */
    fun isViewEligible(view: View): Boolean

    /**
     * 持有一个开关状态
     */
    class OpenState(private val open: Boolean)

    companion object
}
