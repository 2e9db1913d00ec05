/*
 * Shows a list of PSTN dial-in numbers with their locations under a header that has a close
 * button, driven by a view model. The view model pushes the list and the title texts into the view
 * through the two VMProperty methods. User actions go back through handle calls: one signals
 * closing, and the other carries the tapped row. The adapter starts empty and is attached to the
 * RecyclerView in onFinishInflate.
 */
package com.tencent.wemeet.module.invite.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.module.invite.pstndial.CountryPstnListBinding
import com.tencent.wemeet.module.invite.pstndial.PstnItemBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.base.widget.list.ListAdapter
import com.tencent.wemeet.sdk.util.DensityUtil
import com.tencent.wemeet.sdk.util.DisplayUtil

@WemeetModule(name = "invite")
class CountryPSTNListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs), MVVMView<StatefulViewModel> {

    /**
     * Public so that code outside this view can reach the inflated child views.
     */
    val binding = CountryPstnListBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Rows are inflated from the country PSTN item layout and bound by PstnItemHolder; the list
     * starts as an empty Variant list.
     */
    private val pstnListAdapter = ListAdapter(
        { PstnItemHolder(it) },
        com.tencent.wemeet.module.invite.R.layout.wm_invite_country_pstn_item,
        Variant.newList()
    )

    override val viewModelType: Int get() = 716277039

    override fun onFinishInflate() {
        super.onFinishInflate()
        with(binding.headerView) {
            // The title size is passed as a pixel value converted from 16dp.
            setMiddleTextSize(DensityUtil.dp2px(16f).toFloat())
            setLeftImage(0, 0, false)
            setRightImage(true, R.drawable.wm_ic_medium_x)
            // Closing is not handled here; onCloseClicked reports it to the view model.
            setRightClickListener(::onCloseClicked)
        }
        with(binding.rvPstnList) {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = pstnListAdapter
            // With no item animator, replacing the list redraws rows at once without change
            // animations.
            itemAnimator = null
        }
    }

    /**
     * Each push replaces every row shown; the adapter receives list.copy() rather than the
     * incoming list object.
     */
    @SuppressLint("NotifyDataSetChanged")
    @VMProperty(name = 287994)
    fun onReceivePstnList(list: Variant.List) {
        pstnListAdapter.replaceAll(list.copy())
    }

    @VMProperty(name = 739279)
    fun onUpdateUiData(info: Variant.Map) {
        // Each text is read by a fixed key: one for the header title, one for the location column
        // title and one for the number column title.
        binding.headerView.setMiddleText(info.getString("PstnCountryTeleListUiDataFields_kStringUiDataTopTitle"))
        binding.tvFirstTitle.text = info.getString("PstnCountryTeleListUiDataFields_kStringUiDataLocationTitle")
        binding.tvSecondTitle.text = info.getString("PstnCountryTeleListUiDataFields_kStringUiDataTeleTitle")
    }

    /**
     * Sends the close action code to the view model with no payload.
     */
    private fun onCloseClicked(view: View) = getViewModel().handle(363997)

    private fun onItemClicked(view: View, item: Variant) {
        // Forwards the tapped row's Variant to the view model together with the item-click code.
        getViewModel().handle(920234, item)
    }

    /**
     * Binds one row: it sets the number and location texts from the row's map and wires the click.
     */
    inner class PstnItemHolder(itemView: View) : BaseViewHolder<Variant>(itemView) {
        private val binding = PstnItemBinding.bind(itemView)
        override fun onBind(position: Int, data: Variant) {
            // The click listener captures the copy made at bind time, not data itself.
            val copy = data.copy()
            // Only the number text reacts to taps; tapping the location text does nothing.
            binding.tvPstnNumber.setOnClickListener { v -> onItemClicked(v, copy) }
            with(data.asMap()) {
                binding.tvPstnNumber.text = getString("PstnCountryTeleListTeleListFields_kStringListItemTeleDesc")
                binding.tvLocation.text = getString("PstnCountryTeleListTeleListFields_kStringListItemLocationDesc")
            }
        }
    }
}
