/*
 * Shows invited users as a vertical list of Variant.Map rows, with a load-more footer row, and
 * reports taps and paging requests through UserItemListener. setInvitedUsers replaces the whole
 * list and clears the loading flag. Binding the footer sets that flag and asks the listener for
 * more, at most once, while hasMore is true, so one request goes out per page until the next
 * setInvitedUsers. editMode and each entry's "select_status" decide whether a row shows a checkbox
 * and which listener call a tap makes. moreText and moreTextVisible are read only when the footer
 * is next bound.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.schedule.view

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.base.widget.list.ItemListAdapter
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.visible

@com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule(name = "app")
class ScheduleCorporateInvitedListView(context: android.content.Context, attrs: android.util.AttributeSet) :
    androidx.recyclerview.widget.RecyclerView(context, attrs) {

    private var inBottom = false

    private var userItemListener: UserItemListener? = null
    /**
     * Compared with SELECTED_STATE_CHOOSE (1) when rows bind, so a value of 1 shows the
     * checkboxes.
     */
    internal var editMode = 0

    /**
     * Entry count after the last setInvitedUsers; nothing else updates it.
     */
    internal var adapterSize = 0
    internal var hasMore = true

    private var moreTextVisible = false
    private var moreText = ""
    /**
     * Guard that lets footer binds call onLoadMore at most once between two setInvitedUsers calls.
     */
    private var loadingMore = false

    private val touchSlop = android.view.ViewConfiguration.get(context).scaledTouchSlop

    private val adapter: ItemListAdapter<com.tencent.wemeet.sdk.appcommon.Variant.Map>

    init {
        layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
        setHasFixedSize(true)
        itemAnimator = null // 取消默认动画效果
        adapter = CorporateInvitedAdapter(this)
        setAdapter(adapter)
    }


    /**
     * Replaces rather than appends, so a paging caller must pass every entry loaded so far, or
     * earlier pages disappear.
     */
    fun setInvitedUsers(users: List<com.tencent.wemeet.sdk.appcommon.Variant.Map>) {
        adapter.items.clear()
        adapter.items.addAll(users)
        adapterSize = adapter.items.size
        LoggerHolder.log(6, LogTag.DEFAULT.name, "InvitedListView" + "adapter size = ${adapterSize}", null, "unknown_file", "unknown_method", 0)
        adapter.notifyDataSetChanged()
        // Cleared last because the rebind requested above runs on a later layout pass, where the
        // footer then sees false and can ask for the next page.
        loadingMore = false
    }

    /**
     * Only stored; the footer reads it the next time it binds.
     */
    fun setHasMore(hasMore: Boolean) {
        this.hasMore = hasMore
    }

    /**
     * Rebinds every row so the checkboxes appear or disappear at once.
     */
    fun setEditMode(mode: Int) {
        editMode = mode
        adapter.notifyDataSetChanged()
    }

    /**
     * No rebind here, so the new text shows only when the footer binds again.
     */
    fun setMoreText(txt: String) {
        moreText = txt
    }

    fun setMoreTextVisible(visible: Boolean) {
        moreTextVisible = visible
    }

    fun setUserItemListener(listener: UserItemListener) {
        this.userItemListener = listener
    }

    inner class InvitedUserViewHolder(itemView: android.view.View) :
        com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder<com.tencent.wemeet.sdk.appcommon.Variant.Map>(itemView) {

        private val avatar = itemView.findViewById<com.tencent.wemeet.sdk.meeting.AvatarBorderView>(R.id.ivAvatar)!!
        private val checkBox = itemView.findViewById<android.widget.CheckBox>(R.id.cbSelected)!!
        private val nameText = itemView.findViewById<android.widget.TextView>(R.id.tvContactName)!!
        private val roleText = itemView.findViewById<android.widget.TextView>(R.id.tvRoleText)!!
        private val swipeMenuLayout = itemView.findViewById<SwipeMenuLayout>(R.id.swipeMenuLayout)
        private val contentLayout = itemView.findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.swipeContent)

        init {
            // Closes any open swipe menu, then range-checks adapterPosition, which is negative
            // while the row is pending layout or removed, before dispatching.
            itemView.findViewById<android.view.View>(R.id.swipeContent)!!.setOnClickListener {
                swipeMenuLayout.closeMenu()
                val pos = adapterPosition
                if (pos >= 0 && pos < adapter.items.size) {
                    dispatchSelectState(pos, adapter.items[pos])
                }
            }
        }

        override fun onBind(index: Int, entry: com.tencent.wemeet.sdk.appcommon.Variant.Map) {
            bindEntry(index, entry)
        }

        override fun onClick2(index: Int, entry: com.tencent.wemeet.sdk.appcommon.Variant.Map) {
            dispatchSelectState(index, entry)
        }

        private fun bindEntry(index: Int, entry: com.tencent.wemeet.sdk.appcommon.Variant.Map) {
            // Reset on every bind, so recycled rows never open the swipe menu by dragging.
            swipeMenuLayout.isSwipeEnable = false
            // role_type 1 gets the wm_b4 border; any other value or a missing key gets white.
            if (entry.has("role_type") && entry.getInt("role_type") == 1) {
                avatar.setBorderColor(R.color.wm_b4)
            } else {
                avatar.setBorderColor(R.color.wm_white)
            }
            val text = entry.getString("role_text")
            roleText.visible = text.isNotEmpty()
            roleText.text = text
            nameText.text = entry.getString("local_name")
            // 设置名字垂直偏移
            val cs = androidx.constraintlayout.widget.ConstraintSet()
            cs.clone(contentLayout)
            // With a role line showing, a bias of 0.2 moves the name toward the top; without one,
            // 0.5 centres it.
            val bias = if (roleText.visible) 0.2f else 0.5f
            cs.setVerticalBias(R.id.tvContactName, bias)
            cs.applyTo(contentLayout)

            avatar.setAvatar(entry)
            avatar.disableGrayScale()

            checkBox.isVisible = editMode == SELECTED_STATE_CHOOSE
            // Status 2 shows checked, 0 and 1 unchecked; any other value leaves whatever state the
            // recycled holder last had.
            when (entry.getInt("select_status")) {
                SELECTED_STATE_UNCHOOSE -> {
                    checkBox.isChecked = false
                }
                SELECTED_STATE_CHOOSE -> {
                    checkBox.isChecked = false
                }
                SELECTED_STATE_CHOOSED -> {
                    checkBox.isChecked = true
                    checkBox.buttonDrawable = ContextCompat.getDrawable(checkBox.context, R.drawable.wm_scheme_meeting_choose)
                }
            }
        }

        /**
         * Status 1 calls onSelectUser, 2 calls onDeselectUser, and 0 or any other value does
         * nothing; the entry is read again from adapter.items at index.
         */
        private fun dispatchSelectState(index: Int, entry: com.tencent.wemeet.sdk.appcommon.Variant.Map) {
            //判断当前选中状态 并派发事件
            when (entry.getInt("select_status")) {
                SELECTED_STATE_UNCHOOSE -> {

                }
                SELECTED_STATE_CHOOSE -> {
                    userItemListener?.onSelectUser(adapter.items[index])
                }
                SELECTED_STATE_CHOOSED -> {
                    userItemListener?.onDeselectUser(adapter.items[index])
                }
            }
        }
    }


    inner class LoadMoreViewHolder(itemView: android.view.View) :
        com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder<com.tencent.wemeet.sdk.appcommon.Variant.Map>(itemView) {

        private val binding = com.tencent.wemeet.sdk.databinding.LoadMoreFooterBinding.bind(itemView)

        override fun onBind(index: Int, entry: com.tencent.wemeet.sdk.appcommon.Variant.Map) {
            bindEntry(index, entry)
        }

        override fun onClick2(index: Int, entry: com.tencent.wemeet.sdk.appcommon.Variant.Map) {
            dispatchLoadMore(index, entry)
        }

        /**
         * Shows either the text or the loading indicator. Example: after setInvitedUsers with 20
         * users, the first footer bind sets loadingMore and calls onLoadMore; rebinds while
         * scrolling return early. The flag is set even when hasMore is false, so no request goes
         * out until setInvitedUsers clears it.
         */
        private fun bindEntry(index: Int, entry: com.tencent.wemeet.sdk.appcommon.Variant.Map) {
            binding.loadMoreText.text = moreText
            if (moreTextVisible) {
                binding.loadMoreText.isVisible = true
                binding.loadMoreLoading.isVisible = false
            } else {
                binding.loadMoreText.isVisible = false
                binding.loadMoreLoading.isVisible = true
            }

            if (loadingMore) {
                return
            }
            loadingMore = true
            if (hasMore) {
                userItemListener?.onLoadMore()
                LoggerHolder.log(6, LogTag.DEFAULT.name, "isInBottom " + " onLoadMore = $inBottom", null, "unknown_file", "unknown_method", 0)
            }
        }

        /**
         * A tap asks for more only in text mode, and skips both the loadingMore and hasMore
         * checks.
         */
        private fun dispatchLoadMore(index: Int, entry: com.tencent.wemeet.sdk.appcommon.Variant.Map) {
            if (moreTextVisible) {
                userItemListener?.onLoadMore()
            }
        }
    }

    /**
     * Values of an entry's "select_status"; SELECTED_STATE_CHOOSE is also the editMode value that
     * shows checkboxes.
     */
    companion object {
        private const val SELECTED_STATE_UNCHOOSE = 0
        private const val SELECTED_STATE_CHOOSE = 1
        private const val SELECTED_STATE_CHOOSED = 2
    }

    /**
     * Select and deselect receive the tapped entry map; onLoadMore comes from footer binds and
     * footer taps.
     */
    interface UserItemListener {
        fun onSelectUser(user: com.tencent.wemeet.sdk.appcommon.Variant.Map)
        fun onDeselectUser(user: com.tencent.wemeet.sdk.appcommon.Variant.Map)
        fun onLoadMore()
    }

}
