/*
 * Shows the select-all tick in one of three looks chosen by an integer status. The status is read
 * from the selected_status XML attribute at creation and later set through setSelectStatus, and
 * each change swaps the background drawable.
 */
package com.baijiayun.liveuibase.toolbox.answerer.ranking

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.baijiayun.liveuibase.R

/**
 * 描述：全选的选中状态控件
 */
class SelectAllView : View {
//全选点击状态 0未选择 1部分选择 2已选择
    var selectedStatus: Int = 0
        /**
         * The private setter makes every change go through setSelectStatus, which repaints.
         */
        private set

    /**
     * Built from code without attributes, so the status stays 0.
     */
    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attributeSet: AttributeSet) : this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : this(context, attributeSet, defStyleAttr, 0)
    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attributeSet, defStyleAttr, defStyleRes) {
        init(context, attributeSet)
    }

    private fun init(context: Context?, attrs: AttributeSet?) {
        if (attrs != null) {
            // Attributes are read only when given, defaulting to 0, and the typed array is
            // recycled after reading.
            val ta = context!!.obtainStyledAttributes(attrs, R.styleable.SelectAllView)
            selectedStatus = ta.getInt(R.styleable.SelectAllView_selected_status, 0)
            ta.recycle()
        }
        updateBackground()
    }

    private fun updateBackground() {
        // 1 draws the partial look, 2 the full one, and any other value, -1 included, the
        // unselected look.
        background =
            when (selectedStatus) {
                1 -> {//部分选择
                    ContextCompat.getDrawable(context, R.drawable.base_answer_ranking_part_selected)
                }
                2 -> {//已选择
                    ContextCompat.getDrawable(context, R.drawable.base_answer_ranking_selected)
                }
                else -> {//未选择
                    ContextCompat.getDrawable(context, R.drawable.base_answer_ranking_unselected)
                }
            }
    }

    fun setSelectStatus(selectedStatus: Int) {
        this.selectedStatus = selectedStatus
        updateBackground()
    }
}
