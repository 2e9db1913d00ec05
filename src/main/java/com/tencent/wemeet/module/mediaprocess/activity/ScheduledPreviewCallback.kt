/*
 * Receives either a state change with two flags or a refresh request.
 */
package com.tencent.wemeet.module.mediaprocess.activity

interface ScheduledPreviewCallback {

    /**
     * 接口切换状态
     */
    fun onStateChanged(isOpen: Boolean, isEnable: Boolean)

    /**
     * 接口刷新操作
     */
    fun onRefresh()
}
