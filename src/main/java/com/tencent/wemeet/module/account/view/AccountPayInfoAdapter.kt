/*
 * Supplies the rows of the pay-info list for AccountPayInfoView. Each item's own itemType picks
 * its row type, and only type 2 is accepted; its holder class belongs to the owning view.
 */
package com.tencent.wemeet.module.account.view

import com.tencent.wemeet.module.account.R
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.base.widget.list.ItemListAdapter

class AccountPayInfoAdapter(private val payInfoView: AccountPayInfoView) :
    ItemListAdapter<AccountPayInfoView.AccountInfoItem>() {

    override fun createViewHolder(
        viewHolderFactory: ItemListAdapter.ViewHolderFactory, itemType: Int
    ): BaseViewHolder<AccountPayInfoView.AccountInfoItem> {
        // Every item must report type 2. Any other value throws IllegalArgumentException as soon
        // as a holder is requested.
        return when (itemType) {
            2 -> {
                // AccountInfoViewHolder is an inner class of the view, so it is built through the
                // payInfoView instance.
                payInfoView.AccountInfoViewHolder(viewHolderFactory.inflate(R.layout.wm_item_account_info))
            }

            else -> {
                throw IllegalArgumentException("unknown itemType,itemType must be one of [ITEM_TYPE_ACCOUNT_INFO_TYPE,ITEM_TYPE_ACCOUNT_INFO]")
            }
        }
    }

    override fun getItemViewType(position: Int): Int = items[position].itemType
}
