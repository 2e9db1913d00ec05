/*
 * Holds the settings of a RelativeLayout-based number picker: a range of 1 to 50 stepped by 1, and
 * a confirm listener that setConfirmClickListener installs into the internal field.
 */
package com.tencent.wemeet.module.periodmeeting.view.widget

import android.app.Dialog
import android.content.Context
import android.widget.RelativeLayout

class NumPickerLayout(ctx: Context) : RelativeLayout(ctx) {

    internal var confirmClickListener: ConfirmClickListener? = null

    var dialog: Dialog? = null
        private set

    /**
     * Starts at -1, which is outside the default 1..50 range.
     */
    private var selectedValue = -1

    private var minValue = 1

    private var maxValue = 50

    private var step = 1

    fun setConfirmClickListener(listener: ConfirmClickListener) {
        confirmClickListener = listener
    }

    // Callback for the picker's confirm action
    interface ConfirmClickListener
}
