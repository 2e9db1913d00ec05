/*
 * Shows a region picker of up to three linked wheels in a dialog, filled from levelModelList
 * through DateWheelDataProvider and formatted by PickerValueConverter. level decides how many
 * wheels are visible, selectedItemPosition sets the starting positions, and confirm hands back the
 * three wheel indices rather than the region values. Cancelling reports only through onCancel.
 */
package com.syvonix.lib.applet.picker.dialog

import android.content.Context
import android.view.View
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.picker.convert.PickerValueConverter
import com.syvonix.lib.applet.j.m.h.region.RegionModel
import com.syvonix.lib.applet.picker.wheel.DateWheelDataProvider
import kotlinx.android.synthetic.main.fin_applet_region_picker_dialog.*

internal class RegionPickerDialog(
    context: Context,
    private val level: String,
    private val levelModelList: List<RegionModel>,
    private val selectedItemPosition: Triple<Int, Int, Int>,
    private val title: String?,
    private val onCancel: (() -> Unit)?,
    private val onConfirm: ((Int, Int, Int) -> Unit)?
) : BasePickerDialog(context) {

    override fun getLayoutId(): Int {
        return R.layout.fin_applet_region_picker_dialog
    }

    override fun initViews() {
        // btnCancel's cancel() reaches this listener; confirm calls dismiss(), which does not fire
        // it.
        setOnCancelListener {
            onCancel?.invoke()
        }

        root.setOnOrientationChangedListener(this)

        lpv.setAutoFitTextSize(true)
        lpv.setTextFormatter(PickerValueConverter())
        lpv.setData(levelModelList, DateWheelDataProvider())
        lpv.setVisibleItems(7)
        // Only show the wheels needed for the requested level
        when (level) {
            "province" -> {
                lpv.linkage1WheelView.visibility = View.VISIBLE
                lpv.linkage2WheelView.visibility = View.GONE
                lpv.linkage3WheelView.visibility = View.GONE
            }
            "city" -> {
                lpv.linkage1WheelView.visibility = View.VISIBLE
                lpv.linkage2WheelView.visibility = View.VISIBLE
                lpv.linkage3WheelView.visibility = View.GONE
            }
            else -> {
                lpv.linkage1WheelView.visibility = View.VISIBLE
                lpv.linkage2WheelView.visibility = View.VISIBLE
                lpv.linkage3WheelView.visibility = View.VISIBLE
            }
        }
        lpv.setTextSize(18F)
        lpv.setCurved(true)
        lpv.setSelectedTextColorRes(R.color.fin_color_text_picker_auto)
        lpv.setNormalTextColorRes(R.color.fin_color_unselected_text_picker_auto)
        lpv.setShowDivider(true)
        lpv.setDividerColorRes(R.color.fin_color_divider_picker_auto)
        lpv.setDividerHeight(.5F)
        lpv.setLineSpacing(17F)
        // A null or empty title hides the whole title row.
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
            // All three positions are sent even when wheels are hidden, so for level "city" the
            // third value comes from a wheel the user could not see.
            onConfirm?.invoke(
                lpv.linkage1WheelView.selectedPosition,
                lpv.linkage2WheelView.selectedPosition,
                lpv.linkage3WheelView.selectedPosition
            )
            dismiss()
        }
        // Applied last, after setData and the visibility setup, so the wheels hold their items
        // before being moved; Triple(2, 0, 5) puts wheel one at index 2, wheel two at 0 and wheel
        // three at 5.
        lpv.setSelectedPosition(
            selectedItemPosition.first,
            selectedItemPosition.second,
            selectedItemPosition.third
        )
    }
}
