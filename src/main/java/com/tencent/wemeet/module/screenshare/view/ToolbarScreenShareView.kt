package com.tencent.wemeet.module.screenshare.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.module.screenshare.databinding.ToolbarScreenShareBinding
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import kotlin.jvm.JvmOverloads

/**
 * Toolbar view shown for screen sharing.
 *
 * @property binding the inflated view binding.
 */
@WemeetModule(name = "screen_share")
class ToolbarScreenShareView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflates into this view during construction, so the binding's children exist before
     * onFinishInflate runs.
     */
    internal val binding = ToolbarScreenShareBinding.inflate(LayoutInflater.from(context), this)

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The icon's red-dot callback is set after inflation; it hands paths to this view's red dot.
        binding.screenShareIconView.setCallback(ToolbarRedDotListener(this))
    }
}
