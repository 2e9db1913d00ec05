/*
 * Shows a waiting-room banner whose texts, title and show or hide requests arrive from view model
 * type 87 through the VMProperty callbacks. initView, or rebuildForConfiguration after an
 * orientation change, inflates the portrait or landscape layout, sets side margins and calls
 * bindViews. bindViews sends taps and vertical swipes back to the view model and to the checkout
 * callback. Showing and hiding animate the top margin or alpha over 150 ms.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.tencent.wemeet.ktextensions.asActivity
import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.util.DensityUtil
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.getMarginTop
import com.tencent.wemeet.sdk.view.setMarginTop

@WemeetModule(name = "app")
internal class WaitingRoomNotificationView(context: Context, attributeSet: AttributeSet?) :
    RelativeLayout(context, attributeSet), MVVMView<StatefulViewModel> {

    companion object {
        // Shared by all instances so the title survives a rebuild of the view
        private var titleText = ""
    }

    /**
     * Re-found after every inflation because removeAllViews drops the old children; null before
     * initView, so label updates sent before then are lost.
     */
    private var noMoreRemindView: TextView? = null
    private var checkoutView: TextView? = null
    private var titleView: TextView? = null
    /**
     * Pixel coordinates of the last ACTION_DOWN and ACTION_UP; only the y values decide a swipe.
     */
    var x1 = 0f
    var x2 = 0f
    var y1 = 0f
    var y2 = 0f
    /**
     * Vertical travel threshold in raw pixels, not dp; a move of exactly 30 does nothing.
     */
    val SCROLL_INSTANCE = 30
    /**
     * Runs after the view model gets command 1 from a checkout tap or a downward swipe; a no-op
     * until set.
     */
    private var mShowWaitingRoomBlock: () -> Unit = {}

    override val viewModelType: Int
        get() = 87

    /**
     * Must run before the banner is used. Because inflate is called with attachToRoot true, it
     * returns this layout itself, so contentView, and the touch listener that bindViews sets on
     * it, is this view.
     */
    fun initView() {
        val contentView = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LayoutInflater.from(context).inflate(
                R.layout.wm_view_waiting_room_notification_landscape,
                this,
                true
            )
        } else {
            LayoutInflater.from(context).inflate(
                R.layout.wm_view_waiting_room_notification_portrait,
                this,
                true
            )
        }
        noMoreRemindView = findViewById(R.id.waitingRoomNotificationNoMoreRemind)
        checkoutView = findViewById(R.id.waitingRoomNotificationCheckout)
        titleView = findViewById(R.id.waitingRoomNotificationTitle)
        // Does nothing while layoutParams is null or not a MarginLayoutParams.
        applyOrientationMargins(resources.configuration.orientation)
        bindViews(contentView)
    }

    @VMProperty(name = 400201)
    fun onNotificationVisibilityChanged(map: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, map.toString(), null, "unknown_file", "unknown_method", 0)
        val visible = map.getBoolean("notification_is_visible")
        val animateType = map.getInt("notification_animation_type")
        if (visible) {
            if (animateType == 1) {
                val action = Runnable { animateIn() }
                (context.asActivity() as InMeetingController).pipController.run {
                    if (isInPipMode()) {
                        postHighPriority(action)
                        return
                    }
                }
                action.run()
            }
        } else {
            if (animateType == 2) {
                animateFadeOut()
            } else if (animateType == 3) {
                animateSlideOutUp()
            }
        }
    }

    @VMProperty(name = 400200)
    fun onUiDataChanged(data: Variant.Map) {
        noMoreRemindView?.text = data.getString("waiting_room_no_notification")
        checkoutView?.text = data.getString("waiting_room_open_waiting_room")
    }

    @VMProperty(name = 400202)
    fun onWaitingMemberChanged(newTitle: Variant) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, newTitle.toString(), null, "unknown_file", "unknown_method", 0)
        // Saved before any view check, so a rebuild can show it even while titleView is null.
        titleText = newTitle.asString()
        val start = titleText.indexOf(" ")
        val end = titleText.lastIndexOf(" ")
        // No space gives -1 for both indices and one space gives equal indices; both cases show
        // plain text. For '3 people waiting', start is 1 and end is 8, so ' people' gets wm_b3,
        // '3' and 'waiting' get wm_k8, and the last space gets no color.
        if (start >= end) {
            titleView?.text = titleText
        } else {
            // Highlight the part between the first and the last space
            val ssb = SpannableString(newTitle.asString())
            ssb.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.wm_b3)),start,end,SPAN_EXCLUSIVE_EXCLUSIVE)
            ssb.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.wm_k8)),0,start,SPAN_INCLUSIVE_EXCLUSIVE)
            ssb.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.wm_k8)),end+1,titleText.length,SPAN_INCLUSIVE_EXCLUSIVE)
            titleView?.text = ssb
        }
    }

    fun setCheckoutAction(action: () -> Unit) {
        mShowWaitingRoomBlock = action
    }

    /**
     * Uses newConfig's orientation rather than the current resources; titleView is re-found in
     * bindViews and refilled from titleText, so the title survives the rebuild.
     */
    fun rebuildForConfiguration(newConfig: Configuration) {
        removeAllViews()
        val orientation = newConfig.orientation
        val contentView = if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LayoutInflater.from(context).inflate(
                R.layout.wm_view_waiting_room_notification_landscape,
                this,
                true
            )
        } else {
            LayoutInflater.from(context).inflate(
                R.layout.wm_view_waiting_room_notification_portrait,
                this,
                true
            )
        }
        noMoreRemindView = findViewById(R.id.waitingRoomNotificationNoMoreRemind)
        checkoutView = findViewById(R.id.waitingRoomNotificationCheckout)
        applyOrientationMargins(orientation)
        bindViews(contentView)
    }

    private fun applyOrientationMargins(orientation: Int) {
        // 8 dp on each side in portrait and 44 dp otherwise, converted to pixels.
        val switchWidth = if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            DensityUtil.dpToPx(8f)
        } else {
            DensityUtil.dpToPx(44f)
        }
        (layoutParams as? ViewGroup.MarginLayoutParams)?.run {
            setMarginStart(switchWidth)
            setMarginEnd(switchWidth)
            requestLayout()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindViews(contentView: View) {
        contentView.findViewById<View>(R.id.waitingRoomNotificationNoMoreRemind)!!.setOnClickListener { view ->
            viewModel.handle(0)
        }
        // Sends command 1 and then runs the callback, the same pair a downward swipe triggers.
        contentView.findViewById<View>(R.id.waitingRoomNotificationCheckout)!!.setOnClickListener { view ->
            viewModel.handle(1)
            mShowWaitingRoomBlock()
        }
        LoggerHolder.log(6, LogTag.DEFAULT.name, "initOthers titleText=$titleText", null, "unknown_file", "unknown_method", 0)
        titleView = contentView.findViewById(R.id.waitingRoomNotificationTitle)
        titleView?.text = titleText
        // Swiping up hides the notification, swiping down opens the waiting room
        contentView.setOnTouchListener { view, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                x1 = event.x
                y1 = event.y
            }
            if (event.action == MotionEvent.ACTION_UP) {
                x2 = event.x
                y2 = event.y
                // Screen y grows downward, so this means the finger moved up. A touch down at y
                // 100 and up at 40 gives 60, which slides the banner out; up at 120 gives 20,
                // which does nothing.
                if (y1 - y2 > SCROLL_INSTANCE) {
                    animateSlideOutUp()
                } else if (y2 - y1 > SCROLL_INSTANCE) {
                    viewModel.handle(1)
                    mShowWaitingRoomBlock()
                }
            }
            // Consuming ACTION_DOWN is what makes the later ACTION_UP reach this listener.
            true
        }
    }

    /**
     * -1 means not yet captured. The first slide-in stores the top margin as the resting spot,
     * since a slide-out leaves the margin at -height and any later read would return that.
     */
    private var savedMarginTop: Int = -1

    private fun animateIn() {
        // Undoes the 0 alpha a fade-out leaves behind.
        alpha = 1f
        // With a height of 120 px and a saved margin of 16, the margin runs from -120 to 16.
        val startY = -height
        if (savedMarginTop == -1) {
            savedMarginTop = getMarginTop()
        }
        val endY = savedMarginTop
        ValueAnimator.ofInt(startY, endY).apply {
            interpolator = AccelerateInterpolator()
            addUpdateListener { updateMarginTopFromAnimator(it) }
            duration = 150L
            start()
        }
    }

    private fun animateFadeOut() {
        ValueAnimator.ofFloat(1f, 0f).apply {
            interpolator = DecelerateInterpolator()
            addUpdateListener { updateAlphaFromAnimator(it) }
            addListener(HideOnAnimationEnd(this@WaitingRoomNotificationView))
            duration = 150L
            start()
        }
    }

    private fun animateSlideOutUp() {
        val startMarginTop = getMarginTop()
        val endMarginTop = -height
        ValueAnimator.ofInt(startMarginTop, endMarginTop).apply {
            interpolator = DecelerateInterpolator()
            addUpdateListener { updateMarginTopAndHide(endMarginTop, it) }
            duration = 150L
            start()
        }
    }

    private fun updateAlphaFromAnimator(animator: ValueAnimator) {
        val alpha = animator.animatedValue as Float
        this.alpha = alpha
    }

    private fun updateMarginTopFromAnimator(animator: ValueAnimator) {
        val marginTopValue = animator.animatedValue as Int
        setMarginTop(marginTopValue)
        // Set on each frame so a banner hidden by an earlier slide-out shows from the first frame.
        visibility = VISIBLE
    }

    private fun updateMarginTopAndHide(endMarginTop: Int, animator: ValueAnimator) {
        val marginTopValue = animator.animatedValue as Int
        setMarginTop(marginTopValue)
        // A ValueAnimator's final frame gives exactly the end value, so the banner hides only when
        // it is fully off the top.
        if (getMarginTop() == endMarginTop) {
            visibility = INVISIBLE
        }
    }
}
