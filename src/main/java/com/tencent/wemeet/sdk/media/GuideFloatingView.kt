/*
 * Shows a guide banner whose visibility and title text come from its view model, and reports taps
 * back to it. The layout is inflated straight into this view. Property updates arrive through the
 * annotated methods, and the click handler is installed once the view is attached.
 */
package com.tencent.wemeet.sdk.media

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.databinding.GuideFloatingBinding

@WemeetModule(name = "app")
class GuideFloatingView constructor(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs),
    MVVMView<StatefulViewModel> {
    override val viewModelType: Int get() = 249

    /**
     * Passing true attaches the inflated layout as a child of this view.
     */
    val binding = GuideFloatingBinding.inflate(LayoutInflater.from(context), this, true)

    @VMProperty(name = 1019059)
    fun onDisplay(show: Boolean) {
        // GONE also removes the view from layout, so it takes no space while hidden.
        visibility = if (show) View.VISIBLE else View.GONE
    }

    @VMProperty(name = 774933)
    fun onInitUi(uiData: Variant.Map) {
        binding.tvDescription.text = uiData.getString("GuideFloatingUiDataFields_kStringTitle")
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // 点击时通知ViewModel
        setOnThrottleClickListener {
            // The throttled listener limits how often rapid taps reach the view model.
            viewModel.handle(727157)
        }
    }
}
