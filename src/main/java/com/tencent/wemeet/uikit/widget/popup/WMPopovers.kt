/*
 * Builds a tooltip-style popover: WMPopupView content shown in a WMArrowPopupWindow above or below
 * an anchor. It has text, an optional close icon and known link, and dismisses itself after a
 * delay. Private delegated properties push values into the binding's views and are reached through
 * the public setters. The constructor fixes the arrow geometry and, for BOTTOM, moves and flips
 * the arrow view. showAt shows the window and schedules dismissal on the main thread, and dismiss
 * cancels that timer before closing.
 */
package com.tencent.wemeet.uikit.widget.popup

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.tencent.wemeet.uikit.binding.ClickListenerProperty
import com.tencent.wemeet.uikit.binding.DismissListenerProperty
import com.tencent.wemeet.uikit.binding.ImageResIdProperty
import com.tencent.wemeet.uikit.binding.LinkTextDelegate
import com.tencent.wemeet.uikit.binding.MaxWidthTextProperty
import com.tencent.wemeet.uikit.binding.TextViewDelegate
import com.tencent.wemeet.uikit.binding.ToggleBooleanProperty
import com.tencent.wemeet.uikit.loader.DensityConverter

class WMPopovers(
    private val context: Context,
    private val gravity: Int = Gravity.TOP,
    private val shouldInterceptTouch: Boolean = true,
    private val outSideTouchable: Boolean = false,
    private val arrowGravity: Int = Gravity.CENTER_HORIZONTAL,
    private val arrowMarginPx: Int = 0
) {
    /**
     * Read by each showAt call, so a change applies from the next showAt on.
     */
    private var dismissDelayMillis = 8000L

    /**
     * The JvmName setters keep these private delegated setters from clashing on the JVM with the
     * public setters of the same names below. The lambdas read popupView, which is initialized
     * further down.
     */
    @set:JvmName("knownTextDelegate")
    private var knownText: String by LinkTextDelegate({ popupView.binding.tvKnown }, { popupWindow.dismiss() })
    @set:JvmName("showKnownTextDelegate")
    private var showKnownText: Boolean by ToggleBooleanProperty { popupView.binding.tvKnown }
    @set:JvmName("showCloseIconDelegate")
    private var showCloseIcon: Boolean by ToggleBooleanProperty { popupView.binding.ivClose }
    @set:JvmName("popupTextDelegate")
    private var popupText: CharSequence by MaxWidthTextProperty(DensityConverter.dpToPx(240.0F)) { popupView.binding.tvText }
    @set:JvmName("popupTextWithOutMaxWidthDelegate")
    private var popupTextWithOutMaxWidth: CharSequence by TextViewDelegate { popupView.binding.tvText }
    private var showLeftIcon: Boolean by ToggleBooleanProperty { popupView.binding.ivIcon }
    private var leftIconResId: String by ImageResIdProperty { popupView.binding.ivIcon }
    private var leftIconClickListener: View.OnClickListener? by ClickListenerProperty { popupView.binding.ivIcon }
    @set:JvmName("dismissListenerDelegate")
    private var dismissListener: PopupWindow.OnDismissListener? by DismissListenerProperty { popupWindow }


    /**
     * Zero or a negative value disables auto-dismiss, because showAt posts the timer only for
     * values above zero.
     */
    fun setDismissDelay(delayMillis: Long) {
        dismissDelayMillis = delayMillis
    }

    internal val popupView = WMPopupView(context)
    /**
     * Outside taps dismiss the popup only while neither the close icon nor the known link shows.
     */
    internal val popupWindow = WMArrowPopupWindow(context, popupView, popupView.binding.ivArrow, shouldInterceptTouch, WMPopoversPopupWindow(this))
    /**
     * This handler belongs to this instance, so clearing all of its callbacks cancels only this
     * popover's timer.
     */
    private val handler = Handler(Looper.getMainLooper())


    fun getTextView(): TextView {
        return popupView.binding.tvText
    }

    fun isShowing() = popupWindow.isShowing

    fun setKnownText(text: String) {
        knownText = text
    }

    fun setShowKnownText(show: Boolean) {
        showKnownText = show
    }

    fun setShowCloseIcon(show: Boolean) {
        showCloseIcon = show
    }

    fun setPopupText(text: CharSequence) {
        popupText = text
    }

    /**
     * Repositions only when the content size or anchor location changed since the last layout
     * pass.
     */
    fun update() {
        popupWindow.updatePosition()
    }

    fun setPopupTextWithOutMaxWidth(text: CharSequence) {
        popupTextWithOutMaxWidth = text
    }

    fun setDismissListener(dismissListener: PopupWindow.OnDismissListener?) {
        this.dismissListener = dismissListener
    }

    init {
        // Any gravity other than TOP or BOTTOM throws IllegalArgumentException.
        require(gravity in intArrayOf(Gravity.TOP, Gravity.BOTTOM))
        require(dismissDelayMillis >= 0L)
        // Values in dp are 4 vertical insets, 10 edge insets, 6.5 anchor gap, 17 arrow peak
        // padding and 10 leading and trailing margins; the 17dp peak matches the 17dp arrow width
        // used for BOTTOM.
        popupWindow.setArrowLayout(
            DensityConverter.dpToPx(4.0F),
            DensityConverter.dpToPx(10.0F),
            DensityConverter.dpToPx(6.5F),
            DensityConverter.dpToPx(17.0F),
            DensityConverter.dpToPx(10.0F),
            DensityConverter.dpToPx(10.0F),
            arrowGravity,
            arrowMarginPx,
        )

        when (gravity) {
            // The arrow view moves to the first child position and is rotated 180 degrees; its
            // negative margins let it overlap the neighbouring content.
            Gravity.BOTTOM -> {
                val arrowView = popupView.binding.ivArrow
                popupView.removeView(arrowView)
                val layoutParams =
                    LinearLayout.LayoutParams(
                        DensityConverter.dpToPx(17.0F),
                        DensityConverter.dpToPx(14.0F),
                    ).apply {
                        bottomMargin = -DensityConverter.dpToPx(21.0F)
                        topMargin = -DensityConverter.dpToPx(2.0F)
                    }
                popupView.addView(arrowView, 0, layoutParams)
                popupView.binding.ivArrow.rotation = 180F
                // 旋转后小箭头会遮住背景大箭头，记得把它放到背景的上面
                popupView.binding.ivArrow.z = popupView.binding.popupBubbleLayout.z + 1
            }
            else -> {}
        }

        // Taps on the known link and the close icon dismiss the window directly, bypassing this
        // class's dismiss.
        popupView.binding.tvKnown.setOnClickListener { popupWindow.dismiss() }

        popupView.binding.ivClose.setOnClickListener { popupWindow.dismiss() }

        // Outside touchability controls whether ACTION_OUTSIDE events reach handleTouch.
        popupWindow.isOutsideTouchable = outSideTouchable
    }

    /**
     * The timer starts when showAt is called, even if the window itself waits for the content to
     * be ready. Any earlier timer is cancelled first, so repeated calls restart the countdown.
     */
    fun showAt(anchorView: View) {
        popupWindow.show(anchorView, gravity)
        // remove all pending tasks
        handler.removeCallbacksAndMessages(null)
        if (dismissDelayMillis > 0L) {
            handler.postDelayed(
                { dismiss() },
                dismissDelayMillis
            )
        }
    }

    fun dismiss() {
        // remove all pending tasks
        handler.removeCallbacksAndMessages(null)
        popupWindow.dismiss()
    }

    companion object
}
