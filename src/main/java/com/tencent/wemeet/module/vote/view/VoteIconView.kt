/*
 * A tappable vote button built on ConstraintLayout and bound to a view model. Inflation binds the
 * child views and sends a view-model event when the button is tapped. Annotated property handlers
 * update the name text, a "new" marker and a limit-free label. A view-model call can show a tip
 * bubble anchored to the button, and it reports the bubble being shown or tapped back to the view
 * model while the view is still attached. A role change dismisses any bubble.
 */
package com.tencent.wemeet.module.vote.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.ktextensions.toColorOrDefault
import com.tencent.wemeet.module.vote.binding.VoteIconViewBinding
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMCall
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.isViewModelAttached
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.meeting.inmeeting.bubble.BubbleManager
import com.tencent.wemeet.sdk.view.setVisible

/**
 * 投票按钮
 */
@WemeetModule("vote")
class VoteIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), MVVMStatefulView {

    /**
     * Assigned in onFinishInflate; being lateinit, any property handler that runs before inflation
     * finishes would throw.
     */
    private lateinit var binding: VoteIconViewBinding


    /**
     * Builds new metadata on every access, naming by id the view model this view binds to.
     */
    override val viewModelMetadata: ViewModelMetadata get() {
        return ViewModelMetadata(500246642)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = VoteIconViewBinding.bind(this)

        // The listener is set on the whole layout, so a tap anywhere on the button sends the
        // event.
        setOnThrottleClickListener {
            viewModel.handle(649455804)
        }

    }

    /**
     * 标题变化
     */
    @VMProperty(100305079)
    fun onTitleChanged(title: String) {
        binding.nameText.text = title
    }

    @VMProperty(678483224)
    fun onVoteNewVisible(visible: Boolean) {
        binding.newIcon.setVisible(visible)
    }

    /**
     * 气泡提示
     */
    @VMCall(369585848)
    fun showVoteTips(params: Variant.Map): Boolean {
        // The Boolean tells the caller whether a tip was shown: false when BubbleManager declines,
        // true only after the bubble is anchored and posted.
        if (!BubbleManager.shouldShowTips(this, params)) return false
        // The first callback reports that the bubble appeared; the second reports a tap on it and
        // then closes it.
        val bubble = BubbleManager.createTipsBubble(params, { notifyBubbleShown(this) }, { v ->
            notifyBubbleClicked(this, v)
        })
        // The anchor is set before posting so the posted tip is placed against this button.
        BubbleManager.setAnchor(bubble, this)
        BubbleManager.postAnchorTips(context)
        return true
    }

    private fun notifyBubbleShown(view: VoteIconView) {
        // Bubble callbacks can run after the view has lost its view model, so the event is skipped
        // in that case.
        if (view.isViewModelAttached()) {
            view.viewModel.handle(675063717)
        }
    }

    private fun notifyBubbleClicked(view: VoteIconView, clickedView: View) {
        if (view.isViewModelAttached()) {
            view.viewModel.handle(1180988888)
        }
        // The bubble is dismissed even when no view model is attached to receive the click event.
        BubbleManager.dismissBubble()
    }

    @VMProperty(377244164)
    fun onLimitFreeChanged(showLimitFreeIcon: Boolean) {
        // Only toggles visibility; text and colour stay as the last onLimitFreeInfoChanged set
        // them.
        binding.limitFreeText.setVisible(showLimitFreeIcon)
    }

    @VMProperty(1111892732)
    fun onLimitFreeInfoChanged(params: Variant.Map) {
        binding.limitFreeText.setVisible(params.getBoolean("visible"))
        binding.limitFreeText.setText(params.getString("limit_free_tips"))
        val tipsColorStr = params.getString("limit_free_tips_color")
        // The colour string goes through toColorOrDefault rather than being parsed directly.
        binding.limitFreeText.setTextColor(tipsColorStr.toColorOrDefault())
    }

    @VMProperty(92020655)
    fun onRoleChanged() {
        // A role change clears any tip bubble currently showing.
        BubbleManager.dismissBubble()
    }
}
