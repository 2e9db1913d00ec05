/*
 * Lists invited users and reports select, unselect and delete actions to one OnActionListener
 * without changing the rows itself. editMode sets how rows behave: 0 lets a row swipe open a
 * delete button and hides the selection icon, while 1 disables swiping, shows the icon and turns
 * taps into select or unselect calls. New row state arrives only through setUsers, and setEditMode
 * rebinds every row so a mode change shows at once.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.schedule.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewConfiguration
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.base.widget.list.ListAdapter
import com.tencent.wemeet.sdk.meeting.AvatarView

@WemeetModule(name = "app")
class ScheduleInvitedListView(context: Context, attrs: AttributeSet) : RecyclerView(context, attrs) {

    companion object

    interface OnActionListener {
        fun onItemSelected(position: Int) // 选中
        fun onItemUnselected(position: Int) // 解选
        fun onItemDeleted(position: Int) // 删除
    }

    private var userItemListener: OnActionListener? = null
    /**
     * 0 is the swipe-to-delete mode and 1 is selection mode. Any other value disables swiping,
     * hides the icon and makes taps do nothing.
     */
    private var editMode = 0

    private val mAdapter: ListAdapter<Variant.Map>
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    init {

        layoutManager = LinearLayoutManager(context)
        // Fixed size tells RecyclerView that content changes do not resize the view itself, so it
        // can skip a relayout of the parent.
        setHasFixedSize(true)
        itemAnimator = null
        mAdapter = ListAdapter({ InvitedUserViewHolder(it) }, R.layout.wm_schedule_invited_list_item)
        adapter = mAdapter
    }

    inner class InvitedUserViewHolder(itemView: View) : BaseViewHolder<Variant.Map>(itemView) {

        private val avatarView: AvatarView = itemView.findViewById(R.id.ivAvatar)
        private val selectStateView: ImageView = itemView.findViewById(R.id.ivSelectState)
        private val nameView: TextView = itemView.findViewById(R.id.tvSearchContactsName)
        private val departmentView: TextView = itemView.findViewById(R.id.tvSearchContactsDepartment)
        private val swipeMenuLayout: SwipeMenuLayout = itemView.findViewById(R.id.swipeMenuLayout)

        init {
            // A tap on the row body closes any open swipe menu first and then runs the select
            // logic. adapterPosition can be -1 while the adapter is updating, and the range check
            // drops such a tap instead of indexing out of bounds.
            itemView.findViewById<View>(R.id.swipeContent)!!.setOnClickListener {
                swipeMenuLayout.smoothClose()
                adapterPosition.apply {
                    if (this in 0 until mAdapter.items.size) {
                        handleSelect(this, mAdapter.items[this])
                    }
                }
            }
            itemView.findViewById<View>(R.id.delItem)!!.setOnClickListener {
                // Only the position is reported on delete. Removing the item and pushing a new
                // list is left to the listener.
                swipeMenuLayout.quickClose()
                adapterPosition.apply {
                    if (this in 0 until mAdapter.items.size) {
                        userItemListener?.onItemDeleted(this)
                    }
                }
            }
        }

        /**
         * The base holder's click hook runs the same selection logic as a tap on the swipe
         * content.
         */
        override fun onClick2(position: Int, item: Variant.Map) {
            super.onClick2(position, item)
            handleSelect(position, item)
        }

        override fun onBind(position: Int, item: Variant.Map) {
            bindData(position, item)
        }

        fun bindData(position: Int, user: Variant.Map) {
            swipeMenuLayout.setSwipeEnable(editMode == 0)
            avatarView.setAvatar(user)
            avatarView.disableGrayScale()
            nameView.text = user.getString("nickname")
            departmentView.apply {
                text = user.getString("department")
            }
            selectStateView.apply {
                visibility = if (editMode == 1) View.VISIBLE else View.GONE
                // Status 0 shows the normal icon and 1 the pressed icon. Any other status, such as
                // 2, gets no image.
                setImageResource(
                    when (user.getInt("select_status")) {
                        0 -> R.drawable.wm_schedule_select_normal
                        1 -> R.drawable.wm_schedule_select_press
                        else -> 0
                    }
                )
            }
        }

        // itemView的点击处理
        fun handleSelect(position: Int, user: Variant.Map) {
            if (editMode == 1) {
                // A status other than 0 or 1 is ignored, so status 2 cannot be toggled.
                when (user.getInt("select_status")) {
                    0 -> userItemListener?.onItemSelected(position) // 选中
                    1 -> userItemListener?.onItemUnselected(position) // 解选
                }
            }
        }
    }

    fun setUsers(users: List<Variant.Map>) {
        mAdapter.apply {
            // The adapter's own items list is cleared and refilled in place. Every row is then
            // rebound, because no per-item change is computed.
            items.clear()
            items.addAll(users)
            notifyDataSetChanged()
        }
    }

    fun setEditMode(mode: Int) {
        editMode = mode
        mAdapter.notifyDataSetChanged()
    }

    fun setUserItemListener(listener: OnActionListener) {
        userItemListener = listener
    }
}
