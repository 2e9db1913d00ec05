/*
 * Builds a picker with one WheelView per entry of levelModelList, created at runtime into the llWv
 * row and kept in wheelViews in the same column order. Each wheel reports its row changes through
 * WheelItemSelectedListener to onSelectedChange as (column, row). The caller can answer with
 * updateWheel to replace a column's data without that replacement echoing back. Confirming
 * collects the positions of visible wheels into a JSONArray for onConfirm.
 */
package com.syvonix.lib.applet.picker.dialog

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.picker.convert.PickerItemTextConverter
import com.syvonix.lib.applet.j.m.h.region.RegionNode
import com.syvonix.lib.applet.externallib.wheel.WheelView
import com.syvonix.lib.applet.widget.OrientationListenLayout
import org.json.JSONArray

/**
 *@description
 * multiple picker dialog
 *
 */
internal class MultiplePickerDialog(
    context: Context,
    private val levelModelList: List<List<RegionNode>>,
    private var selectedPosition: List<Int>,
    private val title: String?,
    private val onSelectedChange: ((column: Int, index: Int) -> Unit)?,
    private val onCancel: (() -> Unit)?,
    private val onConfirm: ((JSONArray) -> Unit)?
) : BasePickerDialog(context) {

    /**
     * Filled only in initViews, so calling updateWheel before the dialog is created throws
     * IndexOutOfBoundsException.
     */
    private val wheelViews = ArrayList<WheelView>()

    override fun getLayoutId(): Int {
        return R.layout.fin_applet_multiple_picker_dialog
    }

    override fun initViews() {
        setOnCancelListener {
            onCancel?.invoke()
        }
        findViewById<OrientationListenLayout>(R.id.root).setOnOrientationChangedListener(this)
        // selectedPosition is read by column index, so it needs at least as many entries as
        // levelModelList or the lookup below throws.
        levelModelList.forEachIndexed { index, wheel ->
            val wheelView = WheelView(context)
            wheelView.setAutoFitTextSize(true)
            // Zero width with weight 1 splits the row evenly; with three columns, each gets a
            // third.
            wheelView.layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT).also {
                it.weight = 1F
            }
            findViewById<LinearLayout>(R.id.llWv).addView(wheelView)
            wheelViews.add(wheelView)
            with(wheelView) {
                setTextFormatter(PickerItemTextConverter())
                setTextSize(18f)
                setCurved(true)
                setSelectedTextColorRes(R.color.fin_color_text_picker_auto)
                setNormalTextColor(context.resources.getColor(R.color.fin_color_unselected_text_picker_auto))
                setVisibleItems(7)
                setShowDivider(true)
                setDividerColorRes(R.color.fin_color_divider_picker_auto)
                setDividerHeight(0.5f)
                setLineSpacing(17f)
                setData(wheel)
                a(this@MultiplePickerDialog.selectedPosition[index])
                onItemSelectedListener = WheelItemSelectedListener(index, this@MultiplePickerDialog)
            }
        }
        if (title.isNullOrEmpty()) {
            findViewById<LinearLayout>(R.id.llTitle).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tvTitle).text = title ?: ""
            findViewById<LinearLayout>(R.id.llTitle).visibility = View.VISIBLE
        }
        findViewById<Button>(R.id.btnCancel).setOnClickListener {
            cancel()
        }
        // Hidden wheels are skipped, so the array can be shorter than the column count. With three
        // visible wheels at rows 2, 0 and 5, it holds [2, 0, 5].
        findViewById<Button>(R.id.btnConfirm).setOnClickListener {
            val array = JSONArray()
            wheelViews.forEach { view ->
                if (view.visibility == View.VISIBLE) {
                    array.put(view.selectedPosition)
                }
            }
            onConfirm?.invoke(array)
            dismiss()
        }
    }

    class WheelItemSelectedListener(
        val index: Int,
        val dialog: MultiplePickerDialog
    ) : com.syvonix.lib.applet.externallib.wheel.d.b {
        override fun a(
            wheel: WheelView,
            adapter: com.syvonix.lib.applet.externallib.wheel.b.a_2<*>,
            index: Int
        ) {
            // this.index is the column this listener was built for, while the plain index
            // parameter is the row chosen in that wheel.
            dialog.onSelectedChange?.invoke(this.index, index)
        }
    }

    // update wheel
    fun updateWheel(index: Int, pos: Int, list: List<RegionNode>) {
        // The listener is removed for both calls and restored afterwards, so any selection events
        // they raise do not reach onSelectedChange. This avoids a loop when the caller calls
        // updateWheel from inside that callback.
        wheelViews[index].run {
            val listener = onItemSelectedListener
            onItemSelectedListener = null
            setData(list)
            a(pos)
            onItemSelectedListener = listener
        }
    }
}
