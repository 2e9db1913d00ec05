/*
 * Shows a date picker of up to three linked wheels whose data comes from levelModelList as
 * RegionNode items. initViews uses fields to choose which wheels are visible, then styles the
 * LinkagePickerView. It passes the picker the localized initial selection from selectedItem and
 * attaches LinkageSelectedListener so that child wheels follow their parent. Confirming hands the
 * selected names, stripped of their localized year, month and day suffixes, to onConfirm. The
 * cancel button and back key reach onCancel through the cancel listener.
 */
package com.syvonix.lib.applet.picker.dialog

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.picker.bridge.PickerDateHelper
import com.syvonix.lib.applet.picker.convert.LocalizedPickerTextConverter
import com.syvonix.lib.applet.j.m.h.region.RegionNode
import com.syvonix.lib.applet.picker.wheel.HourMinuteWheelDataProvider
import com.syvonix.lib.applet.externallib.picker.LinkagePickerView
import com.syvonix.lib.applet.externallib.wheel.WheelView
import com.syvonix.lib.applet.widget.OrientationListenLayout

/**
 *@description
 * time picker dialog
 *
 */
internal class DateTimePickerDialog(
    private val activity: Activity,
    private val levelModelList: List<RegionNode>,
    private val selectedItem: Triple<String, String, String>,
    private val fields: String,
    private val title: String?,
    private val onCancel: (() -> Unit)?,
    private val onConfirm: ((year: String, month: String, day: String) -> Unit)?
) : BasePickerDialog(activity) {

    override fun getLayoutId(): Int {
        return R.layout.fin_applet_datetime_picker_dialog
    }

    override fun initViews() {
        // Dialog.cancel, from the button below or the back key, runs this listener. The dismiss
        // after confirming does not, so closing by confirm never calls onCancel.
        setOnCancelListener {
            onCancel?.invoke()
        }
        findViewById<OrientationListenLayout>(R.id.root).setOnOrientationChangedListener(this)
        with(findViewById<LinkagePickerView>(R.id.lpv)) {
            setResetSelectedPosition(false)
            setAutoFitTextSize(true)

            // Only "year" and "month" are matched exactly; any other value, including an empty
            // string, shows all three wheels. For example, fields = "month" hides just the third
            // wheel.
            when (fields) {
                "year" -> {
                    linkage1WheelView.visibility = View.VISIBLE
                    linkage2WheelView.visibility = View.GONE
                    linkage3WheelView.visibility = View.GONE
                }
                "month" -> {
                    linkage1WheelView.visibility = View.VISIBLE
                    linkage2WheelView.visibility = View.VISIBLE
                    linkage3WheelView.visibility = View.GONE
                }
                else -> {
                    linkage1WheelView.visibility = View.VISIBLE
                    linkage2WheelView.visibility = View.VISIBLE
                    linkage3WheelView.visibility = View.VISIBLE
                }
            }

            setTextFormatter(LocalizedPickerTextConverter(activity))
            a(levelModelList, HourMinuteWheelDataProvider())
            setVisibleItems(7)
            setTextSize(18f)
            setCurved(true)
            setSelectedTextColorRes(R.color.fin_color_text_picker_auto)
            setNormalTextColorRes(R.color.fin_color_unselected_text_picker_auto)
            setShowDivider(true)
            setDividerColorRes(R.color.fin_color_divider_picker_auto)
            setDividerHeight(0.5f)
            setLineSpacing(17f)
        }
        if (title.isNullOrEmpty()) {
            findViewById<LinearLayout>(R.id.llTitle).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tvTitle).text = title
            findViewById<LinearLayout>(R.id.llTitle).visibility = View.VISIBLE
        }
        findViewById<Button>(R.id.btnCancel).setOnClickListener {
            cancel()
        }
        // Each column yields its selected RegionNode name with every occurrence of the matching
        // unit string resource removed. If the year suffix were "Y", a name "2024Y" would become
        // "2024". A missing selection falls back to "0000" for year and "00" for month and day
        // before the removal.
        findViewById<Button>(R.id.btnConfirm).setOnClickListener {
            onConfirm?.invoke(
                ((findViewById<LinkagePickerView>(R.id.lpv).linkage1SelectedItem as RegionNode?)?.name
                    ?: "0000").replace(context.getString(R.string.fin_time_picker_year), ""),
                ((findViewById<LinkagePickerView>(R.id.lpv).linkage2SelectedItem as RegionNode?)?.name
                    ?: "00").replace(context.getString(R.string.fin_time_picker_month), ""),
                ((findViewById<LinkagePickerView>(R.id.lpv).linkage3SelectedItem as RegionNode?)?.name
                    ?: "00").replace(context.getString(R.string.fin_time_picker_day), "")
            )
            dismiss()
        }
        // The three parts of selectedItem are localized with PickerDateHelper.localizeLabel before
        // being passed on. This happens after the data was set above and before the wheel listener
        // is attached.
        findViewById<LinkagePickerView>(R.id.lpv).a(
            PickerDateHelper.localizeLabel(activity, selectedItem.first),
            PickerDateHelper.localizeLabel(activity, selectedItem.second),
            PickerDateHelper.localizeLabel(activity, selectedItem.third),
            true
        )
        findViewById<LinkagePickerView>(R.id.lpv).setOnLinkageSelectedListener(
            LinkageSelectedListener()
        )
    }

    /**
     * Nested rather than inner, so it holds no reference to the dialog and keeps no state between
     * calls.
     */
    class LinkageSelectedListener : com.syvonix.lib.applet.externallib.picker.provider.WheelChangeListener {
        override fun onWheelChanged(
            wheel1: WheelView,
            wheel2: WheelView?,
            wheel3: WheelView?
        ) {
            // Each visible child wheel is limited to the range of the item selected in its parent wheel
            if (wheel2 != null && wheel2.visibility == View.VISIBLE) {
                // With no item selected in the first wheel, index 0 and depth 11 are used instead.
                // The third wheel likewise falls back to 0 and 30, also when wheel2 is null.
                val firstItem = wheel1.selectedItem as RegionNode?
                wheel2.a(firstItem?.index ?: 0, firstItem?.depth ?: 11, WheelView.e.CANT_SCROLL)
            }
            if (wheel3 != null && wheel3.visibility == View.VISIBLE) {
                val secondItem = wheel2?.selectedItem as RegionNode?
                wheel3.a(secondItem?.index ?: 0, secondItem?.depth ?: 30, WheelView.e.CANT_SCROLL)
            }
        }
    }
}
