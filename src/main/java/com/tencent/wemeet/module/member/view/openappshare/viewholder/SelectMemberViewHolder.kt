/*
 * Binds a member selection row by passing the whole Variant to its SelectMemberItemView. The cast
 * holds because the constructor accepts only that view type.
 */
package com.tencent.wemeet.module.member.view.openappshare.viewholder

import com.tencent.wemeet.module.member.view.openappshare.SelectMemberItemView
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder

class SelectMemberViewHolder(itemView: SelectMemberItemView) : BaseViewHolder<Variant>(itemView) {

    override fun onBind(position: Int, variant: Variant) {
        (itemView as SelectMemberItemView).dispatchToViewModel(variant)
    }
}
