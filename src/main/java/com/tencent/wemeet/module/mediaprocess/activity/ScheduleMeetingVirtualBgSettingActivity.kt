/*
 * Web view activity that hides the refresh button, swaps in a back-style close icon, and sends
 * back presses to page JS listeners. A back press after a quiet 500 ms goes to listener 5, else 1;
 * a second press inside that window reaches the base handling. A posted runnable clears the press
 * state once the window ends.
 */
package com.tencent.wemeet.module.mediaprocess.activity

import android.os.SystemClock
import android.view.KeyEvent

import com.tencent.wemeet.components.webview.R
import com.tencent.wemeet.components.webview.activity.GestureUIWebViewActivity

class ScheduleMeetingVirtualBgSettingActivity : GestureUIWebViewActivity() {
    private var lastClickTime: Long = 0L
    private var clickCount: Int = 0

    private val resetClickRunnable = Runnable {
        lastClickTime = 0L
        clickCount = 0
    }

    private fun tryConsumeBackPress(): Boolean {
        // elapsedRealtime is monotonic, so wall clock changes can't skew the gap.
        val now = SystemClock.elapsedRealtime()

        // A second press within 500ms is passed on
        if (now - lastClickTime < 500L && clickCount + 1 >= 2) {
            return false
        }

        // 否则统计并启动/续期 500ms 窗口
        lastClickTime = now
        clickCount++
        mainHandler.removeCallbacks(resetClickRunnable)
        mainHandler.postDelayed(resetClickRunnable, 500L)
        return true
    }

    override fun setupNavBar() {
        // Looked up before super.setupNavBar() runs.
        val navBarView = navBar
        super.setupNavBar()
        navBarView?.apply {
            setRefreshBtnVisible(false)
            setCloseBtnImageRes(
                R.drawable.wm_btn_selector_webview_bottom_btn_back
            )
        } ?: return
    }

    override fun resetNavBar() {
        navBar?.apply {
            setRefreshBtnVisible(false)
            setCloseBtnImageRes(
                R.drawable.wm_btn_selector_webview_bottom_btn_back
            )
        } ?: return
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // If neither JS listener exists, even a consumed press still reaches super.
        if (keyCode == KeyEvent.KEYCODE_BACK && tryConsumeBackPress()) {
            // 优先调用 5（支持则调用 5）
            if (navBar?.hasJsListener("5") == true) {
                navBar?.triggerJsListener("5")
                return true
            }
            if (navBar?.hasJsListener("1") == true) {
                navBar?.triggerJsListener("1") // 调用后认为“已处理”，不再透传给系统/父类
                return true
            }

        }
        return super.onKeyDown(keyCode, event)
    }

    companion object
}
