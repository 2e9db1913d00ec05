/*
 * Meeting-info web view that, once its view model is ready, sends action 28 with no payload to the
 * InviteWebviewPlugin module. On every touch it stops its parent from intercepting, so the page
 * keeps the gesture inside scrolling containers.
 */
package com.tencent.wemeet.module.invite.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule

@WemeetModule(name = "invite")
class MeetingInfoWebView(ctx: Context, attrs: AttributeSet?) : DeferredWebView(ctx, attrs) {

    companion object {
    }

    override fun onViewModelReady() {
        sendModuleAction("InviteWebviewPlugin", 28, null)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // 禁止父容器拦截触摸事件
        parent.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(ev)
    }
}
