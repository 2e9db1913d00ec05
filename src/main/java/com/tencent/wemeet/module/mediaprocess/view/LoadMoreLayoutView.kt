/*
 * Sizes a load-more tile by screen orientation. Landscape makes it a fixed 55dp square with its
 * description hidden and no bottom margin. Portrait fills the parent's width, wraps its height,
 * shows the description and sets an 8dp bottom margin. The binding comes from onFinishInflate, and
 * the sizing runs on attach and again on each configuration change.
 */
package com.tencent.wemeet.module.mediaprocess.view

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.widget.FrameLayout
import com.tencent.wemeet.module.mediaprocess.binding.LoadMoreLayoutBinding
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.util.DensityUtil2
import com.tencent.wemeet.sdk.view.setMarginBottom
import com.tencent.wemeet.sdk.view.setVisible

@WemeetModule(name = "media_process")
class LoadMoreLayoutView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
) : FrameLayout(context, attributeSet) {

    /**
     * Null until inflation finishes, so the description toggle is skipped before then.
     */
    private var binding: LoadMoreLayoutBinding? = null

    private var landscapeWidth: Int = SIZE_UNSET
    private var landscapeHeight: Int = SIZE_UNSET
    private var portraitWidth: Int = LayoutParams.MATCH_PARENT
    private var portraitHeight: Int = LayoutParams.WRAP_CONTENT

    /**
     * Uses screen density, so at density 2.0 both landscape sides come out as 110px.
     */
    init {
        landscapeWidth = DensityUtil2.dpToPxByDensity(55f)
        landscapeHeight = landscapeWidth
    }

    private fun updateLayoutForOrientation(configuration: Configuration) {
        var needRequestLayout = false
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding?.tvDesc?.setVisible(false)
            // A size left at SIZE_UNSET keeps what the layout set. The defaults here set all four
            // sizes, so every call requests a layout.
            if (landscapeWidth != SIZE_UNSET) {
                layoutParams.width = landscapeWidth
                needRequestLayout = true
            }
            if (landscapeHeight != SIZE_UNSET) {
                layoutParams.height = landscapeHeight
                needRequestLayout = true
            }
            setMarginBottom(0)

        } else {
            binding?.tvDesc?.setVisible(true)
            if (portraitWidth != SIZE_UNSET) {
                layoutParams.width = portraitWidth
                needRequestLayout = true
            }
            if (portraitHeight != SIZE_UNSET) {
                layoutParams.height = portraitHeight
                needRequestLayout = true
            }
            setMarginBottom(DensityUtil2.dpToPxByWidth(8f))
        }
        if (needRequestLayout) {
            requestLayout()
        }
    }

    /**
     * Covers the orientation already in effect when the view is added, because no configuration
     * change is delivered for it.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateLayoutForOrientation(resources.configuration)
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        newConfig?.let {
            updateLayoutForOrientation(it)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = LoadMoreLayoutBinding.bind(this)
    }

    companion object {
        // A size with this value is left unchanged
        private const val SIZE_UNSET = -3
    }
}
