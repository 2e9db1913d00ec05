package com.tencent.wemeet.sdk.meeting.inmeeting.view

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.module.base.binding.MoreIconViewBinding
import com.tencent.wemeet.sdk.appcommon.Statistics
import com.tencent.wemeet.sdk.event.ModeState
import com.tencent.wemeet.sdk.event.ShowEvent
import com.tencent.wemeet.sdk.event.TipsEvent
import com.tencent.wemeet.sdk.meeting.inmeeting.bubble.ArrowTipsBubbleToolbar
import com.tencent.wemeet.sdk.util.DensityUtil
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MoreIconView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    companion object {
        private val smallSize = DensityUtil.dpToPx(18f)
        private val largeSize = DensityUtil.dpToPx(48f)
        private val normalRightMargin = DensityUtil.dpToPx(12f)
        private val newTagRightMargin = DensityUtil.dpToPx(42f)
    }

    private val binding: MoreIconViewBinding =
        MoreIconViewBinding.inflate(LayoutInflater.from(context), this)
    private var tipsBubble: ArrowTipsBubbleToolbar? = null
    private var showNewTag = false
    private var unreadCount = 0
    private var hasUnread = false

    fun setIconDrawable(iconId: Int) {
        binding.iv.setImageDrawable(ContextCompat.getDrawable(context, iconId))
    }

    fun setUnreadCount(count: Int) {
        unreadCount = count
        hasUnread = unreadCount > 0
        refreshBadge()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // EventBus throws if the same subscriber registers twice. Registering also delivers the
        // last sticky ModeState and TipsEvent at once, so the badge and tips catch up on attach.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Exposure is counted on every attach, not once per view.
        Statistics.stat("e#meeting#more#exposure", mapOf())
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        updateRightMargin(newConfig?.orientation == Configuration.ORIENTATION_LANDSCAPE)
        // An open bubble is dismissed on rotation rather than left at its old position.
        dismissTips()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Paired with the register in onAttachedToWindow, so the bus does not keep a detached
        // view.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMsgUnReadCountChanged(event: ModeState) {
        unreadCount = event.mode
        hasUnread = event.visible && event.enabled
        refreshBadge()
    }

    /**
     * 展示TipsEvent，用于触发重点qa引导
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onShowTipsQA(tipsEvent: TipsEvent) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "event:$tipsEvent", null, "unknown_file", "unknown_method", 0)
        // Empty content is only logged and no bubble is shown.
        if (tipsEvent.tipsContent.isEmpty()) {
            LoggerHolder.log(
                3, LogTag.DEFAULT.name, "tipsContent:${tipsEvent.tipsContent}", null,
                "unknown_file", "unknown_method", 0
            )
        } else {
            // The old bubble is dismissed before tipsBubble is reassigned, so only one bubble is
            // shown at a time.
            dismissTips()
            val tips = ArrowTipsBubbleToolbar(
                context, 48, R.layout.wm_layout_arrow_tips_bubble_toolbar
            )
            tips.text = tipsEvent.tipsContent
            tips.autoDismissMillis = tipsEvent.durationShow
            tips.onDismissListener = PopupWindow.OnDismissListener { onTipsDismissed(this@MoreIconView) }
            tips.onClickListener = View.OnClickListener { v -> onTipsClicked(this@MoreIconView, v) }
            tipsBubble = tips
            // Posted so the bubble is shown after the current layout pass; showTips does nothing
            // if the bubble was dismissed in between.
            post { showTips(this@MoreIconView) }
        }
    }

    fun setMoreRedDotPath(redDotPath: String) {
        binding.moreRedDot.setRedDotPath(redDotPath)
    }

    fun setShowNewTag(show: Boolean) {
        showNewTag = show
        refreshBadge()
    }

    /**
     * Precedence: unread count, then the new tag, then the general red dot. Example: 120 shows the
     * over-99 string, 5 shows "5". hasUnread with a count of 0 hides the count badge.
     */
    private fun refreshBadge() {
        // This visibility is overwritten by the branch below; only the text set here persists.
        binding.tvBottomMessageRed.isVisible = hasUnread
        binding.tvBottomMessageRed.text = when {
            unreadCount > 99 -> resources.getString(R.string.wm_chatting_message_over_99)
            unreadCount > 0 -> unreadCount.toString()
            else -> ""
        }
        if (hasUnread && unreadCount > 0) {
            binding.tvBottomMessageRed.isVisible = true
            binding.ivNewTag.isVisible = false
        } else if (showNewTag) {
            binding.tvBottomMessageRed.isVisible = false
            binding.ivNewTag.isVisible = true
        } else {
            binding.tvBottomMessageRed.isVisible = false
            binding.ivNewTag.isVisible = false
        }
        if (binding.tvBottomMessageRed.isVisible || binding.ivNewTag.isVisible) {
            binding.moreRedDot.isVisible = false
        } else {
            binding.moreRedDot.isVisible = true
        }
    }

    private fun onTipsDismissed(view: MoreIconView) {
        view.tipsBubble = null
        // ShowEvent(false) is posted on every dismiss, including ones from dismissTips.
        EventBus.getDefault().post(ShowEvent(false))
    }

    private fun updateRightMargin(isLandscape: Boolean) {
        val layoutParams = binding.tvBottomMessageRed.layoutParams as LayoutParams
        // 42dp in landscape, 12dp otherwise.
        layoutParams.rightMargin = if (isLandscape) newTagRightMargin else normalRightMargin
        requestLayout()
    }

    private fun onTipsClicked(view: MoreIconView, v: View?) {
        (view.tipsBubble ?: return).dismiss()
    }

    private fun showTips(view: MoreIconView) {
        (view.tipsBubble ?: return).showAt(view)
    }

    private fun dismissTips() {
        tipsBubble?.dismiss()
        tipsBubble = null
    }
}
