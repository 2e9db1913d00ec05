package com.github.refresh

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * A list with pull-to-refresh and load-more: it holds one RecyclerView; the view type says which
 * of the two gestures it offers (Refresh, LoadMore or both).
 */
class RefreshCustomerLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    companion object {
        const val Refresh = 1
        const val LoadMore = 2
        const val RefreshAndLoadMore = Refresh or LoadMore
    }

    val recyclerView: RecyclerView = RecyclerView(context)

    var viewType: Int = RefreshAndLoadMore
        private set

    init {
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setLayoutManager(manager: RecyclerView.LayoutManager): RefreshCustomerLayout {
        recyclerView.layoutManager = manager
        return this
    }

    fun setItemDecoration(decoration: RecyclerView.ItemDecoration): RefreshCustomerLayout {
        recyclerView.addItemDecoration(decoration)
        return this
    }

    fun setViewType(type: Int): RefreshCustomerLayout {
        viewType = type
        return this
    }

    fun setAdapter(adapter: RecyclerView.Adapter<*>): RefreshCustomerLayout {
        recyclerView.adapter = adapter
        return this
    }
}
