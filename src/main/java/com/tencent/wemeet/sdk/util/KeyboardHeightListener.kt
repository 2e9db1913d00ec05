package com.tencent.wemeet.sdk.util

/**
 * Receives keyboard height updates along with the screen orientation.
 */
interface KeyboardHeightListener {
    /**
     * @param height 键盘高度
     * @param orientation 屏幕方向
     */
    fun onKeyboardHeightChanged(height: Int, orientation: Int)
}
