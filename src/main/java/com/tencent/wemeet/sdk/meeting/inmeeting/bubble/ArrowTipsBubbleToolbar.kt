/*
 * Shows a text tip in a BubblePopupWindow with an arrow pointing at an anchor view. The
 * constructor places the arrow once for the chosen side by reordering, rotating and offsetting the
 * arrow view inside the inflated layout. Text, text gravity and the click listener go through
 * delegates that find their views in that layout. showAt measures the content within size caps,
 * places the window and may schedule an automatic dismiss on the main looper. dismiss cancels that
 * schedule, and a window dismissal clears the anchor before the caller's listener runs.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.bubble

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.tencent.wemeet.ktextensions.setLeftCompoundDrawablesWithIntrinsicBounds
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.uikit.bubble.BubblePopupWindow
import com.tencent.wemeet.sdk.uikit.util.ClickListenerLazyInitializer
import com.tencent.wemeet.sdk.uikit.util.DelegateFactory
import com.tencent.wemeet.sdk.uikit.util.TextGravityLazyInitializer
import com.tencent.wemeet.sdk.uikit.util.TextLazyInitializer
import com.tencent.wemeet.sdk.util.DisplayUtil
import com.tencent.wemeet.sdk.view.setMarginBottom
import com.tencent.wemeet.sdk.view.setMarginStart
import com.tencent.wemeet.sdk.view.setMarginTop

/**
 * gravity must be TOP, BOTTOM, LEFT or RIGHT, or construction fails with IllegalArgumentException;
 * frame changes only the TOP and BOTTOM cases.
 */
@SuppressLint("RtlHardcoded")
open class ArrowTipsBubbleToolbar(
    context: Context,
    private val gravity: Int = Gravity.TOP,
    resourceID: Int = R.layout.wm_layout_arrow_tips_bubble,
    private val frame: Boolean = false,
    private val outsideTouchable: Boolean = true,
) {


    companion object {

        /**
         * Width cap in dp; showAt converts it to pixels and uses it as an AT_MOST measure spec.
         */
        private const val longestWidth = 300

        /**
         * Height cap in dp, used the same way as longestWidth.
         */
        private const val longestHeight = 200

    }

    //气泡PopWindow
    private val popupWindow: BubblePopupWindow = BubblePopupWindow(context)

    /**
     * The layout must have tvContent and arrow, and showAt also requires placeHolder and
     * richMsgContent (it uses !! on them); side tips also need llContainer.
     */
    private val contentLayout = View.inflate(context, resourceID, null) as LinearLayout

    /**
     * Invoked from notifyDismissed when the popup window reports a dismissal.
     */
    var onDismissListener: PopupWindow.OnDismissListener? = null

    /**
     * Set by showAt and cleared by both dismiss and notifyDismissed.
     */
    private var anchorView: View? = null

    private val textDelegate = DelegateFactory.create(
        TextLazyInitializer {
            // The view is looked up inside contentLayout, not in an activity.
            contentLayout.findViewById(R.id.tvContent) as TextView
        }
    )

    private val textGravityDelegate = DelegateFactory.create(
        TextGravityLazyInitializer {
            contentLayout.findViewById(R.id.tvContent) as TextView
        }
    )

    private val onClickDelegate = DelegateFactory.create(
        ClickListenerLazyInitializer {
            // The listener is attached to the whole bubble content, not only the text.
            contentLayout
        }
    )

    /**
     * Null keeps the layout's own color; it is applied only in showAt, so a change takes effect on
     * the next show.
     */
    private var textColor: Int? = null

    /**
     * 内容
     */
    var text: CharSequence by textDelegate


    var textGravity: Int by textGravityDelegate

    /**
     * 内容点击事件
     */
    var onClickListener: View.OnClickListener? by onClickDelegate

    fun setTextColor(color: Int?) {
        textColor = color
    }

    /**
     * 自动关闭时间毫秒数, 0为不关闭
     */
    var autoDismissMillis: Long = 0

    init {
        popupWindow.isOutsideTouchable = outsideTouchable
        require(gravity in intArrayOf(Gravity.TOP, Gravity.BOTTOM, Gravity.LEFT, Gravity.RIGHT))

        require(autoDismissMillis >= 0)
        val arrow = contentLayout.findViewById(R.id.arrow) as ImageView

        // For BOTTOM the arrow is moved to the front of the layout and turned 180° so it points
        // the other way.
        if (gravity == Gravity.BOTTOM) {
            contentLayout.removeView(arrow)
            contentLayout.addView(arrow, 0)
            arrow.rotation = 180f
        }
        // With frame, the arrow is drawn above the body and pulled 1 dp into it by a negative
        // margin on the side facing the body.
        if (frame && (gravity == Gravity.BOTTOM || gravity == Gravity.TOP)) {
            arrow.z = contentLayout.z + 1
            when (gravity) {
                Gravity.TOP -> {
                    arrow.setMarginTop(DisplayUtil.dpToPx(-1f))
                }
                Gravity.BOTTOM -> {
                    arrow.setMarginBottom(DisplayUtil.dpToPx(-1f))
                }
                else -> {
                }
            }
        }
        // Side tips lay the container out horizontally. LEFT keeps the arrow last, turns it 270°
        // and pulls it 3 dp in. RIGHT moves it first and turns it 90°.
        if (gravity == Gravity.LEFT || gravity == Gravity.RIGHT) {
            val layout = contentLayout.findViewById(R.id.llContainer) as LinearLayout
            if (gravity == Gravity.LEFT) {
                arrow.rotation = 270f
                arrow.setMarginStart(DisplayUtil.dpToPx(-3f))
            } else {
                contentLayout.removeView(arrow)
                contentLayout.addView(arrow, 0)
                arrow.rotation = 90f
            }
            layout.orientation = LinearLayout.HORIZONTAL
        }
        popupWindow.setContentView(contentLayout, R.id.arrow)
        // Window dismissals go through notifyDismissed so the anchor is cleared before the
        // caller's listener.
        popupWindow.setOnDismissListener {
            notifyDismissed()
        }
    }

    private fun notifyDismissed() {
        anchorView = null
        onDismissListener?.onDismiss() ?: return
    }


    /**
     * Main-looper handler for the auto-dismiss runnable that showAt posts and dismiss removes.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val dismissRunnable = Runnable { dismiss() }

    /**
     * Sets the window size directly; the parameters shadow the companion caps and do not change
     * what showAt measures against.
     */
    fun setPopupSize(longestWidth: Int, longestHeight: Int) {
        popupWindow.width = longestWidth
        popupWindow.height = longestHeight
    }

    fun hideArrow() {
        val view = contentLayout.findViewById(R.id.arrow) as ImageView
        view.visibility = View.GONE
    }

    /**
     * Cancels any pending auto-dismiss so it cannot fire after a manual close.
     */
    fun dismiss() {
        anchorView = null
        handler.removeCallbacks(dismissRunnable)
        popupWindow.dismiss()
    }

    fun setLeftIcon(resId: Int) {
        // -1 means no icon, and the call does nothing.
        if (resId == -1) {
            return
        }
        contentLayout.findViewById<TextView>(R.id.tvContent)!!.setLeftCompoundDrawablesWithIntrinsicBounds(
            resId
        )
    }

    val isShowing: Boolean
        get() = popupWindow.isShowing


    fun setMemberInfo(
        memberName: String,
        memberPrivate: String,
        message: String,
    ) {
        // Making placeHolder visible switches later showAt calls to rich-message sizing; nothing
        // here hides it again. Any of these views missing from the layout is skipped.
        val vPlaceHolder = contentLayout.findViewById(R.id.placeHolder) as LinearLayout?
        vPlaceHolder?.visibility = View.VISIBLE
        contentLayout.findViewById<TextView>(R.id.tvContentMsg)?.text = message
        contentLayout.findViewById<TextView>(R.id.tvMeetingMemberName)?.text = memberName
        contentLayout.findViewById<TextView>(R.id.tvMeetingMemberPrivate)?.text = memberPrivate
    }


    /**
     *   Measures the content within longestWidth and longestHeight and shows the bubble
     *   next to the given view.
     */
    fun showAt(view: View): ArrowTipsBubbleToolbar {
        anchorView = view
        // The dp caps become AT_MOST specs, so measured content may be smaller than the caps but
        // not larger.
        val w = View.MeasureSpec.makeMeasureSpec(
            DisplayUtil.dpToPx(longestWidth.toFloat()),
            View.MeasureSpec.AT_MOST
        )
        val h = View.MeasureSpec.makeMeasureSpec(
            DisplayUtil.dpToPx(longestHeight.toFloat()),
            View.MeasureSpec.AT_MOST
        )
        val arrow = contentLayout.findViewById(R.id.arrow) as ImageView
        val placeHolder = contentLayout.findViewById<LinearLayout>(R.id.placeHolder)!!
        val richMsgContent = contentLayout.findViewById<LinearLayout>(R.id.richMsgContent)!!
        val tvContent = contentLayout.findViewById(R.id.tvContent) as TextView
        if (null != textColor) {
            tvContent.setTextColor(textColor as Int)
        }
        // In rich mode the plain text view is hidden, and only the rich parts and the arrow are
        // measured.
        if (placeHolder?.visibility == View.VISIBLE) {
            richMsgContent?.measure(w, h)
            placeHolder.measure(w, h)
            arrow.measure(w, h)
            tvContent.visibility = View.GONE
        } else {
            tvContent.measure(w, h)
            arrow.measure(w, h)
        }
        when (gravity) {
            // Height is content plus arrow; for example, a 120 px body with a 24 px arrow gives
            // 144. Plain text passes width 0 and leaves the width to BubblePopupWindow.
            Gravity.TOP, Gravity.BOTTOM -> if (placeHolder.visibility == View.VISIBLE) {

                val popupWidth = richMsgContent.measuredWidth
                val popupHeight = placeHolder.measuredHeight + arrow.measuredHeight


                popupWindow.show(view, gravity, popupWidth, popupHeight)
            } else {
                val popupWidth = 0
                val popupHeight = tvContent.measuredHeight + arrow.measuredHeight
                popupWindow.show(view, gravity, popupWidth, popupHeight)
            }
            Gravity.LEFT, Gravity.RIGHT -> {
                // Measure specs of 0 are UNSPECIFIED, so the bubble takes its natural size with no
                // caps.
                contentLayout.measure(0, 0)
                contentLayout.measure(0, 0)
                val popupWidth = contentLayout.measuredWidth
                val popupHeight = contentLayout.measuredHeight
                val location = IntArray(2) { 0 }
                view.getLocationOnScreen(location)
                if (gravity == Gravity.LEFT) {
                    // The bubble is centred vertically on the anchor. For example, an anchor at
                    // (500, 300) of size 100x40 and a 200x60 bubble give y = 300 + 20 - 30 = 290,
                    // and x = 300 for LEFT or 600 for RIGHT.
                    popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0] - popupWidth, location[1] + view.height / 2 - popupHeight / 2)
                } else {
                    popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0] + view.width, location[1] + view.height / 2 - popupHeight / 2)
                }
            }
        }
        // Removing the earlier runnable restarts the timer on each showAt; 0 keeps the bubble up
        // until it is dismissed.
        handler.removeCallbacks(dismissRunnable)
        if (autoDismissMillis != 0L) {
            handler.postDelayed(dismissRunnable, autoDismissMillis)
        }
        return this
    }

    fun setPopupMargins(marginLeft: Int, marginTop: Int, marginRight: Int, marginBottom: Int) {
        // Passed to the window as insets, with no conversion here.
        popupWindow.setInsets(marginLeft, marginTop, marginRight, marginBottom)
    }
}
