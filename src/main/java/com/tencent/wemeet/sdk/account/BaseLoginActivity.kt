package com.tencent.wemeet.sdk.account

import android.os.Bundle
import android.view.View
import com.tencent.wemeet.sdk.base.BaseActivity

/**
 * 登录流程中的activity基类，处理键盘遮挡滚动输入区域问题
 */
abstract class BaseLoginActivity : BaseActivity() {

    /**
     * One listener instance is kept so that the same object is removed in onPause as was added in
     * onResume.
     */
    private val keyboardListener = KeyboardScrollListener(this)

    abstract fun getLoginContentView(): View?

    /**
     * Whether the page runs the shared login flow; pages that drive their own steps return false.
     */
    open fun useDefaultLoginFlow(): Boolean = true

    override fun onLayoutCreated(savedInstanceState: Bundle?) {
        super.onLayoutCreated(savedInstanceState)
    }

    /**
     * Removing the listener while paused stops scroll animations from running on a hidden window.
     */
    override fun onPause() {
        super.onPause()
        (window?.decorView)?.viewTreeObserver?.removeOnGlobalLayoutListener(keyboardListener)
    }

    override fun onResume() {
        super.onResume()
        (window?.decorView)?.viewTreeObserver?.addOnGlobalLayoutListener(keyboardListener)
    }
}
