package com.baijiayun.videoplayer.ui.widget.adapter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView

/**
 * A list of the player UI's drawers: it holds its items and follows the player's position
 * ([update], in seconds).
 */
abstract class BaseAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    protected var items: List<T> = emptyList()

    @SuppressLint("NotifyDataSetChanged")
    open fun setData(list: List<T>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /** The player is at [position] seconds. */
    open fun update(position: Int) {}
}
