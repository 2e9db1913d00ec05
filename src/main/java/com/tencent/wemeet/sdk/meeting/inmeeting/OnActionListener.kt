/*
 * Listener interface with one no-argument onAction method.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting

interface OnActionListener {
    /**
     * 事件 后续处理的入口
     */
    fun onAction()
}
