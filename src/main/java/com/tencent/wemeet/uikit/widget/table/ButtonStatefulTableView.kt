package com.tencent.wemeet.uikit.widget.table

import android.content.Context
import android.util.AttributeSet
import com.tencent.wemeet.uikit.widget.switchbutton.WMSwitch

/** A setting row with a switch that reports each switch change with the row itself. */
open class ButtonStatefulTableView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : WMSettingItem(context, attrs, defStyleAttr) {

    interface CheckedChangeListener {
        fun onCheckedChanged(tableView: ButtonStatefulTableView, checked: Boolean)
    }

    fun setTableTitleText(text: String) {
        tableTitleText = text
    }

    fun setCheckedChangeListener(listener: CheckedChangeListener?) {
        checkedChangeListener = listener?.let {
            object : WMSwitch.OnCheckedChangedListener {
                override fun onSwitchOnChanged(isOn: Boolean) = it.onCheckedChanged(this@ButtonStatefulTableView, isOn)
            }
        }
    }
}
