/*
 * Binds one in-meeting invite user row. The view model pushes action lists and user info through
 * two properties, which are handled by UserInviteItemContract's implementations. Dismissing a tip
 * and preparing a company tip are reported back to the view model as events.
 */
package com.tencent.wemeet.module.member.view.itemview

import android.content.Context
import android.util.AttributeSet
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.meeting.inmeeting.view.BaseUserInfoItemView

@WemeetModule(name = "member")
class InMeetingUserInfoItemView(ctx: Context, attrs: AttributeSet) : BaseUserInfoItemView(ctx, attrs),
    UserInviteItemContract {

    override var userInfo: Variant.Map? = null

    override val viewModelType: Int
        get() = 573849520

    /**
     * Binding goes straight to the inherited updateUserInfo.
     */
    override fun bindUserInfo(userInfo: Variant.Map) {
        updateUserInfo(userInfo)
    }

    @VMProperty(name = 1048536060)
    override fun onUserActionChanged(list: Variant.List) {
        // The qualified super call picks UserInviteItemContract's implementation.
        super<UserInviteItemContract>.onUserActionChanged(list)
    }

    @VMProperty(name = 524405160)
    override fun onUserInfoChanged(map: Variant.Map) {
        super<UserInviteItemContract>.onUserInfoChanged(map)
    }

    override fun onTipsDismissed() {
        getViewModel().handle(54921957)
    }

    override fun onCompanyTipsPrepared() {
        getViewModel().handle(465529241)
    }

    override fun setActionItems(list: Variant.List) {
    }

}
