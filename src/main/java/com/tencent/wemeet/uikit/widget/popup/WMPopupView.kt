/*
 * A vertical LinearLayout that inflates the popover layout into itself and styles it from
 * PopoverLoader's config while it is being constructed. The init block runs initViews before
 * applyUiData. As a result, the init-views dispatch comes before the init dispatch, and styling is
 * done before any caller can reach binding. applyUiData styles tvText, gives tvKnown the same text
 * size, starts the bubble background load with a callback that holds this view and the config, and
 * then loads the arrow. postOnViewReady treats a non-null popupBubbleLayout background as ready.
 */
package com.tencent.wemeet.uikit.widget.popup

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.tencent.wemeet.sdk.app.ActivityDialogHelper
import com.tencent.wemeet.uikit.binding.TextViewUtils
import com.tencent.wemeet.uikit.binding2.PopupViewBinding
import com.tencent.wemeet.uikit.loader.popup.PopoverLoader
import com.tencent.wemeet.uikit.theme.Theme
import com.tencent.wemeet.uikit.theme.ThemeManager
import com.tencent.wemeet.uikit.widget.LifecycleView
import com.tencent.wemeet.uikit.widget.LifecycleView.LifecycleDispatcher

class WMPopupView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0,
) : LinearLayout(context, attrs, defStyle), LifecycleView {

    companion object {
    }

    /**
     * Keeps only the latest waiting action, and onDetach clears it.
     */
    internal var viewReadyCallback: (()->Unit)? = null

    override var currentTheme: Theme = ThemeManager.currentTheme

    val binding: PopupViewBinding

    init {
        orientation = VERTICAL
        binding = PopupViewBinding.inflate(LayoutInflater.from(context), this)
        initViews()
        applyUiData()
    }

    override fun postOnViewReady(function: () -> Unit) {
        ActivityDialogHelper.postOnUiThread(context) {
            if (binding.popupBubbleLayout.background != null) {
                function()
            } else {
                viewReadyCallback = function
            }
        }
    }

    override fun applyUiData() {
        LifecycleDispatcher.dispatchInit(this@WMPopupView)
        val configData = PopoverLoader.getPopoverData()
        TextViewUtils.applyTextStyle(
            binding.tvText,
            configData.textSize,
            configData.textColor,
            null,
            configData.textStyle,
            configData.textLineSpacingMulti,
        )
        binding.tvKnown.setTextSize(configData.textSize)
        PopoverLoader.loadPopBgDrawable(binding.popupBubbleLayout, PopoverBgCallback(this@WMPopupView, configData))
        PopoverLoader.loadArrowImage(binding.ivArrow)
    }

    override fun onShow() {
        LifecycleDispatcher.dispatchShow(this@WMPopupView)
    }

    fun initViews() {
        LifecycleDispatcher.dispatchInitViews(this@WMPopupView)
    }

    override fun onHide() {
        LifecycleDispatcher.dispatchHide(this@WMPopupView)
    }

    override fun onDetach() {
        LifecycleDispatcher.dispatchDetach(this@WMPopupView)
        viewReadyCallback = null
    }
}
