/*
 * After every edit of the watched field, runs the base watcher's afterTextChanged and then sends
 * the whole current text to the view model as a string under code 62.
 */
package com.tencent.wemeet.module.schedulemeeting.view

import android.text.Editable
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.base.widget.edittext.SimpleTextWatcher2

class TitleTextWatcher(private val view: ScheduleRefactorView)  : SimpleTextWatcher2() {
    override fun afterTextChanged(editable: Editable) {
        super.afterTextChanged(editable)
        view.viewModel.handle(62, Variant.ofString(editable.toString()))
    }
}
