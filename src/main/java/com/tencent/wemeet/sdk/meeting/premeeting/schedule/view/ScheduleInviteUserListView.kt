/*
 * Shows invited users as a horizontal row of avatars built from Variant.Map entries, and forwards
 * taps as an adapter index through OnActionListener. setInvitedUsers replaces every entry and then
 * scrolls toward the last one. scrollToItem compares the target with the first and last attached
 * children and picks smoothScrollToPosition or smoothScrollBy. When the target lies beyond the
 * last visible child, it records pendingScroll and pendingPosition. InviteUserScrollListener is
 * registered with this view.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.schedule.view

import com.tencent.wemeet.sdk.R

@com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule(name = "app")
class ScheduleInviteUserListView(context: android.content.Context, attrs: android.util.AttributeSet) :
    androidx.recyclerview.widget.RecyclerView(context, attrs) {

    private var userItemListener: OnActionListener? = null

    /**
     * Each row inflates wm_schedule_user_invite_item and gets an InviteUserViewHolder.
     */
    private val mAdapter =
        com.tencent.wemeet.sdk.base.widget.list.ListAdapter<com.tencent.wemeet.sdk.appcommon.Variant.Map>({ itemView -> InviteUserViewHolder(itemView) }, R.layout.wm_schedule_user_invite_item)

    init {
        layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
        (layoutManager as androidx.recyclerview.widget.LinearLayoutManager).orientation = HORIZONTAL
        itemAnimator = null // 取消默认动画效果
        adapter = mAdapter
        addOnScrollListener(InviteUserScrollListener(this))
    }

    // 滚动到指定位置；目标在当前可见范围之后时，记录待继续滚动的位置
    private fun scrollToItem(item: Int) {
        if (item < 0) {
            return
        }
        val firstPosition = getChildLayoutPosition(getChildAt(0))
        val lastPosition = getChildLayoutPosition(getChildAt(getChildCount() - 1))
        // Example with children at positions 3 to 7: item 1 scrolls to its position; item 5 gives
        // index 2 and scrolls by that child's left edge so it lines up with the start; item 9
        // scrolls toward it and records it as pending.
        if (item < firstPosition) {
            smoothScrollToPosition(item)
        } else if (item <= lastPosition) {
            val index = item - firstPosition
            if (index >= 0 && index < childCount) {
                val left = getChildAt(index).left
                smoothScrollBy(left, 0)
            }
        } else {
            smoothScrollToPosition(item)
            pendingScroll = true
            pendingPosition = item
        }
    }

    /**
     * Set only in scrollToItem's beyond-visible branch; nothing in this class resets them.
     */
    internal var pendingScroll = false
    internal var pendingPosition = 0

    /**
     * Entry point for callers in the module; negative positions are ignored.
     */
    internal fun requestScrollTo(position: Int) {
        scrollToItem(position)
    }

    fun setInvitedUsers(users: List<com.tencent.wemeet.sdk.appcommon.Variant.Map>) {
        mAdapter.items.clear()
        mAdapter.items.addAll(users)
        mAdapter.notifyDataSetChanged()

        // On an empty list this passes -1, which scrollToItem ignores.
        scrollToItem(mAdapter.itemCount - 1)
    }

    fun setUserItemListener(listener: OnActionListener) {
        userItemListener = listener
    }

    inner class InviteUserViewHolder(itemView: android.view.View) :
        com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder<com.tencent.wemeet.sdk.appcommon.Variant.Map>(itemView) {

        private val avatar = itemView.findViewById<com.tencent.wemeet.sdk.meeting.AvatarView>(R.id.ivAvatar)!!

        override fun onBind(index: Int, entry: com.tencent.wemeet.sdk.appcommon.Variant.Map) {
            bindEntry(index, entry)
        }

        override fun onClick2(index: Int, entry: com.tencent.wemeet.sdk.appcommon.Variant.Map) {
            dispatchItemClick(index, entry)
        }


        private fun bindEntry(index: Int, entry: com.tencent.wemeet.sdk.appcommon.Variant.Map) {
            avatar.setAvatar(entry)
            avatar.disableGrayScale()
        }

        private fun dispatchItemClick(index: Int, entry: com.tencent.wemeet.sdk.appcommon.Variant.Map) {
            // With no listener set, the tap is dropped.
            userItemListener?.onItemClick(index) ?: return
        }
    }

    interface OnActionListener {
        fun onItemClick(index: Int)
    }
}
