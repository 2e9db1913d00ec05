/*
 * Shows the layout settings screen with a transparent status bar and skipped window setup, and
 * passes saved-state save and restore on to the clCustomLayoutList view.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting

import android.os.Bundle
import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.base.BaseActivity

/**
 * 会议室布局设置页面
 */
class TogetherModelSettingActivity : BaseActivity() {
    private var savedStateCallbacks: SavedStateCallbacks? = null

    override fun onLayoutCreated(savedInstanceState: Bundle?) {
        super.onLayoutCreated(savedInstanceState)
        // Null when the layout has no such view, in which case both forwards are skipped.
        savedStateCallbacks = findViewById(R.id.clCustomLayoutList)
    }

    override val layoutResId: Int get() {
        return R.layout.wm_activity_together_mode
    }

    override fun useStatusBarColor(): Boolean {
        return false
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        savedStateCallbacks?.onRestoreInstanceState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        savedStateCallbacks?.onSaveInstanceState(outState)
    }

    override fun shouldSkipWindowSetup() = true

    override fun isStatusBarTransparent() = true
}
