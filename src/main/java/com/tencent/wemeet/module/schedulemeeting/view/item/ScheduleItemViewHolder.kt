/*
 * Binds one schedule row from a Variant.Map: date, weekday, time and state texts, text colours
 * chosen by is_highlighted, left margins for compact or normal layout, and the divider inset. An
 * ItemProvider supplies neighbouring rows and receives clicks. A click goes through onClick2 and
 * updateItem to ItemProvider.onItemUpdated. Each bind sets the margins in both branches, so values
 * from an earlier row do not carry over.
 */
package com.tencent.wemeet.module.schedulemeeting.view.item

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.tencent.wemeet.ktextensions.toColorOrDefault
import com.tencent.wemeet.module.schedulemeeting.R
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.util.DensityUtil2

/**
 * compact picks the narrower set of column offsets. listener is used both to look up the previous
 * row and to report clicks.
 */
class ScheduleItemViewHolder(private val context: Context?, itemView: View, private val listener: ItemProvider, private val compact: Boolean) : BaseViewHolder<Variant.Map>(itemView) {
    companion object

    /**
     * getItem may return null for a position it cannot supply; bindItem then treats the row as
     * having no previous title.
     */
    interface ItemProvider{
        fun getItem(pos: Int): Variant.Map?
        fun onItemUpdated(pos: Int, item: Variant.Map)
    }
    private val dateView: TextView = itemView.findViewById(R.id.tvDate)
    private val weekView: TextView = itemView.findViewById(R.id.tvWeek)
    private val timeView: TextView = itemView.findViewById(R.id.tvTime)
    private val stateView: TextView = itemView.findViewById(R.id.tvState)
    private val moreView: ImageView = itemView.findViewById(R.id.ivMore)
    private val lineView: View = itemView.findViewById(R.id.ivLine)

    override fun onBind(pos: Int, item: Variant.Map) {
        bindItem(pos, item)
    }

    override fun onClick2(pos: Int, item: Variant.Map) {
        updateItem(pos, item)
    }

    /**
     * A highlighted row hides the more icon and draws all three texts in wm_b3. Other rows show
     * the icon, with date in wm_k8 and weekday and time in wm_k6.
     */
    private fun bindItem(pos: Int, item: Variant.Map) {
        // With a null context the colours and icon visibility are left as they were from the last
        // bind.
        context?.let {
            if (item.getBoolean("is_highlighted")) {
                moreView.visibility = View.GONE
                //设置字体颜色
                dateView.setTextColor(ContextCompat.getColor(it, com.tencent.wemeet.sdk.util.R.color.wm_b3));
                weekView.setTextColor(ContextCompat.getColor(it, com.tencent.wemeet.sdk.util.R.color.wm_b3));
                timeView.setTextColor(ContextCompat.getColor(it, com.tencent.wemeet.sdk.util.R.color.wm_b3));
            } else {
                moreView.visibility = View.VISIBLE
                //设置字体颜色
                dateView.setTextColor(ContextCompat.getColor(it, com.tencent.wemeet.sdk.util.R.color.wm_k8));
                weekView.setTextColor(ContextCompat.getColor(it, com.tencent.wemeet.sdk.util.R.color.wm_k6));
                timeView.setTextColor(ContextCompat.getColor(it, com.tencent.wemeet.sdk.util.R.color.wm_k6));
            }
        }

        dateView.text = item.getString("date_text");
        weekView.text = item.getString("week_date_text");
        timeView.text = item.getString("time_text");
        // state_text_color holds hex digits without a leading '#', which is added before parsing.
        // When the value is empty, the state view keeps whatever colour it already had.
        if (!TextUtils.isEmpty(item.getString("state_text_color"))) {
            val stateColor = ("#" + item.getString("state_text_color")).toColorOrDefault()
            stateView.setTextColor(stateColor)
        }
        stateView.text = item.getString("state_text");
        // Compact rows place weekday, time and state at 115, 178 and 307 dp. Normal rows use 80,
        // 150 and 279 dp.
        if (compact) {
            (weekView.layoutParams as RelativeLayout.LayoutParams).leftMargin = DensityUtil2.dpToPxByDensity(115.toFloat());
            (timeView.layoutParams as RelativeLayout.LayoutParams).leftMargin = DensityUtil2.dpToPxByDensity(178.toFloat());
            (stateView.layoutParams as RelativeLayout.LayoutParams).leftMargin = DensityUtil2.dpToPxByDensity(307.toFloat());
        } else {
            (weekView.layoutParams as RelativeLayout.LayoutParams).leftMargin = DensityUtil2.dpToPxByDensity(80.toFloat());
            (timeView.layoutParams as RelativeLayout.LayoutParams).leftMargin = DensityUtil2.dpToPxByDensity(150.toFloat());
            (stateView.layoutParams as RelativeLayout.LayoutParams).leftMargin = DensityUtil2.dpToPxByDensity(279.toFloat());
        }
        // The provider is asked for the preceding position. A map with a different title gives a
        // full-width divider; null or the same title keeps a 16 dp inset.
        val prev = if (pos > 0) listener.getItem(pos - 1) else null;
        if (prev != null && item.getString("title") != prev.getString("title")) {
            (lineView.layoutParams as RelativeLayout.LayoutParams).leftMargin = DensityUtil2.dpToPxByDensity(0.toFloat());
        } else {
            (lineView.layoutParams as RelativeLayout.LayoutParams).leftMargin = DensityUtil2.dpToPxByDensity(16.toFloat());
        }
    }

    /**
     * The row does no work of its own here. The provider decides what an update means for position
     * pos.
     */
    fun updateItem(pos: Int, item: Variant.Map) {
        listener.onItemUpdated(pos, item)
    }
}
