/*
 * Webinar attendee dialog whose view-model properties arrive through @VMProperty methods. Each of
 * these passes straight to the default body in WebinarAttendeeView. Updated user info is written
 * to the base dialog's userInfo field.
 */
package com.tencent.wemeet.module.member.view

import android.content.Context
import android.util.AttributeSet

import com.tencent.wemeet.module.member.view.webinar.WebinarAttendeeView
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty

@WemeetModule(name = "member")
open class WebinarAttendeeDialogView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?  = null,
    defStyleAttr: Int = 0
) : BaseMenuDialogView(context, attrs, defStyleAttr), WebinarAttendeeView {
    override val viewModelType: Int = 1102831517
    /**
     * The body is empty, so a call that routes company-info tips here has no visible effect.
     */
    override fun updateCompanyInfoTips(item: Variant.Map) {
    }

    @VMProperty(name = 626834836)
    override fun onClickableChanged(clickable: Boolean) {
        // The qualified super runs the WebinarAttendeeView default body; the override lets the
        // method carry its @VMProperty tag.
        super<WebinarAttendeeView>.onClickableChanged(clickable)
    }

    @VMProperty(name = 815345)
    override fun onCompanyInfoTipsChanged(map: Variant.Map) {
        super<WebinarAttendeeView>.onCompanyInfoTipsChanged(map)
    }

    @VMProperty(name = 918044)
    override fun onUserInfoChanged(map: Variant.Map) {
        super<WebinarAttendeeView>.onUserInfoChanged(map)
    }

    /**
     * User info is applied through the base dialog's userInfo.
     */
    override fun updateUserInfo(item: Variant.Map) {
        userInfo = item
    }
}
