/*
 * Shows a promotion tip bar with a close icon and an upgrade button, and forwards a tap on either
 * one to the view model as a command. The view model drives two properties. One sets the whole
 * bar's visibility and text, and the other sets the button's visibility and text. The button
 * therefore appears only when both flags are true.
 */
package com.tencent.wemeet.module.companycontacts.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.companycontacts.binding.ArchUpgradeTipsBinding
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

@WemeetModule(name = "company_contacts")
class ArchUpgradeTipsView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs),
    MVVMStatefulView {
    private val upgradeTipsBinding: ArchUpgradeTipsBinding =
        ArchUpgradeTipsBinding.inflate(LayoutInflater.from(context), this, true)

    override val viewModelMetadata: ViewModelMetadata get() {
        return ViewModelMetadata.of(532947418)
    }

    public override fun onFinishInflate() {
        super.onFinishInflate()
        // Both listeners are set here, so they exist only once the view has been inflated from
        // XML.
        upgradeTipsBinding.closeIcon.setOnThrottleClickListener {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "", null, "unknown_file", "unknown_method", 0)
            viewModel.handle(895426)
        }
        upgradeTipsBinding.upgradeView.setOnThrottleClickListener {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "", null, "unknown_file", "unknown_method", 0)
            viewModel.handle(377030)
        }
    }

    /* 更新tips */
    @VMProperty(name = 184907)
    fun onTipsInfoChanged(data: Variant.Map) {
        // Hiding the whole view also hides the upgrade button, whatever its own flag says.
        visibility = if (data.getBoolean("LargeRoomPromotionTipsInfoFields_kBooleanVisible")) VISIBLE else GONE
        upgradeTipsBinding.tipsView.text = data.getString("LargeRoomPromotionTipsInfoFields_kStringText")
    }

    /* 更新升级按钮 */
    @VMProperty(name = 1003067)
    fun onUpgradeBtnChanged(data: Variant.Map) {
        // Only the button changes here, and the bar keeps the visibility that onTipsInfoChanged
        // last set.
        upgradeTipsBinding.upgradeView.visibility =
            if (data.getBoolean("LargeRoomPromotionUpgradeBtnFields_kBooleanVisible")) VISIBLE else GONE
        upgradeTipsBinding.upgradeView.text = data.getString("LargeRoomPromotionUpgradeBtnFields_kStringText")
    }
}
