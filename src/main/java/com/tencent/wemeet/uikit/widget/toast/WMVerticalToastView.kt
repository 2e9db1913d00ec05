/*
 * Builds the vertical toast content: a loading icon and a message in a fixed 96 dp width, styled
 * from ToastUiLoader's UI data. Unlike the horizontal view it has no loading flag. The icon image
 * is always loaded and its animation always started in onInit(), refreshed with STATE_LOADING on
 * attach and cancelled on detach.
 */
package com.tencent.wemeet.uikit.widget.toast

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.tencent.wemeet.uikit.R
import com.tencent.wemeet.uikit.binding.LoadingAnimationHelper
import com.tencent.wemeet.uikit.binding.MaxWidthTextProperty
import com.tencent.wemeet.uikit.binding.TextViewUtils
import com.tencent.wemeet.uikit.binding2.VerticalToastBinding
import com.tencent.wemeet.uikit.loader.DensityConverter
import com.tencent.wemeet.uikit.loader.DrawableFactory
import com.tencent.wemeet.uikit.loader.toast.ToastUiLoader
import com.tencent.wemeet.uikit.theme.Theme
import com.tencent.wemeet.uikit.theme.ThemeManager
import com.tencent.wemeet.uikit.theme.ThemeObserver
import com.tencent.wemeet.uikit.widget.WMViewState

@SuppressLint("ViewConstructor")
class WMVerticalToastView(context: Context, private val text: String) : FrameLayout(context), ThemeObserver {

    override var currentTheme: Theme = ThemeManager.getCurrentTheme()
    private var width = DensityConverter.dpToPx(VERTICAL_TOAST_DEFAULT_WIDTH_DP)

    /**
     * The lookup lambda searches this view for tvText, which exists only after the binding below
     * inflates the layout into it.
     */
    private var messageText: CharSequence by MaxWidthTextProperty(width) { findViewById<TextView>(R.id.tvText) }

    init {
        registerTheme()
    }

    private val binding = VerticalToastBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Runs after inflation, so the text view and loading icon exist when the text and styling
        // are applied.
        messageText = text
        onInit()
    }

    override fun onInit() {
        super.onInit()
        ToastUiLoader.getUiData().let {
            background = DrawableFactory.loadGradientDrawable(it.bgColor, it.bgRadius)
            ThemeManager.getImageLoader().loadImage(context, binding.loadingIcon, it.verticalLoadingImage)
            LoadingAnimationHelper.startLoadingAnimation(binding.loadingIcon)
            TextViewUtils.applyTextStyle(
                binding.text, it.textSize, it.textColor, null, it.textStyle, it.textLineSpacingMulti
            )
        }
    }

    override fun onAttached() {
        super.onAttached()
        LoadingAnimationHelper.updateLoadingAnimation(binding.loadingIcon, WMViewState.STATE_LOADING)
    }

    override fun onDetach() {
        super.onDetach()
        // Cancels the animation started in onInit() so it does not keep running once the view is
        // detached.
        LoadingAnimationHelper.cancelLoadingAnimation(binding.loadingIcon)
    }

    companion object {
        const val VERTICAL_TOAST_DEFAULT_WIDTH_DP = 96f
    }
}
