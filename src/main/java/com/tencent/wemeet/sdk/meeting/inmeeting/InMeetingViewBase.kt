/*
 * Drives the in-meeting screen on top of ImmersiveBarsLayout. It binds the inflated children, then
 * passes each show and hide phase of the immersive bars on to the video providers, bullet sending,
 * toolbar, corner buttons and cooperation bar. Scrolling, touch handling and page layout are
 * handed to scrollDelegate. Each layout pass recomputes the margins and limits given to the float
 * container and providers. binding is assigned in onFinishInflate, so methods that read it must
 * not run earlier.
 */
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
import com.tencent.wemeet.sdk.view.dp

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
     * Example: if height is 800, 6.dp is 18 and the cached excess is 40, portrait gives 800 - 18 -
     * 40 = 742, which onLayout uses as the bullet top.
     */
    private fun getAvailableHeight(): Int {
        val topMargin = if (isLandscape(resources)) 2.dp else 6.dp
        return height - topMargin - binding.cornerButtons.bottomExcessHeightCache
    }

    /**
     * Built during construction with this view, before binding exists.
     */
    internal val scrollDelegate = InMeetingGestureDelegate(this, ctx)

    private fun isLandscape(resources: Resources) =
        resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    /**
     * The base class never allows fullscreen, whatever the status bar height; subclasses may
     * override it.
     */
    open fun isFullscreenAllowed(statusBarHeight: Int): Boolean {
        return false
    }

    /**
     * The scroll range follows the delegate's content width.
     */
    override fun computeHorizontalScrollRange(): Int {
        return scrollDelegate.getContentWidth()
    }

    override fun computeScroll() {
        super.computeScroll()
        // The delegate advances its scroll after the framework step.
        scrollDelegate.computeScroll()
    }

    private fun getFloatContainerReservedTop(): Int = 16.dp

    /**
     * Set to true by the caption stub's inflate listener, or set directly through
     * setInMeetingCaptionStubInflate.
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
     * Bars start showing: bullet sending is enabled and providers enter layout mode. Right
     * snapping stays off until onShown.
     */
    override fun onShowStart() {
        super.onShowStart()
        setBulletEnabled(true)
        binding.rlInMeetingToolBar.dismissSweetSheet()
        callback?.setImmersed(false)
        binding.mainContainer.videoProvider
            ?.setCollectFlags(layoutMode = true, snapToEdgeRight = false)
        binding.mainContainer.smallVideoProvider
            ?.setLayoutFlags(layoutModeFloat = true, snapToBorderRight = false)
    }

    /**
     * Showing is complete: right snapping is turned on, corner buttons are disabled and the
     * cooperation bar is lifted.
     */
    override fun onShown() {
        super.onShown()
        callback?.setImmersed(true)
        callback?.getOverlayProvider()?.setBarsVisible(true)
        binding.mainContainer.videoProvider
            ?.setCollectFlags(layoutMode = true, snapToEdgeRight = true)
        binding.mainContainer.smallVideoProvider
            ?.setLayoutFlags(layoutModeFloat = true, snapToBorderRight = true)
        binding.cornerButtons.setChildrenEnabled(false)
        setCooperationContainerStyle(true)
    }

    /**
     * Mirrors onShowStart for hiding: layout mode is off, sending is disabled and the overlay bars
     * are hidden.
     */
    override fun onHideStart() {
        super.onHideStart()
        setBulletEnabled(false)
        binding.rlInMeetingToolBar.dismissSweetSheet()
        callback?.setImmersed(false)
        callback?.getOverlayProvider()?.setBarsVisible(false)
        binding.mainContainer.videoProvider
            ?.setCollectFlags(layoutMode = false, snapToEdgeRight = false)
        binding.mainContainer.smallVideoProvider
            ?.setLayoutFlags(layoutModeFloat = false, snapToBorderRight = false)
    }

    /**
     * Hiding is complete: snapping is restored, corner buttons are re-enabled and the cooperation
     * bar returns to its resting style.
     */
    override fun onHidden() {
        super.onHidden()
        callback?.setImmersed(false)
        binding.mainContainer.videoProvider
            ?.setCollectFlags(layoutMode = false, snapToEdgeRight = true)
        binding.mainContainer.smallVideoProvider
            ?.setLayoutFlags(layoutModeFloat = false, snapToBorderRight = true)
        binding.cornerButtons.setChildrenEnabled(true)
        setCooperationContainerStyle(false)
    }

    private fun setCooperationContainerStyle(isImmerse: Boolean) {
        if (isImmerse) {
            // A negative translation lifts the bar up by the header height.
            val offset =
                -resources.getDimensionPixelOffset(R.dimen.wm_wemeet_header_height_with_bg)
            binding.ooperationContainer.translationY = offset.toFloat()
            binding.ooperationContainer.setBackgroundColor(
                getColor(R.color.wm_transparent)
            )
        } else {
            binding.ooperationContainer.translationY = 0f
            binding.ooperationContainer.setBackgroundColor(
                getColor(R.color.wm_cooperation_bar_bg)
            )
        }
    }

    /**
     * During a drag, the float container follows only y, while the small video follows both
     * coordinates.
     */
    fun onDragMove(x: Float, y: Float) {
        binding.floatContainer.updateOffsetY(y)
        binding.mainContainer.smallVideoProvider?.moveTo(x, y)
    }

    /**
     * At drag end the final point is handed to the collector, the small video and the bullet
     * offset.
     */
    fun onDragEnd(x: Float, y: Float) {
        binding.mainContainer.videoProvider?.moveCollector(x, y)
        binding.mainContainer.smallVideoProvider?.scrollBy(x, y)
        binding.floatContainer.bulletProvider?.setBulletOffset(x, y)
    }

    lateinit var binding: InMeetingViewBinding

    /**
     * Binds to children that are already inflated; everything after this line depends on binding.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = InMeetingViewBinding.bind(
            this
        )
        binding.floatContainer.setLikeAnimPlayer(binding.likeAnimPlayer)

        getDriveModeView().setCallback(InMeetingDriveModeCallback(this))

        // Records inflation so that isCaptionStubInflated reports it later.
        binding.clInmeetingCaptionStub.setOnInflateListener { _, _ ->
            captionStubInflated = true
        }
    }

    private fun passThrough(value: Int): Int = value

    /**
     * Example: with height 1000 and 2.dp equal to 6, marginToRight is 994. That value becomes the
     * float container's bottom limit and the providers' top value.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Pages are placed first, after the superclass has laid out its children.
        scrollDelegate.layoutPages(this)
        val startMargin = 1.dp
        val topMargin = 2.dp
        val marginToLeft = passThrough(startMargin)
        val marginToRight = height - topMargin
        binding.floatContainer.setReservedMargins(marginToLeft, getFloatContainerReservedTop())
        binding.floatContainer.setBottomLimit(marginToRight)
        binding.mainContainer.videoProvider?.apply {
            setCollectLeft(marginToLeft)
            setCollectTop(marginToRight)
        }
        binding.mainContainer.smallVideoProvider?.apply {
            this.setLeftOffset(marginToLeft)
            this.setTopOffset(marginToRight)
        }
        // The web providers receive the raw margins, not the derived bottom value.
        binding.mainContainer.webShareProvider?.setMargins(
            startMargin,
            topMargin,
        )
        binding.mainContainer.webThirdAppProvider?.onSizeChanged(
            startMargin,
            topMargin,
        )
        binding.mainContainer.webThirdAppProvider?.onSizeChanged(
            startMargin,
            topMargin,
        )

        // When bullets are visible, the collector size is limited by the bullets' maximum top.
        binding.floatContainer.bulletProvider?.let {
            it.setBulletTop(getAvailableHeight())
            if (it.isBulletVisible()) {
                binding.mainContainer.videoProvider
                    ?.setCollectSize(it.getBulletMaxTop())
            }
        }
    }

    private fun setBulletEnabled(enabled: Boolean) {
        binding.floatContainer.bulletProvider?.setSendEnabled(enabled)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // A non-short-circuit or, so both the delegate and the superclass see every event;
        // interception happens if either returns true.
        return scrollDelegate.onInterceptTouchEvent(ev) or super.onInterceptTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // As with interception, both handlers always run.
        return scrollDelegate.onTouchEvent(ev) or super.onTouchEvent(ev)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Keeps the delegate's content in step with the view's horizontal scroll.
        scrollDelegate.scrollContentTo(l)
    }

    interface ViewCallback {
        fun getOverlayProvider(): ImmersiveController?
        fun setImmersed(flag: Boolean)
    }

    /**
     * Stays null until setCallback is called; every use is null-safe, so calls are skipped until
     * then.
     */
    private var callback: ViewCallback? = null

    fun setCallback(callback: ViewCallback) {
        this.callback = callback
    }
}
