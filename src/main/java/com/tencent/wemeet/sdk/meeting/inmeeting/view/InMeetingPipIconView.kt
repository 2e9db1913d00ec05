/*
 * An image view that, on a throttled tap, drops any tip bubble, tells its view model, and asks the
 * host activity's pipController to enter picture-in-picture, telling the view model again from the
 * lambda it passes to enterPIPWhenHasPermission. The view model drives it through two VMProperty
 * methods: one sets visibility, the other builds a new arrow tip bubble with the given text.
 * showTipsAnchored can only show a bubble that showPipTips has already built. The host activity
 * must implement InMeetingController, or the casts throw.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import androidx.annotation.RequiresApi
import androidx.appcompat.widget.AppCompatImageView
import com.tencent.wemeet.ktextensions.asActivity
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.appcommon.coroutines.viewModelScope
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.meeting.inmeeting.InMeetingController
import com.tencent.wemeet.sdk.meeting.inmeeting.bubble.ArrowTipsBubbleToolbar
import com.tencent.wemeet.sdk.util.DensityUtil
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.setVisible
import kotlinx.coroutines.launch

@WemeetModule(name = "app")
@RequiresApi(Build.VERSION_CODES.M)
class InMeetingPipIconView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet, defStyle: Int = 0
) : AppCompatImageView(context, attributeSet, defStyle), MVVMStatefulView {

    override val viewModelMetadata: ViewModelMetadata
        get() = ViewModelMetadata(294)

    /**
     * The current bubble, or null when none is built or after it is dismissed, replaced or
     * dropped.
     */
    private var tipsBubble: ArrowTipsBubbleToolbar? = null

    init {
        setOnThrottleClickListener {
            tipsBubble?.dismiss()
            tipsBubble = null
            // The second handle call runs only from the callback given to
            // enterPIPWhenHasPermission, not right after the first one.
            viewModelScope.launch {
                val controller = (context.asActivity() as InMeetingController).pipController
                viewModel.handle(155079)
                controller.enterPIPWhenHasPermission {
                    viewModel.handle(578570)
                }
            }
        }
    }

    fun dismissTips() {
        tipsBubble?.apply {
            // Dismisses only a showing bubble, but clears the reference either way, so
            // showTipsAnchored does nothing until showPipTips runs again.
            if (isShowing) dismiss()
        }
        tipsBubble = null
    }

    fun showTipsAnchored() {
        // In pip mode, the bubble is thrown away instead of being anchored to this view.
        if ((context.asActivity() as InMeetingController).pipController.isInPipMode()) {
            dismissTips()
            LoggerHolder.log(6, LogTag.DEFAULT.name, "don't show tips in pip mode", null, "unknown_file", "unknown_method", 0)
            return
        }
        tipsBubble?.showAt(this)
    }

    @VMProperty(name = 527499)
    fun onPipVisibleChanged(visible: Boolean) {
        setVisible(visible)
    }

    @VMProperty(name = 947839)
    fun showPipTips(tips: String) {
        // Drops the previous bubble first, so at most one bubble is kept per view.
        dismissTips()
        tipsBubble = ArrowTipsBubbleToolbar(
            context,
            Gravity.BOTTOM,
            R.layout.wm_layout_shadow_arrow_tips_bubble_toolbar,
            true,
            true
        ).apply {
            text = tips
            autoDismissMillis = 5000L
            // The identity check keeps a late dismiss from an older bubble from clearing the
            // reference to a newer one.
            onDismissListener = PopupWindow.OnDismissListener { if (tipsBubble === this@apply) tipsBubble = null }
            onClickListener = View.OnClickListener { dismiss() }
            setPopupMargins(DensityUtil.dpToPx(10f), DensityUtil.dpToPx(0f), DensityUtil.dpToPx(0f), DensityUtil.dpToPx(0f))
        }
    }
}
