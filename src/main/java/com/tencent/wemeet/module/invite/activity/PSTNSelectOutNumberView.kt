/*
 * Shows a list of outbound numbers to choose from, under a header whose title and finish texts
 * come from the view model. The view model pushes data through the two VMProperty methods: the
 * list replaces the adapter contents, and the map sets the header texts. User actions flow back as
 * handle calls from the left and right header buttons and from a tapped row, which sends that
 * row's number. Setup happens in onFinishInflate, so the list has no layout manager or adapter
 * until inflation completes.
 */
package com.tencent.wemeet.module.invite.activity

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wemeet.module.invite.R
import com.tencent.wemeet.module.invite.pstndial.OutNumberItemBinding
import com.tencent.wemeet.module.invite.pstndial.PstnSelectOutNumberBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.base.widget.list.ListAdapter
import com.tencent.wemeet.sdk.util.DensityUtil
import com.tencent.wemeet.sdk.view.setVisible

@WemeetModule(name = "invite")
class PSTNSelectOutNumberView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs),
    MVVMView<StatefulViewModel> {

    private val binding = PstnSelectOutNumberBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Rows are built as OutNumberViewHolder over the item layout. The list starts empty until
     * updateOutNumbers replaces it.
     */
    private val adapter = ListAdapter<Variant>({ OutNumberViewHolder(it) }, R.layout.wm_invite_pstn_select_out_number_item_view, Variant.newList())

    override val viewModelType: Int
        get() = 1029590634

    override fun onFinishInflate() {
        super.onFinishInflate()
        setupViews()
    }

    private fun setupViews() {
        initTitleBar()
        binding.outNumbersList.layoutManager = LinearLayoutManager(binding.outNumbersList.context, RecyclerView.VERTICAL, false)
        binding.outNumbersList.adapter = adapter
        // With no item animator, replaceAll redraws rows without change animations.
        binding.outNumbersList.itemAnimator = null
    }

    private fun initTitleBar() {
        binding.headerView.let {
            // One pixel size, converted from the dimension resource, is shared by the middle and
            // right header texts.
            val textSize = DensityUtil.dp2px(R.dimen.wm_schedule_common_text_size).toFloat()
            it.setRightTextSize(textSize)
            it.setMiddleTextSize(textSize)
            // The right side shows text only: there is no image resource and the image is hidden.
            it.setRightTextImage(0)
            it.setRightImageShown(false)
            it.setRightTextColor(ContextCompat.getColor(it.context, R.color.wm_b3))
            it.setLeftClickListener(::onLeftButtonClick)
            it.setRightClickListener(::onRightButtonClick)
        }
    }

    /**
     * Each entry of the list is a map that onBind reads by the keys number, color and is_selected.
     */
    @VMProperty(name = 193712)
    @SuppressLint("NotifyDataSetChanged")
    fun updateOutNumbers(data: Variant.List) {
        // The adapter keeps its own copy of the list
        adapter.replaceAll(data.copy())
    }

    /**
     * The finish label becomes the right button text, whose click sends action 300092.
     */
    @VMProperty(name = 577088)
    fun updateUIData( data: Variant.Map) {
        binding.headerView.let {
            it.setMiddleText(data.getString("PstnOutNumberSelectUIDataFields_kStringUIDataTitle"))
            it.setRightText(data.getString("PstnOutNumberSelectUIDataFields_kStringUIDataFinish"))
        }
    }

    private fun onLeftButtonClick(view: View) {
        getViewModel().handle(965540)
    }

    private fun onRightButtonClick(view: View) {
        getViewModel().handle(300092)
    }

    /**
     * Declared inner so that rows can reach the enclosing view's view model and adapter.
     */
    inner class OutNumberViewHolder(itemView: View) : BaseViewHolder<Variant>(itemView) {
        private val binding = OutNumberItemBinding.bind(itemView)
        override fun onClick2(position: Int, item: Variant) {
            super.onClick2(position, item)
            // Sends the row's number value rather than its position, so the view model identifies
            // the choice by number.
            getViewModel().handle(883825, item.asMap().get("number"))
        }

        override fun onBind(position: Int, item: Variant) {
            val data = item.asMap()
            binding.outNumberText.text = data.getString("number")
            binding.outNumberText.setTextColor(data.getInt("color"))
            binding.selectedIcon.setVisible(data.getBoolean("is_selected"))
            // Only the last row hides its separator. With 3 items, positions 0 and 1 show it and
            // position 2 does not.
            binding.separatorView.setVisible(position != adapter.itemCount - 1)
        }

    }

}
