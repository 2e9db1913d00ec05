/*
 * A ConstraintLayout that shows or hides a pay-guide tip with a title and an optional button,
 * driven by map updates from the app view model with id 292, and reports button clicks back to
 * that view model. onFinishInflate creates the binding, so it must run before onUiUpdate or
 * setContentHeight, which both use it. Whether the whole view shows depends only on the
 * tips-visible flag, while each other field changes only when its key is in the map.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view.togethermode

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.isViewModelAttached
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.databinding.TogetherModePayGuideBinding
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

@WemeetModule(name = "app")
class TogetherModeGuideToPayView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle), MVVMStatefulView {
    override val viewModelMetadata: ViewModelMetadata
        get() = ViewModelMetadata.ofApp(292)

    /**
     * Set in onFinishInflate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: TogetherModePayGuideBinding

    /**
     * 设置内容高度
     */
    fun setContentHeight(height: Int) {
        // The cast needs the container's parent to be a ConstraintLayout, and assigning
        // layoutParams again is what asks the view to lay out with the new height.
        val p = binding.llPayContainer.layoutParams as ConstraintLayout.LayoutParams
        p.height = height
        binding.llPayContainer.layoutParams = p
    }

    /**
     * 更新ui数据
     */
    @VMProperty(name = 386664)
    fun onUiUpdate(uiData: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "together mode guide to pay: $uiData", null, "unknown_file", "unknown_method", 0)
        // A missing key counts the same as false, so the else branch hides the whole view.
        if (uiData.has("TogetherModeGuideToPayTipsUpdateUiDataFields_kBooleanUIDataTipsVisible")
            && uiData.getBoolean("TogetherModeGuideToPayTipsUpdateUiDataFields_kBooleanUIDataTipsVisible")) {

            visibility = VISIBLE
            // Keys missing from a partial update leave the earlier title, button visibility and
            // button text in place.
            if (uiData.has("TogetherModeGuideToPayTipsUpdateUiDataFields_kStringUIDataTitle")) {
                binding.tvPayGuideText.text =
                    uiData.getString("TogetherModeGuideToPayTipsUpdateUiDataFields_kStringUIDataTitle")
            }
            if (uiData.has("TogetherModeGuideToPayTipsUpdateUiDataFields_kBooleanUIDataButtonVisible")) {
                binding.btnPayGuide.visibility =
                    if (uiData.getBoolean("TogetherModeGuideToPayTipsUpdateUiDataFields_kBooleanUIDataButtonVisible"))
                        // GONE rather than INVISIBLE, so the hidden button takes no space in the
                        // layout.
                        View.VISIBLE else View.GONE
            }
            if (uiData.has("TogetherModeGuideToPayTipsUpdateUiDataFields_kStringUIDataButtonText")) {
                binding.btnPayGuide.text =
                    uiData.getString("TogetherModeGuideToPayTipsUpdateUiDataFields_kStringUIDataButtonText")
            }
        } else {
            // Hiding keeps the current title and button values, so showing the tips again without
            // those keys brings back the old content.
            visibility = GONE
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        val root = LayoutInflater.from(context)
        // With attachToRoot set to true, the layout's views are added as children of this view.
        binding = TogetherModePayGuideBinding.inflate(root, this, true)

        // 按钮点击，通知 ViewModel
        binding.btnPayGuide.setOnThrottleClickListener {
            // Clicks that arrive while no view model is attached are ignored.
            if (isViewModelAttached()) {
                viewModel.handle(791360)
            }
        }
    }
}
