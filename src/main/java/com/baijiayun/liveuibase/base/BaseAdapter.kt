/*
 * Rows are recycled: a row view passed back in is reused, and the ViewHolder made for it the first
 * time is kept in its tag, so convert only refills views.
 */
package com.baijiayun.liveuibase.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** A list's rows made from the layout [layoutId], one per item of [data], filled in by [convert]. */
abstract class BaseAdapter<T>(
    protected val context: Context,
    private val layoutId: Int,
    private val data: List<T>
) : android.widget.BaseAdapter() {

    abstract fun convert(holder: ViewHolder, itemData: T?, position: Int)

    override fun getCount(): Int = data.size

    override fun getItem(position: Int): T? = data[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(layoutId, parent, false)
        // A recycled view whose tag is not a ViewHolder gets a new holder, stored in place of that
        // tag.
        val holder = view.tag as? ViewHolder ?: ViewHolder(view).also { view.tag = it }
        convert(holder, getItem(position), position)
        return view
    }
}
