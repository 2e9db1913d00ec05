package com.tencent.wemeet.sdk.base.widget.wheel.options

import android.view.ViewGroup
import com.tencent.wemeet.sdk.base.widget.wheel.listener.OnTimeChangedListener
import com.tencent.wemeet.sdk.base.widget.wheel.listener.OnTimeSelectListener
import java.util.Calendar

/**
 * Everything the builder collects for a time picker.
 */
class PickerOptions {
    /**
     * Which wheels show: year, month, day, hours, minutes, seconds, and a combined date wheel
     * ("10月12日 周四") that replaces the first three.
     */
    var type: BooleanArray = booleanArrayOf(true, true, true, false, false, false, false)
    var selectedDate: Calendar = Calendar.getInstance()
    var startDate: Calendar? = null
    var endDate: Calendar? = null
    var isDialog: Boolean = false
    var cyclic: Boolean = false
    var titleText: String? = null
    var decorView: ViewGroup? = null

    /**
     * Text appended to each wheel's items, in the order of type; null appends nothing.
     */
    var labels: Array<String?> = arrayOfNulls(6)
    var itemFormatter: ((Any?) -> String?)? = null
    var timeSelectListener: OnTimeSelectListener? = null
    var timeChangeListener: OnTimeChangedListener = object : OnTimeChangedListener {
        override fun onTimeChanged(time: Long) {
        }
    }
}
