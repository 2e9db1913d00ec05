/*
 * Turns the card list's edit, delete and switch-default actions into view-model calls. Each
 * callback logs the item at level 6 and then passes it to the view model taken from the given
 * view, using its own fixed integer code for each action.
 */
package com.tencent.wemeet.module.account.view.businesscard

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class BusinessCardListListener(private val view: BusinessCardListView) :
    BusinessCardListView.BusinessCardListCallback {
    override fun onEditRequested(item: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "[business_card]: edit data=$item", null, "unknown_file", "unknown_method", 0)
        // The view model is fetched from the view on every call, not stored in the listener.
        view.getViewModel().handle(923718, item)
    }

    override fun onDeleteRequested(item: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "[business_card]: delete data=$item", null, "unknown_file", "unknown_method", 0)
        view.getViewModel().handle(546368, item)
    }

    override fun onSwitchRequested(item: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "[business_card]: default data=$item", null, "unknown_file", "unknown_method", 0)
        view.getViewModel().handle(682962, item)
    }

}
