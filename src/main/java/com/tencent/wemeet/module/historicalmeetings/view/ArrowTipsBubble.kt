/*
 * Shows a popup bubble with a text, an arrow and a close icon, anchored to a view above or below
 * it. The constructor inflates the layout, accepts only Gravity.TOP or Gravity.BOTTOM, and for
 * BOTTOM moves the arrow to the front and flips it before handing the layout to the
 * BubblePopupWindow. show() refuses a finishing or destroyed activity, then shows the bubble and
 * re-arms the auto-dismiss runnable on the main-thread handler. dismiss() cancels that runnable
 * before closing the bubble.
 */
package com.tencent.wemeet.module.historicalmeetings.view

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.wemeet.module.historicalmeetings.R
import com.tencent.wemeet.sdk.uikit.bubble.BubblePopupWindow
import com.tencent.wemeet.sdk.uikit.util.ClickListenerLazyInitializer
import com.tencent.wemeet.sdk.uikit.util.DelegateFactory
import com.tencent.wemeet.sdk.uikit.util.TextLazyInitializer
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * 带有箭头的气泡 ( 支持上下两个方向 )
 */
class ArrowTipsBubble(context: Context, private val gravity: Int) {

    private val bubble = BubblePopupWindow(context)

    /**
     * Inflated without a parent; the cast to LinearLayout matters because the arrow is
     * repositioned by child index.
     */
    internal var contentLayout = View.inflate(context, R.layout.wm_historical_meetings_list_more_tips, null) as LinearLayout
    internal var contentText: TextView = contentLayout.findViewById(R.id.tvContent)
    private var arrowView: ImageView = contentLayout.findViewById(R.id.arrow)

    private val handler = Handler(Looper.getMainLooper())
    /**
     * A single instance is kept so that removeCallbacks can cancel exactly the runnable that was
     * posted.
     */
    private val dismissRunnable = Runnable { this@ArrowTipsBubble.dismiss() }

    internal var closeView: ImageView = contentLayout.findViewById(R.id.close)

    private var delayMillis = 0L

    // 显示的气泡文案
    var text: CharSequence by DelegateFactory.create(TextLazyInitializer { contentText })

    private var onClickListener: View.OnClickListener? by DelegateFactory.create(ClickListenerLazyInitializer { contentLayout })

    var onCloseListener: View.OnClickListener? by DelegateFactory.create(ClickListenerLazyInitializer { closeView })

    init {
        // Any other gravity, for example Gravity.START, throws IllegalArgumentException here.
        require(gravity in intArrayOf(Gravity.TOP, Gravity.BOTTOM))
        require(delayMillis >= 0)

        when (gravity) {
            Gravity.BOTTOM -> {
                // 箭头移到内容上方并翻转
                contentLayout.removeView(arrowView)
                contentLayout.addView(arrowView, 0)
                arrowView.rotation = 180f
            }
        }
        bubble.setContentView(contentLayout, R.id.arrow)
        bubble.isOutsideTouchable = false
    }

    fun setOffset(offset: Int) {
        // Only the top inset is set, so the same offset applies whichever way the arrow points.
        bubble.setInsets(top = offset)
    }

    fun dismiss() {
        // Cancelling first keeps a pending auto-dismiss from running again after this explicit
        // dismiss.
        handler.removeCallbacks(dismissRunnable)
        bubble.dismiss()
    }

    fun show(activity: Activity, view: View) {
        // Logs at level 6 and returns without showing, so no popup is attached to an activity that
        // is going away.
        if (activity.isFinishing || activity.isDestroyed) {
            LoggerHolder.log(
                6, LogTag.DEFAULT.name,
                "ArrowTipsBubble not show, activity isFinishing: ${activity.isFinishing}, isDestroyed: ${activity.isDestroyed}",
                null, "unknown_file", "unknown_method", 0
            )
            return
        }
        bubble.show(view, gravity)
        // Removing before posting means repeated show() calls leave at most one pending dismiss; a
        // delay of zero means the bubble stays until dismissed.
        handler.removeCallbacks(dismissRunnable)
        if (delayMillis != 0L) handler.postDelayed(dismissRunnable, delayMillis)
    }

    companion object
}
