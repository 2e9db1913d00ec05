package com.tencent.wemeet.module.siminterpret.view

import android.view.View

/**
 * Marks when the switches of [view] are changed from code: while disabled, their change
 * listeners ignore the change instead of reporting it back to the view model.
 */
class SwitchInteractionLock(private val view: View) {

    var isEnabled: Boolean = true
        private set

    fun setEnabled(enabled: Boolean) {
        isEnabled = enabled
    }
}
