/*
 * Callback fired when the floating icon is tapped.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view.pip

interface FloatingViewClickListener {
    /**
     * 当用户点击小窗图标时，该方法会被调用
     *
     * 由用户自行定义小窗被点击后的行为
     */
    fun onFloatingViewClick()
}
