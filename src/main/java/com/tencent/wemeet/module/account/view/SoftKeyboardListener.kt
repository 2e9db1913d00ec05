/*
 * Sets the edit group's bottom margin to the keyboard height minus the bottom layout's height,
 * e.g. 800 − 120 = 680.
 */
package com.tencent.wemeet.module.account.view

import com.tencent.wemeet.ktextensions.OnSoftInputChangedListener
import com.tencent.wemeet.sdk.view.setMarginBottom

class SoftKeyboardListener(private val view: UploadLogView) : OnSoftInputChangedListener {
    override fun onSoftKeyboardHeightChanged(height: Int) {
        view.binding.groupUploadEdit.setMarginBottom(height - view.binding.bottomLayout.height)
    }
}
