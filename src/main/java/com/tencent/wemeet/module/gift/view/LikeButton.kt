/*
 * Toolbar like button that shows an icon and a like count, forwards presses to its view model and
 * plays like animations. A touch scales the view through a short animator and sends press and
 * release events to the view model. The view model pushes back count text, visibility, disabled
 * state, a log switch and animation parameters through the VMProperty methods. The toolbar host
 * supplies a ButtonView controller through attachButton and an animation player through
 * onAnimEvent. Until these arrive, the calls that depend on them do nothing.
 */
package com.tencent.wemeet.module.gift.view

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import com.tencent.wemeet.module.api.ToolbarButtonHost
import com.tencent.wemeet.module.gift.R
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.StatefulData
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.view.LikeAnimPlayer
import androidx.core.view.isVisible
import com.tencent.wemeet.sdk.view.marginBottom
import com.tencent.wemeet.sdk.view.marginTop

@WemeetModule(name = "gift")
class LikeButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, style: Int = 0
) : LinearLayout(context, attrs, style),
    MVVMView<StatefulViewModel>,
    ToolbarButtonHost,
    ToolbarButtonHost.IconBinder,
    LikeAnimPlayer.OnAnimEventListener {

    /**
     * Found in onFinishInflate from the inflated layout, and null until then.
     */
    private var iconView: ImageView? = null
    private var countView: TextView? = null
    private var iconController: ToolbarButtonHost.ButtonView? = null
    /**
     * True between the host activity's ON_STOP and ON_START.
     */
    private var stopped: Boolean = false
    /**
     * Built during construction; its update listener only touches this view's scale once the
     * animator is started.
     */
    private var pressAnimator = createPressAnimator()

    /**
     * 记录动画组件
     */
    private var animPlayer: LikeAnimPlayer? = null

    override val viewModelType: Int get() {
        return 45995886
    }

    override val viewParams: Variant get() {
        return super<MVVMView>.viewParams
    }

    /**
     * Gives the vertical space of the count text: its height plus top and bottom margins, for
     * example 40 + 4 + 6 = 50, or 0 before the count view is found.
     */
    override val iconRes: Int get() {
        val likeCount = countView ?: return 0
        return likeCount.height + likeCount.marginTop + likeCount.marginBottom
    }

    override fun onActivityLifecycleEvent(event: Lifecycle.Event) {
        super<MVVMView>.onActivityLifecycleEvent(event)
        when (event) {
            Lifecycle.Event.ON_STOP -> {
                stopped = true
            }

            Lifecycle.Event.ON_START -> {
                stopped = false
            }

            else -> {}
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        iconView = findViewById(R.id.likeIcon)
        countView = findViewById(R.id.likeCount)
    }

    /**
     * Keeps the player for later property calls and adds a listener that reports animation end;
     * each call adds another listener to the given player.
     */
    override fun onAnimEvent(animPlayer: LikeAnimPlayer) {
        this.animPlayer = animPlayer
        animPlayer.addListener(LikeAnimEndListener(this))
    }

    /**
     * 可视化动画参数处理
     */
    @VMProperty(name = 234403)
    fun onLayerInfo(map: Variant.Map) {
        // Animation parameters arriving before onAnimEvent are dropped.
        val animPlayer = this.animPlayer ?: return
        animPlayer.play(map)
    }

    /**
     * 可视属性
     */
    @VMProperty(name = 650355)
    fun onLikeCountUpdate(visible: Boolean) {
        // Each update is skipped while its controller or player has not arrived yet.
        iconController?.setVisible(visible)
        animPlayer?.isVisible = visible // 跟随一起更新可视
    }

    /**
     * 处理 点赞按钮禁用/启用状态
     */
    @VMProperty(name = 1019520)
    fun onLikeIconDisable(disable: Boolean) {
        // Before attachButton there is no controller, so the disabled state is not applied.
        val iconController = iconController ?: return
        iconController.setIconRes(
            if (disable) R.drawable.wm_video_like_disable
            else R.drawable.wm_video_like_normal
        )
    }

    override fun onStateChange(map: Variant.Map) {
        super<MVVMView>.onStateChange(map)
    }

    override fun onStatelessInit(map: Variant.Map) {
        super<MVVMView>.onStatelessInit(map)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // A null event is not consumed.
        when (event?.actionMasked ?: return false) {
            // Returning true for DOWN keeps the following UP or CANCEL events coming to this view.
            MotionEvent.ACTION_DOWN -> {
                pressAnimator.start()
                viewModel.handle(1072382)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // reverse runs the scale back toward 1 from wherever the press animation currently
                // is, so a quick tap still ends unscaled.
                pressAnimator.reverse()
                viewModel.handle(528413)
            }

            else -> return super.onTouchEvent(event)
        }
        return true
    }

    override fun onViewModelAttached(model: StatefulViewModel) {
        super<MVVMView>.onViewModelAttached(model)
    }

    override fun onViewModelCreated(model: StatefulViewModel) {
        super<MVVMView>.onViewModelCreated(model)
    }

    override fun onViewModelDetached() {
        super<MVVMView>.onViewModelDetached()
    }

    override fun onViewModelVisibilityChanged(visible: Boolean) {
        super<MVVMView>.onViewModelVisibilityChanged(visible)
    }

    override fun onViewTreeInflated() {
        super<MVVMView>.onViewTreeInflated()
    }

    /**
     * 是否打印动画日志
     */
    @VMProperty(name = 770710)
    fun setEnableLog(enable: Boolean) {
        // Sets logging on LikeAnimPlayer as a class, not on the stored animPlayer, so it reaches
        // players other than this button's.
        LikeAnimPlayer.setEnableLog(enable)
    }

    /**
     * 更新点赞数文本
     */
    @VMProperty(name = 897189)
    fun onLikeCountUpdate(count: String) {
        // Does nothing before inflation has found the count view.
        countView?.text = count
    }

    override fun bindIcon(view: View, icon: Drawable?) {
        // The view argument is ignored, and the drawable always goes to this button's own icon
        // view.
        iconView?.setImageDrawable(icon)
    }

    override fun attachButton(controller: ToolbarButtonHost.ButtonView) {
        // The controller is stored only after it shows the normal icon, so disable updates that
        // arrived earlier are not replayed.
        controller.attachView(this)
        controller.setIconRes(R.drawable.wm_video_like_normal)
        iconController = controller
    }

    /**
     * 控制like按钮的缩放动画
     */
    private fun createPressAnimator(): ValueAnimator {
        val animator = ValueAnimator.ofFloat(0f, 1f)
        // Each direction, press and release, lasts 100 ms.
        animator.duration = 100
        // Maps the animated 0..1 onto 0..0.1 of extra scale, so 0.5 gives 1.05 and a full press
        // grows the button by 10 percent.
        animator.addUpdateListener { animation ->
            val ratio = animation.animatedValue as Float * (1.1f - 1f)
            scaleX = 1f + ratio
            scaleY = 1f + ratio
        }
        return animator
    }
}
