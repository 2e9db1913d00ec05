/*
 * Shows the caption control button. After inflation it binds its child views and sends a fixed
 * action to its view model on each throttled tap. When the view model pushes UI data, it fills in
 * the label, the caption icon and the red-dot path. If the context is an activity with no
 * in-meeting caption view yet, it then resolves the in-meeting view for this view's owner.
 */
package com.tencent.wemeet.module.caption.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.ktextensions.asActivity
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.caption.R
import com.tencent.wemeet.module.caption.binding.CaptionControlBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.base.b.MVVMViewHelper
import com.tencent.wemeet.sdk.meeting.inmeeting.InMeetingView2
import com.tencent.wemeet.sdk.provider.ProviderRegistry
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

@WemeetModule(name = "caption")
internal class CaptionControlIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    ConstraintLayout(context, attrs, defStyle), MVVMView<StatefulViewModel> {

    private lateinit var binding: CaptionControlBinding

    /**
     * The MVVM framework uses this number to choose which view model it attaches; the handle and
     * property numbers below are read against that view model.
     */
    override val viewModelType = 245280582

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Binding needs the inflated children, which onFinishInflate guarantees. The data callback
        // reads binding, so data arriving before this point would hit an uninitialized lateinit.
        binding = CaptionControlBinding.bind(this)
        setOnThrottleClickListener {
            viewModel.handle(373277)
        }
    }

    @VMProperty(name = 389412)
    fun onReceiveUiDate(date: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "on receive ui date:$date", null, "unknown_file", "unknown_method", 0)

        val text = date.getString("CaptionControlButtonUiDataFields_kStringText")
        val redDotPath = date.getString("CaptionControlButtonUiDataFields_kStringRedDotPath")
        binding.showCaptionText.text = text
        // The icon is reset to the same caption drawable on every update.
        binding.iconView.setImageDrawable(context.getDrawable(R.drawable.wm_icon_control_caption))
        binding.wholeCaptionRedDot.setRedDotPath(redDotPath)

        // Skipped when the context isn't an activity; label, icon and red dot are already updated
        // by then.
        context.asActivity()?.let {
            val inMeeting = ProviderRegistry.ServiceLookup(InMeetingView2::class.java).resolve(MVVMViewHelper.ownerOf(this))
            if (it.findViewById<CaptionView>(com.tencent.wemeet.module.base.R.id.inMeetingCaption) == null) {
                inMeeting.toolbarView
            }
        }
    }
}
