/*
 * Sends a focused business card item to the ViewModel. When the item's id field is 0, it first
 * puts the edit view's current input into the map under new_info_list.
 */
package com.tencent.wemeet.module.account.view.businesscard

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel

/**
 * 新建条目（id 为 0）时附带输入内容，再交给 ViewModel 处理
 */
class BusinessCardEditSubmitHandler(private val editView: BusinessCardEditView) :
    BusinessCardEditView.ItemFocusListener {
    override fun onItemFocused(data: Variant.Map) {
        if (data.getInt("BusinessCardEditBusinessCardItemListFields_kIntegerBusinessCardItemItemId") == 0) {
            data.set("new_info_list", editView.getInputContent())
        }
        // Every item reaches handle, new or not. The map passed on is the same one the caller
        // gave, and it may now hold new_info_list.
        editView.getViewModel().handle(452395, data)
    }
}
