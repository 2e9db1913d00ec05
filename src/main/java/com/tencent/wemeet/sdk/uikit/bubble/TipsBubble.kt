/*
 * Shows a short text tip in a popup whose arrow points at an anchor view from above or below, and
 * closes it on a timer or on request. The constructor places the arrow for the chosen gravity and
 * hooks the popup's dismiss callback. show() places the popup, registers it with a hosting
 * BaseActivity's floating-tips tracker and schedules the main-thread dismiss runnable. Both
 * dismiss paths go through untrack(), so the tracker hears of a dismissal at most once per
 * registration.
 */
package com.tencent.wemeet.sdk.uikit.bubble

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.base.floatingTips
import com.tencent.wemeet.sdk.uikit.util.ClickListenerLazyInitializer
import com.tencent.wemeet.sdk.uikit.util.TextLazyInitializer
import com.tencent.wemeet.sdk.uikit.util.DelegateFactory
import com.tencent.wemeet.sdk.util.DensityUtil
import com.tencent.wemeet.sdk.util.R
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.setMarginLeft

/**
 * 带箭头的气泡，可自定义方向
 */
class TipsBubble(
    context: Context,
    private val gravity: Int = Gravity.TOP
) {
    private val popup = BubblePopupWindow(context)
    private var contentLayout: LinearLayout =
        View.inflate(context, R.layout.wm_layout_arrow_tips_bubble, null) as LinearLayout
    private var textView: TextView = contentLayout.findViewById(R.id.tvContent)
    private var arrowView: ImageView = contentLayout.findViewById(R.id.arrow)

    /**
     * Kept as a single instance so that removeCallbacks in show() and dismiss() cancels the exact
     * runnable that was posted.
     */
    private val dismissRunnable = Runnable { dismiss() }
    /**
     * Bound to the main looper, so the auto-dismiss always runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val textDelegate = DelegateFactory.create(TextLazyInitializer { textView })
    private val clickListenerDelegate = DelegateFactory.create(ClickListenerLazyInitializer { contentLayout })
    private var timeout: Int = 1000
    /**
     * Milliseconds before the bubble closes itself after show(); the default 0 means no timer.
     */
    private var autoDismissDelay: Long = 0L
    private var dismissListener: PopupWindow.OnDismissListener? = null
    /**
     * Non-zero for a tip that belongs to the in-meeting immersive bars; such a tip is not counted
     * among the activity's floating tips.
     */
    private var immersiveId: Int = 0
    /**
     * The BaseActivity this bubble was registered with in show(); null when it is not registered,
     * which makes untrack() a no-op.
     */
    private var shownIn: BaseActivity? = null
    @set:JvmName("textDelegate")
    private var text: CharSequence by textDelegate
    @set:JvmName("onClickListenerDelegate")
    private var onClickListener: View.OnClickListener? by clickListenerDelegate

    init {
        // Any gravity other than TOP or BOTTOM, such as Gravity.START, throws
        // IllegalArgumentException at construction.
        require(gravity == Gravity.TOP || gravity == Gravity.BOTTOM)
        require(autoDismissDelay >= 0)
        //gravity == Gravity.BOTTOM时，arrow在contentLayout底部，需翻至顶部
        if (gravity == Gravity.BOTTOM) {
            contentLayout.removeView(arrowView)
            contentLayout.addView(arrowView, 0)
            arrowView.rotation = 180F
        }
        popup.setContentView(contentLayout, R.id.arrow)
        // untrack() runs before the caller's listener, so when that listener fires the tip is no
        // longer counted by the activity.
        popup.setOnDismissListener {
            untrack()
            dismissListener?.onDismiss()
        }
    }

    /**
     * The gap in dp between the anchor and the bubble.
     */
    fun setOffset(offsetDp: Float) {
        val px = DensityUtil.dpToPx(offsetDp)
        // The same pixel gap goes on both the top and bottom insets, so the offset applies
        // whichever gravity was chosen.
        popup.setInsets(top = px, bottom = px)
    }

    fun setImmersiveId(id: Int) {
        immersiveId = id
    }

    private fun untrack() {
        // dismiss() and the popup's dismiss listener both call this; because shownIn is cleared
        // after reporting, only the first call reaches the tracker.
        shownIn?.floatingTips()?.onTipDismissed(this)
        shownIn = null
    }

    fun setTextMarginLeft(marginStart: Float) {
        textView.setMarginLeft(DensityUtil.dpToPx(marginStart))
    }

    fun setAutoDismissDelay(value: Long) {
        autoDismissDelay = value
    }

    fun dismiss() {
        // Cancels any pending timer first so that the runnable cannot fire again after the bubble
        // is gone.
        handler.removeCallbacks(dismissRunnable)
        popup.dismiss()
        untrack()
    }

    fun setTimeout(value: Int) {
        this.timeout = value
        // The value also becomes the auto-dismiss delay in milliseconds, so setTimeout(3000)
        // closes the bubble 3 s after the next show().
        setAutoDismissDelay(value.toLong())
    }

    fun setOnClickListener(listener: View.OnClickListener?) {
        onClickListener = listener
    }

    fun setOnDismissListener(value: PopupWindow.OnDismissListener?) {
        this.dismissListener = value
    }

    fun setText(value: CharSequence) {
        text = value
    }

    fun show(activity: Activity, anchor: View) {
        // For a finishing or destroyed activity the call only logs at level 6 and returns, with
        // nothing shown, tracked or scheduled.
        if (activity.isFinishing || activity.isDestroyed) {
            LoggerHolder.log(
                6,
                LogTag.DEFAULT.name,
                "ArrowTipsBubble not show, activity isFinishing: ${activity.isFinishing}, isDestroyed: ${activity.isDestroyed}",
                null,
                "unknown_file",
                "unknown_method",
                0
            )
            return
        }
        popup.show(anchor, gravity)
        // Tips with a non-zero immersiveId, and tips shown in a plain Activity, are displayed but
        // never registered.
        if (immersiveId == 0 && activity is BaseActivity) {
            shownIn = activity
            activity.floatingTips().onTipShown(this)
        }
        // a delay of 0 keeps the bubble until dismissed explicitly
        handler.removeCallbacks(dismissRunnable)
        // A timer from an earlier show() was removed just above, so calling show() again restarts
        // the countdown from the latest call.
        if (autoDismissDelay != 0L) {
            handler.postDelayed(dismissRunnable, autoDismissDelay)
        }
    }

    companion object
}
