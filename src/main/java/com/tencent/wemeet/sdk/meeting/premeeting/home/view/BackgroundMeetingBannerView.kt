/*
 * Shows a tappable banner whose visibility, title, colours and button label all come from one
 * property update (816495), sent by a view model of type 240. The layout is inflated into this
 * ConstraintLayout during construction, so the binding's views exist before any update arrives.
 * Each update either hides the whole banner or repaints every field and registers the click
 * handler again. That handler sends action 750421 to the view model.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.databinding.BackgroundMeetingBannerBinding
import com.tencent.wemeet.sdk.view.setVisible

@WemeetModule(
    name = "app"
)
class BackgroundMeetingBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), MVVMView<StatefulViewModel> {

    /**
     * The two-argument inflate attaches the layout's views directly under this view, so no
     * separate addView call is needed.
     */
    private val binding: BackgroundMeetingBannerBinding =
        BackgroundMeetingBannerBinding.inflate(LayoutInflater.from(context), this)

    override val viewModelType: Int
        get() = 240

    @VMProperty(name = 816495)
    fun onUpdateUi(data: Variant.Map) {

        val kBooleanVisible =
            data.getBoolean("BackgroundMeetingBannerUiDataFields_kBooleanVisible")
        setVisible(kBooleanVisible)

        // When hidden, the remaining keys are not read, and the previous title, colours and click
        // listener stay in place until the next visible update.
        if (!kBooleanVisible) {
            return
        }

        val kStringTitle =
            data.getString("BackgroundMeetingBannerUiDataFields_kStringTitle")

        binding.tvTitle.text = kStringTitle

        val kIntegerTitleColor =
            data.getInt("BackgroundMeetingBannerUiDataFields_kIntegerTitleColor")

        binding.tvTitle.setTextColor(kIntegerTitleColor)

        // Colour values are applied directly as packed ARGB ints, with no resource lookup.
        val kIntegerBackgroundColor =
            data.getInt("BackgroundMeetingBannerUiDataFields_kIntegerBackgroundColor")
        setBackgroundColor(kIntegerBackgroundColor)

        val kStringButtonText =
            data.getString("BackgroundMeetingBannerUiDataFields_kStringButtonText")
        binding.btnAction.text = kStringButtonText

        val kIntegerButtonTextColor =
            data.getInt("BackgroundMeetingBannerUiDataFields_kIntegerButtonTextColor")
        binding.btnAction.setTextColor(kIntegerButtonTextColor)

        // The listener sits on the whole banner, not only on btnAction. Setting it again on each
        // visible update replaces the old one, so only one handler stays attached.
        setOnClickListener {
            getViewModel().handle(750421)
        }
    }
}
