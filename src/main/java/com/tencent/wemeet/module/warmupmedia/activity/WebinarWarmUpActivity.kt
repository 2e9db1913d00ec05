/*
 * Hosts the webinar warm-up media screen. Once the layout is inflated, it goes fullscreen, styles
 * the window for the current orientation and binds the WarmUpModeView. That view later gets the
 * first chance to consume back presses, and the orientation styling runs again on each
 * configuration change.
 */
package com.tencent.wemeet.module.warmupmedia.activity

import android.content.res.Configuration
import android.os.Bundle
import com.tencent.wemeet.module.warmupmedia.R
import com.tencent.wemeet.module.warmupmedia.binding.WarmUpMediaBinding
import com.tencent.wemeet.module.warmupmedia.view.WarmUpModeView
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.util.SystemBarHelper

/**
 * Every constructor parameter has a default, so Kotlin also emits the no-argument constructor
 * Android needs to create the activity.
 */
class WebinarWarmUpActivity(
    private val layoutId: Int = R.layout.wm_activity_webinar_warm_up
) : BaseActivity()  {

    private fun applyOrientationStyle() {
        // Landscape hides the status bar over a black background, and any other orientation shows
        // it over the warm-up start colour.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            SystemBarHelper.setStatusBarVisibleForActivity(this, false);
            window.decorView.setBackgroundResource(android.R.color.black)
        } else {
            SystemBarHelper.setStatusBarVisibleForActivity(this, true);
            window.decorView.setBackgroundResource(R.color.wm_warmup_media_bg_start_color)
        }
    }

    private lateinit var binding: WarmUpMediaBinding

    override fun onLayoutCreated(savedInstanceState: Bundle?) {
        super.onLayoutCreated(savedInstanceState)
        // isImmersiveSupported always returns true, so fullscreen is applied on every layout
        // creation.
        if (isImmersiveSupported) applyImmersiveMode()
        applyOrientationStyle()
        binding = WarmUpMediaBinding.bind(findViewById<WarmUpModeView>(R.id.warmUpMediaView))
    }

    override val layoutResId: Int get() {
        return layoutId
    }

    val isImmersiveSupported: Boolean get() {
        return true
    }

    fun applyImmersiveMode(): Boolean {
        // 设置全屏模式
        SystemBarHelper.setFullscreenMode(this, true)
        return true
    }

    val isTitleBarVisible: Boolean get() {
        return false
    }

    override fun onBackPressed() {
        // Depends on binding having been set in onLayoutCreated; if the view reports the press
        // handled, the activity stays open.
        if (binding.warmUpMode.handleBackPressed()) {
            return
        }
        super.onBackPressed()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        applyOrientationStyle()
    }
}
