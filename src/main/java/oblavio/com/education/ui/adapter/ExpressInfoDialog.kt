/*
 * Shows shipping-tracking entries in a dialog with the bottom_dialog style. The constructor
 * inflates the express layout and wires its close button. It also sets up a RecyclerView that
 * shows each entry's month, hour and message, with a timeline decoration drawn beside the rows.
 * Last, it sizes the window to full width and 450dp tall, centred. The list passed in goes to the
 * adapter once, during construction.
 */
package oblavio.com.education.ui.adapter

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smartrefresh.layout.util.DensityUtil

import mlxy.utils.Dev

import oblavio.com.education.R
import oblavio.com.education.model.ExpressInfoItem

/**
 * 物流信息时间线弹窗
 */
class ExpressInfoDialog(context: Context, val datas: ArrayList<ExpressInfoItem>) :
    Dialog(context, R.style.bottom_dialog) {
    init {
        // This runs in the constructor, so the content view and window settings are in place
        // before any show() call.
        init(context)
    }

    private fun init(context: Context) {
        val contentView = View.inflate(context, R.layout.item_my_score_order_detail_express, null);
        logic(context, contentView)
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the content fills the width less the
        // 20dp margins set next.
        val params = FrameLayout.LayoutParams(-1, -2)
        val dp = Dev.dp2px(context, 20f)
        params.setMargins(dp, dp, dp, dp)
        setContentView(contentView, params)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        val window = window!!
        val attributes: WindowManager.LayoutParams = window.attributes
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        // The height is fixed, so long timelines scroll inside the RecyclerView and the dialog
        // does not grow.
        attributes.height = Dev.dp2px(context, 450f)
        window.attributes = attributes
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        window.setGravity(Gravity.CENTER or Gravity.CENTER_HORIZONTAL)
    }

    private fun logic(context: Context, contentView: View) {
        contentView.findViewById<View>(R.id.close).setOnClickListener { dismiss() }
        val view = contentView.findViewById<RecyclerView>(R.id.contentLayout)
        view.layoutManager = LinearLayoutManager(context)
        val adapter = object: BaseQuickAdapter<ExpressInfoItem, BaseViewHolder>(R.layout.item_my_score_order_detail_express_item) {
            override fun convert(holder: BaseViewHolder, item: ExpressInfoItem) {
                holder.setText(R.id.timeMonth, item.mouth)
                holder.setText(R.id.timeHour, item.hour)
                holder.setText(R.id.message, item.message)
            }
        }
        // These sizes are turned from dp into pixels before they go to TimelineDecoration.
        val x: Int = DensityUtil.dp2px(40f)
        val paddingWidth: Int = DensityUtil.dp2px(15f)
        val drawable: Drawable = ContextCompat.getDrawable(context, R.mipmap.ic_register_pro_sel)!!
        val imgRadius: Int = DensityUtil.dp2px(25f)
        val decoration = TimelineDecoration(x, paddingWidth, drawable, imgRadius, 1, true)
        view.addItemDecoration(decoration)
        view.adapter = adapter
        // The data is set after the adapter is attached. An empty list shows no rows, and the
        // dialog still opens at full size.
        adapter.setNewInstance(datas)
    }
}
