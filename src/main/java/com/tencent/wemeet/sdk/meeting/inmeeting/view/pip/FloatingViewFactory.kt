/*
 * Builds floating views, each from a supplied context.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view.pip

import android.content.Context

interface FloatingViewFactory {
    /**
     * 创建一个小窗view
     */
    fun createFloatingView(context: Context): FloatingView2
}
