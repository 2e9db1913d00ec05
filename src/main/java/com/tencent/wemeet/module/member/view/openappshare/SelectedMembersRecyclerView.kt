/*
 * Lists selected members vertically and relays row delete taps outward. It builds its own
 * LinearLayoutManager and SelectedMembersAdapter, passing itself so that each row's delete tap
 * returns through onDeleteClick. onDeleteClick forwards the Variant to the listener set with
 * setOnDeleteIconClickListenr. setMembers swaps the whole list in one replaceAll call.
 */
package com.tencent.wemeet.module.member.view.openappshare

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.base.widget.list.ItemListAdapter
import com.tencent.wemeet.sdk.view.PoolSizeableRecyclerView

@WemeetModule(name = "member")
class SelectedMembersRecyclerView @JvmOverloads constructor(
    context: Context, attributes: AttributeSet? = null, style: Int = 0
) : PoolSizeableRecyclerView(context, attributes, style),
    SelectedMemberItemView.OnDeleteClickListener {

    interface OnDeleteIconClickListener {
        fun onDeleteIconClick(data: Variant?)
    }

    private val adapter: ItemListAdapter<Variant>

    private var deleteIconListener: SelectedMembersRecyclerView.OnDeleteIconClickListener? = null

    init {
        layoutManager = LinearLayoutManager(context)
        // With the item animator off, replacing the list redraws rows without change animations.
        itemAnimator = null
        adapter = SelectedMembersAdapter(this)
        setAdapter(adapter)
    }

    fun setMembers(list: ArrayList<Variant>) {
        adapter.replaceAll(list)
    }

    override fun onDeleteClick(data: Variant?) {
        // If no listener has been set, the delete tap goes nowhere.
        deleteIconListener?.onDeleteIconClick(data)
    }

    fun setOnDeleteIconClickListenr(listener: OnDeleteIconClickListener) {
        deleteIconListener = listener
    }
}
