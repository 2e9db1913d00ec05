/*
 * Toolbar hand-raise button driven by a view model. Clicks are throttled and forwarded to the view
 * model, and view-model properties update the icon, the label and a guide bubble. The bubble is
 * built on demand in onShowGuidePopover and held in popupManager. A global layout listener,
 * registered only while the view is attached, shows or hides it. HandsupPopoverDismissListener
 * clears popupManager when the bubble closes and reports the dismissal back.
 */
package com.tencent.wemeet.module.handsup.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.handsup.R
import com.tencent.wemeet.module.handsup.binding.HandsupIconBinding
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.activity
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.uikit.tips.SimpleBubbleFloatingManager
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

@WemeetModule(name = "handsup")
class HandsupIconView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet, defStyle: Int = 0) :
    ConstraintLayout(context, attributeSet, defStyle), MVVMStatefulView {
    /**
     * Links this view to its view model by a numeric id; each read builds a new metadata object.
     */
    override val viewModelMetadata: ViewModelMetadata
        get() = ViewModelMetadata(1205504168)

    /**
     * Minimum gap in milliseconds between handled clicks, passed to the throttle listener in
     * onFinishInflate.
     */
    private val clickIntervalMs = 1000

    // 气泡存在时，根据本 View 是否可见来显示或隐藏气泡
    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        // getGlobalVisibleRect returns false when no part of the view is on screen, which hides
        // the bubble; otherwise the bubble is relaid out and shown.
        if (popupManager != null) {
            updatePopupVisibility(getGlobalVisibleRect(Rect()))
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Pairs with the registration in onAttachedToWindow, so a detached view no longer drives
        // the bubble.
        viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
    }

    /**
     * Current guide bubble, or null when there is none. It is set in onShowGuidePopover and
     * cleared by dismissPopover and by the dismiss listener, which needs it to be internal.
     */
    internal var popupManager: SimpleBubbleFloatingManager? = null

    private fun updatePopupVisibility(visible: Boolean) {
        if (visible) {
            popupManager?.updateBubbleLayout()
            popupManager?.showBubble()
        } else {
            popupManager?.hideBubble()
        }
    }

    /**
     * Assigned in onFinishInflate; the property setters below use it, so they must not run before
     * inflation finishes.
     */
    private lateinit var binding: HandsupIconBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = HandsupIconBinding.bind(this)
        // Taps that come closer together than clickIntervalMs (1000 ms) are throttled rather than
        // each being sent to the view model.
        this.setOnThrottleClickListener(clickIntervalMs) {
            viewModel.handle(1045805000)
        }
    }

    @VMProperty(name = 951667977)
    fun updateHandsupIconState(state: Int) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "updateHandsupIconState state = $state", null, "unknown_file", "unknown_method", 0)
        binding.icon.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                if (state == 1) {
                    // State 1 shows the hand-down drawable; any other value, including 0, shows
                    // the hand-up drawable.
                    R.drawable.wm_handsdown_toolbar_icon
                } else {
                    R.drawable.wm_handsup_toolbar_icon
                }
            )
        )
    }

    @VMProperty(name = 430250945)
    fun updateHandsupIconState(txt: String) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "updateHandsupIconState state = $txt", null, "unknown_file", "unknown_method", 0)
        binding.nameText.text = txt
    }

    /**
     * Closes the current bubble, if any, and drops the reference, so the next show starts with a
     * fresh manager.
     */
    private fun dismissPopover() {
        popupManager?.dismiss2(false)
        popupManager = null
    }

    @SuppressLint("InflateParams")
    @VMProperty(name = 441579658)
    fun onShowGuidePopover(data: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "data:$data", null, "unknown_file", "unknown_method", 0)
        // Only an explicit false for popover_show just closes the bubble; a missing key or true
        // falls through and rebuilds it.
        if (data.has("popover_show")) {
            if (!data.getBoolean("popover_show")) {
                dismissPopover()
                return
            }
        }
        // Closes any earlier bubble first, so at most one is held at a time.
        dismissPopover()
        val popoverShow = data.getString("popover_button_text")
        val popoverTips = data.getString("popover_tips")
        val popoverPage = data.getString("popover_page")

        val view = LayoutInflater.from(activity).inflate(R.layout.wm_layout_webinar_trail_handsup_tips, null)
        val tvNext = view.findViewById<AppCompatTextView>(R.id.tvNext)
        val tvContent = view.findViewById<AppCompatTextView>(R.id.tvContent)
        val tvPercentage = view.findViewById<AppCompatTextView>(R.id.tvPercentage)
        val llContent = view.findViewById<LinearLayoutCompat>(R.id.llContent)
        // The !! assumes the tips layout contains all three text views; if one is missing, this
        // throws.
        tvNext!!.text = popoverShow
        tvContent!!.text = popoverTips
        tvPercentage!!.text = popoverPage
        popupManager = SimpleBubbleFloatingManager(activity)
        val manager = popupManager?.setContentView(view)
            ?.setHeaderView(llContent)
            ?.anchorTo(this)
            ?.setPosition(SimpleBubbleFloatingManager.Position.TOP)
            ?.setDismissListener(HandsupPopoverDismissListener(this))

        manager?.apply { setCancelable(false) }?.show()
    }
}
