/*
 * A FrameLayout tied to a view model that shows, hides, sizes and routes touches to one inflated
 * child, cooperationWbView. The view model drives the annotated methods, and the host calls
 * setVideoActiveState and setIsTwoVideoMode. Three flags (viewVisible, videoActive, boardShown)
 * feed refreshVisibility, and the child is shown only while all three are true. Touches go through
 * a single listener that is installed in onViewModelAttached and gated by touchEnabled. While
 * twoVideoMode is set, enable and hide updates are dropped, so the mode should be set before those
 * updates arrive.
 */
package com.tencent.wemeet.module.video.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.tencent.wemeet.module.video.binding.VideoCooperationBinding
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.setLayout

@WemeetModule(name = "video")
class InMeetingVideoCooperationView : FrameLayout, MVVMView<StatefulViewModel> {

    private var videoActive = true
    private var boardShown = true
    private var touchEnabled = false
    private var twoVideoMode = false
    /**
     * Starts false, so the child stays GONE until updateViewHidden(false) comes through, even
     * though the other two flags start true.
     */
    private var viewVisible = false
    override val viewModelType: Int = 743878029

    val binding: VideoCooperationBinding = VideoCooperationBinding.inflate(LayoutInflater.from(context), this, true)

    @SuppressLint("ClickableViewAccessibility")
    private val touchListener = View.OnTouchListener { _, event ->
        if (!touchEnabled) return@OnTouchListener false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // On press, the view model is notified first. Then the ancestor five levels up is
                // asked not to intercept, so the gesture stays here.
                getViewModel().handle(947797)
                // 拦截触摸事件的传递
                parent.parent.parent.parent.parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Up and cancel release that request, and the ancestor may intercept again.
                parent.parent.parent.parent.parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        true
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private fun refreshVisibility() {
        // Logs the three flags before they are combined.
        LoggerHolder.log(6, LogTag.DEFAULT.name, "[Signal Cooperation] checkShowView:$viewVisible $videoActive $boardShown", null, "unknown_file", "unknown_method", 0)
        binding.cooperationWbView.apply {
            visibility = if (viewVisible && videoActive && boardShown) View.VISIBLE else View.GONE
        }
    }

    fun setCooperationScaleState(state: Boolean) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "[Signal Cooperation] setCooperationScaleState:$state", null, "unknown_file", "unknown_method", 0)
        // Forwarded as is, with no flag or mode check.
        binding.cooperationWbView.setScalingMovingState(state)
    }

    fun setIsTwoVideoMode(state: Boolean) {
        twoVideoMode = state
    }

    fun setVideoActiveState(state: Boolean) {
        // Only a real change logs and refreshes, so repeated calls with the same value do nothing.
        if (state != videoActive) {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "[Signal Cooperation] setVideoActiveState:$state", null, "unknown_file", "unknown_method", 0)
            videoActive = state
            refreshVisibility()
        }
    }

    @VMProperty(name = 620736)
    fun updateCooperationBoard(show: Boolean) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "[Signal Cooperation] updateCooperationBoard:$show", null, "unknown_file", "unknown_method", 0)
        // There is no change check here, so every call refreshes.
        boardShown = show
        refreshVisibility()
    }

    @VMProperty(name = 537541)
    fun onDestroy() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "tmboardKP:CooperationWhiteBoardViewContainer destroy", null, "unknown_file", "unknown_method", 0)
        // Only clears the child. All flags keep their values.
        binding.cooperationWbView.clearAll()
    }

    @VMProperty(name = 803976)
    fun onReceiveCooperationViewInfo(newValue: Variant.Map) {
        // Skipped in the layout editor preview.
        if (isInEditMode) return
        val map = newValue.copy()
        AppContextHolder.map {
            // Each value is read as a double and truncated toward zero, so 120.9 becomes 120. The
            // arguments are width, height, left margin and top margin.
            binding.cooperationWbView.setLayout(
                    map["VideoCooperationVideoCooperationViewInfoFields_kDoubleWidth"].asDouble().toInt(),
                    map["VideoCooperationVideoCooperationViewInfoFields_kDoubleHeight"].asDouble().toInt(),
                    map["VideoCooperationVideoCooperationViewInfoFields_kDoubleMarginLeft"].asDouble().toInt(),
                    map["VideoCooperationVideoCooperationViewInfoFields_kDoubleMarginTop"].asDouble().toInt()
            )
        }
    }

    @VMProperty(name = 494887)
    fun updateViewEnable(enable: Boolean) {
        if (twoVideoMode) {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "[Signal Cooperation] updateViewEnable error in two video mode ", null, "unknown_file", "unknown_method", 0)
            return
        }
        LoggerHolder.log(6, LogTag.DEFAULT.name, "[Signal Cooperation] updateViewEnable:$enable", null, "unknown_file", "unknown_method", 0)
        // Gates the shared touch listener. The child's own enabled state is set to match.
        touchEnabled = enable
        binding.cooperationWbView.isEnabled = enable
    }

    @VMProperty(name = 871853)
    fun updateViewHidden(hide: Boolean) {
        if (twoVideoMode) {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "[Signal Cooperation] updateViewHidden error in two video mode ", null, "unknown_file", "unknown_method", 0)
            return
        }
        // Equal values mean a change is requested. With viewVisible true and hide true, the code
        // goes on, sets viewVisible false, hides the child and recycles. Hiding an already hidden
        // view (false, true) returns here.
        if (viewVisible != hide) {
            return
        }

        LoggerHolder.log(6, LogTag.DEFAULT.name, "[Signal Cooperation] updateViewHidden:$hide", null, "unknown_file", "unknown_method", 0)
        viewVisible = !hide
        refreshVisibility()
        // The bitmap is recycled only on hide, after the child is already GONE.
        if (hide) {
            binding.cooperationWbView.recycleBitmap()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewModelAttached(vm: StatefulViewModel) {
        // Container and child share one listener, so both obey touchEnabled.
        binding.cooperationContainer.setOnTouchListener(touchListener)
        binding.cooperationWbView.setOnTouchListener(touchListener)
    }
}
