/*
 * Lists contacts as Variant.Map items. Every view type gets the view's ContactViewHolder over the
 * same list item layout, so the binding logic lives in that holder.
 */
package com.tencent.wemeet.module.invite.view

import com.tencent.wemeet.module.invite.R
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.base.widget.list.ItemListAdapter

class WeworkContactsAdapter(private val weworkView: InmeetingInviteWeworkView) : ItemListAdapter<Variant.Map>() {
    override fun createViewHolder(
        factory: ItemListAdapter.ViewHolderFactory,
        viewType: Int
    ): BaseViewHolder<Variant.Map> {
        // ContactViewHolder is an inner class, so it is created through the weworkView instance.
        val contactViewHolder = weworkView.ContactViewHolder(
            factory.inflate(R.layout.wm_inmeeting_invite_wework_contacts_list_item)
        )
        return contactViewHolder
    }
}
