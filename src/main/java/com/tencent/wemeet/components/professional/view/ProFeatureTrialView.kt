/*
 * Bar that shows a trial status and is driven by its view model. Property 0 selects the using or
 * ended layout and fills its texts, property 2 refreshes the countdown text, and property 1 shows
 * or hides the bar. Taps on the close, upgrade and end-trial controls go back to the view model as
 * actions. The current page path is sent whenever it changes and again when a view model attaches.
 * An optional listener learns whether the ended layout applies and whether the bar is visible.
 */
package com.tencent.wemeet.components.professional.view

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.tencent.wemeet.components.professional.R
import com.tencent.wemeet.components.professional.binding.ProFeatureTrialBinding
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.ktextensions.toColorOrDefault
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.isViewModelAttached
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.visible

class ProFeatureTrialView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener,
    MVVMView<StatefulViewModel> {
    private companion object {
    }

    private val binding = ProFeatureTrialBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Kept so onViewModelAttached can replay it; while it is empty, no path is sent on attach.
     */
    private var currentPath = ""
    /**
     * Starts as trial.using, so a visibility update that arrives before any UI data reports the
     * ended flag as false.
     */
    private var tipType = "trial.using"
    /**
     * Called with (ended layout shown, view visible); it stays null until setVisibleChangeListener
     * is called, so earlier changes go unreported.
     */
    private var visibleChangeListener: ((Boolean, Boolean) -> Unit)? = null
    /**
     * A single bold span is shared by every countdown update instead of creating one per update.
     */
    private val boldSpan = StyleSpan(Typeface.BOLD)

    fun setCurrentPath(path: String) {
        currentPath = path
        // Sent only when a view model is attached; otherwise onViewModelAttached sends the stored
        // path, so the path may be set before or after attachment.
        if (isViewModelAttached()) {
            viewModel.handle(0, Variant.ofMap("path" to path))
        }
    }

    override val viewModelType: Int
        get() = 287

    /**
     * The end-trial button and the upgrade area send the same action 2, the close icon sends 3,
     * and any other id is ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.endTrialBtn, R.id.upgradeClickView -> {
                viewModel.handle(2)
            }

            R.id.closeIv -> viewModel.handle(3)
            else -> {
            }
        }
    }

    override fun onViewModelAttached(vm: StatefulViewModel) {
        super.onViewModelAttached(vm)

        // Replays a path that was set before the view model attached.
        if (currentPath.isNotEmpty()) {
            viewModel.handle(
                0, Variant.ofMap("path" to currentPath)
            )
        }
        // Click listeners are set here, after attachment, so taps are routed only once a view
        // model exists to receive them.
        binding.closeIv.setOnThrottleClickListener(this)
        binding.upgradeClickView.setOnThrottleClickListener(this)
        binding.endTrialBtn.setOnThrottleClickListener(this)
    }

    /**
     * 设置可见性发生变化的监听回调
     */
    fun setVisibleChangeListener(callback: (Boolean, Boolean) -> Unit) {
        visibleChangeListener = callback
    }

    /**
     * 数据驱动，更新试用中状态下的倒计时文本
     */
    @VMProperty(name = 2)
    fun trialCountDownUpdate(data: Variant.Map) {
        val content = data.getString("content")
        val spannableStringBuilder = SpannableStringBuilder(content)
        // Bolds the first five characters. Content shorter than five characters is bolded
        // whole.
        spannableStringBuilder.setSpan(boldSpan, 0, minOf(5, spannableStringBuilder.length), Spanned.SPAN_MARK_MARK)
        binding.trialTipContentTv.text = spannableStringBuilder
    }


    /**
     * 数据驱动更新试用状态提示条样式
     */
    @VMProperty(name = 0)
    fun trialUiDataUpdate(data: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "data:$data", null, "unknown_file", "unknown_method", 0)
        val tipType = data.getString("tip_type")
        val content = data.getString("content")
        val contentTextColor = data.getString("content_text_color").toColorOrDefault()
        val upgradeBtnText = data.getString("upgrade_btn_text")
        val upgradeBtnTextColor = data.getString("upgrade_btn_text_color").toColorOrDefault()
        val upgradeBtnShowArrow = data.getBoolean("upgrade_btn_show_arrow")
        val showCloseBtn = data.getBoolean("show_close_btn")
        val trialStateText = data.getString("trial_state_text")
        val trialStateTextColor = data.getString("trial_state_text_color").toColorOrDefault()

        // Stored so trialViewVisibleUpdate can later report whether the ended layout is active.
        this.tipType = tipType
        // Only the two known tip types switch the inner layouts; any other value hides the whole
        // view. Only the trial.end branch notifies the listener here, passing the view's current
        // visibility.
        when (tipType) {
            "trial.end" -> {
                // 试用已结束，展示结束状态下markView
                binding.inTrialCl.visible = false
                binding.endTrialCl.visible = true
                binding.trialContentTv.text = content
                binding.trialContentTv.setTextColor(contentTextColor)
                binding.closeIv.visible = showCloseBtn
                binding.endTrialBtn.text = upgradeBtnText
                binding.endTrialBtn.setTextColor(upgradeBtnTextColor)
                visibleChangeListener?.invoke(true, this@ProFeatureTrialView.visible)
            }

            "trial.using" -> {
                // 试用中展示试用中状态下markView
                binding.inTrialCl.visible = true
                binding.endTrialCl.visible = false
                binding.trialTipContentTv.text = content
                binding.trialTipContentTv.setTextColor(contentTextColor)
                binding.arrowIv.visible = upgradeBtnShowArrow
                binding.trialUpgradeTv.text = upgradeBtnText
                binding.trialUpgradeTv.setTextColor(upgradeBtnTextColor)
                binding.inTrialBtn.text = trialStateText
                binding.inTrialBtn.setTextColor(trialStateTextColor)
            }

            else -> {
                // 其他，不展示
                this@ProFeatureTrialView.visibility = GONE
            }
        }

    }

    /**
     * 数据驱动显示试用状态条view
     */
    @VMProperty(name = 1)
    fun trialViewVisibleUpdate(isShow: Boolean) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "isShow:$isShow", null, "unknown_file", "unknown_method", 0)

        // Sets the visibility of the whole bar, then reports it with the ended flag taken from the
        // last tip type. For example, after a trial.end update, isShow false gives the listener
        // (true, false).
        this@ProFeatureTrialView.visible = isShow
        visibleChangeListener?.invoke(
            this@ProFeatureTrialView.tipType == "trial.end",
            isShow
        )
    }

}
