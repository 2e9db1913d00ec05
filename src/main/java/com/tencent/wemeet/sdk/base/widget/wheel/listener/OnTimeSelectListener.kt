package com.tencent.wemeet.sdk.base.widget.wheel.listener

import android.view.View
import java.util.Date

/**
 * 时间选择 Listener
 */
interface OnTimeSelectListener {
    /**
     * Receives the picked time and the view the picker was shown for.
     */
    fun onTimeSelect(date: Date, view: View)
}
