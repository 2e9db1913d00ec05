/*
 * Routes view-model property pushes for an attendee list item to the implementer's update methods,
 * and sends the chosen user index back to the view model. Two property ids both feed
 * updateUserInfoMap, and one feeds the company tips.
 */
package com.tencent.wemeet.module.member.view.webinar

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.isViewModelAttached

interface WebinarAttendeeItemDelegate : WebinarView {

    @VMProperty(name = 1010331)
    fun onUserInfoChanged(item: Variant.Map) {
        updateUserInfoMap(item)
    }

    @VMProperty(name = 648384)
    fun updateMapUserInfo(item: Variant.Map) {
        updateUserInfoMap(item)
    }

    /**
     * Gets maps from both annotated properties above, so it must handle either source.
     */
    fun updateUserInfoMap(item: Variant.Map)

    @VMProperty(name = 460419)
    fun onCompanyInfoTipsChanged(item: Variant.Map) {
        updateCompanyInfoTips(item)
    }

    fun updateCompanyInfoTips(item: Variant.Map)

    override fun setUserIndex(value: Variant) {
        // With no view model attached, the index is dropped, not queued.
        if (isViewModelAttached()) {
            // a map value carries the index under "index"
            val index = if (value.type() == 7) value.asMap().get("index") else value
            getViewModel().handle(287701, index)
        }
    }
}
