package com.tencent.wemeet.sdk.util

import android.view.KeyEvent

/**
 * event may be null, so implementations must work from keyCode alone.
 */
interface KeyEventListener {
    /**
     * The [keyCode] parameter here is a ANDROID_KEYCODE.
     *
     */
    fun onKeyEvent(keyCode: Int, event: KeyEvent?)
}
