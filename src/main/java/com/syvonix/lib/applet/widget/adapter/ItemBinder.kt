package com.syvonix.lib.applet.widget.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Makes and fills the rows of one item type of a MultiTypeAdapter.
 */
abstract class ItemBinder<T, VH : RecyclerView.ViewHolder> {

    abstract fun onCreateViewHolder(inflater: LayoutInflater, group: ViewGroup): VH

    abstract fun onBindViewHolder(holder: VH, item: T)
}
