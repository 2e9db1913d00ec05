/*
 * A row of equally wide buttons, each keyed by an Int tag, with a bubble window placed over the
 * selected button. addButton creates or restyles a button by tag, and a click reports its tag
 * through onItemClickCallback, which the bubble window also receives. The owner calls
 * updateSelection to record selectedTag and recolor buttons; each layout pass and each
 * showBrushBubble call then realign the bubble with that button. showBrushBubble fills the
 * bubble's color and thickness options from Variant lists on the first call and later only updates
 * their selected flags by index. collapse and expand switch the row between a fixed-size
 * background and full width on white.
 */
package com.tencent.wemeet.module.screenshare.view.whiteboard

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import com.tencent.wemeet.ktextensions.setTopCompoundDrawablesWithIntrinsicBounds
import com.tencent.wemeet.module.base.R as BaseR
import com.tencent.wemeet.module.screenshare.R
import com.tencent.wemeet.module.screenshare.databinding.CooperationToolbarBinding
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.util.DensityUtil

@WemeetModule(name="screen_share")
class InMeetingWhiteBoardToolbar : FrameLayout, View.OnClickListener {

    /**
     * Only onItemClick is invoked from this class; the same instance is also handed to the bubble
     * window.
     */
    interface OnItemClickCallback {
        fun onItemClick(item: Int)
        fun onItemSelect(item: Int)
        fun onItemDeselect(item: Int)
    }

    data class ButtonConfig(
        val actionId: Int,
        @DrawableRes val drawableRes: Int
    )

    /**
     * Inflated and attached to this view as the object is built, so every method below can use the
     * row and the bubble.
     */
    val binding = CooperationToolbarBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * -1 means nothing selected yet, so findButtonByTag finds no anchor unless a button was added
     * with tag -1.
     */
    private var selectedTag: Int = -1

    /**
     * The setter forwards the listener to the bubble, so clicks in the bubble and on the buttons
     * reach the same callback.
     */
    var onItemClickCallback: OnItemClickCallback? = null
        set(value) {
            field = value
            binding.bubbleWindow.onItemClickCallback = value
        }

    val toolbarView: LinearLayout
        get() = binding.rootLayout

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    /**
     * Calling this again with an existing tag restyles that button in place instead of adding
     * another. Width 0 with weight 1 splits the row evenly: with four buttons, each gets a quarter
     * of the width. The selected look comes from selectedTag, so a button added after
     * updateSelection(3, …) with tag 3 appears selected.
     */
    fun addButton(tag: Int, name: String, buttonConfig: ButtonConfig) {
        val buttonTag = tag
        val buttonName = name

        var existingButton = findButtonByTag(buttonTag)
        if (existingButton == null) {
            // New buttons go to the end of the row, so buttons keep the order of their first
            // addButton call.
            val button = Button(binding.rootLayout.context).apply {

                val params = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT)
                params.weight = 1f
                binding.rootLayout.addView(this, params)
            }
            existingButton = button
        }
        existingButton.tag = buttonTag
        existingButton.text = buttonName
        existingButton.background = null
        existingButton.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            DensityUtil.dp2px(BaseR.dimen.wm_textSize10dp).toFloat()
        )
        existingButton.setSelectedState(selectedTag == buttonTag)
        existingButton.setTopCompoundDrawablesWithIntrinsicBounds(buttonConfig.drawableRes)
        existingButton.setOnClickListener(this)
        existingButton.setPadding(0, 0, 0, 0)
    }

    /**
     * Linear scan that skips non-Button children and returns the first button whose tag equals the
     * given Int, or null.
     */
    fun findButtonByTag(tag: Int): Button? {
        for (i in 0 until binding.rootLayout.childCount) {
            val view = binding.rootLayout.getChildAt(i)
            if (view !is Button) continue
            if (view.tag == tag) return view
        }
        return null
    }

    override fun onClick(v: View?) {
        // Clicks only report the tag; the highlight changes only when the owner calls
        // updateSelection.
        if (v == null || v.tag !is Int) return
        val tag = v.tag as Int
        onItemClickCallback?.onItemClick(tag)
    }

    /**
     * Realigning after every layout keeps the bubble over its button when the row is resized or
     * the buttons move.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        showBubbleAtSelectedButton()
    }

    private fun showBubbleAtSelectedButton() {
        if (isBubbleVisible()) {
            findButtonByTag(selectedTag)?.let { button ->
                binding.bubbleWindow.alignWithAnchor(button)
            }
        }
    }

    /**
     * selectedTag is stored even if no button carries it. Only the two named tags are restyled,
     * and other buttons keep their state: updateSelection(2, 1) highlights button 2, turns button
     * 1 black and leaves a highlighted button 3 highlighted.
     */
    fun updateSelection(selected: Int, unselected: Int) {
        selectedTag = selected
        for (i in 0 until binding.rootLayout.childCount) {
            val view = binding.rootLayout.getChildAt(i)
            val viewTag = view.tag
            if (viewTag !is Int) continue
            if (viewTag == selected) {
                (view as Button).setSelectedState(true)
            } else if (viewTag == unselected) {
                (view as Button).setSelectedState(false)
            }
        }
    }

    fun isBubbleVisible(): Boolean {
        return binding.bubbleWindow.visibility == View.VISIBLE
    }

    /**
     * If the row has no layout params, the method returns after the top line and background have
     * already changed.
     */
    fun collapse() {
        binding.topLine.visibility = View.INVISIBLE
        binding.rootLayout.setBackgroundResource(R.drawable.wm_white_board_toolbar_bg)

        val layoutParams = binding.rootLayout.layoutParams ?: return
        layoutParams.width = resources.getDimension(R.dimen.wm_white_board_toolbar_width).toInt()
        layoutParams.height = resources.getDimension(R.dimen.wm_white_board_toolbar_height).toInt()
    }

    fun expand() {
        binding.topLine.visibility = View.VISIBLE
        binding.rootLayout.setBackgroundColor(Color.WHITE)

        val layoutParams = binding.rootLayout.layoutParams ?: return
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = resources.getDimension(R.dimen.wm_white_board_toolbar_height).toInt()
    }

    /**
     * Sets both the selected flag and the text color, the resource color when selected and black
     * otherwise, so the two always agree.
     */
    private fun Button.setSelectedState(select: Boolean) {
        this.isSelected = select
        this.setTextColor(
            if (select) {
                ContextCompat.getColor(this@InMeetingWhiteBoardToolbar.context, R.color.wm_white_board_tool_selected_color)
            } else {
                Color.BLACK
            }
        )
    }

    /**
     * The bubble is hidden first, so with book false it stays hidden. On the first fill, each
     * entry maps to an option from its "color_int" or "thickness" key and its "selected" key.
     * Later calls copy only "selected" by index into the existing options, so the lists must keep
     * the length and order they had the first time. A longer list than the stored one fails on the
     * index.
     */
    fun showBrushBubble(book: Boolean, colorVecValue: Variant.List, thicknessVecValue: Variant.List) {
        binding.bubbleWindow.visibility = INVISIBLE
        if (book) {
            if (!binding.bubbleWindow.hasInit) {
                val brushColorDataList: MutableList<ColorOption> = mutableListOf()
                val brushThicknessDataList: MutableList<ThicknessOption> = mutableListOf()
                for (i in 0 until colorVecValue.sizeDeprecated()) {
                    val map = colorVecValue[i].asMap()
                    val colorInt = map.getInt("color_int")
                    val select = map.getBoolean("selected")
                    brushColorDataList.add(ColorOption(colorInt, select))
                }
                for (i in 0 until thicknessVecValue.sizeDeprecated()) {
                    val map = thicknessVecValue[i].asMap()
                    val thickness = map.getInt("thickness")
                    val select = map.getBoolean("selected")
                    brushThicknessDataList.add(ThicknessOption(thickness, select))
                }
                binding.bubbleWindow.brushColorDataList = brushColorDataList
                binding.bubbleWindow.brushThicknessDataList = brushThicknessDataList
            } else {
                val brushColorDataList = binding.bubbleWindow.brushColorDataList
                val brushThicknessDataList = binding.bubbleWindow.brushThicknessDataList
                for (i in 0 until colorVecValue.sizeDeprecated()) {
                    val select = colorVecValue[i].asMap().getBoolean("selected")
                    brushColorDataList[i].setSelected(select)
                }
                for (i in 0 until thicknessVecValue.sizeDeprecated()) {
                    val select = thicknessVecValue[i].asMap().getBoolean("selected")
                    brushThicknessDataList[i].setSelected(select)
                }
            }
            // Assigned again here so the bubble uses the current callback even if the lists were
            // built earlier.
            binding.bubbleWindow.onItemClickCallback = onItemClickCallback
            binding.bubbleWindow.visibility = VISIBLE
            // Aligns once visible, as alignWithAnchor skips an invisible bubble; the new margin
            // is laid out before the bubble is next drawn.
            showBubbleAtSelectedButton()
            binding.bubbleWindow.notifyAdapters()
        }
    }
}
