/*
 * Shows an hour-and-minute wheel picker in a dialog. initViews fills the two-level linkage view
 * lpv with levelModelList, styles it, sets the optional title and wires the buttons, then
 * preselects selectedItem last. Confirm reports the chosen hour and minute names as strings with
 * their unit labels removed, while every cancel path reports only through onCancel.
 */
package com.syvonix.lib.applet.picker.dialog

import android.content.Context
import android.view.View
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.picker.bridge.PickerTimeUtils
import com.syvonix.lib.applet.picker.convert.PickerDateTextConverter
import com.syvonix.lib.applet.j.m.h.region.RegionNode
import com.syvonix.lib.applet.picker.wheel.MinuteListProvider
import kotlinx.android.synthetic.main.fin_applet_datetime_picker_dialog.*

internal class DateTimePickerDialog2(
    context: Context,
    private val levelModelList: List<RegionNode>,
    private val selectedItem: Pair<String, String>,
    private val title: String?,
    private val onCancel: (() -> Unit)?,
    private val onConfirm: ((String, String) -> Unit)?
) : BasePickerDialog(context) {

    override fun getLayoutId(): Int {
        return R.layout.fin_applet_datetime_picker_dialog
    }

    override fun initViews() {
        // btnCancel's cancel() reaches this listener, so onCancel runs there too; the confirm
        // button calls dismiss() instead, which does not fire this listener.
        setOnCancelListener {
            onCancel?.invoke()
        }

        root.setOnOrientationChangedListener(this)

        lpv.setResetSelectedPosition(false)
        lpv.setAutoFitTextSize(true)
        lpv.setTextFormatter(PickerDateTextConverter())
        lpv.setData(levelModelList, MinuteListProvider())
        lpv.setVisibleItems(7)
        lpv.setTextSize(18F)
        lpv.setCurved(true)
        lpv.setSelectedTextColorRes(R.color.fin_color_text_picker_auto)
        lpv.setNormalTextColorRes(R.color.fin_color_unselected_text_picker_auto)
        lpv.setShowDivider(true)
        lpv.setDividerColorRes(R.color.fin_color_divider_picker_auto)
        lpv.setDividerHeight(.5F)
        lpv.setLineSpacing(17F)
        // A null or empty title hides the whole title row, not just the text.
        if (!title.isNullOrEmpty()) {
            tvTitle.text = title
            llTitle.visibility = View.VISIBLE
        } else {
            llTitle.visibility = View.GONE
        }
        btnCancel.setOnClickListener {
            cancel()
        }
        btnConfirm.setOnClickListener {
            // A wheel with nothing selected gives "00"; otherwise the RegionNode name is used, so
            // a name made of "08" followed by the hour label string becomes "08" below.
            val hour = (lpv.getLinkage1SelectedItem() as RegionNode?)?.name ?: "00"
            val minute = (lpv.getLinkage2SelectedItem() as RegionNode?)?.name ?: "00"
            // Strip the hour/minute unit labels before passing the values on
            onConfirm?.invoke(
                hour.replace(context.getString(R.string.fin_time_picker_hour), ""),
                minute.replace(context.getString(R.string.fin_time_picker_minute), "")
            )
            dismiss()
        }
        // Runs after setData so the items to select already exist; the stored hour and minute go
        // through PickerTimeUtils.stripChineseUnits before matching.
        lpv.selectItems(
            PickerTimeUtils.stripChineseUnits(selectedItem.first),
            PickerTimeUtils.stripChineseUnits(selectedItem.second),
            true
        )
    }
}
