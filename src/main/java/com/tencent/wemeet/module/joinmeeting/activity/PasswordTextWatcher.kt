/*
 * Sends each password edit from the join password dialog to the join view model as a map with a
 * single "password" entry.
 */
package com.tencent.wemeet.module.joinmeeting.activity

import android.text.Editable
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.meeting.premeeting.join.view.JoinPwdInputDialog

class PasswordTextWatcher(private val joinView: JoinView) : JoinPwdInputDialog.OutsideWatcher {
    override fun afterTextChanged(s: Editable?) {
        joinView.viewModel.handle(
            1071070199,
            params = Variant.ofMap("password" to s.toString())
        )
    }
}
