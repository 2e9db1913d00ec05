/*
 * Extends RecyclerView so that per-view-type maximum sizes for recycled views survive swapping in
 * a new pool. Each size is applied to the current pool, remembered in poolSizes, and replayed onto
 * any pool later passed to setRecycledViewPool.
 */
package com.tencent.wemeet.sdk.view

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

import java.util.TreeMap

open class PoolSizeableRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    private val poolSizes = TreeMap<Int, Int>()

    override fun setRecycledViewPool(pool: RecycledViewPool?) {
        super.setRecycledViewPool(pool)
        pool?.apply {
            poolSizes.forEach {
                setMaxRecycledViews(it.key, it.value)
            }
        }
    }

    fun setRecycledViewPoolMaxSize(viewType: Int, max: Int) {
        recycledViewPool.setMaxRecycledViews(viewType, max)
        // A later call for the same view type overwrites the stored size.
        poolSizes[viewType] = max
    }
}
