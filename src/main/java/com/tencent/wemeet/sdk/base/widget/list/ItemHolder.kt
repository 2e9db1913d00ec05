/*
 * Row holder that looks up child views by id and caches them in a SparseArray.
 */
package com.tencent.wemeet.sdk.base.widget.list

import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * An id with no matching view stores null, so that id is searched again on every call.
     */
    fun <T : View?> findView(id: Int): T? {
        var v = viewCache[id]
        if (v == null) {
            v = itemView.findViewById(id)
            viewCache.put(id, v)
        }
        return v as T?
    }

    val contentView: View
        get() = itemView

    private val viewCache = SparseArray<View>()

}
