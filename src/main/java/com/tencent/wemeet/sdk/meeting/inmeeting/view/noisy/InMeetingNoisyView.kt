/*
 * A small badge whose visibility and tips bubble follow view model data. onBindUiData sets
 * visibility from badge_hidden, then either dismisses the bubble or shows tips_text. showTips
 * stores a new TipsBubble in tipsBubble and defers showing it until ImmersiveBarsLayout's
 * animation completes. showTipsBubble then shows it anchored to this view if it is still held. The
 * tipsHidden flag decides whether a dismissal is reported back to the view model.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view.noisy

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.meeting.inmeeting.view.immersive.ImmersiveBarsLayout
import com.tencent.wemeet.sdk.uikit.bubble.TipsBubble
import com.tencent.wemeet.sdk.util.DisplayUtil

@WemeetModule(name = "app")
class InMeetingNoisyView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), MVVMView<StatefulViewModel> {

    init {
        inflate(context, R.layout.wm_popup_noisy, this)

        // The 14 dp size, in pixels, is used for both width and height.
        val size = DisplayUtil.dpToPx(14f)

        layoutParams = ConstraintLayout.LayoutParams(size, size)
    }

    override val viewModelType: Int get() = 31

    /**
     * Null-safe, so this is harmless when no bubble exists.
     */
    private fun dismissTips() {
        tipsBubble?.dismiss()
        tipsBubble = null
    }

    /**
     * Shows the bubble through the immersive bars layout rather than directly.
     */
    private fun postActionOnImmersiveLayout() {
        ImmersiveBarsLayout.runWhenAnimationComplete(this@InMeetingNoisyView) {
            showTipsBubble(this@InMeetingNoisyView)
        }
    }

    /**
     * True while the view model data has tips_hidden set.
     */
    private var tipsHidden = false
    /**
     * The bubble currently shown or waiting to be shown; null when there is none.
     */
    private var tipsBubble: TipsBubble? = null

    private lateinit var arrowTipsBubbleAnchor: View

    @VMProperty(name = 240400)
    fun onBindUiData(data: Variant.Map) {
        // badge_hidden true hides the badge entirely with GONE.
        visibility = if (data.getBoolean("badge_hidden")) View.GONE else View.VISIBLE

        if (data.getBoolean("tips_hidden")) {
            tipsHidden = true
            dismissTips()
        } else {
            tipsHidden = false
            showTips(data.getString("tips_text"))
        }
    }

    private fun showTips(tipsText: String) {
        // Clears any earlier bubble so only one is held at a time.
        dismissTips()

        val tipsBubble = TipsBubble(context).apply {
            setText(tipsText)
            setOnDismissListener {
                // Reports the dismissal to the view model only when tips were not hidden through
                // the data. The listener then clears the field and resets the flag.
                if (!tipsHidden) {
                    getViewModel(this@InMeetingNoisyView).handle(0)
                }
                dismiss()

                this@InMeetingNoisyView.tipsBubble = null
                tipsHidden = false
            }
        }

        // Stored before the deferred show, so showTipsBubble finds this bubble unless it is
        // cleared first.
        this.tipsBubble = tipsBubble

        getActivity(this@InMeetingNoisyView)
        arrowTipsBubbleAnchor = this

        postActionOnImmersiveLayout()
    }

    private fun showTipsBubble(view: InMeetingNoisyView) {
        // Returns without showing if the bubble was cleared before the animation callback ran.
        val tipsBubble = view.tipsBubble ?: return

        tipsBubble.show(getActivity(view), view.arrowTipsBubbleAnchor)
    }
}
