/*
 * Shows the meeting's main speaker video and lets the user pinch, pan and double-tap to zoom
 * shared-screen and together-mode streams. Its state is a set of integer fields: the widget size
 * (taken in onLayout), the source frame size, and a display rectangle (left, top, width, height)
 * in widget pixels. calculateAdaptedVideoSize fits the source into the widget and derives the zoom
 * limits; the scale and clamp methods change the rectangle. Each of them ends in
 * updateVideoViewBounds, which pushes the rectangle to the GL video view and the
 * picture-in-picture controller and reports it to the view model. applyUserInfo turns each
 * Variant.Map into stream binding and overlay visibility. User maps that arrive before a view
 * model is attached wait in mPendingVmMap until onViewModelAttached.
 */
package com.tencent.wemeet.module.video.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import com.tencent.wemeet.ktextensions.asActivity
import com.tencent.wemeet.ktextensions.contentViewInvisibleHeight
import com.tencent.wemeet.module.video.R
import com.tencent.wemeet.module.video.binding.SpeakerLayoutBinding
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.coroutines.viewModelScope
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.isViewModelAttached
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.event.ScreenShareTouchEvent
import com.tencent.wemeet.sdk.event.EmptyMarkerL
import com.tencent.wemeet.sdk.meeting.inmeeting.InMeetingController
import com.tencent.wemeet.sdk.meeting.inmeeting.exported.FlowBooleanProvider
import com.tencent.wemeet.sdk.provider.ProviderRegistry
import com.tencent.wemeet.sdk.provider.RegistryOwner
import com.tencent.wemeet.sdk.uikit.toast.WmToast
import com.tencent.wemeet.sdk.util.Size2
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.DimenUtils
import com.tencent.wemeet.sdk.view.ViewAttachedGestureListener
import com.tencent.wemeet.sdk.view.visible
import com.tencent.xcast.XCRootView
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

@WemeetModule(name = "video")
class InMeetingVideosSpeakerView(ctx: Context, attrs: AttributeSet?) : BaseVideoView(ctx, attrs), SpeakerContainerView,
    SpeakerContainerView.InMeetingSpeakerView {
    companion object {
        /**
         * The clicked view is ignored; every click only posts a fresh EmptyMarkerL to the default
         * EventBus.
         */
        private fun postVideoClickEvent(view: View) {
            EventBus.getDefault().post(EmptyMarkerL())
        }

        /**
         * Turns a bottom offset into a top margin: top = view height − marginBottom − badge
         * height, so a 1000 px view, 40 px offset and 60 px badge give a 900 px top margin. The
         * left margin is replaced, and the right and bottom margins are kept.
         */
        private fun positionUserInfo(view: InMeetingVideosSpeakerView, marginLeft: Int, marginBottom: Int) {
            val params = view.binding.nameBadge.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(
                marginLeft, view.height - marginBottom - view.binding.nameBadge.height, params.rightMargin,
                params.bottomMargin
            )
            view.binding.nameBadge.requestLayout()
        }

        /**
         * Order matters: notify share touches, hide the gesture tip, end any pinch on the final
         * lift, feed both detectors, then record finger positions. Returns true if either detector
         * consumed the event.
         */
        private fun onVideoTouch(view: InMeetingVideosSpeakerView, v: View, event: MotionEvent): Boolean {
            // Move events are skipped so subscribers get one event per down, up or pointer change
            // rather than one per frame.
            if ((view.mIsScreenShare || view.mIsTogetherMode) && event.actionMasked != MotionEvent.ACTION_MOVE) {
                EventBus.getDefault().post(ScreenShareTouchEvent())
            }
            view.showGestureTip(false)
            // The raw action is compared, so only the last finger lifting (ACTION_UP) or a cancel
            // ends scaling; a secondary finger lifting reports ACTION_POINTER_UP and does not
            // match.
            if ((event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) &&
                view.isScaling
            ) {
                view.isScaling = false

                view.setCooperationScaleState(false)

                // After a pinch ends, pulls the display rectangle back so no empty strip is left
                // at the widget edges.
                view.clampDisplayPosition()
            }

            // Both detectors are run into separate values before combining, so the scale detector
            // still sees the event even when the gesture detector consumed it.
            val gestureHandled = view.gestureDetector.onTouchEvent(event)
            val scaleHandled = view.scaleDetector.onTouchEvent(event)
            var handled = scaleHandled || gestureHandled

            val pointCount = event.pointerCount
            // During a two-finger pinch on a share or together-mode stream, stores each finger's
            // position under its pointer id, so a finger keeps its entry even if its index changes
            // between events.
            if ((view.mIsScreenShare || view.mIsTogetherMode) && view.scaleDetector.isInProgress && pointCount == 2) {
                if (pointCount > 0) {
                    var i = 0
                    while (true) {
                        val x = event.getX(i)
                        val y = event.getY(i)
                        val id: Int = event.getPointerId(i)
                        view.pointerPositions[id] = PointF(x, y)
                        if (i + 1 >= pointCount) {
                            break
                        }
                        i += 1
                    }
                }
            }
            return handled
        }

        /**
         * Held in the companion object, so it is shared by every instance in the process: the tip
         * appears at most once until markGestureTipShown(false) resets it.
         */
        private var gestureTipShown = false

        fun markGestureTipShown(shown: Boolean) {
            gestureTipShown = shown
        }

        /**
         * Runs from a posted runnable, so the activity is checked again. The tip only appears for
         * an unpaused shared screen or together mode, and is kept in gestureTip so
         * showGestureTip(false) can cancel it.
         */
        private fun showGestureTipWhenReady(view: InMeetingVideosSpeakerView) {
            val act = view.getActivity()
            if (act.isDestroyed || act.isFinishing) {
                LoggerHolder.d(LogTag.DEFAULT, "The activity has been destroyed.")
                return
            }
            if (gestureTipShown || !(
                        view.mIsScreenShare && !view.mIsScreenPaused
                                || view.mIsTogetherMode
                        )
            ) {
                return
            }
            val tip = WmToast.makeText(
                view.context,
                R.string.wm_in_meeting_screen_share_gesture_tips,
                1
            )
            tip.show()
            view.gestureTip = tip
            gestureTipShown = true
        }
    }

    /**
     * Inflated with this view as parent, so the layout's children are attached as soon as the view
     * is constructed.
     */
    val binding: SpeakerLayoutBinding = SpeakerLayoutBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Supplies the item indices that setCurrentSpeaker uses to place the screen-share midline.
     */
    private var mRelayData: InMeetingVideoContainer.IndexProvider? = null

    private var mIsTogetherMode: Boolean = false
    private var mIsScreenShare: Boolean = false
    private var mIsScreenPaused: Boolean = false // 共享画面是否暂停
    /**
     * The latest non-empty user map received before a view model was attached; a later map
     * replaces an earlier one.
     */
    private var mPendingVmMap: Variant.Map? = null
    /**
     * Remembered so a GL view created later in applyUserInfo gets the same mirroring as the last
     * applyMirror call.
     */
    private var isMirrored = true
    private var isUploadingVideo = false

    /**
     * The zoom limits set by calculateAdaptedVideoSize as multiples of the fitted size: max 4×,
     * max edge 128×, min 1×, min edge 0.5×.
     */
    private var mMainVideoDisplayMinHeight = 0
    internal var mMainVideoDisplayMinEdgeWidth = 0
    private var mMainVideoDisplayMinEdgeHeight = 0

    internal var mMainVideoDisplayMaxEdgeWidth = 0
    private var mMainVideoDisplayMaxEdgeHeight = 0

    private var mMainVideoDisplayMaxHeight = 0
    private var mMainVideoDisplayMaxWidth = 0

    private var mMainVideoDisplayMinWidth = 0

    /**
     * The display rectangle in widget pixels; when zoomed and panned, left and top go negative and
     * width and height exceed the widget's.
     */
    internal var mMainVideoDisplayHeight = 0
    internal var mMainVideoDisplayWidth = 0
    internal var mMainVideoDisplayLeft = 0
    internal var mMainVideoDisplayTop = 0

    /**
     * True only for share or together mode with a portrait widget, a landscape display and no
     * multi-window; vertical centring then uses getScreenShareMidY instead of the widget middle.
     */
    private fun shouldCenterInScreenShare(): Boolean {
        return (mIsScreenShare || mIsTogetherMode) && mMainVideoWidgetHeight > mMainVideoWidgetWidth && mMainVideoDisplayWidth > mMainVideoDisplayHeight && !mIsMultiWindow
    }

    /**
     * Copied from the video widget in onLayout whenever its size changes.
     */
    internal var mMainVideoWidgetWidth = 0
    internal var mMainVideoWidgetHeight = 0

    /**
     * Zero until the source frame size is known; while the width is zero, fitting returns 0×0 and
     * reportVideoLayoutState stays silent.
     */
    internal var mMainVideoSrcWidth = 0
    internal var mMainVideoSrcHeight = 0

    /**
     * The same wrapped listener is also registered as the double-tap listener in initListeners.
     */
    private val gestureListener: ViewAttachedGestureListener<SpeakerGestureListener> = ViewAttachedGestureListener(
        this, SpeakerGestureListener(this)
    )

    private val gestureDetector = GestureDetector(ctx, gestureListener)

    private val scaleListener = SpeakerScaleListener(this)

    private val scaleDetector = ScaleGestureDetector(ctx, scaleListener)

    /**
     * Set during a pinch and cleared in onVideoTouch when the last finger lifts or the gesture is
     * cancelled.
     */
    internal var isScaling: Boolean = false

    /**
     * 是否处于手势放大/缩小状态，如果不是不能滚动
     */
    internal var mIsZoomed = false
    internal var mainVideoScale: Float = 0f
    internal val pointerPositions: MutableMap<Int, PointF> = mutableMapOf()
    internal val pointerStartPositions: MutableMap<Int, PointF> = mutableMapOf()
    /**
     * Fitted width divided by source width, for example 1080 / 1920 = 0.5625; reported to the view
     * model as video_first_src_scale.
     */
    private var firstSrcScale: Double = 0.0
    /**
     * Empty while no stream is bound; layout reports are only sent when it contains "sub-video".
     */
    private var streamId = ""
    /**
     * Walks up the parents until it finds a VideoViewCallback. Some ancestor must implement it, or
     * a cast fails once the chain reaches a parent that is not a ViewGroup.
     */
    internal val mInMeetingBigViewDoubleClickCallback: VideoViewCallback
        get() {
            var vg = parent as ViewGroup
            while (vg !is VideoViewCallback) {
                vg = vg.parent as ViewGroup
            }
            return vg as VideoViewCallback
        }
    /**
     * Requires the view's context to be an Activity.
     */
    private val mIsMultiWindow: Boolean
        get() {
            return (context as Activity).isInMultiWindowMode
        }
    private var gestureTip: WmToast? = null

    /**
     * Zero means no midline has been computed; setCurrentSpeaker sets it.
     */
    private var mScreenShareMidY = 0

    /**
     * Falls back to the widget middle while no midline is set, for example 960 for a 1920 px high
     * widget.
     */
    private fun getScreenShareMidY(): Int {
        return if (mScreenShareMidY == 0) {
            mMainVideoWidgetHeight / 2
        } else {
            mScreenShareMidY
        }
    }

    /**
     * Simply the negation of isDisplayOverflowing.
     */
    private fun isDisplayFitting(): Boolean {
        return if (isDisplayOverflowing()) {
            false
        } else {
            true
        }
    }

    /**
     * Overflow only counts while the main video is active. A 2160×1215 display in a 1080×1920
     * widget gives true during an unpaused share, and false once the share is paused.
     */
    fun isDisplayOverflowing(): Boolean {
        // 记录宽高信息
        val widthOver = mMainVideoDisplayWidth > mMainVideoWidgetWidth
        val heightOver = mMainVideoDisplayHeight > mMainVideoWidgetHeight
        return ((mIsScreenShare && !mIsScreenPaused || mIsTogetherMode) && (widthOver || heightOver))
    }

    /**
     * 共享画面未暂停或处于结合态时返回 true
     */
    internal fun isMainVideoActive(): Boolean {
        return mIsScreenShare && !mIsScreenPaused || mIsTogetherMode
    }

    /**
     * The flag is stored even when no GL view exists yet, so the next view created in
     * applyUserInfo picks it up.
     */
    override fun applyMirror(mirrored: Boolean) {
        isMirrored = mirrored
        val view = binding.watermarkVideoView.getGLSingleVideoViewMayNull() ?: return
        view.setVideoViewMirrored(mirrored)
    }

    /**
     * Called from init; it also starts with the pause text empty and the pause mask hidden.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun initListeners() {
        setOnClickListener { postVideoClickEvent(it) }
        contentDescription = context.getString(R.string.wm_abt_in_meeting_video_panel)
        gestureDetector.setOnDoubleTapListener(gestureListener)
        // Touches are taken on the video widget rather than on this view, so the click listener
        // above sees only touches outside it.
        binding.watermarkVideoView.setOnTouchListener { v, event -> onVideoTouch(this, v, event) }
        binding.pauseText.text = ""
        binding.pauseMask.visibility = View.GONE
    }

    private fun setWaterMarkContent(waterContent: String, waterType: Int) {
        binding.watermarkVideoView.setWaterMarkContent(waterContent, waterType)
    }

    /**
     * Showing is posted so it runs after the current frame; hiding cancels the toast and drops the
     * reference at once.
     */
    private fun showGestureTip(show: Boolean) {
        if (show) {
            this.post {
                showGestureTipWhenReady(this)
            }
        } else {
            gestureTip?.let {
                it.cancel()
            }
            gestureTip = null
        }
    }

    /**
     * Horizontally, the display may not leave a gap at either edge. For example, in a 1080 px
     * widget a 2160 px display at left −1500 ends at 660, so left becomes −1080. With
     * isMainDisplay the top is kept fully inside the widget; otherwise it is only pulled back once
     * the display lies entirely above or below it.
     */
    internal fun clampDisplayPosition(isMainDisplay: Boolean = false) {
        val wWidth = mMainVideoWidgetWidth
        val wHeight = mMainVideoWidgetHeight
        val dHeight = mMainVideoDisplayHeight
        val dWidth = mMainVideoDisplayWidth
        // A zero size means nothing has been fitted yet, so there is nothing to clamp.
        if (dHeight == 0 || dWidth == 0) return
        if (mMainVideoDisplayLeft > 0) {
            mMainVideoDisplayLeft = 0
        } else if (mMainVideoDisplayLeft + dWidth < wWidth) {
            mMainVideoDisplayLeft = wWidth - dWidth
        }
        if (isMainDisplay) {
            val bottom = mMainVideoDisplayTop + dHeight
            if (bottom > wHeight) {
                mMainVideoDisplayTop = wHeight - dHeight
            } else if (mMainVideoDisplayTop < 0) {
                mMainVideoDisplayTop = 0
            }
        } else {
            if (mMainVideoDisplayTop > wHeight) {
                mMainVideoDisplayTop = wHeight - dHeight
            } else if (mMainVideoDisplayTop + dHeight < 0) {
                mMainVideoDisplayTop = 0
            }
        }
        // 当宽度小于View宽度时居中显示
        if (dWidth < wWidth) {
            mMainVideoDisplayLeft = (wWidth - dWidth) / 2
        }
        // Pushes the clamped rectangle to the views and reports it.
        updateVideoViewBounds()
    }

    private fun getGLViewBackgroundColor(): Int {
        // Adding 0.5 before truncating rounds a non-negative rotation to whole degrees; a result
        // of 90 or 270 gives a transparent background for camera video.
        val degree = (binding.watermarkVideoView.rotation + 0.5f).toInt()
        if (mIsScreenShare || mIsTogetherMode) {
            return resources.getColor(R.color.wm_in_meeting_video_view_bg_color_share_screen)
        }
        if (degree % 180 != 0) return Color.TRANSPARENT
        return resources.getColor(R.color.wm_in_meeting_video_view_bg_color_user_camera)
    }

    /**
     * 按画面旋转角度把源视频尺寸同步给画中画
     */
    internal fun updatePipVideoSize() {
        // The context must implement InMeetingController. At 90° or 270° width and height are
        // swapped, so a 1280×720 source sends the ratio 720:1280.
        val pipController = (context as InMeetingController).pipController
        if ((binding.watermarkVideoView.rotation + 0.5).toInt() % 180 == 0) {
            pipController.setAspectRatio2(mMainVideoSrcWidth, mMainVideoSrcHeight)
            return
        }
        pipController.setAspectRatio2(mMainVideoSrcHeight, mMainVideoSrcWidth)
    }

    /**
     * 按比例缩放main_video_display_*的值和left、top的值
     *
     * @param scaleFactor 缩放比例
     * @param fX 缩放中心X
     * @param fY 缩放中心Y
     */
    internal fun applyScaleAt(scaleFactor: Float, fX: Float, fY: Float) {
        // Keeps the focus point fixed on screen. With left 0, fX 540 and factor 2, the offset 540
        // becomes 1080, so left = −540 and a 1080 px width becomes 2160.
        val fOffsetX = fX - mMainVideoDisplayLeft
        val fOffsetY = fY - mMainVideoDisplayTop
        mMainVideoDisplayLeft = (fX - fOffsetX * scaleFactor).toInt()
        mMainVideoDisplayTop = (fY - fOffsetY * scaleFactor).toInt()

        mMainVideoDisplayWidth = (mMainVideoDisplayWidth * scaleFactor).toInt()
        mMainVideoDisplayHeight = (mMainVideoDisplayHeight * scaleFactor).toInt()

        // 缩小时居中处理
        if (scaleFactor < 1) {
            // When shrinking leaves a gap above or below, the display is centred on the share
            // midline or the widget middle; the horizontal gap is left to a later clamp.
            if (mMainVideoDisplayTop > 0 || mMainVideoDisplayTop + mMainVideoDisplayHeight < mMainVideoWidgetHeight) {
                val midY = if (shouldCenterInScreenShare()) getScreenShareMidY() else mMainVideoWidgetHeight / 2
                mMainVideoDisplayTop = midY - mMainVideoDisplayHeight / 2
            }
        }

        updateVideoViewBounds()
    }

    /**
     * 超过最大尺寸时缩回最大尺寸，小于最小尺寸时重新适配
     */
    internal fun restrictScale(focusX: Float, focusY: Float) {
        // Between the limits nothing changes. Above the maximum it shrinks back to the maximum
        // around the focus; below the minimum it is re-fitted and re-centred.
        val displayWidth = mMainVideoDisplayWidth
        val maxWidth = mMainVideoDisplayMaxWidth
        if (displayWidth > maxWidth) {
            scaleToSize(maxWidth.toFloat(), mMainVideoDisplayMaxHeight.toFloat(), focusX, focusY)
            return
        }
        if (displayWidth < mMainVideoDisplayMinWidth) {
            adaptMainVideoImageToWidget()
        }
    }

    /**
     * 以(focusX, focusY)为中心缩放到指定宽高
     */
    internal fun scaleToSize(width: Float, height: Float, focusX: Float, focusY: Float) {
        // The scale factor comes from the width ratio only, and the height is taken as given, so
        // the caller must pass a size with the intended aspect ratio.
        val scale = width / mMainVideoDisplayWidth
        val offsetX = focusX - mMainVideoDisplayLeft
        val offsetY = focusY - mMainVideoDisplayTop
        mMainVideoDisplayLeft = (focusX - offsetX * scale).toInt()
        mMainVideoDisplayTop = (focusY - offsetY * scale).toInt()
        mMainVideoDisplayWidth = width.toInt()
        mMainVideoDisplayHeight = height.toInt()
        LoggerHolder.d(
            LogTag.DEFAULT,
            "\nmMainVideoDisplayWidth = $mMainVideoDisplayWidth mMainVideoDisplayHeight = $mMainVideoDisplayHeight"
                    + "\nmMainVideoDisplayLeft = $mMainVideoDisplayLeft mMainVideoDisplayTop = $mMainVideoDisplayTop"
        )
        updateVideoViewBounds()
    }

    /**
     * Pausing also hides the gesture tip, because showGestureTipWhenReady refuses to show it over
     * a paused share.
     */
    override fun onScreenPauseChanged(isPause: Boolean, pauseText: String) {
        this.mIsScreenPaused = isPause
        binding.pauseText.text = pauseText
        binding.pauseMask.visibility = if (isPause) {
            View.VISIBLE
        } else {
            View.GONE
        }
        if (isPause) {
            showGestureTip(false)
            binding.pauseMask.setBackgroundColor(resources.getColor(R.color.wm_in_meeting_screen_pause_mask_bg))
        } else {
            binding.pauseMask.setBackgroundColor(resources.getColor(R.color.wm_in_meeting_screen_pause_default_mask_bg))
        }
    }

    /**
     * 计算合适的视频显示尺寸
     * 记录适配的尺寸，以便后续缩放时使用
     * @return 合适的视频显示尺寸
     */
    private fun calculateAdaptedVideoSize(): Size2 {
        // Stays 0×0 if the widget or source width is still unknown; the zoom limits are then left
        // unchanged.
        val adaptedSize = Size2(0, 0)
        LoggerHolder.d(
            LogTag.DEFAULT, "calcMainVideoImageAdaptToWidgetSize\n"
                    + "mMainVideoWidgetWidth = $mMainVideoWidgetWidth mMainVideoWidgetHeight = $mMainVideoWidgetHeight\n"
                    + "mMainVideoSrcWidth = $mMainVideoSrcWidth mMainVideoSrcHeight = $mMainVideoSrcHeight"
        )

        if (mMainVideoWidgetWidth <= 0 || mMainVideoSrcWidth <= 0) {
            return adaptedSize
        }

        // 清除进入竖屏分享时缩放的效果
        binding.watermarkVideoView.scaleX = 1f
        binding.watermarkVideoView.scaleY = 1f
        // 共享画面和地毯模式保持原比例居中
        if (mIsScreenShare || mIsTogetherMode) {
            // 先适配高度
            var nAdaptedWidth = mMainVideoWidgetWidth
            var nAdaptedHeight = mMainVideoWidgetHeight
            val fScaleRatio = mMainVideoSrcWidth.toFloat() / mMainVideoSrcHeight
            val fWidgetRatio = nAdaptedWidth.toFloat() / nAdaptedHeight
            // 源帧比视图更宽，则基于宽度适配,反之基于高度适配
            if (fWidgetRatio > fScaleRatio) {
                adaptedSize.height = nAdaptedHeight
                adaptedSize.width = (fScaleRatio * nAdaptedHeight).toInt()
            } else {
                adaptedSize.width = nAdaptedWidth
                adaptedSize.height = (nAdaptedWidth / fScaleRatio).toInt()
            }
        } else {
            // Camera video is fitted by ScaleTypeHelper.fitToBounds into the same adaptedSize
            // object.
            ScaleTypeHelper.fitToBounds(
                mMainVideoSrcWidth, mMainVideoSrcHeight, mMainVideoWidgetWidth, mMainVideoWidgetHeight, adaptedSize
            )
        }

        if (mMainVideoSrcWidth > 0) {
            firstSrcScale = adaptedSize.width.toDouble() / mMainVideoSrcWidth
        }

        // 根据适配的尺寸，计算缩放的最大/最小值
        mMainVideoDisplayMaxWidth = (adaptedSize.width * 4.0f).toInt()
        mMainVideoDisplayMaxHeight = (adaptedSize.height * 4.0f).toInt()
        mMainVideoDisplayMaxEdgeWidth = (adaptedSize.width * 128.0f).toInt()
        mMainVideoDisplayMaxEdgeHeight = (adaptedSize.height * 128.0f).toInt()
        mMainVideoDisplayMinWidth = (adaptedSize.width * 1.0f).toInt()
        mMainVideoDisplayMinHeight = (adaptedSize.height * 1.0f).toInt()
        mMainVideoDisplayMinEdgeWidth = (adaptedSize.width * 0.5f).toInt()
        mMainVideoDisplayMinEdgeHeight = (adaptedSize.height * 0.5f).toInt()
        LoggerHolder.d(
            LogTag.DEFAULT,
            "calcMainVideoImageAdaptToWidgetSize\n"
                    + "resultSize.width = ${adaptedSize.width} resultSize.height = ${adaptedSize.height}\n"
                    + "mMainVideoDisplayMaxWidth = $mMainVideoDisplayMaxWidth mMainVideoDisplayMaxHeight = $mMainVideoDisplayMaxHeight\n"
                    + "mMainVideoDisplayMaxEdgeWidth = $mMainVideoDisplayMaxEdgeWidth mMainVideoDisplayMaxEdgeHeight = $mMainVideoDisplayMaxEdgeHeight\n"
                    + "mMainVideoDisplayMinWidth = $mMainVideoDisplayMinWidth mMainVideoDisplayMinHeight = $mMainVideoDisplayMinHeight\n"
                    + "mMainVideoDisplayMinEdgeWidth = $mMainVideoDisplayMinEdgeWidth mMainVideoDisplayMinEdgeHeight = $mMainVideoDisplayMinEdgeHeight"
        )

        // The watermark view is only told its target size once a non-zero fit exists.
        if (mMainVideoDisplayMinWidth > 0) {
            binding.watermarkVideoView.setTargetViewSize(
                mMainVideoDisplayMinWidth, mMainVideoDisplayMinHeight
            )
        }

        return adaptedSize
    }

    internal fun adaptMainVideoImageToWidget() {
        // Wrapped in runOnMainThread because it writes geometry fields and touches views; callers
        // include onLayout and setCurrentSpeaker.
        AppContextHolder.runOnMainThread {
            val adaptedSize = calculateAdaptedVideoSize()

            mMainVideoDisplayWidth = adaptedSize.width
            mMainVideoDisplayHeight = adaptedSize.height
            val shouldCenter = shouldCenterInScreenShare()
            // Always centred horizontally. Vertically it uses the share midline only when a
            // midline exists and shouldCenterInScreenShare holds; otherwise it uses the widget
            // middle.
            mMainVideoDisplayLeft = mMainVideoWidgetWidth / 2 - adaptedSize.width / 2
            if (mScreenShareMidY == 0) {
                // set initial position as center
                mMainVideoDisplayTop = mMainVideoWidgetHeight / 2 - adaptedSize.height / 2
            } else {
                // set position for screen share
                mMainVideoDisplayTop =
                    if (shouldCenter) {
                        getScreenShareMidY() - adaptedSize.height / 2
                    } else {
                        mMainVideoWidgetHeight / 2 - adaptedSize.height / 2
                    }
            }
            // Clamping also pushes the new rectangle to the views.
            clampDisplayPosition()
        }
    }

    private fun updateVideoViewBounds() {
        // Rounds left and top toward zero to even values and right and bottom up to even values.
        // Kotlin division truncates, so left −541 becomes −540, and with width 2161 the right edge
        // becomes 1620.
        val left = (mMainVideoDisplayLeft / 2) * 2
        val top = (mMainVideoDisplayTop / 2) * 2
        val right = ((mMainVideoDisplayLeft + mMainVideoDisplayWidth + 1) / 2) * 2
        val bottom = ((mMainVideoDisplayTop + mMainVideoDisplayHeight + 1) / 2) * 2
        val view = binding.watermarkVideoView.getGLSingleVideoViewMayNull()
        view?.let {
            (view.context as InMeetingController).pipController.setDisplayRect(
                left, right, top, bottom
            )
            view.setVideoViewBounds(left, top, right, bottom)
            view.setVideoViewScale(XCRootView.ScaleType.XC_SCALE_TYPE_CENTER_CROP)
            view.requestLayout()
        }
        // The zoom passed on is display width over minimum width, for example 2160 / 1080 = 2.0.
        if (mMainVideoDisplayWidth > 0) {
            binding.watermarkVideoView.setPortraitVideoViewBounds(
                mMainVideoDisplayWidth,
                mMainVideoDisplayHeight,
                left,
                top,
                mMainVideoDisplayWidth / mMainVideoDisplayMinWidth.toFloat(),
                mMainVideoDisplayMinWidth,
                mMainVideoDisplayMinHeight
            )
        }

        reportVideoLayoutState()
    }

    /**
     * Sends the full geometry to the view model only when it is attached, both widths are known
     * and the bound stream id contains "sub-video".
     */
    private fun reportVideoLayoutState() {
        if (isViewModelAttached() && mMainVideoSrcWidth != 0 && mMainVideoDisplayWidth != 0) {
            if (streamId.contains("sub-video")) {
                getViewModel().handle(
                    3,
                    Variant.ofMap(
                        "video_widget_width" to mMainVideoWidgetWidth.toDouble(),
                        "video_widget_height" to mMainVideoWidgetHeight.toDouble(),
                        "video_display_width" to mMainVideoDisplayWidth.toDouble(),
                        "video_display_height" to mMainVideoDisplayHeight.toDouble(),
                        "video_display_left" to mMainVideoDisplayLeft.toDouble(),
                        "video_display_top" to mMainVideoDisplayTop.toDouble(),
                        "video_first_src_scale" to firstSrcScale,
                        "video_actual_display_scale" to (mMainVideoDisplayWidth / mMainVideoDisplayMinWidth.toDouble()),
                        "stream_id" to streamId,
                    )
                )
            }
        }
    }

    /**
     * UI线程，同步方法
     * @param map 视频信息及用户数据信息
     */
    override fun applyUserInfo(map: Variant.Map) {
        // Reads the mode flags first, because the overlay, background and gesture decisions below
        // depend on them.
        val videoVisible = map.getBoolean("video_visible")
        val hasVideoStream = map.getBoolean("video_stream")
        mIsScreenShare = map.getBoolean("is_screen_item")
        mIsTogetherMode = map.getBoolean("is_together_mode_stream")

        // 设置云融态默认加载文案，需在为V态字符，避免展示头像因界面切换白屏
        if (mIsTogetherMode) {
            val loadingContent = map.getString("together_mode_loading_text")
            // The together-mode loading layout is shown only while the video itself is not
            // visible.
            binding.togetherLoadingLayout.visibility = if (videoVisible) View.GONE else View.VISIBLE
            binding.togetherLoadingContent.text = loadingContent
        } else {
            binding.togetherLoadingLayout.visibility = View.GONE
        }
        // 有水印时禁止截屏
        if (hasVideoStream && map.has("watermark_id")) {
            // FLAG_SECURE goes on the hosting activity's window. Without a watermark it is cleared
            // and the watermark content is reset to empty.
            context.asActivity()?.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            setWaterMarkContent(map.getString("watermark_id"), map.getInt("watermark_type"))
        } else {
            context.asActivity()?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
            setWaterMarkContent("", 0)
        }
        if (hasVideoStream) { // set stream view binding
            val pid = map.getString("stream_id")
            val view = binding.watermarkVideoView
            val glSingleView = view.getGLSingleVideoViewMayNull()

            // 避免SurfaceView重复创建导致的surface buffer消费者数量大于生产者造成刷新错乱的问题
            // rebind时浏览待办界面后视频画面无法刷新
            // 可能是在小窗口视频关联绑定，导致缓存关联的流，需要彻底释放防止重复绑定
            if (glSingleView != null && pid != glSingleView.getViewId()) {
                // The view is destroyed only when its id differs from the incoming stream id, so
                // re-applying the same stream keeps the existing surface.
                view.destroyVideoView()
            }
            val singleView = view.getGLSingleVideoView()
            singleView.setViewId(pid)
            // view那边可能要重新分配pid，此时需更新变量
            streamId = singleView.getViewId()
            LoggerHolder.d(LogTag.DEFAULT, "view_id_ ${singleView.hashCode()} ${singleView.getViewId()}")

            singleView.contentDescription = singleView.getViewId()
            singleView.setVideoViewMirrored(isMirrored)

            // 设置事件监听
            view.setVideoViewEvent(WeakVideoViewEvent(videoEventHandler))
            // The picture-in-picture portrait stream is only set when the map carries that key.
            if (map.has("pic_in_pic_stream")) {
                binding.watermarkVideoView.setPortraitVideoStream(
                    map.getString("user_id"),
                    map.getString("pic_in_pic_stream")
                )
            }
        } else {
            binding.watermarkVideoView.destroyVideoView()
            streamId = ""
        }
        val loading = map.getBoolean("loading")
        val streamActive = map.getBoolean("stream_active")
        LoggerHolder.d(
            LogTag.DEFAULT, "videoVisible = $videoVisible, hasVideoStream = $hasVideoStream, loading = $loading"
                    + ", streamActive = $streamActive ($this)"
        )
        // With video, the GL view gets a mode-dependent background and this view's own background
        // is removed; without video, the avatar is shown on a dark background.
        if (videoVisible) {
            val view = binding.watermarkVideoView.getGLSingleVideoView()
            view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
            view.setBackgroundColor(getGLViewBackgroundColor())
            binding.watermarkVideoView.visibility = View.VISIBLE
            binding.watermarkVideoView.showVideoView()
            binding.bigViewAvatar.visibility = View.GONE
            this.background = null
        } else {
            binding.watermarkVideoView.visibility = View.GONE
            binding.bigViewAvatar.visibility = View.VISIBLE
            binding.bigViewAvatar.setAvatar(map)
            setBackgroundResource(R.color.wm_bg_dark)
        }
        // The spinner is suppressed while the together-mode loading layout is visible, so the two
        // are never shown together.
        binding.loadingProgress.visibility =
            if (loading && !binding.togetherLoadingLayout.visible) View.VISIBLE else View.GONE
        binding.watermarkVideoView.setPortraitVideoShowState(streamActive)

        val hideMemberUserInfo = map.getBoolean("hide_member_user_info")
        // The phone-call banner and avatar cover are suppressed whenever member info is hidden.
        val isPhoneCall = map.getBoolean("is_phone_calling") && !hideMemberUserInfo
        binding.phoneCallingText.visibility = if (isPhoneCall) View.VISIBLE else View.GONE
        val phoneText = if (isPhoneCall) {
            map.getString("phone_calling_text")
        } else {
            ""
        }
        binding.phoneCallingText.text = phoneText
        binding.avatarCover.visibility = if (isPhoneCall) View.VISIBLE else View.GONE
        LoggerHolder.d(LogTag.DEFAULT, "big_view = $map")

        // Pause is applied last, so the mask reflects this map even if earlier steps changed
        // visibility.
        val isPause = map.getBoolean("is_screen_pause")
        val pauseText = if (map.has("pause_text")) {
            map.getString("pause_text")
        } else {
            ""
        }
        onScreenPauseChanged(isPause, pauseText)
    }

    fun bindUser(map: Variant.Map) {
        // Empty maps are ignored. Without a view model the map is stored and applied later by
        // onViewModelAttached.
        if (map.isNotEmpty()) {
            if (isViewModelAttached()) {
                this.setUser(map.variant)
            } else {
                mPendingVmMap = map
            }
        }
    }

    override fun setCurrentSpeaker(adapterPosition: Int) {
        // Runs only for a portrait or square widget with no midline yet; once a non-zero midline
        // is stored, later calls do nothing.
        if (mMainVideoWidgetWidth <= mMainVideoWidgetHeight && mScreenShareMidY == 0) {
            // A positive invisible content height makes it return early without setting the
            // midline.
            val statusBarLayoutHeight = getActivity().contentViewInvisibleHeight
            if (statusBarLayoutHeight > 0) return
            val relayData = mRelayData
            if (relayData != null) {
                val m = relayData.getViewIndex(this)
                val offset = relayData.getCurrentIndex() - m
                // adapterPosition is used as a Y coordinate here. For example, with a 16 px
                // margin, offset 0 and a 200 px small video, the small videos end at 216; an item
                // at 900 gives a midline of 558.
                val smallVideoBottomY = resources.getDimensionPixelOffset(R.dimen.wm_video_speaker_small_video_margin_vertical) +
                        offset + resources.getDimensionPixelOffset(R.dimen.wm_in_meeting_small_video_height)
                var screenShareMidY = mMainVideoWidgetHeight / 2

                // 当前item的底部高出了左边小视频区域, 计算两者之间中线（如果存在的话,否则就用中间位置,
                // 因为可能目前的小视频后面还有一些,后面取得rely不完全）
                if (smallVideoBottomY < adapterPosition) {
                    screenShareMidY = (smallVideoBottomY + adapterPosition) / 2
                }
                if (mScreenShareMidY != screenShareMidY) {
                    mScreenShareMidY = screenShareMidY
                    LoggerHolder.d(LogTag.DEFAULT, "mScreenShareMidY:${mScreenShareMidY} $offset $smallVideoBottomY $adapterPosition")
                    // Re-fits immediately so the display centres on the new midline.
                    adaptMainVideoImageToWidget()
                }
            }
        }
    }

    override fun setRelayData(relayData: InMeetingVideoContainer.IndexProvider) {
        mRelayData = relayData
        // A layout pass is requested after new index data arrives.
        requestLayout()
    }

    override val inMeetingSpeakerView: InMeetingVideosSpeakerView get() {
        return this
    }

    override fun getViewItemType(): Int {
        return 2
    }

    /**
     * Inside picture-in-picture the parameters have no margins; otherwise they get 12 dp left, a
     * dimension-based top and 10 dp bottom.
     */
    override fun getLeftBottomExtensionLayoutParams(): RelativeLayout.LayoutParams {
            val pipController = (context as InMeetingController).pipController
            val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            if (!pipController.isInPipMode()) {
                layoutParams.setMargins(
                    DimenUtils.dpToPxByAppContext(12), resources.getDimensionPixelSize(
                        R.dimen.wm_in_meeting_top_panel_video_master_status_margin_top
                    ), 0, DimenUtils.dpToPxByAppContext(10)
                )
            }
            return layoutParams
        }

    override fun onDestroy() {
        // Releases the video view and its binding.
        binding.watermarkVideoView.destroyVideoView()
    }

    init {
        // videoEventHandler is declared below this block, so it is still null while initListeners
        // runs; nothing called from here may read it.
        initListeners()
    }

    private val videoEventHandler = SpeakerVideoViewEvents(this)

    /**
     * Reacts only when the widget size changes, and re-fits only once a source size is also known.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val videoWidget = binding.watermarkVideoView
        if (mMainVideoWidgetWidth != videoWidget.width || mMainVideoWidgetHeight != videoWidget.height) {
            mMainVideoWidgetWidth = videoWidget.width
            mMainVideoWidgetHeight = videoWidget.height
            LoggerHolder.d(
                LogTag.DEFAULT, "onLayout mMainVideoWidgetWidth=$mMainVideoWidgetWidth mMainVideoWidgetHeight=$mMainVideoWidgetHeight"
            )
            // make sure video display not exceeding widget's view rang
            if (mMainVideoWidgetWidth > 0 && mMainVideoSrcWidth > 0) {
                adaptMainVideoImageToWidget()
            }
        }
    }

    @VMProperty(name = 656586267)
    fun onUploadVideoInfoChanged(isUpload: Boolean) {
        // The flag is only stored and logged here; the switch to uploading triggers an immediate
        // layout report.
        isUploadingVideo = isUpload
        LoggerHolder.d(LogTag.DEFAULT, "onUploadVideoInfoChanged: $isUploadingVideo")
        if (isUploadingVideo) {
            reportVideoLayoutState()
        }
    }

    @VMProperty(name = 787860452)
    fun onRecevierPicInPicStart(data: Variant.Map) {
        LoggerHolder.d(LogTag.DEFAULT, "onRecevierPicInPicStart data$data")
        // Start passes true and modify passes false to the same position update.
        binding.watermarkVideoView.setPortraitPositionInfo(data, true)
    }

    @VMProperty(name = 628693425)
    fun onRecevierPicInPicStop() {
        LoggerHolder.d(LogTag.DEFAULT, "")
        binding.watermarkVideoView.stopPortraitStart()
    }

    @VMProperty(name = 1143388645)
    fun onRecevierPicInPicModify(data: Variant.Map) {
        binding.watermarkVideoView.setPortraitPositionInfo(data, false)
    }

    /**
     * The hosting activity must be a RegistryOwner for the provider lookup to succeed.
     */
    override fun onViewModelCreated(vm: StatefulViewModel) {
        super.onViewModelCreated(vm)
        val pictureInPictureProvider = ProviderRegistry.ServiceLookup(FlowBooleanProvider::class.java)
            .resolve(getActivity() as RegistryOwner)
        // Collection runs in the view model scope, so it lasts as long as that scope.
        this@InMeetingVideosSpeakerView.viewModelScope.launch {
            // Entering or leaving picture-in-picture changes the left-bottom extension's margins.
            pictureInPictureProvider.stateFlow().collect(LeftBottomExtensionCollector(this@InMeetingVideosSpeakerView))
        }
    }

    override fun onViewModelAttached(vm: StatefulViewModel) {
        super.onViewModelAttached(vm)
        // Applies the deferred user map exactly once and then clears it.
        mPendingVmMap?.let {
            this.setUser(it.variant)
            mPendingVmMap = null
        }
    }

    fun setCooperationScaleState(state: Boolean) {
        binding.watermarkVideoView.setCooperationScaleState(state)
    }

    fun setIsTwoVideoMode(state: Boolean) {
        binding.watermarkVideoView.setIsTwoVideoMode(state)
    }

    override fun onNameBadgeShown(left: Int, bottom: Int, userInfo: Variant.Map) {
        binding.nameBadge.visible = true
        binding.nameBadge.setUserInfo(userInfo)
        // Positioning is posted so it runs after the badge has been laid out with the new user
        // info and its height is known.
        binding.nameBadge.post { positionUserInfo(this, left, bottom) }
    }

    override fun onNameBadgeHidden() {
        binding.nameBadge.visible = false
    }

}
