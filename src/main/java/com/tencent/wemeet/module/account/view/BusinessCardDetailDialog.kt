/*
 * Shows the business-card detail page as a bottom sheet that cannot be swiped shut. It closes two
 * ways: from its own back icon, or from the static closeDetail helper, which logs first and then
 * dismisses the sheet through the host by a fixed tag.
 */
package com.tencent.wemeet.module.account.view

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.tencent.wemeet.module.account.R
import com.tencent.wemeet.sdk.base.BaseBottomSheetFragment
import com.tencent.wemeet.sdk.base.widget.bottomsheet.BottomSheetFragment2
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * 名片详情页页面
 */
class BusinessCardDetailDialog : BottomSheetFragment2() {
    /**
     * Closing goes through BaseBottomSheetFragment by tag. The tag must match the one used when the
     * sheet was shown, or dismiss will not find it.
     */
    companion object {
        /**
         * 关闭详情页面
         */
        fun closeDetail(host: BaseBottomSheetFragment.BottomSheetHost) {
            LoggerHolder.log(
                6,
                LogTag.DEFAULT.name,
                "[business_card]: CloseBusinessCardDetail",
                null,
                "unknown_file",
                "unknown_method",
                0
            )
            // This tag string is the only link to the sheet being closed.
            BaseBottomSheetFragment.dismissBottomSheet("dialog_business_card_detail", host)
        }
    }

    private val layoutId = R.layout.wm_fragment_business_card_detail

    override fun getLayoutRes(): Int = layoutId

    /**
     * With swiping off, the back icon and closeDetail are the only close paths in this class.
     */
    override val isSwipeable: Boolean get() = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! throws NullPointerException if the inflated layout lacks this back icon.
        view.findViewById<ImageView>(R.id.ivBusinessCardDetailPageBack)!!.setOnClickListener {
            dismissWithCallback()
        }
    }


}
