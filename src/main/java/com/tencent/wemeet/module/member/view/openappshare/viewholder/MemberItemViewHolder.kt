/*
 * Binds one cell of the member avatar row, showing either one member's avatar from memberData or a
 * "more" marker. When isMore is true, the avatar is hidden, the more view is shown and memberData
 * is ignored.
 */
package com.tencent.wemeet.module.member.view.openappshare.viewholder

import android.view.View
import com.tencent.wemeet.module.member.R
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.meeting.AvatarView

class MemberItemViewHolder(itemView: View) : BaseViewHolder<MemberItemViewHolder.MemberItemData>(itemView) {

    data class MemberItemData(var isMore: Boolean, val memberData: Variant.Map)

    private var avatarView: AvatarView? = itemView.findViewById(R.id.avAvatar)
    private var moreButton: View? = itemView.findViewById(R.id.ivMore)

    override fun onBind(position: Int, data: MemberItemData) {
        if (data.isMore) {
            avatarView?.visibility = View.GONE
            moreButton?.visibility = View.VISIBLE
            return
        }
        /**
         * If the layout has no avatar view, nothing changes here, including the more button's
         * visibility.
         */
        avatarView?.let {
            it.visibility = View.VISIBLE
            moreButton?.visibility = View.GONE
            it.setAvatar(data.memberData)
        }
    }
}
