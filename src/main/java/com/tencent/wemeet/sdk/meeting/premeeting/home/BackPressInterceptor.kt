/*
 * Returning true tells HomeActivity the back press is handled, so it stays open.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.home

/**
 * Back 拦截
 */
interface BackPressInterceptor {
    fun consumesBackPress(): Boolean
}
