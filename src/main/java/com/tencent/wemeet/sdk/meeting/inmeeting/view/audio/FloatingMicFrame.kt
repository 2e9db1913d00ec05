/*
 * Shows the floating mic control according to the state the view model pushes: it slides the
 * control up from the parent's bottom edge or back down, fades the mic icon, or hides it.
 * onStateChange feeds updateVisibilityState, which drives two animators loaded in onFinishInflate.
 * The show animator's value sets translationY through updateTranslationY, and its start and end
 * callbacks turn clicking off while it runs. The fade animator targets the first child, which must
 * be a MicAnimatorView and also receives the user info, while orientation callbacks reposition the
 * frame inside a RelativeLayout parent.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view.audio

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.lifecycle.Lifecycle
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.StatefulData
import com.tencent.wemeet.sdk.appcommon.mvvm.activity
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.meeting.inmeeting.view.immersive.ImmersiveBarsLayout
import com.tencent.wemeet.sdk.permissionutils.MediaPermissionRequest
import com.tencent.wemeet.sdk.view.gone
import com.tencent.wemeet.sdk.view.visible

/**
 * 静音的动画有一些状态机的逻辑，直接放到视图层实现
 */
class FloatingMicFrame @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, style: Int = 0
) : FrameLayout(context, attrs, style), Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener,
    View.OnClickListener,
    MVVMView<StatefulViewModel>, ImmersiveBarsLayout.ImmersiveBarsCallback {
    override val viewModelType: Int get() = 72

    /**
     * Targets the mic view and is started for state 3; state 1 cancels it and sets the mic view's
     * alpha back to 1.
     */
    private lateinit var animatorFade: ValueAnimator
    /**
     * Has no target; only its animated Float value is read, by updateTranslationY, as how far the
     * slide has come.
     */
    private lateinit var animatorShow: ValueAnimator
    /**
     * Reads child 0 on each access, so the first child must be a MicAnimatorView or the cast
     * throws.
     */
    private val micAnimatorView: MicAnimatorView
        get() = getChildAt(0) as MicAnimatorView

    override fun applyPortrait(layoutParams: ImmersiveBarsLayout.LayoutParams) {
        (layoutParams as RelativeLayout.LayoutParams).apply {
            // Clears the margins and rules set for the other orientation before adding these; the
            // params are changed in place.
            resetLayoutRules(this)
            addRule(RelativeLayout.CENTER_HORIZONTAL)
            bottomMargin = resources.getDimensionPixelOffset(R.dimen.wm_core_floating_mic_frame_margin_bottom_portrait)
        }
    }

    override fun applyLandscape(layoutParams: ImmersiveBarsLayout.LayoutParams) {
        (layoutParams as RelativeLayout.LayoutParams).apply {
            resetLayoutRules(this)
            addRule(RelativeLayout.ALIGN_PARENT_END)
            addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            marginEnd = resources.getDimensionPixelOffset(R.dimen.wm_core_floating_mic_frame_margin_end_landscape)
            bottomMargin = resources.getDimensionPixelOffset(R.dimen.wm_core_floating_mic_frame_margin_end_landscape)
        }.apply {
            // Assigning the params back makes the frame request a new layout with them.
            this@FloatingMicFrame.layoutParams = this
        }
    }

    private fun resetLayoutRules(params: RelativeLayout.LayoutParams) {
        params.bottomMargin = 0
        params.marginEnd = 0
        params.removeRule(RelativeLayout.CENTER_HORIZONTAL)
        params.removeRule(RelativeLayout.CENTER_VERTICAL)
        params.removeRule(RelativeLayout.ALIGN_PARENT_END)
    }

    override val viewParams: Variant get() {
        return super.viewParams
    }

    override fun offsetTopAndBottom(offset: Int) {
        super.offsetTopAndBottom(offset)
        // The offset changes top, so the slide distance is recomputed to keep the hidden position
        // lined up with the parent's bottom edge.
        updateTranslationY()
    }

    override fun onActivityLifecycleEvent(event: Lifecycle.Event) {
        super.onActivityLifecycleEvent(event)
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        when (animation) {
            // Clicks come back only if the show run finished at fraction 1; a run that stopped
            // short leaves the frame unclickable.
            animatorShow -> isClickable = (animation as ValueAnimator).animatedFraction == 1f
        }
    }

    override fun onAnimationRepeat(animation: Animator) {

    }

    override fun onAnimationStart(animation: Animator) {
        when (animation) {
            animatorShow -> isClickable = false
        }
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (animation) {
            // Each frame of the show animator moves the view to match the new value.
            animatorShow -> updateTranslationY()
        }

    }

    override fun onClick(v: View?) {
        viewModel.handle(0)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The show animator gets no target and the fade animator targets the mic view; listeners
        // are added only to the show animator, which is why the callbacks match only animatorShow.
        animatorShow = loadAnimator(context, R.animator.wm_in_meeting_floating_mic_show)
        animatorFade =
            loadAnimator(context, R.animator.wm_in_meeting_floating_mic_fade, micAnimatorView)
        animatorShow.addListener(this)
        animatorShow.addUpdateListener(this)
        setOnClickListener(this)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // A layout pass can change top and the parent's height, so the offset is recomputed after
        // each pass.
        updateTranslationY()
    }

    @VMProperty(name = 161001)
    fun onMediaNotAccessible(data: Variant.Map) {
        (activity as BaseActivity).requestPermissionInfo(
            MediaPermissionRequest(this, data, 2, 1)
        )
    }

    @VMProperty(name = 161000)
    fun onMicViewSelfInfo(userInfo: Variant.Map) {
        val micView = (getChildAt(0) as MicAnimatorView)
        // MicAnimatorView holds the info itself when its view model is not attached yet.
        micView.setUser(userInfo)
    }

    override fun onStateChange(data: StatefulData) {
        super.onStateChange(data)
    }

    override fun onStateChange(value: Variant.Map) {
        super.onStateChange(value)
        val data = value.getMap("data")
        // A missing data map or a missing animated key counts as not animated.
        updateVisibilityState(
            value.getInt("state"),
            data?.getBoolean("animated")
                ?: false
        )
    }

    override fun onStatelessInit(map: Variant.Map) {
        super.onStatelessInit(map)
    }

    override fun onViewModelAttached(model: StatefulViewModel) {
        super.onViewModelAttached(model)
    }

    override fun onViewModelCreated(model: StatefulViewModel) {
        super.onViewModelCreated(model)
    }

    override fun onViewModelDetached() {
        super.onViewModelDetached()
    }

    override fun onViewModelVisibilityChanged(visible: Boolean) {
        super.onViewModelVisibilityChanged(visible)
    }

    override fun onViewTreeInflated() {
        super.onViewTreeInflated()
    }

    private fun updateTranslationY() {
        val parentView = parent as View
        // Distance from the frame's top plus padding to the parent's bottom, scaled by how much of
        // the show remains: parent height 1000, top 800, padding 0 and value 0.25 give 200 × 0.75
        // = 150 px down, while value 1 gives 0. Needs animatorShow loaded by onFinishInflate and a
        // View parent.
        val y = (parentView.height - this.top - this.paddingTop) * (1f - animatorShow.animatedValue as Float)
        translationY = y
    }

    private fun updateVisibilityState(
        state: Int,
        animated: Boolean
    ) {
        val micView = micAnimatorView
        when (state) {
            1 -> {
                visible()
                micView.alpha = 1f
                animatorFade.cancel()
                // end() first settles any running run so start() always replays from the
                // beginning; without animation, the second end() snaps to the final value and
                // fires the update and end callbacks, so translation and clickability still
                // settle.
                animatorShow.end()
                animatorShow.start()
                if (!animated) {
                    animatorShow.end()
                }
            }
            2 -> {
                visible()
                // Any running slide is ended before reversing, so the reverse starts from a
                // settled value rather than partway through a run.
                animatorShow.end()
                animatorShow.reverse()
                if (!animated) {
                    animatorShow.end()
                }
            }
            3 -> {
                visible()
                animatorFade.start()
            }
            4 -> {
                gone()
                // The frame is already gone, so cancelling leaves translationY wherever the slide
                // stopped.
                animatorShow.cancel()
            }
        }
    }

    companion object {
        /**
         * The resource must inflate to a ValueAnimator, which an ObjectAnimator satisfies; an
         * AnimatorSet fails the cast. A null target leaves the animator driving only its
         * listeners.
         */
        private fun loadAnimator(context: Context, id: Int, target: Any? = null): ValueAnimator =
            AnimatorInflater.loadAnimator(context, id).also {
                it.setTarget(target)
            } as ValueAnimator
    }
}
