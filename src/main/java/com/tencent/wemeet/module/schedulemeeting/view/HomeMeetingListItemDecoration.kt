/*
 * Renders group-title items in the list decoration by passing each holder and its map to the
 * owning list view's bindGroupTitle.
 */
package com.tencent.wemeet.module.schedulemeeting.view

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.base.widget.list.EasyListDecoration
import com.tencent.wemeet.sdk.base.widget.list.ItemHolder

class HomeMeetingListItemDecoration(private val view: HomeMeetingListView, viewType: Int): EasyListDecoration.ItemRenderer<Variant.Map>(viewType) {
    override fun bindViewHolder(holder: ItemHolder, data: Variant.Map) = view.bindGroupTitle(holder, data)

}
