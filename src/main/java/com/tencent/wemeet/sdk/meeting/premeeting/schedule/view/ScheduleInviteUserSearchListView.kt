/*
 * Shows contact search results as a vertical list, one row per user map with avatar, nickname,
 * department and a selection icon. The caller pushes each result set through setUsers and receives
 * taps through setOnItemClickListener. Both calls go straight to the single ListAdapter built in
 * init, which creates a SearchUserViewHolder for each row from the search contact item layout.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.schedule.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.base.widget.list.AvatarListAdapter
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.base.widget.list.ListAdapter
import com.tencent.wemeet.sdk.meeting.AvatarView

@WemeetModule(name = "app")
class ScheduleInviteUserSearchListView(context: Context, attrs: AttributeSet) : RecyclerView(context, attrs) {

    companion object

    private val mAdapter: ListAdapter<Variant.Map>

    init {
        layoutManager = LinearLayoutManager(context)
        // Removing the item animator means rows are redrawn without change animations when a new
        // result set is bound.
        itemAnimator = null
        mAdapter = ListAdapter({ SearchUserViewHolder(it) }, R.layout.wm_search_contacts_list_item)
        adapter = mAdapter
    }

    inner class SearchUserViewHolder(itemView: View) : BaseViewHolder<Variant.Map>(itemView) {

        private val avatarView: AvatarView = itemView.findViewById(R.id.ivAvatar)
        private val selectStateView: ImageView = itemView.findViewById(R.id.ivSelectState)
        private val nameView: TextView = itemView.findViewById(R.id.tvSearchContactsName)
        private val departmentView: TextView = itemView.findViewById(R.id.tvSearchContactsDepartment)

        override fun onBind(position: Int, item: Variant.Map) {
            bindData(position, item)
        }

        /**
         * Every row shows its selection icon, and select_status picks the drawable: 0 is normal, 1
         * is pressed and 2 is disabled. Any other value passes 0 to setImageResource, which leaves
         * the icon with no image.
         */
        fun bindData(position: Int, user: Variant.Map) {
            avatarView.setAvatar(user)
            avatarView.disableGrayScale()
            nameView.text = user.getString("nickname")
            departmentView.text = user.getString("department")
            selectStateView.visibility = View.VISIBLE
            selectStateView.setImageResource(
                when (user.getInt("select_status")) {
                    0 -> R.drawable.wm_schedule_select_normal
                    1 -> R.drawable.wm_schedule_select_press
                    2 -> R.drawable.wm_schedule_select_disable
                    else -> 0
                }
            )
        }
    }

    fun setUsers(users: List<Variant.Map>) {
        mAdapter.replaceAll(users)
    }

    /**
     * The listener is registered on the adapter, which receives the row taps, rather than on this
     * RecyclerView.
     */
    fun setOnItemClickListener(listener: AvatarListAdapter.OnItemClickListener<Variant.Map>) {
        mAdapter.setOnItemClickListener(listener)
    }
}
