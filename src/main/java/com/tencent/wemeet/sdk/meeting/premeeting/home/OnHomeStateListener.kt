/*
 * Callback receiving a boolean visibility flag whenever the home state changes.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.home

/**
 * 主页状态监听接口
 */
interface OnHomeStateListener {
    fun onStateChanged(visible: Boolean)
}
