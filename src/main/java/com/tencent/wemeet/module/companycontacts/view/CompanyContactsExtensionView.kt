/*
 * Wraps the inner companyContactsView so the home screen can drive it as a tab, forwarding tab
 * selection and back presses to that child and logging each call.
 */
package com.tencent.wemeet.module.companycontacts.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.module.companycontacts.binding.ExtensionViewBinding
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.meeting.premeeting.home.BackPressInterceptor
import com.tencent.wemeet.sdk.meeting.premeeting.home.HomeNavigator
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

@WemeetModule(name = "company_contacts")
class CompanyContactsExtensionView constructor(
    context: Context, attributeSet: AttributeSet
) : ConstraintLayout(context, attributeSet), MVVMStatefulView, BackPressInterceptor, HomeNavigator {

    /**
     * attachToParent is true, so the inflated layout becomes a child of this layout as soon as it
     * is constructed.
     */
    private val binding = ExtensionViewBinding.inflate(LayoutInflater.from(context), this, true)

    override fun navigateTo(selected: Int) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "selected = $selected", null, "unknown_file", "unknown_method", 0)
        // Only selected == 1 marks the contacts view as selected; any other value, such as 0 or 2,
        // deselects it.
        binding.companyContactsView.updateSelected(selected == 1)
    }

    override fun consumesBackPress(): Boolean {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "", null, "unknown_file", "unknown_method", 0)
        // The answer comes wholly from the inner view, so whether the back press is consumed is
        // decided there.
        return binding.companyContactsView.handleBackPressed()
    }

    override val viewModelMetadata: ViewModelMetadata get() =
        ViewModelMetadata.of(931456211)
}
