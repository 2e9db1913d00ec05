/*
 * Feeds a list view with country rows and supports fast-scroll section jumps. Each row's section
 * id is the byte sum of its sectionKey. getPositionForSection finds the first row with a given id,
 * and getView shows the catalog header only on that row. setData replaces the whole list and the
 * hideSections flag, then refreshes the list. Every row needs a non-null sectionKey before it is
 * bound or indexed.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view.countrylist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.SectionIndexer
import android.widget.TextView
import com.tencent.wemeet.sdk.R

class CountryListAdapter(
    private val mContext: Context,
    list: MutableList<CountryItem>?
) :
    BaseAdapter(), SectionIndexer {
    private var countries: List<CountryItem>
    private var hideSections = false

    init {
        countries = list ?: ArrayList()
    }

    /**
     * Null data becomes an empty list. When hideSections is true, catalog headers and dividers are
     * hidden on every row.
     */
    fun setData(data: List<CountryItem>?, hideSections: Boolean) {
        countries = data ?: ArrayList()
        this.hideSections = hideSections
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return countries.size
    }

    override fun getItem(position: Int): Any {
        return countries.get(position)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getPositionForSection(sectionIndex: Int): Int {
        // Section 42 maps straight to the top without scanning.
        if (sectionIndex == 42/*'*'*/) {
            return 0
        }
        val count = count
        // The scan is linear, so the first row whose key sums to sectionIndex wins. For keys "A",
        // "A", "B", section 65 matches rows 0 and 1 and returns 0. A null sectionKey throws here,
        // and -1 means no row matches.
        for (i in 0 until count) {
            val sortKey = countries[i].sectionKey!!
            val section = computeSectionKey(sortKey)
            if (section == sectionIndex) {
                return i
            }
        }
        return -1
    }

    // The section id is the sum of the key's UTF-8 bytes
    fun computeSectionKey(key: String): Int {
        var sum = 0
        for (b in key.toByteArray()) {
            sum += b.toInt()
        }
        return sum
    }

    override fun getSectionForPosition(position: Int): Int {
        val sortKey = countries[position].sectionKey!!
        return computeSectionKey(sortKey)
    }

    /**
     * No labels are exposed; sections are identified only by their byte sums.
     */
    override fun getSections(): Array<Any>? {
        return null
    }

    class ViewHolder2 {
        var catalogText: TextView? = null
        var nameText: TextView? = null
        var codeText: TextView? = null
        var divider: View? = null
    }

    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        val holder: ViewHolder2?
        val v: View
        val country = countries[position]
        // A new row inflates the layout and caches its four child views in the tag. Recycled rows
        // reuse that holder.
        if (view == null) {
            holder = ViewHolder2()
            v = LayoutInflater.from(mContext)
                .inflate(R.layout.wm_choose_country_item, null)
            holder.catalogText = v.findViewById<View>(R.id.tvChooseCountryCatalog) as TextView
            holder.nameText = v.findViewById<View>(R.id.tvCountryName) as TextView
            holder.codeText = v.findViewById<View>(R.id.tvCountryCode) as TextView
            holder.divider = v.findViewById<View>(R.id.vChooseCountryDevLine) as View
            v.tag = holder
        } else {
            v = view
            holder = view.tag as ViewHolder2
        }
        // A row opens its section when it is the first row with the same key sum. For keys "A",
        // "A", "B", rows 0 and 2 show catalog text and row 1 shows a divider.
        val section = getSectionForPosition(position)
        val sectionIndex = getPositionForSection(section)
        if (position == sectionIndex && !hideSections) {
            holder.catalogText!!.visibility = View.VISIBLE
            holder.catalogText!!.text = country.sectionKey
            holder.divider!!.visibility = View.GONE
        } else {
            holder.catalogText!!.visibility = View.GONE
            // Rows that do not open a section show a divider unless sections are hidden.
            holder.divider!!.visibility = if (hideSections) View.GONE else View.VISIBLE
        }
        holder.nameText!!.text = countries[position].countryName
        holder.codeText!!.text = countries[position].showCountryCode
        return v
    }
}
