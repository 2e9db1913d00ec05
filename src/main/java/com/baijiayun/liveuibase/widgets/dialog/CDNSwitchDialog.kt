/*
 * Shows a fixed-width dialog that lists count CDN choices as radio buttons, with the entry at
 * index pre-checked. Callers set count, index and itemClickListener before the view is created,
 * because onViewCreated reads them once to build the list. Choosing an entry reports its position
 * to the listener and dismisses the dialog. After layout, the scroll area is resized to fit the
 * entries up to a cap.
 */
package com.baijiayun.liveuibase.widgets.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.livebase.base.BaseDialogFragment
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.liveuibase.R
import kotlin.math.min

class CDNSwitchDialog : BaseDialogFragment() {

    /**
     * count is the number of entries and index is the zero-based one to pre-check.
     */
    var count = 0
    var index = 0
    var itemClickListener: ItemClickListener? = null

    override fun getLayoutId(): Int {
        return R.layout.bjy_layout_cdn_switch_dialog
    }

    override fun hasWindowAnim(): Boolean {
        return false
    }

    override fun init(savedInstanceState: Bundle?, arguments: Bundle?) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        hideTitleBar()
        // Touches outside are ignored, so only the close button or a selection dismisses it.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.let {
            val background = DrawableBuilder()
                    .rectangle()
                    .solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_bg_color))
                    .cornerRadius(context!!.resources.getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius))

            it.setBackgroundDrawable(background.build())
        }
    }

    override fun setWindowParams(windowParams: WindowManager.LayoutParams) {
        super.setWindowParams(windowParams)
        windowParams.width = getDp(240)
        windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        windowParams.gravity = Gravity.CENTER
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val closeButton = view.findViewById<ImageView>(R.id.close_iv)
        closeButton.setOnClickListener { onCloseClick(it) }

        val cdnGroup = view.findViewById<RadioGroup>(R.id.radio_group)
        val cdnScrollView = view.findViewById<NestedScrollView>(R.id.scroll_view)
        for (i in 0 until count) {
            val radioButton = View.inflate(context, R.layout.bjy_item_radio_button, null) as RadioButton
            // Entries are numbered from 1. The first is labelled primary and every later one
            // secondary.
            radioButton.text = getString(R.string.bjy_live_cdn, i + 1, getString(if (i == 0) R.string.bjy_live_cdn_primary else R.string.bjy_live_cdn_secondary))
            // RadioGroup tracks the checked button by id, so each button gets a generated one. The
            // tag keeps the zero-based position that the change listener reports.
            radioButton.id = View.generateViewId()
            radioButton.tag = i
            val params = RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.topMargin = getDp(6)
            params.bottomMargin = getDp(6)
            params.marginStart = getDp(16)
            params.marginEnd = getDp(16)
            cdnGroup.addView(radioButton, params)
            // The check is set before the listener is attached below, so the pre-selected entry
            // triggers neither onClick nor dismissal.
            if (index == i) {
                radioButton.isChecked = true
            }
        }
        cdnGroup.setOnCheckedChangeListener { group, checkedId ->
            itemClickListener?.also {
                val id = group.findViewById<RadioButton>(checkedId).tag
                if (id is Int) {
                    it.onClick(id)
                }
            }
            dismissAllowingStateLoss()
        }
        // Posted so it runs after layout, when the first row has a measured height. The extra 12
        // dp covers its top and bottom margins. With 40 px rows and 12 dp equal to 12 px, five
        // rows need 260 px, which is then capped at 220 dp.
        cdnGroup.post {
            val childCount = cdnGroup.childCount
            if (childCount > 0) {
                val itemHeight = cdnGroup.getChildAt(0).measuredHeight + getDp(12)
                val layoutParams = cdnScrollView.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.height = min(itemHeight * childCount, getDp(220))
                cdnScrollView.layoutParams = layoutParams
            }
        }
    }

    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
    }

    interface ItemClickListener {
        fun onClick(index: Int)
    }
}
