/*
 * Shows a list of mixed item types. An item's view type is the index of the first registered class
 * it is an instance of, and that index picks the binder that creates and binds its row.
 */
package com.syvonix.lib.applet.ext.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syvonix.lib.applet.widget.adapter.ItemBinder

/**
 * A list adapter whose rows are made by the ItemBinder registered for each item's class.
 */
class MultiTypeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<Any> = emptyList()

    /**
     * Parallel lists: the same index pairs a class with its binder.
     */
    private val types = ArrayList<Class<*>>()
    private val binders = ArrayList<ItemBinder<Any, RecyclerView.ViewHolder>>()

    @Suppress("UNCHECKED_CAST")
    fun <T> register(clazz: Class<T>, binder: ItemBinder<T, *>) {
        types.add(clazz)
        binders.add(binder as ItemBinder<Any, RecyclerView.ViewHolder>)
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // The first match wins, so a superclass registered before a subclass takes its items. An
        // item whose class was never registered throws here.
        val type = types.indexOfFirst { it.isInstance(item) }
        check(type >= 0) { "no ItemBinder registered for ${item.javaClass.name}" }
        return type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        binders[viewType].onCreateViewHolder(LayoutInflater.from(parent.context), parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        binders[getItemViewType(position)].onBindViewHolder(holder, items[position])
    }

    override fun getItemCount(): Int = items.size
}
