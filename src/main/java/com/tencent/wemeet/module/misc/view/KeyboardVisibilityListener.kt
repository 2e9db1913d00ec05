/*
 * On each global layout, treats the soft keyboard as shown when the window's visible frame ends
 * more than a quarter of the root height above its bottom, stores that on the trail view, and
 * debounces the view's keyboard-change runnable.
 */
package com.tencent.wemeet.module.misc.view

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

internal class KeyboardVisibilityListener(
        private val context: Context?,
        private val trailView: WebinarTrailPlayerView
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val activity = context as? Activity ?: return
        val decorView = activity.window?.decorView ?: return
        if (decorView.windowVisibility != View.VISIBLE) return

        val rect = Rect()
        decorView.getWindowVisibleDisplayFrame(rect)
        val heightDiff: Int = decorView.rootView.height - rect.bottom
        // For example, a root height of 2000 and a frame bottom of 1200 give 800 > 500, so the
        // keyboard counts as visible.
        trailView.keyboardVisible = heightDiff > decorView.rootView.height / 4
        trailView.handler?.run {
            removeCallbacks(trailView.keyboardChangeRunnable)
            postDelayed(trailView.keyboardChangeRunnable, 300L)
        }
    }
}
