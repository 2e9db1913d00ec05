/*
 * A ConstraintLayout that shows a snack bar message with an optional link and icon, styled from
 * SnackBarLoader's config. applyUiData dispatches init and sets the label style and the text size
 * of both link views. It then starts loading this view's own background with a callback that holds
 * the view and the config, and finally runs applyLayout. applyLayout sets the padding, places the
 * link by its measured width and writes the message. postOnViewReady uses this view's background
 * as the ready signal and keeps the latest waiting action until onDetach clears it.
 */
package com.tencent.wemeet.uikit.widget.popup

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.sdk.app.ActivityDialogHelper
import com.tencent.wemeet.uikit.binding.TextViewUtils
import com.tencent.wemeet.uikit.binding2.WidgetBinding
import com.tencent.wemeet.uikit.loader.DensityConverter
import com.tencent.wemeet.uikit.loader.popup.SnackBarLoader
import com.tencent.wemeet.uikit.theme.Theme
import com.tencent.wemeet.uikit.widget.LifecycleView
import com.tencent.wemeet.uikit.widget.LifecycleView.LifecycleDispatcher
import com.tencent.wemeet.uikit.widget.text.TextLink

/**
 * ## [WMSnackBarView]
 *
 * The view of a SnackBar.
 */
@SuppressLint("ViewConstructor")
class WMSnackBarView
protected constructor() : ConstraintLayout(null), LifecycleView {

    companion object {
    }

    private lateinit var binding: WidgetBinding

    internal var viewReadyCallback: (() -> Unit)? = null

    override lateinit var currentTheme: Theme

    // applyLayout reads these three. messageText is lateinit, so it must be set before
    // applyUiData runs or it throws.
    private lateinit var messageText: String
    private var linkText: String = ""
    private var iconResId: String = ""
    private var linkClickListener: ((View) -> Unit)? = null

    override fun postOnViewReady(function: () -> Unit) {
        ActivityDialogHelper.postOnUiThread(context) {
            if (background != null) {
                function()
            } else {
                viewReadyCallback = function
            }
        }
    }

    // Writing the label here shows a new message at once; applyLayout writes the same text again
    // later.
    fun setMessageText(messageText: String) {
        this.messageText = messageText
        TextViewUtils.setTextIfChanged(binding.label, messageText)
    }

    override fun applyUiData() {
        LifecycleDispatcher.dispatchInit(this)
        val configData = SnackBarLoader.getSnackBarData()
        TextViewUtils.applyTextStyle(
            binding.label,
            configData.textSize,
            configData.textColor,
            null,
            configData.textStyle,
            configData.textLineSpacingMulti,
        )
        binding.secondaryLink.setTextSize(configData.textSize)
        binding.primaryLink.setTextSize(configData.textSize)
        SnackBarLoader.loadSnackBarBgDrawable(this, SnackBarBgCallback(this, configData))
        applyLayout()
    }

    override fun onShow() {
        LifecycleDispatcher.dispatchShow(this@WMSnackBarView)
    }

    override fun onHide() {
        LifecycleDispatcher.dispatchHide(this@WMSnackBarView)
    }

    override fun onDetach() {
        LifecycleDispatcher.dispatchDetach(this@WMSnackBarView)
        viewReadyCallback = null
    }

    private fun applyLayout() {
        // The padding is left 22dp, top 6dp, right 16dp and bottom 14dp, converted to pixels on
        // every applyLayout call.
        setPadding(
            DensityConverter.dpToPx(22f),
            DensityConverter.dpToPx(6f),
            DensityConverter.dpToPx(16f),
            DensityConverter.dpToPx(14f),
        )

        // A short link leaves the block through return@run and skips the label margin. An empty
        // linkText or a wide link falls through and gives the label a 10dp end margin.
        run {
            if (!TextUtils.isEmpty(linkText)) {
                val linkWidth = TextViewUtils.measureTextWidth(binding.secondaryLink, linkText)
                // Links measured at 88dp or wider go to primaryLink and hide the spacer. For
                // example, if dpToPx(88f) gives 176px, a 180px link takes this branch and a 150px
                // link goes to secondaryLink.
                if (linkWidth >= DensityConverter.dpToPx(88f)) {
                    binding.spacer.visibility = View.GONE
                    binding.primaryLink.visibility = View.VISIBLE
                    binding.primaryLink.textLink = TextLink(linkText, linkClickListener)
                } else {
                    binding.secondaryLink.visibility = View.VISIBLE
                    binding.secondaryLink.textLink = TextLink(linkText, linkClickListener)
                    return@run
                }
            }
            val lp = binding.label.layoutParams
            if (lp is ViewGroup.MarginLayoutParams) {
                lp.marginEnd = DensityConverter.dpToPx(10f)
            }
            binding.label.requestLayout()
        }

        // An empty iconResId leaves iconButton's visibility unchanged, because nothing here hides
        // it.
        if (!TextUtils.isEmpty(iconResId)) {
            binding.iconButton.visibility = View.VISIBLE
            binding.iconButton.imageResId = iconResId
        }

        TextViewUtils.setTextIfChanged(binding.label, messageText)
    }
}
