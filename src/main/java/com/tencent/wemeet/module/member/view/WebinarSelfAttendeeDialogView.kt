/*
 * An open menu dialog for a webinar attendee acting on themself, built on BaseMenuDialogView, that
 * subclasses may extend. Its overrides annotated with VMProperty only attach property ids and call
 * super, so changes follow the base class handling. As a WebinarAttendeeItemDelegate, it puts user
 * maps into userInfo and does nothing with company info tips.
 */
package com.tencent.wemeet.module.member.view

import android.content.Context
import android.util.AttributeSet
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.module.member.view.webinar.WebinarAttendeeItemDelegate

/**
 * 网络研讨会 观众对自己的操作弹窗
 */
@WemeetModule(name = "member")
open class WebinarSelfAttendeeDialogView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseMenuDialogView(context, attrs, defStyleAttr), WebinarAttendeeItemDelegate {

    /**
     * The dialog reports this type value to its base class. It is the only value that differs from
     * WebinarPanelistDialogView, since the property ids below are the same.
     */
    override val viewModelType = 960005714

    /**
     * Empty here as well; incoming user data is applied through userInfo instead.
     */
    override fun updateCompanyInfoTips(item: Variant.Map) {
    }

    override fun updateUserInfoMap(item: Variant.Map) {
        // Overwrites userInfo with the map it is given, without merging.
        userInfo = item
    }

    @VMProperty(name = 626834836)
    override fun onClickableChanged(clickable: Boolean) {
        super.onClickableChanged(clickable)
    }

    @VMProperty(name = 460419)
    override fun onCompanyInfoTipsChanged(map: Variant.Map) {
        super.onCompanyInfoTipsChanged(map)
    }

    @VMProperty(name = 1010331)
    override fun onUserInfoChanged(map: Variant.Map) {
        super.onUserInfoChanged(map)
    }

    @VMProperty(name = 648384)
    override fun updateMapUserInfo(map: Variant.Map) {
        super.updateMapUserInfo(map)
    }
}
