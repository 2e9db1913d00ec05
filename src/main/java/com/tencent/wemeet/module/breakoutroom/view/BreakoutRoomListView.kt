/*
 * Shows a title and a vertical list of breakout rooms, driven by a stateful view model of type
 * 1082000338. After XML inflation, onFinishInflate runs initView, which sets up the RecyclerView
 * with a linear layout manager, a ListAdapter of Variant.Map rows and a thin divider. The view
 * model pushes the title through onBindTitleUpdate and the room list through onBindListUpdate. The
 * list update replaces the adapter's whole item list and redraws every row.
 */
package com.tencent.wemeet.module.breakoutroom.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.tencent.wemeet.ktextensions.getColorCompat
import com.tencent.wemeet.module.breakoutroom.R
import com.tencent.wemeet.module.breakoutroom.binding.BreakoutRoomListBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.base.widget.list.ListAdapter
import com.tencent.wemeet.sdk.drawable.create
import com.tencent.wemeet.sdk.view.DimenUtils

@WemeetModule(name = "breakout_room")
class BreakoutRoomListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), MVVMView<StatefulViewModel> {
    override val viewModelType: Int
        get() = 1082000338

    private val binding = BreakoutRoomListBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Assigned only in initView, which runs from onFinishInflate. A list update that arrives
     * before that reads an uninitialized lateinit property and throws.
     */
    private lateinit var mAdapter: ListAdapter<Variant.Map>

    private fun initView() {
        binding.discussList.let {
            it.layoutManager = LinearLayoutManager(context)
            mAdapter = ListAdapter({ view -> RoomViewHolder(view) }, R.layout.wm_break_out_room_discuss_container)
            it.adapter = mAdapter
            val decoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            // The divider height is 0.5 dp in pixels, truncated by toInt, so any pixel value below
            // 1 becomes 0. Its color comes from wm_k3.
            decoration.setDrawable(
                create(
                    Size(0, DimenUtils.dpToPxDouble(0.5).toInt()),
                    context.getColorCompat(R.color.wm_k3)
                )
            )
            it.addItemDecoration(decoration)
        }
    }

    /**
     * Each row reads its room name and id from the map handed to onBind by the adapter.
     */
    inner class RoomViewHolder(itemView: View) : BaseViewHolder<Variant.Map>(itemView) {
        override fun onBind(i: Int, data: Variant.Map) {
            with(itemView) {
                // The id is only used when the row's root view is a BreakoutRoomItemView. For
                // other row roots, only the name is shown.
                val roomID =
                    data.getInteger("BreakoutRoomAssignmentRoomListFields_kIntegerRoomId")
                // The !! throws if the row layout has no breakOutRoomItemTv.
                findViewById<TextView>(R.id.breakOutRoomItemTv)!!.text =
                    data.getString("BreakoutRoomAssignmentRoomListFields_kStringRoomName")
                if (this is BreakoutRoomItemView) {
                    setInitRoomParams(roomID)
                }
            }

        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateItems(items: List<Variant.Map>) {
        // The adapter's own list is cleared and refilled in place, and a full refresh follows. An
        // empty input leaves the list with no rows.
        mAdapter.items.let {
            it.clear()
            it.addAll(items)
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        initView()
    }

    @VMProperty(name = 584299)
    fun onBindListUpdate(data: Variant.List) {
        // The adapter receives the copy() of each entry rather than the entry taken from data.
        updateItems(data.map { it.copy() })
    }

    @VMProperty(name = 778674)
    fun onBindTitleUpdate(title: String) {
        binding.titleText.text = title
    }

}
