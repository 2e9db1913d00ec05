/*
 * Binds calendar accounts to rows that show the account name and a selected icon, with click
 * handling kept in a static helper. Each bound row stores its position in its tag. A click reads
 * that tag back, calls onItemClick with the account, then rewrites the isSelected flag of every
 * account in items.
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

/**
 * Calendar account list where a click selects the clicked account and deselects every other
 * account.
 */
class SingleChoiceCalendarAccountAdapter(
    var items: ArrayList<CalendarAccount>,
    private var context: Context,
    private val onItemClick: (CalendarAccount) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    class SingleChoiceCalendarAccountViewHolder(view: View) : RecyclerView.ViewHolder(view)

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
        // The click handler reads this tag to find the account, so it must be set again on every
        // bind, because views are recycled across positions.
        viewHolder.itemView.tag = position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = LayoutInflater.from(context).inflate(R.layout.wm_settings_item_calendar_acount, parent, false)
        // The listener is attached once per created view, not once per bind, which is why the
        // position reaches it through the tag.
        layout.setOnClickListener { handleItemClick(this, it) }
        return SingleChoiceCalendarAccountViewHolder(layout)
    }

    companion object {
        private fun handleItemClick(adapter: SingleChoiceCalendarAccountAdapter, view: View) {
            // A view without an Int tag, such as one not yet bound, is ignored.
            val tag = view.tag as? Int ?: return
            if (tag in (0 until adapter.items.size)) {
                // onItemClick runs before the flags change, so it sees the account's previous
                // isSelected value.
                adapter.onItemClick(adapter.items[tag])
                for (i in 0 until adapter.items.size) {
                    if (i == tag) {
                        // The clicked item is selected, and every other item is deselected.
                        adapter.items[i].isSelected = true
                    } else {
                        adapter.items[i].isSelected = false
                    }
                }
            }

        }
    }

}
