/*
 * Vertical list of member items that hands its data and click handling straight to one
 * SelectMembersAdapter created in init; callers feed it through setItems and
 * setOnItemClickListener.
 */
package com.tencent.wemeet.module.member.view.openappshare

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.base.widget.list.AvatarListAdapter
import com.tencent.wemeet.sdk.base.widget.list.ItemListAdapter
import com.tencent.wemeet.sdk.view.PoolSizeableRecyclerView

@WemeetModule(name = "member")
class SelectMembersRecyclerView @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    style: Int = 0
) :
    PoolSizeableRecyclerView(context, attributes, style) {

    private val listAdapter: ItemListAdapter<Variant>

    init {
        val linearLayoutManager =
            LinearLayoutManager(context)
        this.layoutManager = linearLayoutManager
        // With no item animator, the changes from a full replacement in setItems show at once
        // instead of animating.
        this.itemAnimator = null
        listAdapter = SelectMembersAdapter()
        this.adapter = listAdapter
    }

    fun setItems(list: ArrayList<Variant>) {
        // Each call swaps the whole content for list rather than merging into it.
        listAdapter.replaceAll(list)
    }

    fun setOnItemClickListener(listener: AvatarListAdapter.OnItemClickListener<Variant>) {
        listAdapter.setOnItemClickListener(listener)
    }
}
