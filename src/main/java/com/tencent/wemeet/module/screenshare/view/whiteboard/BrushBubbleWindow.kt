/*
 * Shows a bubble with two grids, one for brush thickness and one for brush colour, each fed by an
 * inner adapter that reads a list the caller assigns later. A tap on a cell makes that option the
 * only selected one, redraws that grid, then tells onItemClickCallback. The adapters report zero
 * items until their list is assigned, so notifyAdapters must follow the assignment before anything
 * shows. alignWithAnchor moves the arrow under a given view, but only while the bubble is visible.
 */
package com.tencent.wemeet.module.screenshare.view.whiteboard

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.tencent.wemeet.module.screenshare.R
import com.tencent.wemeet.module.screenshare.databinding.BrushBubbleBinding
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.base.widget.ThicknessChooseView

@WemeetModule(name = "screen_share")
open class BrushBubbleWindow(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    val binding: BrushBubbleBinding = BrushBubbleBinding.inflate(LayoutInflater.from(context), this, true)

    var onItemClickCallback: InMeetingWhiteBoardToolbar.OnItemClickCallback? = null
    /**
     * True only once both lateinit lists have been assigned; reading either list before that
     * throws.
     */
    val hasInit: Boolean
        get() = ::brushColorDataList.isInitialized && ::brushThicknessDataList.isInitialized

    /**
     * Set by the caller. Each tap clears every option's selected flag and then sets one, so at
     * most one option stays selected after a tap.
     */
    lateinit var brushThicknessDataList: List<ThicknessOption>
    private val thicknessAdapter = ThicknessAdapter()

    lateinit var brushColorDataList: List<ColorOption>
    private val colorAdapter = ColorAdapter()

    init {
        binding.thicknessGrid.adapter = thicknessAdapter
        // Selection and redraw happen before the callback, so the grid already shows the new
        // choice when the callback runs.
        binding.thicknessGrid.setOnItemClickListener { parent, view, position, id ->
            selectThickness(position)
            onItemClickCallback?.onItemSelect(brushThicknessDataList[position].thickness)
        }
        binding.colorGrid.adapter = colorAdapter
        // A colour tap reports through onItemDeselect with the raw RGB value, while a thickness
        // tap uses onItemSelect.
        binding.colorGrid.setOnItemClickListener { parent, view, position, id ->
            selectColor(position)
            onItemClickCallback?.onItemDeselect(brushColorDataList[position].color)
        }
    }

    private fun selectColor(position: Int) {
        brushColorDataList.forEach {
            it.setSelected(false)
        }
        brushColorDataList[position].setSelected(true)
        colorAdapter.notifyDataSetChanged()
    }

    private fun selectThickness(position: Int) {
        brushThicknessDataList.forEach {
            it.setSelected(false)
        }
        brushThicknessDataList[position].setSelected(true)
        thicknessAdapter.notifyDataSetChanged()
    }

    /**
     * Forces full opacity and keeps only the low 24 bits: 0x3366CC gives red 0x33, green 0x66,
     * blue 0xCC and alpha 0xFF.
     */
    private fun rgbToArgb(rgb: Int): Int {
        val alpha = 0xFF
        val red = (rgb shr 16) and 0xFF
        val green = (rgb shr 8) and 0xFF
        val blue = rgb and 0xFF
        return Color.argb(alpha, red, green, blue)
    }

    fun notifyAdapters() { 
        thicknessAdapter.notifyDataSetChanged()
        colorAdapter.notifyDataSetChanged()
    }

    fun alignWithAnchor(anchor: View) {
        // 仅在可见时，将箭头与 anchor 水平居中对齐
        if (visibility == VISIBLE) {
            (binding.arrowIcon.layoutParams as ConstraintLayout.LayoutParams).apply {
                // Centres the arrow on the anchor, less the bubble's start margin dimension:
                // anchor x 100, width 40 and arrow width 20 give 100 + 10 = 110, minus that
                // dimension.
                marginStart = anchor.x.toInt() + (anchor.width - binding.arrowIcon.width) /2 - resources.getDimension(R.dimen.wm_white_board_attribute_margin_start).toInt()
                binding.arrowIcon.layoutParams = this
            }
        }
    }

    companion object {
        /**
         * getView indexes this by grid position, so the thickness list may hold at most five
         * options. The width drawn comes from this array, not from each option's thickness field.
         */
        private val THICKNESS_VALUES = intArrayOf(3, 6, 9, 12, 15)
    }

    inner class ThicknessAdapter : BaseAdapter() {
        /**
         * Returns zero until the list is assigned, so init can attach the adapter before any data
         * exists.
         */
        override fun getCount(): Int = if (this@BrushBubbleWindow::brushThicknessDataList.isInitialized) brushThicknessDataList.size else 0

        override fun getItem(position: Int): Any = brushThicknessDataList[position]

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
            val selected = (getItem(position) as ThicknessOption).isSelected()
            var rowView = convertView
            val holder: ViewHolder
            // A new row stores its holder in the view tag, and recycled rows read it back instead
            // of looking up the child view again.
            if (rowView == null) {
                rowView = LayoutInflater.from(context).inflate(R.layout.wm_item_white_board_thickness, parent, false)
                holder = ViewHolder()
                holder.thicknessView = rowView!!.findViewById<View>(R.id.ivWhiteBoardThicknessChose) as ThicknessChooseView
                holder.thicknessView?.setColors(-0x1000000, ContextCompat.getColor(context, R.color.wm_white_board_brush_thickness_chose_color))
                rowView!!.tag = holder
            } else {
                holder = rowView.tag as ViewHolder
            }
            holder.thicknessView?.setThickness(THICKNESS_VALUES[position])
            holder.thicknessView?.choseState = selected

            return rowView
        }
    }

    inner class ColorAdapter : BaseAdapter() {
        override fun getCount(): Int = if (this@BrushBubbleWindow::brushColorDataList.isInitialized) brushColorDataList.size else 0

        override fun getItem(position: Int): Any = brushColorDataList[position]

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
            var rowView = convertView
            val holder: ViewHolder
            if (rowView == null) {
                rowView = LayoutInflater.from(context).inflate(R.layout.wm_item_white_board_color, parent, false)
                holder = ViewHolder()
                holder.colorView = rowView!!.findViewById(R.id.ivWhiteBoardColorChose)
                rowView!!.tag = holder
            } else {
                holder = rowView.tag as ViewHolder
            }
            val item = getItem(position) as ColorOption
            // Pure white gets its own drawable instead of a tint. Other colours tint the shape
            // only when it is a GradientDrawable, and mutate keeps that tint on this cell alone.
            if (item.color == 0xFFFFFF) {
                holder.colorView?.setImageResource(R.drawable.wm_shape_white_board_color_bg_white)
            } else {
                if (holder.colorView?.drawable is GradientDrawable) {
                    (holder.colorView?.drawable?.mutate() as GradientDrawable).setColor(rgbToArgb(item.color))
                }
            }
            // The else branch is needed because rows are recycled and may still carry the ring
            // from an earlier selected item.
            if (item.isSelected()) {
                holder.colorView?.setBackgroundResource(R.drawable.wm_shape_white_board_color_selected)
            } else {
                holder.colorView?.background = null
            }

            return rowView
        }
    }

    /**
     * Shared by both adapters; each one fills only its own field and leaves the other null.
     */
    class ViewHolder {
        var thicknessView: ThicknessChooseView? = null
        var colorView: ImageView? = null
    }
}
