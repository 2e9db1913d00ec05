/*
 * Menu dialog for a webinar panelist, built on BaseMenuDialogView with its own viewModelType. Each
 * override annotated with VMProperty only carries a property id and calls super, so it handles
 * changes the same way the base class does. As a WebinarAttendeeItemDelegate, it stores incoming
 * user maps in userInfo and leaves company info tips unhandled.
 */
package com.tencent.wemeet.module.member.view

import android.content.Context
import android.util.AttributeSet
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.module.member.view.webinar.WebinarAttendeeItemDelegate

/**
 * 网络研讨会 嘉宾的操作弹窗
 */
@WemeetModule(name = "member")
class WebinarPanelistDialogView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseMenuDialogView(context, attrs, defStyleAttr), WebinarAttendeeItemDelegate {

    /**
     * The dialog reports this type value to its base class. It differs from
     * WebinarSelfAttendeeDialogView's value, while all four property ids below match that class.
     */
    override val viewModelType = 744035972

    /**
     * Left empty on purpose here; user data reaches the dialog only through updateUserInfoMap.
     */
    override fun updateCompanyInfoTips(item: Variant.Map) {
    }

    override fun updateUserInfoMap(item: Variant.Map) {
        // Replaces userInfo with the given map as is, without merging it with earlier data.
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
