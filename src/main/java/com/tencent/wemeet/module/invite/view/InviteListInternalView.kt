/*
 * Shows a vertical list of invitees, each row built from a Variant.Map holding a nickname, an
 * avatar, optional role text and a role type that picks the avatar border colour. The init block
 * sets a linear layout and a ListAdapter that creates an ItemViewHolder for each row, and
 * setInviteList replaces the whole data set in one call. A row click reaches onClick2 together
 * with the item looked up in the adapter's current list.
 */
package com.tencent.wemeet.module.invite.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewConfiguration
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wemeet.module.invite.R
import com.tencent.wemeet.module.invite.pstndial.InviteContactItemBinding
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.base.widget.list.ListAdapter
import com.tencent.wemeet.sdk.meeting.AvatarBorderView
import com.tencent.wemeet.sdk.view.getVisible
import com.tencent.wemeet.sdk.view.setVisible

@WemeetModule(name = "invite")
class InviteListInternalView @JvmOverloads constructor(
    context: Context,
    set: AttributeSet,
    defStyle: Int = 0
) : RecyclerView(context, set, defStyle) {

    private var scaledTouchSlop = ViewConfiguration.get(context).scaledTouchSlop

    /**
     * An inner class, so its click handler reads the enclosing view's mAdapter when the click
     * happens and does not keep its own copy of the list.
     */
    inner class ItemViewHolder(itemView: View) : BaseViewHolder<Variant.Map>(itemView) {

        private val avatarView = itemView.findViewById<AvatarBorderView>(R.id.ivAvatar)!!
        private val nameView = itemView.findViewById<TextView>(R.id.tvSearchContactsName)!!

        private val binding = InviteContactItemBinding.bind(itemView)

        override fun onBind(position: Int, item: Variant.Map) {
            val roleType = item.getInt("role_type")
            // Only role_type 1 gets the wm_b4 border, and any other value falls back to the
            // default avatar border colour.
            if (roleType == 1) {
                avatarView.setBorderColor(R.color.wm_b4)
            } else {
                avatarView.setBorderColor(R.color.wm_avatar_border_color)
            }
            val roleText = item.getString("role_text")
            binding.tvRoleText.text = roleText
            // Visibility is set before the ConstraintSet below because that step reads it back to
            // choose the name's bias.
            binding.tvRoleText.setVisible(roleText.isNotEmpty())
            // Copies the row's current constraints and then moves only the name's vertical bias.
            // With role text shown the bias is 0.3, so the name sits higher. With no role text it
            // is 0.54, near the centre.
            ConstraintSet().apply {
                clone(binding.contentLayout)
                setVerticalBias(
                    R.id.tvSearchContactsName,
                    if (binding.tvRoleText.getVisible()) 0.3f else 0.54f
                )
            }.applyTo(binding.contentLayout)
            nameView.text = item.getString("nickname")
            avatarView.setAvatar(item)
            avatarView.disableGrayScale()
        }

        init {
            // The listener is attached once per holder, so it reads adapterPosition when the click
            // happens and does not capture a position from onBind that would be wrong after
            // rebinding.
            itemView.findViewById<View>(R.id.swipeContent)!!.setOnClickListener {
                val position = adapterPosition
                // Only dispatch clicks for holders still bound to an item in the list
                if (position >= 0 && position < mAdapter.items.size) {
                    onClick2(position, mAdapter.items[position])
                }
            }
        }
    }

    private val mAdapter: ListAdapter<Variant.Map>

    @SuppressLint("NotifyDataSetChanged")
    fun setInviteList(list: List<Variant.Map>) {
        mAdapter.replaceAll(list)
    }

    init {
        layoutManager = LinearLayoutManager(context)
        // Fixed size lets the list skip re-measuring itself when its contents change, and with no
        // item animator replaceAll shows the new rows without change animations.
        setHasFixedSize(true)
        itemAnimator = null

        // The factory wraps each inflated wm_invite_list_item view in an ItemViewHolder, and
        // mAdapter is assigned here before any row can be clicked.
        mAdapter = ListAdapter({ ItemViewHolder(it) }, R.layout.wm_invite_list_item)
        adapter = mAdapter
    }
}
