/*
 * Base view for a rotate toolbar button that mirrors and turns itself to match the screen
 * orientation. It sets its icon when attached as a toolbar button. It re-applies the orientation
 * transform when attached to a window and on every configuration change.
 */
package com.tencent.wemeet.module.video.view

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.View
import com.tencent.wemeet.module.api.ToolbarButtonHost
import com.tencent.wemeet.module.video.R
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

@WemeetModule(name = "video")
abstract class RotateButtonBase @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyle: Int = 0
) : View(context, attrs, defStyle), ToolbarButtonHost {
    override fun attachButton(button: ToolbarButtonHost.ButtonView) {
        button.setIconRes(R.drawable.wm_video_btn_rotate_portrait)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateOrientationState(resources.configuration, "onAttachedToWindow")
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // A null configuration falls back to the view's current resources configuration.
        updateOrientationState(newConfig ?: resources.configuration, "onConfigurationChanged")
    }

    private fun updateOrientationState(config: Configuration, prefix: String) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "updateOrientationState $prefix ${config.orientation}", null, "unknown_file", "unknown_method", 0)
        // Only portrait keeps the plain icon; any other orientation value, undefined included,
        // gets the mirrored, quarter-turned transform.
        if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
            scaleX = 1f
            rotation = 0f
        } else {
            scaleX = -1f
            rotation = 90f
        }
    }

    companion object
}
