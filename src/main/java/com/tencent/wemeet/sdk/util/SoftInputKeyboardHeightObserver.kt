package com.tencent.wemeet.sdk.util

import android.app.Activity

/**
 * Watches one activity's soft-input height through a [KeyboardHeightPopup]; pausing dismisses the
 * popup and resuming shows it again with the same listener.
 */
internal class SoftInputKeyboardHeightObserver(activity: Activity) {
    private val popup = KeyboardHeightPopup(activity)
    private var listener: KeyboardHeightListener? = null

    fun setListener(listener: KeyboardHeightListener?) {
        this.listener = listener
        popup.setListener(listener)
    }

    fun pauseObserving() = popup.close()

    fun resumeObserving() {
        popup.setListener(listener)
        popup.start()
    }
}
