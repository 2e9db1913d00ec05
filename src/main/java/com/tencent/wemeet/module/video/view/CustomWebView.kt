/*
 * Extends WebViewMain so that each touch reaching dispatchTouchEvent is first fed to a
 * GestureDetector built with WebViewGestureListener, then dispatched normally.
 */
package com.tencent.wemeet.module.video.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import com.tencent.wemeet.components.webview.main.WebViewMain
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule

@WemeetModule(name = "video")
class CustomWebView(
    context: Context,
    attributeSet: AttributeSet? = null,
) : WebViewMain(context, attributeSet) {

    private val mGestureDetector =
        GestureDetector(context, WebViewGestureListener(this))

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        onTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Returns only the detector's result and does not call WebViewMain's own onTouchEvent.
        return mGestureDetector.onTouchEvent(event)
    }
}
