/*
 * Makes an activity look like a centred dialog. After the layout is created, it lets the window
 * draw the system bar background and sets the status bar colour to 0, which is fully transparent.
 * It then centres the window and gives it a transparent background.
 */
package com.tencent.wemeet.module.joinmeeting.activity

import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import com.tencent.wemeet.module.joinmeeting.R
import com.tencent.wemeet.sdk.base.BaseActivity

class SelectJoinModeDialogActivity : BaseActivity() {
    override val layoutResId: Int get() {
        return R.layout.wm_select_join_mode_dialog_view
    }

    override fun onLayoutCreated(savedInstanceState: Bundle?) {
        super.onLayoutCreated(savedInstanceState)

        setupTransparentWindow()
    }

    private fun setupTransparentWindow() {
        window.apply {
            // This flag must be set for setStatusBarColor on the next line to take effect.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            setStatusBarColor(0)
            setGravity(Gravity.CENTER)
            setBackgroundDrawableResource(android.R.color.transparent)
        }
    }
}
