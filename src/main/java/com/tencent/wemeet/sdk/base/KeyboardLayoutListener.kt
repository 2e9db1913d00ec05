/*
 * On every global layout pass, decides whether the soft keyboard is up and schedules the
 * activity's keyboard-change runner.
 */
package com.tencent.wemeet.sdk.base

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

class KeyboardLayoutListener(private val activity: BaseActivity) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {

        val content = activity.window?.decorView
        if (content == null || content.windowVisibility != View.VISIBLE) {
            return
        }

        val frame = Rect()
        content.getWindowVisibleDisplayFrame(frame)
        val heightDifference = content.rootView.height - frame.bottom
        // Example: with root height 2000 and frame.bottom 1200, the difference of 800 exceeds 500,
        // so the keyboard counts as up.
        activity.mKeyboardUp = heightDifference > content.rootView.height / 4

        // Removing before posting debounces the updates: bursts of layouts cause one run, 300 ms
        // after the last one.
        activity.mainHandler.removeCallbacks(activity.onKeyboardChangeRunner)
        activity.mainHandler.postDelayed(activity.onKeyboardChangeRunner, 300)
    }
}
