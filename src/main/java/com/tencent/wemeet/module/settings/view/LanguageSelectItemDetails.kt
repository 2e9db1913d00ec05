/*
 * Selection-library details for one language row: the position is the holder's adapter position,
 * read afresh on each access, and the selection key is the holder's item ID.
 */
package com.tencent.wemeet.module.settings.view

import androidx.recyclerview.selection.ItemDetailsLookup

class LanguageSelectItemDetails(private val holder: LanguageSelectRecyclerView.LanguageItemViewHolder) : ItemDetailsLookup.ItemDetails<Long>() {
    override val position: Int get() {
        return holder.adapterPosition
    }

    override val selectionKey: Long? get() {
        return itemId
    }

    val itemId: Long?
        get() {
            return holder.getItemId()
        }

}
