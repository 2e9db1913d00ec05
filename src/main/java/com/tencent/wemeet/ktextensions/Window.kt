/*
 * Sets or clears the window's fullscreen flag to hide or show the status bar.
 */
package com.tencent.wemeet.ktextensions

import android.view.Window
import android.view.WindowManager

// 隐藏 StatusBar
fun Window.hideStatusBar() {
    val flags = WindowManager.LayoutParams.FLAG_FULLSCREEN
    addFlags(flags)
}

// 显示 StatusBar
fun Window.showStatusBar() {
    val flags = WindowManager.LayoutParams.FLAG_FULLSCREEN
    clearFlags(flags)
}
