/*
 * Shows the business-card switch layout as a bottom sheet with swiping turned off. Closing goes
 * through the companion's reportClose, which logs the close and dismisses the sheet registered as
 * dialog_business_card_switch on the given host.
 */
package com.tencent.wemeet.module.account.view.businesscard

import com.tencent.wemeet.module.account.R
import com.tencent.wemeet.sdk.base.BaseBottomSheetFragment
import com.tencent.wemeet.sdk.base.widget.bottomsheet.BottomSheetFragment2
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class BusinessCardSwitchDialog : BottomSheetFragment2() {
    override fun getLayoutRes(): Int = R.layout.wm_fragment_business_card_switch

    /**
     * Returns false for every instance, which turns swiping off for this sheet.
     */
    override val isSwipeable: Boolean
        get() = false


    companion object {
        fun reportClose(host: BaseBottomSheetFragment.BottomSheetHost) {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "[business_card]: CloseBusinessCardSwitch", null, "unknown_file", "unknown_method", 0)
            BaseBottomSheetFragment.dismissBottomSheet("dialog_business_card_switch", host)
        }
    }
}
