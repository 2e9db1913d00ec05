/*
 * Builds a list of tappable rows, one inflated checkbox row per title, each followed by an inset
 * divider, and reports taps to a listener with the row's index and title. setRadioItemList must
 * run first: it stores the titles and, when the count changes, rebuilds every row and wires its
 * click, while an unchanged count only rebinds texts. Selected, unselected and disabled states are
 * applied later from index lists looked up in the stored row views. Index checks only log and
 * never stop a call, so an index beyond the rows throws from the list lookup.
 */
package com.tencent.wemeet.module.caption.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import com.tencent.wemeet.module.caption.R
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.uikit.binding.TextViewUtils
import com.tencent.wemeet.uikit.loader.DensityConverter
import com.tencent.wemeet.uikit.widget.WMDivider

@WemeetModule(name = "caption")
class CaptionCheckboxView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Called on each accepted tap with the row's position and its title.
     */
    interface OnRadioItemCheckedChangedListener {
        fun onItemChecked(index: Int, content: String)
    }

    /**
     * Number of rows last built; compared with the new title count to choose between rebuilding
     * and rebinding.
     */
    private var itemCount = 0

    /**
     * initItems compares each row index against this value; at -1 no row matches, so every icon
     * starts hidden.
     */
    private var selectedIndex = -1

    /**
     * Row indexes whose select icon is shown; setSelectIndexList replaces the whole list.
     */
    private val selectIndexes = mutableListOf<Int>()

    /**
     * Row indexes whose icon is hidden; setUnselectIndexList replaces the whole list. A row in
     * neither list keeps its current icon state.
     */
    private val unselectIndexes = mutableListOf<Int>()

    /**
     * Null until setRadioItemList runs, and checkItemIndex treats null as not initialized.
     */
    private var radioItemTitles: MutableList<String>? = null

    /**
     * Row views in index order without dividers, so row i is child view 2*i.
     */
    private var itemViews: MutableList<View>? = null

    var radioItemCheckedChangedListener: OnRadioItemCheckedChangedListener? = null

    /**
     * 设置某几项禁灰
     */
    fun setRadioItemDisable(disableIndexes: List<Int>, @ColorInt disableTextColor: Int) {
        disableIndexes.indices.forEach {
            checkItemIndex(it)
        }

        // Each listed row gets the given text colour and isEnabled false; before any rows exist
        // nothing happens.
        disableItems(disableIndexes, disableTextColor)
    }

    /**
     * 设置选项列表。
     * @param titles 选项列表
     * @param selectionIndex 可选参数，仅用于校验索引。
     */
    @JvmOverloads
    @Throws(IndexOutOfBoundsException::class)
    fun setRadioItemList(titles: List<String>, selectionIndex: Int = -1) {
        // Titles are copied, so later edits to the caller's list don't reach the rows.
        radioItemTitles = mutableListOf()
        titles.forEach {
            radioItemTitles!!.add(it)
        }

        if (selectionIndex != -1) {
            checkItemIndex(selectionIndex)
        }
        // Example: going from 3 titles to 3 only rewrites texts and keeps listeners and icons.
        // Going from 3 to 4 removes all children and builds 4 rows and 4 dividers afresh.
        if (itemCount == titles.size) {
            bindItemTexts()
        } else {
            itemCount = titles.size
            // Cleared together with the children, so no removed row stays reachable by index.
            itemViews?.clear()
            removeAllViews()
            addItemViews()
            initItems()
        }

    }

    /**
     * 选择的是哪几项
     */
    fun setSelectIndexList(list: List<Int>) {
        list.indices.forEach {
            checkItemIndex(it)
        }
        selectIndexes.clear()
        selectIndexes.addAll(list)
        showSelectedIcons()
    }

    /**
     * 设置未选择的是哪几项
     */
    fun setUnselectIndexList(list: List<Int>) {
        list.indices.forEach {
            checkItemIndex(it)
        }
        unselectIndexes.clear()
        unselectIndexes.addAll(list)
        hideUnselectedIcons()
    }

    private fun checkItemIndex(index: Int) {
        if (radioItemTitles == null) {
            LoggerHolder.d(LogTag.DEFAULT, "init radio items first")
            return
        }
        if (index < 0 || index >= radioItemTitles!!.size) {
            LoggerHolder.d(LogTag.DEFAULT, "init radio items ")
            return
        }
    }

    private fun disableItems(list: List<Int>, @ColorInt color: Int) {
        itemViews?.let {
            list.forEach {
                // An index past the last row throws IndexOutOfBoundsException here.
                val itemView = itemViews!![it]
                val tvItemText: TextView = itemView.findViewById(R.id.tvItemText)
                tvItemText.setTextColor(color)
                itemView.isEnabled = false
            }
        }

    }

    private fun addItemViews() {
        if (itemViews == null) {
            itemViews = mutableListOf()
        }
        // Rows are 48dp high and full width; dividers are 0.5dp high with a 16dp left inset.
        val heightParam = LayoutParams(
            LayoutParams.MATCH_PARENT,
            DensityConverter.dpToPx(48f)
        )
        val dividerParam = LayoutParams(
            LayoutParams.MATCH_PARENT,
            DensityConverter.dpToPx(0.5f)
        )
        dividerParam.leftMargin = DensityConverter.dpToPx(16f)
        for (index in 0 until itemCount) {
            // Inflated without a parent, so the XML root's layout params are dropped and
            // heightParam supplies them.
            val view = LayoutInflater.from(context)
                .inflate(
                    R.layout.wm_caption_check_box_view,
                    null
                )
            // Rows take even child positions and dividers odd ones, so row 2 is child 4 and its
            // divider child 5. A divider also follows the last row.
            this.addView(view, index * 2, heightParam)
            itemViews?.add(view)
            val divider = WMDivider(context)
            this.addView(divider, index * 2 + 1, dividerParam)
        }
    }

    private fun setItemClick(index: Int) {
        checkItemIndex(index)
        if (radioItemCheckedChangedListener == null) {
            return
        }
        // Reports the tapped row together with its title from the stored copy.
        radioItemCheckedChangedListener?.onItemChecked(
            index,
            radioItemTitles!![index]
        )
    }

    private fun bindItemTexts() {
        radioItemTitles?.let {
            // Walks the titles and expects itemViews to hold at least as many rows, which
            // setRadioItemList ensures.
            for (index in 0 until it.size) {
                itemViews?.let { itemViews ->
                    val itemView = itemViews[index]
                    val tvItemText: TextView = itemView.findViewById(R.id.tvItemText)
                    TextViewUtils.setTextIfChanged(tvItemText, it[index])
                }
            }
        }
    }

    private fun showSelectedIcons() {
        itemViews?.let { itemViews ->
            selectIndexes.forEach {
                // Indexes refer to itemViews, not child positions, so dividers don't shift them.
                val itemView = itemViews[it]
                val ivSelect: ImageView = itemView.findViewById(R.id.ivSelected)
                ivSelect.visibility = View.VISIBLE
                // The image is set again on each call, so every selected row shows the normal
                // select drawable.
                ivSelect.setImageResource(R.drawable.wm_icon_caption_setting_select_normal)
            }
        }
    }

    private fun hideUnselectedIcons() {
        itemViews?.let { itemViews ->
            unselectIndexes.forEach {
                val itemView = itemViews[it]
                val ivSelect: ImageView = itemView.findViewById(R.id.ivSelected)
                // INVISIBLE rather than GONE keeps the icon's space, so the text doesn't move when
                // selection changes.
                ivSelect.visibility = View.INVISIBLE
            }
        }
    }

    private fun initItems() {
        itemViews?.let {
            for (index in 0 until it.size) {
                val itemView = it[index]
                // Each listener captures its own index, so a tap still reports the right position
                // after texts are rebound.
                itemView.setOnClickListener { view ->
                    if (!isEnabled) {
                        return@setOnClickListener
                    }
                    setItemClick(index)
                }
                val ivSelect: ImageView = itemView.findViewById(R.id.ivSelected)
                if (index == selectedIndex) {
                    ivSelect.visibility = View.VISIBLE
                    ivSelect.setImageResource(R.drawable.wm_icon_caption_setting_select_normal)
                } else {
                    ivSelect.visibility = View.INVISIBLE
                }
            }
        }

        // Titles are bound last, after listeners and icons.
        bindItemTexts()
    }

    companion object
}
