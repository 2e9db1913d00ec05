/*
 * Calendar account list whose rows toggle their selection independently. Each row shows the
 * account name and a selected icon, and a click flips only that account's isSelected flag.
 * Positions reach the static click helper through each row's tag, which is set on bind.
 */
package com.tencent.wemeet.module.settings.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wemeet.module.settings.R
import com.tencent.wemeet.module.settings.databinding.CalendarAccountItemBinding
import com.tencent.wemeet.sdk.meeting.settings.calendar.CalendarAccount

class ToggleCalendarAccountAdapter(
    var items: ArrayList<CalendarAccount>,
    private var context: Context,
    private val onItemClick: (CalendarAccount) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class ToggleCalendarAccountViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int {
        return this.items.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item = this.items[position]
        val itemView = CalendarAccountItemBinding.bind(viewHolder.itemView)
        itemView.accountNameText.text = item.accountName
        if (item.isSelected) {
            itemView.selectedIcon.visibility = View.VISIBLE
        } else {
            itemView.selectedIcon.visibility = View.GONE
        }
        // Stored for handleItemClick, because the listener set in onCreateViewHolder does not know
        // which row it is bound to.
        viewHolder.itemView.tag = position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = LayoutInflater.from(context).inflate(R.layout.wm_settings_item_calendar_acount, parent, false)
        layout.setOnClickListener { handleItemClick(this, it) }
        return ToggleCalendarAccountViewHolder(layout)
    }

    companion object {

        private fun handleItemClick(adapter: ToggleCalendarAccountAdapter, view: View) {
            val tag = view.tag as? Int ?: return
            if (tag in (0 until adapter.items.size)) {
                // The callback runs before the flip, so it receives the account with its old
                // isSelected value.
                adapter.onItemClick(adapter.items[tag])
            }
            adapter.items[tag].isSelected = !adapter.items[tag].isSelected
            // Rebinds every row so the selected icon reflects the flipped flag.
            adapter.notifyDataSetChanged()
        }
    }
}
