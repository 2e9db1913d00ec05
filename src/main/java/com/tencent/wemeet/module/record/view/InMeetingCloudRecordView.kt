/*
 * Draws the in-meeting cloud recording status bar and its pause/stop menu. setCloudRecordUi reads
 * a Variant.Map and picks one of three icon modes: 1 shows the restore button, 2 shows the loading
 * spinner and 3 shows the recording blink. The same call then sets the first button and starts or
 * cancels the auto-hide timer. A tap on the root expands the menu with a height animation, and a
 * tap on either button collapses it and forwards the click to the listener. While the view is
 * attached it is registered on EventBus, so an outside touch collapses the menu and a
 * NewValueEvent toggles immersive mode. menuExpanded, recordIconType, showBackground and
 * immersiveMode carry state between these paths.
 */
package com.tencent.wemeet.module.record.view

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.FrameLayout

import androidx.core.content.res.ResourcesCompat

import com.tencent.wemeet.module.record.R
import com.tencent.wemeet.module.record.databinding.CloudRecordBinding
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.event.EmptyMarkerJ
import com.tencent.wemeet.sdk.event.NewValueEvent
import com.tencent.wemeet.sdk.event.RawPointEvent

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@WemeetModule(name = "record")
class InMeetingCloudRecordView constructor(
    context: Context, attrs: AttributeSet
) : FrameLayout(context, attrs) {

    /**
     * Passing true attaches the inflated layout to this FrameLayout, so every binding view is a
     * child of this view.
     */
    private val binding = CloudRecordBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Fades from opaque to fully transparent; initAnimations makes it loop in reverse at 1000 ms
     * per pass, so one full blink takes 2 s.
     */
    private val blinkAnimation = AlphaAnimation(1.0f, 0.0f)
    /**
     * Both pivots are at 0.5 of the icon's own size, so the loading icon spins in place around its
     * centre.
     */
    private val rotateAnimation = RotateAnimation(0f, 360f,
        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
    /**
     * Holds the negation of kBooleanBgColorClear; while false, the mode branches and setExpanded
     * keep cloudRecordSpread hidden.
     */
    private var showBackground = false
    /**
     * Set by onImmersiveMode; while true, a tap on the root posts EmptyMarkerJ instead of
     * expanding the menu.
     */
    private var immersiveMode = false
    /**
     * Changed by setExpanded and directly by the loading branch; it decides whether the spread
     * arrow shows and whether an outside touch collapses the menu.
     */
    private var menuExpanded = false
    /**
     * Starts at 2, the loading mode in which onRecordClick ignores taps, so the menu cannot open
     * before the first setCloudRecordUi.
     */
    private var recordIconType = 2 // 录制icon显示类型

    interface ButtonClickListener {
        // 暂停按钮点击的回调
        fun onPauseClicked()

        // 停止按钮点击的回调
        fun onStopClicked()
    }

    private var buttonClickListener: ButtonClickListener? = null

    private var autoHideTimer: CountDownTimer? = null // 倒计时计时器

    init {
        binding.cloudRecordRoot.setOnClickListener(this::onRecordClick)
        binding.cloudRecordPauseBtn.setOnClickListener(this::onFirstButtonClick)
        binding.cloudRecordStopBtn.setOnClickListener(this::onSecondButtonClick)
        initAnimations()
    }

    /**
     * 设置按钮点击回调
     */
    fun setButtonClick(listener: ButtonClickListener) {
        buttonClickListener = listener
    }

    /**
     * 设置云录制状态栏界面
     */
    fun setCloudRecordUi(data: Variant.Map) {

        // 是否展示背景
        showBackground = !data.getBoolean("RecordStatusBarUiDataFields_kBooleanBgColorClear")
        // A value other than 1, 2 or 3 matches no branch, so the views keep their previous state,
        // but the stored type still gates onRecordClick.
        recordIconType = data.getInteger("RecordStatusBarUiDataFields_kIntegerRecordIconType").toInt()
        when (recordIconType) {
            1 -> { // 显示重启+展开图标
                val recordingContent = data.getString("RecordStatusBarUiDataFields_kStringTitle")
                binding.cloudRecordContent.setText(recordingContent)
                binding.cloudRecordBg.visibility = View.GONE

                binding.cloudRecordRoot.isClickable = true
                binding.cloudRecordRoot.background = ResourcesCompat.getDrawable(resources, R.drawable.wm_bg_in_meeting_cloud_record_normal, null)
                // The arrow hints at the collapsed menu, so it is hidden while the menu is open.
                binding.cloudRecordSpread.visibility = if (menuExpanded) View.GONE else View.VISIBLE

                binding.cloudRecordPauseBtn.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    R.drawable.wm_btn_selector_cloud_record_restore, 0, 0
                )
                binding.cloudRecordPauseBtn.setText(R.string.wm_cloud_recording_resume) //"重启"
                cancelAnimations()
                // In clear-background mode the root is made unclickable, so the menu cannot be
                // opened by a tap, and the member icon is shown instead.
                if (!showBackground) {
                    binding.cloudRecordRoot.setBackgroundColor(Color.TRANSPARENT)
                    binding.cloudRecordRoot.isClickable = false
                    binding.cloudRecordSpread.visibility = View.GONE
                    binding.cloudBg.setImageResource(R.drawable.wm_icon_cloud_record_member)
                }
            }
            2 -> { // 加载，显示旋转
                val recordingContent = data.getString("RecordStatusBarUiDataFields_kStringTitle")
                binding.cloudRecordContent.setText(recordingContent)
                binding.cloudRecordBg.visibility = View.VISIBLE

                binding.cloudRecordIcon.visibility = View.GONE
                binding.cloudRecordIconLoad.visibility = View.VISIBLE
                binding.cloudRecordSpread.visibility = View.GONE
                binding.llCloudRecordExpand.visibility = View.GONE
                // Loading collapses the menu at once, with no animation; the visibility check at
                // the end of this method then finds the menu GONE and cancels the timer.
                menuExpanded = false
                binding.cloudRecordRoot.isClickable = false
                binding.cloudRecordRoot.background = ResourcesCompat.getDrawable(resources, R.drawable.wm_bg_in_meeting_cloud_record_normal, null)
                // Any running blink or spin is stopped first, so only one animation runs at a
                // time.
                cancelAnimations()
                binding.cloudRecordIconLoad.startAnimation(rotateAnimation)

                if (!showBackground) {
                    binding.cloudRecordRoot.setBackgroundColor(Color.TRANSPARENT)
                    binding.cloudRecordSpread.visibility = View.GONE
                    binding.cloudBg.setImageResource(R.drawable.wm_icon_cloud_record_member)
                }
            }
            3 -> { // 正常，显示闪烁+展开图标
                val recordingContent = data.getString("RecordStatusBarUiDataFields_kStringTitle")
                binding.cloudRecordContent.setText(recordingContent)
                binding.cloudRecordBg.visibility = View.VISIBLE
                binding.cloudRecordIcon.visibility = View.VISIBLE
                binding.cloudRecordIconLoad.visibility = View.GONE
                binding.cloudRecordRoot.isClickable = true
                binding.cloudRecordRoot.background = ResourcesCompat.getDrawable(resources, R.drawable.wm_bg_in_meeting_cloud_record_normal, null)
                binding.cloudRecordSpread.visibility = if (menuExpanded) View.GONE else View.VISIBLE

                binding.cloudRecordPauseBtn.setCompoundDrawablesWithIntrinsicBounds(
                    0, R.drawable.wm_btn_selector_cloud_record_pause, 0, 0
                )

                binding.cloudRecordPauseBtn.setText(R.string.wm_cloud_recording_pause) //"暂停"

                cancelAnimations()
                // The blink runs until the next mode change or reattach cancels it.
                binding.cloudRecordIcon.startAnimation(blinkAnimation)
                if (!showBackground) {
                    binding.cloudRecordRoot.setBackgroundColor(Color.TRANSPARENT)
                    binding.cloudRecordRoot.isClickable = false
                    binding.cloudRecordSpread.visibility = View.GONE
                    binding.cloudBg.setImageResource(R.drawable.wm_icon_cloud_record_member)
                }
            }
        }

        // 设置第一个按钮的图标和文字  1重启 2暂停
        val firstBtnType = data.getInteger("RecordStatusBarUiDataFields_kIntegerFirstBtnType").toInt()
        // This runs after the mode branch, so it overrides the pause button icon and text set in
        // modes 1 and 3; any other value leaves them as the branch set them.
        when (firstBtnType) {
            1 -> {  // 重启
                binding.cloudRecordPauseBtn.setCompoundDrawablesWithIntrinsicBounds(
                    0,R.drawable.wm_btn_selector_cloud_record_restore, 0, 0
                )
                binding.cloudRecordPauseBtn.setText(R.string.wm_cloud_recording_resume) //"重启"
            }
            2 -> {  // 暂停
                binding.cloudRecordPauseBtn.setCompoundDrawablesWithIntrinsicBounds(
                    0, R.drawable.wm_btn_selector_cloud_record_pause, 0, 0
                )
                binding.cloudRecordPauseBtn.setText(R.string.wm_cloud_recording_pause) //"暂停"
            }
        }

        // 菜单展开，则启动隐藏计时器
        if (binding.llCloudRecordExpand.visibility == View.VISIBLE) {
            startAutoHide()
        } else {
            cancelAutoHide()
        }
    }

    /**
     * 点击状态栏，沉浸模式下发送事件，否则展开菜单
     */
    private fun onRecordClick(v: View) {
        if (immersiveMode) {
            EventBus.getDefault().post(EmptyMarkerJ())
            return
        }
        // Taps on an already open menu do nothing.
        if (recordIconType != 2 && !menuExpanded) {
            // 加载的时候不响应点击
            setExpanded(true)
        }
    }

    /**
     * 点击选择 暂停/开始，停止
     */
    private fun onFirstButtonClick(v: View) {
        // The menu collapses before the listener is told; if no listener is set, only the collapse
        // happens.
        setExpanded(false); buttonClickListener?.onPauseClicked()
    }

    private fun onSecondButtonClick(v: View) {
        setExpanded(false); buttonClickListener?.onStopClicked()
    }

    /**
     * 启动自动隐藏计时器
     */
    private fun startAutoHide() {
        // Cancelling first ensures that at most one timer exists at a time.
        cancelAutoHide() // 先取消之前的计时器
        autoHideTimer = CloudRecordCountdownTimer(this)
        autoHideTimer?.start()
    }

    /**
     * 设置是否展开
     */
    internal fun setExpanded(expanded: Boolean) {
        // The flag changes before the 300 ms animation runs, so an outside touch during the
        // animation already sees the new state.
        menuExpanded = expanded
        if (expanded) {
            binding.cloudRecordSpread.visibility = View.GONE
            // The context is cast to Activity, so this view must be created with an Activity
            // context or expanding throws ClassCastException.
            animateVisibility(context as Activity, binding.llCloudRecordExpand, true, 300)
            startAutoHide()
        } else {
            binding.cloudRecordSpread.visibility = View.VISIBLE
            animateVisibility(context as Activity, binding.llCloudRecordExpand, false, 300)
            cancelAutoHide()
        }

        // In clear-background mode the arrow stays hidden in both directions.
        if (!showBackground) {
            binding.cloudRecordSpread.visibility = View.GONE
        }
    }

    /**
     * 设置图标闪烁动画
     */
    private fun initAnimations() {
        blinkAnimation.repeatCount = Animation.INFINITE
        blinkAnimation.repeatMode = Animation.REVERSE
        blinkAnimation.duration = 1000
        binding.cloudRecordIcon.animation = blinkAnimation
        // The loading icon is visible from construction; mode 3 hides it, but mode 1 leaves it as
        // it was.
        binding.cloudRecordIconLoad.visibility = VISIBLE   // 设置旋转动画的图标
        rotateAnimation.repeatCount = Animation.INFINITE  // 重复次数，这里为无限循环
        rotateAnimation.duration = 1000
        binding.cloudRecordIconLoad.animation = rotateAnimation
    }

    /**
     * 取消动画
     */
    private fun cancelAnimations() {
        // The hasStarted checks limit cancel to animations that have actually been started.
        if (blinkAnimation.hasStarted()) {
            blinkAnimation.cancel()
        }
        if (rotateAnimation.hasStarted()) {
            rotateAnimation.cancel()
        }
    }

    /**
     * 取消自动隐藏计时器
     */
    private fun cancelAutoHide() {
        autoHideTimer?.cancel()
        autoHideTimer = null

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Animations stop on reattach and restart only on the next setCloudRecordUi call.
        cancelAnimations()
        // The guard is needed because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloudRecordOutsideTouch(event: RawPointEvent) {
        // A touch outside the root collapses the menu when it is expanded.
        if (menuExpanded && !isTouchInside(binding.cloudRecordRoot, event.rawX, event.rawY)) {
            setExpanded(false)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // Cancelling the timer on detach keeps its callbacks from reaching a view that is off
        // screen.
        cancelAutoHide()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onImmersiveMode(event: NewValueEvent) {
        // The flag is stored even without a background, but the collapse and dimming below apply
        // only when showBackground is true.
        immersiveMode = event.newValue
        if (!showBackground) return
        if (immersiveMode) {
            setExpanded(false)
            binding.cloudRecordRoot.alpha = 0.5f
        } else {
            binding.cloudRecordRoot.alpha = 1f
        }
    }

    /**
     * 判断坐标是否在视图内
     */
    private fun isTouchInside(view: View?, x: Int, y: Int): Boolean {
        if (view == null) return false
        val locations = IntArray(2)
        view.getLocationOnScreen(locations)

        // 视图在屏幕的位置
        val left = locations[0]
        val top = locations[1]
        // The box uses the measured size, and all four edges count as inside: a view at (100, 50)
        // that is 200 by 40 accepts x from 100 to 300 and y from 50 to 90.
        val right = left + view.measuredWidth
        val bottom = top + view.measuredHeight

        // 坐标是否在当前视图内
        return y in top..bottom && x in left..right
    }

    /**
     * 高度动画
     */
    private fun animateHeight(
        view: View,
        startHeight: Int,
        endHeight: Int,
        isVisible: Boolean,
        duration: Long
    ) {
        // Each frame writes the interpolated height into the layout params and requests a layout.
        val animator = ValueAnimator.ofInt(startHeight, endHeight)
        val layoutParams = view.layoutParams
        animator.addUpdateListener { valueAnimator ->
            layoutParams.height = valueAnimator.animatedValue as Int
            view.layoutParams = layoutParams
            view.requestLayout()
            // This update listener only ever sets VISIBLE, as soon as an expanding height passes
            // 0; it never hides the view.
            if (isVisible && layoutParams.height > 0) {
                view.visibility = VISIBLE
            }
        }
        animator.addListener(ViewVisibilityAnimatorListener(isVisible, view))
        animator.duration = duration
        animator.start()
    }

    /**
     * 当前视图展开动画
     */
    private fun animateVisibility(activity: Activity, view: View, isVisible: Boolean, duration: Long) {
        val resources = resources
        if (isVisible) {
            //展开
            val metrics = activity.resources.displayMetrics

            // Raw pixel counts carry no MeasureSpec mode bits, so they act as UNSPECIFIED specs
            // and measuredHeight is the content's natural height.
            view.measure(metrics.widthPixels, metrics.heightPixels)
            val viewHeight = view.measuredHeight
            // The target height is capped at the action-sheet dimension, which also replaces a
            // non-positive measurement. If the dimension is 150 px, content measuring 200 animates
            // 0 to 150, content measuring 120 animates 0 to 120, and content measuring 0 animates
            // 0 to 150.
            val height = if (viewHeight > getDimensionOffset(
                    resources,
                    R.dimen.wm_common_action_sheet_layout_height
                ) || viewHeight <= 0
            ) {
                getDimensionOffset(resources, R.dimen.wm_common_action_sheet_layout_height)//将高度刷新到item的统一高度
            } else {
                viewHeight
            }
            animateHeight(view, 0, height, isVisible, duration)
        } else {
            //收起
            animateHeight(view, view.layoutParams.height, 0, isVisible, duration)
        }
    }

    companion object {
        private fun getDimensionOffset(resources: Resources, resId: Int): Int {
            // getDimensionPixelOffset truncates the scaled value to an int.
            return resources.getDimensionPixelOffset(resId)
        }
    }
}
