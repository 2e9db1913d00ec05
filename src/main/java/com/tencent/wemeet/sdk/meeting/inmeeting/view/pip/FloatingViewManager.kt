/*
 * Holds one process-wide floating view built by a replaceable factory. showFloatingView creates
 * the view on first use, adds it to the window and shows it, skipping any step already done.
 * destroy hides and removes it, then forgets it, so the next show builds a new one.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view.pip

import android.content.Context

/**
 * 小窗view的管理工具
 */
object FloatingViewManager {

    private var instance: FloatingView2? = null

    private var factory: FloatingViewFactory =DefaultFloatingViewFactory()

    fun destroy() {
        instance?.let { v ->
            if (v.isShowing()) {
                v.hide()
            }
            if (v.isAttached()) {
                v.remove()
            }
        }
        instance = null
    }

    fun isFloatingViewShown(): Boolean {
        return instance?.let { v ->
            v.isAttached() && v.isShowing()
        } ?: false
    }

    fun showFloatingView(context: Context) {
        if (instance == null) {
            instance = factory.createFloatingView(context)
        }
        instance?.let { v ->
            if (!v.isAttached()) {
                v.add()
            }
            if (!v.isShowing()) {
                v.show()
            }
        }
    }

    fun setFloatingViewClickListener(l: FloatingViewClickListener) {
        // Ignored when no view exists yet, so call it after showFloatingView.
        val v = instance ?: return
        v.setFloatingViewClickListener(l)
    }

}
