/*
 * Shows up to seven member avatars in a horizontal row for the share confirm dialog. The avatars
 * are separated by white dividers sized so that seven avatars spread across the dialog width.
 * setMembers turns the given maps into MemberItemData and marks the last shown item when members
 * were cut off.
 */
package com.tencent.wemeet.module.member.view.openappshare

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import com.tencent.wemeet.module.member.R
import com.tencent.wemeet.module.member.view.openappshare.viewholder.MemberItemViewHolder.MemberItemData
import com.tencent.wemeet.module.member.view.openappshare.dialog.ShareConfirmDialog
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.base.widget.list.ItemListAdapter
import com.tencent.wemeet.sdk.view.PoolSizeableRecyclerView
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration

/**
 * 共享应用确认弹框成员列表
 */
@WemeetModule(name = "member")
class ConfirmDialogMembersRecyclerView @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    style: Int = 0
) : PoolSizeableRecyclerView(context, attributes, style) {

    private val memberAdapter: ItemListAdapter<MemberItemData>

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        itemAnimator = null
        memberAdapter = ConfirmMembersAdapter()
        adapter = memberAdapter
        // Seven avatars leave six gaps. For example, a 700 px dialog with 20 px margins and 80 px
        // avatars gives (700 - 40 - 560) / 6, about 16 px per divider.
        val dividerLength =
            (ShareConfirmDialog.getDialogWidth() -
                    2 * context.resources.getDimensionPixelSize(R.dimen.wm_dialog_share_confirm_member_margin) -
                    7 * context.resources.getDimensionPixelSize(R.dimen.wm_dialog_share_confirm_avatar_width)) / 6
        addItemDecoration(
            VerticalDividerItemDecoration.Builder(context)
                .size(dividerLength)
                .color(Color.WHITE)
                .build()
        )
    }

    fun setMembers(members: ArrayList<Variant.Map>) {

        val memberData = ArrayList<MemberItemData>()
        // Only the first seven maps are kept; 10 members give seven items, with the seventh
        // flagged isMore.
        members.filterIndexed { index, _ ->
            index < 7
        }.forEach {
            memberData.add(MemberItemData(false, it))
        }
        // members must not be empty, because last() throws on an empty list.
        memberData.last().isMore = members.size > 7
        memberAdapter.replaceAll(memberData)
    }

    companion object {

    }
}
