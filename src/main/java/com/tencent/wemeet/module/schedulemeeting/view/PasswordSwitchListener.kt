/*
 * Keeps the password area in step with a switch and reports the new state to the view model of the
 * given ScheduleRefactorView.
 */
package com.tencent.wemeet.module.schedulemeeting.view

import android.view.View
import com.tencent.wemeet.module.schedulemeeting.binding.ScheduleRefactorBinding
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.uikit.widget.switchbutton.WMSwitch

class PasswordSwitchListener(private val bindings: ScheduleRefactorBinding, private val view: ScheduleRefactorView) : WMSwitch.OnCheckedChangedListener {
    override fun onSwitchOnChanged(checked: Boolean) {
        // Checked shows passwordLayout; unchecked sets it to GONE, so it takes no space in the
        // layout.
        if(checked) {
            bindings.passwordLayout.visibility = View.VISIBLE
        } else {
            bindings.passwordLayout.visibility = View.GONE
        }
        // The view model is told only after the visibility change, as a map whose has_password key
        // holds the new state.
        view.viewModel.handle(12, Variant.ofMap("has_password" to checked))
    }
}
