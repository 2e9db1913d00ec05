/*
 * Builds the horizontal toast content: an optional loading icon beside a message, with background,
 * icon and text style taken from ToastUiLoader's UI data. Construction runs in declaration order:
 * theme registration, inflation of the layout into this FrameLayout, then icon visibility, text
 * and onInit() styling. The loading animation is started in onInit(), refreshed when attached and
 * cancelled when detached, each only when showLoading is set.
 */
package com.tencent.wemeet.uikit.widget.toast

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.tencent.wemeet.uikit.R
import com.tencent.wemeet.uikit.binding.LoadingAnimationHelper
import com.tencent.wemeet.uikit.binding.MaxWidthTextProperty
import com.tencent.wemeet.uikit.binding.TextViewUtils
import com.tencent.wemeet.uikit.binding2.HorizontalToastBinding
import com.tencent.wemeet.uikit.loader.DensityConverter
import com.tencent.wemeet.uikit.loader.DrawableFactory
import com.tencent.wemeet.uikit.loader.toast.ToastUiLoader
import com.tencent.wemeet.uikit.theme.Theme
import com.tencent.wemeet.uikit.theme.ThemeManager
import com.tencent.wemeet.uikit.theme.ThemeObserver
import com.tencent.wemeet.uikit.widget.WMViewState

@SuppressLint("ViewConstructor")
class WMHorizontalToastView(context: Context, text: String, private val showLoading: Boolean) : FrameLayout(context),
    ThemeObserver {

    override var currentTheme: Theme = ThemeManager.getCurrentTheme()
    /**
     * Loading toasts get a narrower width, 208 dp instead of 240 dp, converted to pixels for the
     * text delegate.
     */
    private var width = DensityConverter.dpToPx(if (showLoading) {
        LOADING_HORIZONTAL_TOAST_DEFAULT_WIDTH_DP
    } else {
        NORMAL_HORIZONTAL_TOAST_DEFAULT_WIDTH_DP
    })

    /**
     * The lookup lambda searches this view for tvText, which exists only after the binding below
     * has inflated the layout into it.
     */
    private var messageText: CharSequence by MaxWidthTextProperty(width) { findViewById<TextView>(R.id.tvText) }

    init {
        registerTheme()
    }

    private val binding = HorizontalToastBinding.inflate(LayoutInflater.from(context), this)

    init {
        binding.loadingIcon.visibility = if (showLoading) {
            VISIBLE
        } else {
            // GONE rather than INVISIBLE, so the hidden icon takes no space and the text is not
            // offset.
            View.GONE
        }
        messageText = text
        onInit()
    }

    override fun onInit() {
        super.onInit()
        ToastUiLoader.getUiData().let { uiData ->
            background = DrawableFactory.loadGradientDrawable(uiData.bgColor, uiData.bgRadius)
            if (showLoading) {
                ThemeManager.getImageLoader().loadImage(context, binding.loadingIcon, uiData.horizontalLoadingImage)
                LoadingAnimationHelper.startLoadingAnimation(binding.loadingIcon)
            }
            TextViewUtils.applyTextStyle(
                binding.text, uiData.textSize, uiData.textColor, null, uiData.textStyle, uiData.textLineSpacingMulti
            )
        }
    }

    override fun onAttached() {
        super.onAttached()
        if (showLoading) {
            LoadingAnimationHelper.updateLoadingAnimation(
                binding.loadingIcon, WMViewState.STATE_LOADING
            )
        }
    }

    /**
     * Stops the animation that onInit() started once the view leaves the window.
     */
    override fun onDetach() {
        super.onDetach()
        if (showLoading) {
            LoadingAnimationHelper.cancelLoadingAnimation(binding.loadingIcon)
        }
    }

    companion object {
        const val NORMAL_HORIZONTAL_TOAST_DEFAULT_WIDTH_DP = 240f
        const val LOADING_HORIZONTAL_TOAST_DEFAULT_WIDTH_DP = 208f
    }
}
