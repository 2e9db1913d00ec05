/*
 * Binds a row of selected members by passing the Variant to SelectedMemberItemView.selectItem. The
 * cast holds because the constructor accepts only that view type.
 */
package com.tencent.wemeet.module.member.view.openappshare.viewholder

import com.tencent.wemeet.module.member.view.openappshare.SelectedMemberItemView
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder

class SelectedMemberViewHolder(itemView: SelectedMemberItemView) : BaseViewHolder<Variant>(itemView) {

    override fun onBind(position: Int, variant: Variant) {
        (itemView as SelectedMemberItemView).selectItem(variant)

    }
}
