package com.tencent.wemeet.module.account.view

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.tencent.wemeet.module.account.R
import com.tencent.wemeet.sdk.base.BottomSheetManager
import com.tencent.wemeet.sdk.base.BaseBottomSheetFragment
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * 名片详情页页面
 */
class BusinessCardDetailDialog : BaseBottomSheetFragment() {
    /**
     * Closing goes through BottomSheetManager by tag. The tag must match the one used when the
     * sheet was shown, or dismiss will not find it.
     */
    companion object {
        /**
         * 关闭详情页面
         */
        fun closeDetail(host: BottomSheetManager.BottomSheetHost) {
            LoggerHolder.log(
                6,
                LogTag.DEFAULT.name,
                "[business_card]: CloseBusinessCardDetail",
                null,
                "unknown_file",
                "unknown_method",
                0
            )
            BottomSheetManager.dismiss("dialog_business_card_detail", host)
        }
    }

    private val layoutId = R.layout.wm_fragment_business_card_detail

    override val layoutId: Int get() = layoutId

    /**
     * Dragging is turned off, so the sheet closes only through the back icon or closeDetail.
     */
    override val isDraggable: Boolean get() = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ImageView>(R.id.ivBusinessCardDetailPageBack)!!.setOnClickListener {
            dismissSelf()
        }
    }


}
