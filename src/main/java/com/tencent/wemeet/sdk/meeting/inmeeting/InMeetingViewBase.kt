package com.tencent.wemeet.sdk.meeting.inmeeting

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.util.AttributeSet
import android.view.MotionEvent
import com.tencent.wemeet.ktextensions.getColor
import com.tencent.wemeet.module.api.ImmersiveController
import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.databinding.InMeetingViewBinding
import com.tencent.wemeet.sdk.meeting.inmeeting.view.DriveModeView
import com.tencent.wemeet.sdk.meeting.inmeeting.view.immersive.ImmersiveBarsLayout

/**
 * 在会中整体控制项
 */
@WemeetModule(name = "app")
open class InMeetingViewBase @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    style: Int = 0
) : ImmersiveBarsLayout(ctx, attrs, style) {

    /**
     * Space left for the bullet area: view height minus a top margin (2dp landscape, 6dp
     * otherwise) minus the big video layout's cached bottom excess.
     */
    private fun getAvailableHeight(): Int {
        val topMargin = if (isLandscape(resources)) 2.toPx() else 6.toPx()
        return height - topMargin - binding.inMeetingBigVideoLayout.getBottomExcessHeightCache()
    }

    /**
     * Created at construction, before the binding exists, so the delegate must not touch binding
     * during init.
     */
    internal val scrollDelegate = InMeetingGestureDelegate(this, ctx)

    private fun isLandscape(resources: Resources) =
        resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    /**
     * Base layout never allows fullscreen; subclasses override to enable it.
     */
    open fun isFullscreenAllowed(statusBarHeight: Int): Boolean {
        return false
    }

    override fun computeHorizontalScrollRange(): Int {
        return scrollDelegate.computeHorizontalScrollRange()
    }

    override fun computeScroll() {
        super.computeScroll()
        scrollDelegate.computeScroll()
    }

    private fun getFloatContainerReservedTop(): Int = 16.toPx()

    /**
     * Set by the stub's inflate listener or externally, so callers can tell whether the caption
     * views exist yet.
     */
    private var captionStubInflated = false

    internal fun setInMeetingCaptionStubInflate(captionStubInflated: Boolean) {
        this.captionStubInflated = captionStubInflated
    }

    fun isCaptionStubInflated() = captionStubInflated

    fun getDriveModeView(): DriveModeView {
        return binding.driveModeContent.root
    }

    /**
     * Hiding starts: bullet sending is enabled and the emotion sheet closed; video providers get
     * fullscreen flags with isEnd=false to mark the transition start.
     */
    override fun onHideBarsStart() {
        super.onHideBarsStart()
        setBulletEnabled(true)
        binding.sweetSheetSendEmotionsPanel.dismissSweetSheet()
        callback?.setImmersed(false)
        binding.agoraVideoAndOverlayContainer.getVideoProvider()
            ?.setCollectFlags(fullscreen = true, isEnd = false)
        binding.agoraVideoAndOverlayContainer.getSmallVideoProvider()
            ?.setLayoutFlags(fullscreen = true, isEnd = false)
    }

    /**
     * Hiding finished: only here is the host told the view is immersed and the cooperation bar
     * lifted into the header area.
     */
    override fun onHideBarsEnd() {
        super.onHideBarsEnd()
        callback?.setImmersed(true)
        callback?.getOverlayProvider()?.setBarsVisible(true)
        binding.agoraVideoAndOverlayContainer.getVideoProvider()
            ?.setCollectFlags(fullscreen = true, isEnd = true)
        binding.agoraVideoAndOverlayContainer.getSmallVideoProvider()
            ?.setLayoutFlags(fullscreen = true, isEnd = true)
        binding.inMeetingBigVideoLayout.setImmersive(true)
        setCooperationContainerStyle(true)
    }

    /**
     * Showing starts: bullet sending is disabled and overlay bars marked hidden before the bars
     * animate in.
     */
    override fun onShowBarsStart() {
        super.onShowBarsStart()
        setBulletEnabled(false)
        binding.sweetSheetSendEmotionsPanel.dismissSweetSheet()
        callback?.setImmersed(false)
        callback?.getOverlayProvider()?.setBarsVisible(false)
        binding.agoraVideoAndOverlayContainer.getVideoProvider()
            ?.setCollectFlags(fullscreen = false, isEnd = false)
        binding.agoraVideoAndOverlayContainer.getSmallVideoProvider()
            ?.setLayoutFlags(fullscreen = false, isEnd = false)
    }

    /**
     * Showing finished: providers receive the non-fullscreen end flags and the cooperation bar
     * returns to its normal position and background.
     */
    override fun onShowBarsEnd() {
        super.onShowBarsEnd()
        callback?.setImmersed(false)
        binding.agoraVideoAndOverlayContainer.getVideoProvider()
            ?.setCollectFlags(fullscreen = false, isEnd = true)
        binding.agoraVideoAndOverlayContainer.getSmallVideoProvider()
            ?.setLayoutFlags(fullscreen = false, isEnd = true)
        binding.inMeetingBigVideoLayout.setImmersive(false)
        setCooperationContainerStyle(false)
    }

    /**
     * Immersed: bar moves up by the header height and turns transparent; otherwise it sits at 0
     * with its own background.
     */
    private fun setCooperationContainerStyle(isImmerse: Boolean) {
        if (isImmerse) {
            val offset =
                -resources.getDimensionPixelOffset(R.dimen.wm_wemeet_header_height_with_bg)
            binding.in_meeting_cooperation_container.translationY = offset.toFloat()
            binding.in_meeting_cooperation_container.setBackgroundColor(
                getColor(R.color.wm_transparent)
            )
        } else {
            binding.in_meeting_cooperation_container.translationY = 0f
            binding.in_meeting_cooperation_container.setBackgroundColor(
                getColor(R.color.wm_cooperation_bar_bg)
            )
        }
    }

    override fun onDragMove(x: Float, y: Float) {
        super.onDragMove(x, y)
        binding.inMeetingFloatContainer.updateOffsetY(y)
        binding.agoraVideoAndOverlayContainer.getSmallVideoProvider()?.moveTo(x, y)
    }

    override fun onDragEnd(x: Float, y: Float) {
        super.onDragEnd(x, y)
        binding.agoraVideoAndOverlayContainer.getVideoProvider()?.moveCollector(x, y)
        binding.agoraVideoAndOverlayContainer.getSmallVideoProvider()?.scrollBy(x, y)
        binding.inMeetingFloatContainer.getBulletProvider()?.setBulletOffset(x, y)
    }

    /**
     * Assigned in onFinishInflate; any access before inflation finishes throws.
     */
    lateinit var binding: InMeetingViewBinding

    /**
     * Binding must be created first because every later step here reads it.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = InMeetingViewBinding.bind(
            this
        )
        binding.inMeetingFloatContainer.setLikeAnimPlayer(binding.effectGiftContainer)

        getDriveModeView().setCallback(InMeetingDriveModeCallback(this))

        // Records inflation of the caption stub so isCaptionStubInflated becomes true.
        binding.inflateCaptionTextviewStub.setOnInflateListener { _, _ ->
            captionStubInflated = true
        }
    }

    private fun passThrough(value: Int): Int = value

    /**
     * Margins are recomputed on every layout since they depend on current height; e.g. height
     * 1000px with 2px topMargin gives a bottom limit of 998.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // The scroll delegate is updated before any provider reads the new geometry.
        scrollDelegate.onParentLayout(this)
        val startMargin = 1.toPx()
        val topMargin = 2.toPx()
        val marginToLeft = passThrough(startMargin)
        val marginToRight = height - topMargin
        binding.inMeetingFloatContainer.setReservedMargins(marginToLeft, getFloatContainerReservedTop())
        binding.inMeetingFloatContainer.setBottomLimit(marginToRight)
        binding.agoraVideoAndOverlayContainer.getVideoProvider()?.apply {
            setCollectLeft(marginToLeft)
            setCollectTop(marginToRight)
        }
        binding.agoraVideoAndOverlayContainer.getSmallVideoProvider()?.apply {
            this.setLeftOffset(marginToLeft)
            this.setTopOffset(marginToRight)
        }
        binding.agoraVideoAndOverlayContainer.getWebShareProvider()?.setMargins(
            startMargin = startMargin,
            topMargin = topMargin,
        )
        binding.agoraVideoAndOverlayContainer.getWebThirdAppProvider()?.onSizeChanged(
            startMargin = startMargin,
            topMargin = topMargin,
        )
        binding.agoraVideoAndOverlayContainer.getWebThirdAppProvider()?.onSizeChanged(
            startMargin = startMargin,
            topMargin = topMargin,
        )

        // Bullet top is recalculated from available height; the collector size follows the
        // bullet's max top only while the bullet is visible.
        binding.inMeetingFloatContainer.getBulletProvider()?.let {
            it.setBulletTop(getAvailableHeight())
            if (it.isBulletVisible) {
                binding.agoraVideoAndOverlayContainer.getVideoProvider()
                    ?.setCollectSize(it.getBulletMaxTop())
            }
        }
    }

    private fun setBulletEnabled(enabled: Boolean) {
        binding.inMeetingFloatContainer.getBulletProvider()?.setSendEnabled(enabled)
    }

    /**
     * Non-short-circuit "or" makes both the delegate and the superclass always see the event.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return scrollDelegate.onInterceptTouchEvent(ev) or super.onInterceptTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // Same as above: both handlers run even when the delegate consumes the touch.
        return scrollDelegate.onTouchEvent(ev) or super.onTouchEvent(ev)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        scrollDelegate.onScrollChanged(l)
    }

    interface ViewCallback {
        fun getOverlayProvider(): ImmersiveController?
        fun setImmersed(flag: Boolean)
    }

    /**
     * Null until setCallback runs; every use is null-safe, so bar transitions still run without a
     * callback.
     */
    private var callback: ViewCallback? = null

    fun setCallback(callback: ViewCallback) {
        this.callback = callback
    }
}
