package com.baijiayun.liveuibase.base

import android.util.SparseArray
import android.view.View

/** A list row's views, found once by id. */
class ViewHolder(val itemView: View) {
    private val views = SparseArray<View>()

    fun getView(id: Int): View? = views[id] ?: itemView.findViewById<View>(id)?.also { views.put(id, it) }
}
