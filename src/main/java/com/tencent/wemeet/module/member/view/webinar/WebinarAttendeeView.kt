/*
 * Routes view-model property pushes for an attendee view to updateUserInfo and
 * updateCompanyInfoTips, and sends the user index back to the view model only while one is
 * attached.
 */
package com.tencent.wemeet.module.member.view.webinar

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.isViewModelAttached

interface WebinarAttendeeView : WebinarView {
    @VMProperty(name = 918044)
    fun onUserInfoChanged(item: Variant.Map) {
        updateUserInfo(item)
    }

    fun updateUserInfo(item: Variant.Map)

    @VMProperty(name = 815345)
    fun onCompanyInfoTipsChanged(item: Variant.Map) {
        updateCompanyInfoTips(item)
        // Runs after updateCompanyInfoTips, so the view model hears of the tips change only once
        // the view has applied it.
        getViewModel().handle(310530)
    }

    fun updateCompanyInfoTips(item: Variant.Map)

    override fun setUserIndex(value: Variant) {
        if (isViewModelAttached()) {
            // a map value carries the index under "index"
            val index = if (value.type() == 7) value.asMap().get("index") else value
            getViewModel().handle(867664, index)
        }
    }
}
