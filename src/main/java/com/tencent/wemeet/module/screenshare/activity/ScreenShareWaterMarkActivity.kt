/*
 * Water mark settings screen with a white status bar. Its content is a view binding inflated in
 * logTraceStart, and back presses go to the binding's waterMarkView.
 */
package com.tencent.wemeet.module.screenshare.activity

import android.graphics.Color
import android.os.Bundle
import androidx.annotation.LayoutRes
import com.tencent.wemeet.module.screenshare.R
import com.tencent.wemeet.module.screenshare.databinding.WaterMarkSettingBinding
import com.tencent.wemeet.sdk.base.BaseActivity

class ScreenShareWaterMarkActivity : BaseActivity() {
    @LayoutRes
    private val layoutRes = R.layout.wm_activity_screen_share_water_mark_setting

    /**
     * Set in logTraceStart; using it in onBackPressed before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: WaterMarkSettingBinding

    override fun onLayoutCreated(savedInstanceState: Bundle?) {
        super.onLayoutCreated(savedInstanceState)
        window.statusBarColor = Color.WHITE
    }

    override val layoutResId: Int get() = layoutRes
    override fun isTraceEnabled(): Boolean = fullScreenEnabled

    override fun logTraceStart() {
        super.logTraceStart()
        binding = WaterMarkSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * super is not called, so leaving the screen is left to waterMarkView.
     */
    override fun onBackPressed() {
        binding.waterMarkView.onBackPressed()
    }

    private var fullScreenEnabled = true
}
