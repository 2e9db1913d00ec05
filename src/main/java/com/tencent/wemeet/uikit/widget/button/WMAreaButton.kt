/*
 * Draws a button whose background, text style and loading icon come from theme data chosen by its
 * type. While loading, it swaps its label for a spinning icon. Every constructor ends in onInit,
 * which styles the inflated views and then passes the current viewState to applyState.
 */
package com.tencent.wemeet.uikit.widget.button

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.tencent.wemeet.uikit.binding.LoadingAnimationHelper
import com.tencent.wemeet.uikit.binding.TextViewUtils
import com.tencent.wemeet.uikit.binding2.AreaButtonBinding
import com.tencent.wemeet.uikit.loader.button.AreaButtonLoader
import com.tencent.wemeet.uikit.theme.ThemeManager
import com.tencent.wemeet.uikit.widget.WMViewState

class WMAreaButton : WMStatefulButton {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        styleAttribute: Int
    ) : this(context, attrs, styleAttribute, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        styleAttribute: Int,
        styleRes: Int
    ) : super(context, attrs, styleAttribute, styleRes) {
        // Every public constructor delegates here, so each construction path ends with this onInit
        // call after the superclass constructor returns.
        onInit()
    }

    /**
     * Only inflateBinding sets this. onInit, applyState and both view getters read it, so calling
     * any of them first throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: AreaButtonBinding

    override fun inflateBinding() {
        binding = AreaButtonBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun onInit() {
        super.onInit()
        // The background, text style and loading image all come from this one lookup keyed by
        // type.
        val buttonData = AreaButtonLoader.getButtonData(type)
        background = AreaButtonLoader.createBackgroundDrawable(buttonData)
        TextViewUtils.applyTextStyle(
            binding.areaButtonText,
            scaledSizePixel = buttonData.textSizeSp,
            textColor = buttonData.textColor,
            textColorStateList = buttonData.textColorStateList,
            typefaceStyle = buttonData.textStyle,
            letterSpacing = buttonData.lineSpacingMulti
        )
        TextViewUtils.setTextIfChanged(binding.areaButtonText, text)
        val imageLoader = ThemeManager.imageLoader
        imageLoader.loadImage(context, binding.loadingIcon, buttonData.loadingTintImagePath)
        // Comes last so the enabled flag and visibilities match viewState once the views are
        // restyled.
        applyState(viewState)
    }

    override fun getLoadingView(): View = binding.loadingIcon

    override fun getTextView(): TextView = binding.areaButtonText

    /**
     * Hidden views use INVISIBLE rather than GONE, so they keep their layout space and the button
     * does not resize when it switches between label and spinner.
     */
    override fun applyState(state: WMViewState) {
        when (state) {
            WMViewState.STATE_NORMAL -> {
                isEnabled = true
                binding.loadingIcon.visibility = View.INVISIBLE
                binding.areaButtonText.visibility = View.VISIBLE
                LoadingAnimationHelper.cancelLoadingAnimation(binding.loadingIcon)
            }

            // Matches normal apart from isEnabled. The spinner is still cancelled in case the
            // previous state was loading.
            WMViewState.STATE_DISABLED -> {
                isEnabled = false
                binding.loadingIcon.visibility = View.INVISIBLE
                binding.areaButtonText.visibility = View.VISIBLE
                LoadingAnimationHelper.cancelLoadingAnimation(binding.loadingIcon)
            }

            // Clicks are blocked while loading, and the animation runs until a normal or disabled
            // state cancels it.
            WMViewState.STATE_LOADING -> {
                isEnabled = false
                binding.loadingIcon.visibility = View.VISIBLE
                binding.areaButtonText.visibility = View.INVISIBLE
                LoadingAnimationHelper.startLoadingAnimation(binding.loadingIcon)
            }
        }
    }
}
