/*
 * A TimePickerView that swaps the default top bar for a rounded custom layout. It wires that
 * layout's submit and cancel icons to the picker's own click handling.
 */
package com.tencent.wemeet.module.account.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.annotation.Keep
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.base.widget.wheel.view.TimePickerView

class UploadLogTimerPicker : TimePickerView {
    @Keep
    constructor(context: Context) : super(context)

    @Keep
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun initTopBarViews(context: Context?) {
        // Both buttons must be ImageViews in the top bar layout, or the casts throw.
        val btnSubmit: View = findCachedViewById(R.id.btnSubmit) as ImageView
        val btnCancel: View = findCachedViewById(R.id.btnCancel) as ImageView

        // Both buttons share this picker as their click listener and carry distinct tags.
        btnSubmit.setTag("submit")
        btnCancel.setTag("cancel")
        btnSubmit.setOnClickListener(this)
        btnCancel.setOnClickListener(this)
    }

    override val layoutTopBarId: Int get() {
        return R.layout.wm_core_time_picker_topbar_round
    }

    override fun useDefaultTopBar(): Boolean {
        return false
    }
}
