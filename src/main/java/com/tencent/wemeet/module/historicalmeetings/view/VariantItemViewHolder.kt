/*
 * Binds one row of the historical-meeting list from a Variant map, showing either a plain title or
 * a switch depending on the map's "type" entry. Row clicks and switch clicks both report the row
 * position and this map to the ItemListener given at construction, so whoever owns the list
 * decides what each action means.
 */
package com.tencent.wemeet.module.historicalmeetings.view

import android.view.View
import com.tencent.wemeet.module.historicalmeetings.binding.HistoricalMeetingItemBinding
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.view.gone
import com.tencent.wemeet.sdk.view.visible

class VariantItemViewHolder(view: View, private val listener: ItemListener) : BaseViewHolder<Variant>(view) {

    private val binding = HistoricalMeetingItemBinding.bind(view)

    override fun onBind(position: Int, model: Variant) {
        // The click lambdas below capture this map and the position, so every click reports what
        // this bind received.
        val data = model.copy().asMap()
        itemView.setOnClickListener { onItemClick(this, position, data, it) }

        // A type other than 0 or 1 leaves both views as an earlier bind set them, since recycled
        // holders are reused.
        when (data.getInt("type")) {
            0 -> {
                // Title-only row
                binding.itemSwitch.gone()
                binding.itemText.visible()

                binding.itemText.text = data.getString("title")
            }
            1 -> {
                // Switch row
                binding.itemText.gone()
                binding.itemSwitch.visible()

                binding.itemSwitch.run {
                    // The switch takes no clicks itself; a tap on the row reaches onItemClick,
                    // which toggles it.
                    isClickable = false
                    setChecked(data.getBoolean("checked"))
                    title = data.getString("title")
                    bottomDividerVisibility = false
                    topDividerVisibility = true
                    setCheckBoxClickListener { onCheckBoxClick(this@VariantItemViewHolder, position, data, it) }
                }
            }
        }
    }

    private fun onItemClick(
        holder: VariantItemViewHolder,
        position: Int,
        data: Variant.Map,
        view: View
    ) {
        holder.listener.onItemAction(position, data)

        // Only switch rows flip the switch, and the flip happens after the listener has already
        // run.
        when (data.getInt("type")) {
            1 -> {
                holder.binding.itemSwitch.toggle()
            }
        }
    }

    private fun onCheckBoxClick(
        holder: VariantItemViewHolder,
        position: Int,
        data: Variant.Map,
        view: View
    ) {
        holder.listener.onItemAction(position, data)
    }

    interface ItemListener {

        fun onItemAction(position: Int, data: Variant.Map)
    }

}
