/*
 * Shows a single-column picker over levelModelList with an optional title row. Confirm passes the
 * wheel's selectedPosition to onConfirm and dismisses. The cancel button and back key go through
 * the cancel listener to onCancel, so a confirmed close does not call onCancel.
 */
package com.syvonix.lib.applet.picker.dialog

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.picker.convert.PickerItemTextConverter
import com.syvonix.lib.applet.j.m.h.region.RegionNode
import com.syvonix.lib.applet.externallib.wheel.WheelView
import com.syvonix.lib.applet.widget.OrientationListenLayout

/**
 *@description
 * normal picker dialog
 *
 */
internal class NormalPickerDialog(
    context: Context,
    private val levelModelList: List<RegionNode>,
    private val selectedPosition: Int,
    private val title: String?,
    private val onCancel: (() -> Unit)?,
    private val onConfirm: ((Int) -> Unit)?
) : BasePickerDialog(context) {

    override fun getLayoutId(): Int {
        return R.layout.fin_applet_normal_picker_dialog
    }

    override fun initViews() {
        setOnCancelListener {
            onCancel?.invoke()
        }
        findViewById<OrientationListenLayout>(R.id.root).setOnOrientationChangedListener(this)
        with(findViewById<WheelView>(R.id.wv)) {
            setAutoFitTextSize(true)
            setTextFormatter(PickerItemTextConverter())
            setData(levelModelList)
            setTextSize(18f)
            setCurved(true)
            setSelectedTextColorRes(R.color.fin_color_text_picker_auto)
            setNormalTextColorRes(R.color.fin_color_unselected_text_picker_auto)
            setVisibleItems(7)
            setShowDivider(true)
            setDividerColorRes(R.color.fin_color_divider_picker_auto)
            setDividerHeight(0.5f)
            setLineSpacing(17f)
        }

        // A null or empty title hides the whole title row instead of showing a blank heading.
        if (title.isNullOrEmpty()) {
            findViewById<LinearLayout>(R.id.llTitle).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tvTitle).text = title ?: ""
            findViewById<LinearLayout>(R.id.llTitle).visibility = View.VISIBLE
        }
        findViewById<Button>(R.id.btnCancel).setOnClickListener {
            cancel()
        }
        // The position is read when the button is pressed, so it reflects the wheel's state at
        // that moment.
        findViewById<Button>(R.id.btnConfirm).setOnClickListener {
            onConfirm?.invoke(findViewById<WheelView>(R.id.wv).selectedPosition)
            dismiss()
        }
        // selectedPosition is passed to the wheel only after its data is set by setData above and
        // the buttons are wired.
        findViewById<WheelView>(R.id.wv).a(selectedPosition)
    }
}
