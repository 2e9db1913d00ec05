/*
 * Binds an inflated item view to a view model: each app info map the view model pushes into
 * OnAppInfoChanged updates the item's title, description, icon flags and a clickable span in the
 * info text, and user actions travel back as numeric handle calls. binding is lateinit and set in
 * onFinishInflate, so both OnAppInfoChanged and onStatelessInit depend on inflation having
 * finished first. onStatelessInit reads the red dot path from the initial map and listens for the
 * info popover opening.
 */
package com.tencent.wemeet.module.appbox.view

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.widget.LinearLayout
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.appbox.binding.ScheduleSettingViewBinding
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.uikit.util.TextSpanUtil

@WemeetModule(name = "appbox")
class AppBoxScheduleSettingView : LinearLayout, MVVMStatefulView {

    /**
     * Set only in onFinishInflate; reading it earlier throws.
     */
    private lateinit var binding: ScheduleSettingViewBinding

    /**
     * Both constructors take a non-null AttributeSet, so a caller must always supply attributes.
     */
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * The metadata is built anew on each read from one fixed id.
     */
    override val viewModelMetadata: ViewModelMetadata get() {
        return ViewModelMetadata.of(1086829999)
    }

    @VMProperty(name = 732538)
    fun OnAppInfoChanged(map: Variant.Map) {
        binding.item.apply {
            tableTitleText = map.getString("AppboxScheduleSettingViewModelAppInfoChangedFields_kStringAppDataInfoTitle")
            descText = map.getString("AppboxScheduleSettingViewModelAppInfoChangedFields_kStringAppDataInfoDesc")
            showInfoButton = map.getBoolean("AppboxScheduleSettingViewModelAppInfoChangedFields_kBooleanAppDataInfoShowInfoIcon")
            showLeftIcon = map.getBoolean("AppboxScheduleSettingViewModelAppInfoChangedFields_kBooleanAppDataInfoShowLeftIcon")

            // The span covers the start to end range read from the map and is recreated on every
            // update; its handler sends an event and closes the popover so the popover does not
            // stay open over the result.
            val spannedText = TextSpanUtil.createSpannable(
                context = this@AppBoxScheduleSettingView.context,
                sequence = map.getString("AppboxScheduleSettingViewModelAppInfoChangedFields_kStringAppDataInfoInfoIconDesc"),
                start = map.getInt("AppboxScheduleSettingViewModelAppInfoChangedFields_kIntegerAppDataInfoInfoDescClickStart"),
                end = map.getInt("AppboxScheduleSettingViewModelAppInfoChangedFields_kIntegerAppDataInfoInfoDescClickEnd"),
                function = {
                    this@AppBoxScheduleSettingView.getViewModel().handle(739259)
                    this@AppBoxScheduleSettingView.binding.item.infoButton.popover.dismiss()
                },
            )
            infoButton.infoText = spannedText
            // Taps on clickable spans reach them only through a movement method such as
            // LinkMovementMethod.
            infoButton.infoMovemethod = LinkMovementMethod.getInstance()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ScheduleSettingViewBinding.bind(this)
        // Uses the extension's default throttle, so rapid repeated taps do not each send the
        // event.
        binding.item.setOnThrottleClickListener {
            getViewModel().handle(483185)
        }
    }

    override fun onStatelessInit(value: Variant.Map) {
        super.onStatelessInit(value)
        binding.item.setRedDotPath(value.getString("red_dot_path"))
        // The event fires only when the popover opens, not when it closes.
        binding.item.infoButton.onWMPopoversShownChangedListener = { isOpen ->
            if (isOpen) {
                getViewModel().handle(231479)
            }
        }
    }
}
