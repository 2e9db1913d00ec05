package com.tencent.wemeet.module.account.view.businesscard

import com.tencent.wemeet.module.account.R
import com.tencent.wemeet.sdk.base.DialogManager
import com.tencent.wemeet.sdk.base.BaseBottomSheetFragment
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class BusinessCardSwitchDialog : BaseBottomSheetFragment() {
    override val layoutId: Int = R.layout.wm_fragment_business_card_switch

    override val isSwipeEnabled: Boolean
        get() = false


    companion object {
        /**
         * Dismisses by the tag "dialog_business_card_switch", so it only closes a dialog shown
         * under that same tag.
         */
        fun reportClose(host: DialogManager.BottomSheetHost) {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "[business_card]: CloseBusinessCardSwitch", null, "unknown_file", "unknown_method", 0)
            DialogManager.dismissDialog("dialog_business_card_switch", host)
        }
    }
}
