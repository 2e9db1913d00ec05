/*
 * A draggable floating trailer player that inflates its outer layout, hands the child views to a
 * WebinarTrailPlayerController, and relays play and stop requests between that controller and the
 * view model. When dragging is enabled, touches move the view inside its parent and below the
 * status bar, and on release it jumps to the left or right edge. A configuration change resets
 * translation, forwards to the controller, and posts a runnable that collapses an expanded player
 * when a keyboard appears. EventBus registration is tied to window attach and detach, and a
 * BigScreenEvent rewrites the parent's layout params. The activity's global layout listener is
 * added on resume and removed on pause.
 */
package com.tencent.wemeet.module.misc.view

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.lifecycle.Lifecycle
import com.tencent.wemeet.module.misc.R
import com.tencent.wemeet.module.misc.layout.BigScreenEvent
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.isViewModelAttached
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.util.KeyboardHelper
import com.tencent.wemeet.sdk.util.SystemBarHelper
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.gone
import com.tencent.wemeet.sdk.view.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.sqrt

/**
 * 预告片播放控件，可拖动并自动贴边
 */
@WemeetModule(
    name = "misc",
)
/**
 * Methods marked VMProperty receive Variant maps keyed by the numeric names in their annotations.
 */
internal class WebinarTrailPlayerView @JvmOverloads constructor(
    context: Context? = null,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), MVVMStatefulView {
    override val viewModelMetadata = ViewModelMetadata.of(209301311)

    init {
        // The controller is created only in onFinishInflate, so when this view is built in code
        // rather than from XML, playerController stays null and every playerController?. call does
        // nothing.
        View.inflate(context, R.layout.wm_webinar_trail_player_view_outer, this)
    }

    /**
     * Screen coordinates of the last applied touch; each applied move measures its offset from
     * them.
     */
    private var lastRawX = 0
    private var lastRawY = 0
    /**
     * True only during a move with a nonzero offset inside a measured parent; isSnappedToEdge
     * reads it.
     */
    private var isMoving = false

    // 父容器宽高
    private var parentWidth = 0
    /**
     * Captured on ACTION_DOWN, so both stay 0 until the first touch.
     */
    private var parentHeight = 0

    // 是否允许拖动
    private var touchDragEnabled = false
    private var playerController: WebinarTrailPlayerController? = null
    /**
     * Read together with keyboardState by keyboardChangeRunnable.
     */
    internal var keyboardVisible = false

    /**
     * Last Configuration.keyboard value seen; a change in it posts keyboardChangeRunnable.
     */
    private var keyboardState = Configuration.KEYBOARD_NOKEYS

    /**
     * Attached to the activity decor view only between ON_RESUME and ON_PAUSE.
     */
    private val globalLayoutListener = KeyboardVisibilityListener(context, this)

    internal val keyboardChangeRunnable: Runnable = Runnable {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "keyboard=$keyboardState, $keyboardVisible", null, "unknown_file", "unknown_method", 0)
        // A hardware keyboard or a visible soft keyboard collapses the player; the expanded check
        // keeps toggleExpanded from expanding a collapsed one.
        if (keyboardState != Configuration.KEYBOARD_NOKEYS || keyboardVisible) {
            playerController?.let {
                if (it.expanded) {
                    it.toggleExpanded()
                }
            }
        }
    }

    private fun initPlayerView() {
        val component = WebinarTrailPlayerController()
        playerController = component
        findViewById<View>(R.id.layoutPlayer).also { playerIns ->
            component.overlayView = playerIns
            // The view model is notified only when attached; the keyboard is hidden when the
            // controller reports expanded.
            component.setFullscreenButton(playerIns!!.findViewById<ImageView>(R.id.inMeetingSwitchBtn)) {
                if (isViewModelAttached()) {
                    viewModel.handle(124825477)
                }
                if (component.expanded) {
                    KeyboardHelper.hideKeyboardFromView(this@WebinarTrailPlayerView)
                }
            }
            component.loadingBar = playerIns!!.findViewById(R.id.inMeetingTrailerLoading)
            component.primaryContainer = playerIns!!.findViewById(R.id.inMeetingPlayerCtrLayout)
            component.trailContainer =
                playerIns!!.findViewById<RelativeLayout>(R.id.rlPlayerContainer)
            component.thumbnailView = playerIns!!.findViewById(R.id.layoutPlayerBg)
            component.videoView = playerIns!!.findViewById(R.id.inMeetingPlayerView)
            component.setCloseButton(playerIns!!.findViewById<ImageView>(R.id.inMeetingCloseBtn)) {
                if (isViewModelAttached()) {
                    viewModel.handle(300859391)
                }
            }
            component.startButton = playerIns!!.findViewById(R.id.inMeetingTrailerBtn)
        }
        visible()
        // Replaces the rlPlayerContainer assigned above, so the controller's trailContainer ends
        // up as this view.
        playerController?.trailContainer = this
        playerController?.eventListener = PlayEventForwarder(this)
    }

    private fun resetTranslation() {
        translationX = 0f
        translationY = 0f
    }

    private fun isSnappedToEdge(): Boolean {
        // Exact float comparison. With parentWidth 1080 and width 360, only x == 0 or x == 720
        // counts as snapped.
        return !isMoving && (x == 0f || x == (parentWidth - width).toFloat())
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!touchDragEnabled) {
            return super.onTouchEvent(event)
        }

        val rawX = event.rawX.toInt()
        val rawY = event.rawY.toInt()
        // Masking with 255 removes the pointer index bits, keeping the bare action.
        when (event.action and 255) {
            MotionEvent.ACTION_DOWN -> {
                isPressed = true
                isMoving = false
                parent.requestDisallowInterceptTouchEvent(true)

                lastRawX = rawX
                lastRawY = rawY

                if (parent != null) {
                    (parent as ViewGroup).let {
                        parentWidth = it.width
                        parentHeight = it.height
                    }
                }
            }

            MotionEvent.ACTION_MOVE -> {
                // Dragging needs a parent measured on ACTION_DOWN; otherwise moves are applied but
                // never flagged as moving.
                isMoving = parentHeight > 0 && parentWidth != 0
                val offsetX = rawX - lastRawX
                val offsetY = rawY - lastRawY
                // Raw coordinates are ints, so the distance is 0 only when the finger has not
                // moved since the last applied event.
                val moveOffset = sqrt((offsetX * offsetX + offsetY * offsetY).toDouble()).toInt()

                if (moveOffset == 0) {
                    isMoving = false
                } else {
                    // Example: parentWidth 1080, width 360, x 700, offsetX 50 gives dx 750, which
                    // is clamped to 720.
                    var dx = x + offsetX
                    var dy = y + offsetY
                    // 限制X -> 左边、右边界
                    if (dx < 0) {
                        dx = 0f
                    } else if (dx > (parentWidth - width).toFloat()) {
                        dx = (parentWidth - width).toFloat()
                    }
                    // 限制Y -> 上边、下边界
                    if (dy < 0) {
                        dy = 0f
                    } else if (dy + height > parentHeight) {
                        dy = (parentHeight - height).toFloat()
                    }
                    // 限制Y -> 不高于状态栏
                    dy = dy.coerceAtLeast(SystemBarHelper.instance.getStatusBarHeight().toFloat())
                    x = dx
                    y = dy

                    lastRawX = rawX
                    lastRawY = rawY
                }
            }

            MotionEvent.ACTION_UP -> {
                // 如果已经贴边 则不重新定位
                if (!isSnappedToEdge()) {
                    isPressed = false

                    // The side depends on the finger's raw X against half the parent width, not on
                    // the view's centre. With parentWidth 1080, rawX 600 moves by 720 - x to the
                    // right edge.
                    if (rawX >= parentWidth / 2) {
                        animate().setDuration(1).xBy((parentWidth - width).toFloat() - x).start()
                    } else {
                        ObjectAnimator.ofFloat(this, "x", x, 0f).apply {
                            // A 1 ms animation makes the jump to the left edge practically
                            // immediate.
                            duration = 1
                        }.start()
                    }
                }
            }
        }

        // A drag is consumed, while a view resting on an edge falls through to RelativeLayout
        // handling.
        return !isSnappedToEdge() || super.onTouchEvent(event)
    }

    @VMProperty(name = 319395989)
    fun onShowPlayerAndPlay(data: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "data:${data}", null, "unknown_file", "unknown_method", 0)

        // A missing or empty path leaves the view's visibility and playback unchanged.
        if (!data.has("video_path") || data.getString("video_path").isEmpty()) {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "video_path is empty", null, "unknown_file", "unknown_method", 0)
            return
        }

        visible()

        playerController?.play(data.getString("video_path"), true)
        if (isViewModelAttached()) {
            // The view model is told playback started only when it is attached.
            viewModel.handle(391952474)
        }
    }

    @VMProperty(name = 1198810994)
    fun onHidePlayerAndStop(data: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "data:${data}", null, "unknown_file", "unknown_method", 0)

        // Hidden first, then the player is stopped.
        gone()
        playerController?.stopPlayer(true)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        playerController?.let {
            // Translation is reset only once the controller has a primary container.
            if (it.primaryContainer != null) {
                resetTranslation()
                it.onConfigurationChanged(newConfig)
            }
        }

        if (keyboardState != newConfig.keyboard) {
            keyboardState = newConfig.keyboard
            // handler is null while detached, so a keyboard change seen then updates keyboardState
            // without running the runnable.
            handler?.post(keyboardChangeRunnable)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        playerController?.setContext(context)
        // The isRegistered guard avoids EventBus rejecting a second registration after re-attach.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The controller is told before EventBus unregistration so it can release playback while
        // detached.
        playerController?.onDetachedFromWindow()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        initPlayerView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("RtlHardcoded")
    fun onMessageEvent(event: BigScreenEvent) {
        // Margins are copied from this view's params, with both sizes forced to MATCH_PARENT.
        val myLayoutParams = MarginLayoutParams(layoutParams).apply {
            height = ViewGroup.LayoutParams.MATCH_PARENT
            width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        val parentLayoutParams = FrameLayout.LayoutParams(myLayoutParams)

        if (event.isBigger) {
            // Centering in big-screen mode first clears any drag translation.
            resetTranslation()
            parentLayoutParams.gravity = Gravity.CENTER
        } else {
            parentLayoutParams.gravity = Gravity.NO_GRAVITY
        }
        (parent as? View?)?.layoutParams = parentLayoutParams
    }

    override fun onActivityLifecycleEvent(event: Lifecycle.Event) {
        // Only an Activity context has a decor view to attach the keyboard listener to; other
        // lifecycle events are ignored.
        context?.let { ctx ->
            if (ctx is Activity) {
                if (event == Lifecycle.Event.ON_RESUME) {
                    ctx.window?.decorView?.viewTreeObserver?.addOnGlobalLayoutListener(globalLayoutListener)
                } else if (event == Lifecycle.Event.ON_PAUSE) {
                    ctx.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
                }
            }
        }
    }
}
