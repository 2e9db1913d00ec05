/*
 * Reports why a bottom sheet closed: subclasses supply the stat view and dialog type,
 * markDismissed sets a flag, and reportDismiss sends the dialog type and a mapped reason code to
 * the stat view's view model.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting

import android.content.res.Configuration
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.isViewModelAttached
import com.tencent.wemeet.sdk.base.widget.bottomsheet.BaseBottomSheet

/**
 * 底部弹窗关闭原因上报基类
 */
abstract class BottomSheetDismissStat : BaseBottomSheet() {
    /**
     * Nothing here clears this flag, so once set, every later report from this instance sends
     * reason code 1.
     */
    private var dismissed: Boolean = false

    abstract val statView: DialogStatView?

    abstract val dialogType: Int

    override fun markDismissed() {
        this.dismissed = true
    }

    override fun reportDismiss(reason: Int) {
        // Nothing is sent outside portrait, without a stat view, or when that view has no attached
        // view model.
        if (resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT) {
            return
        }
        val view = statView ?: return
        if (!view.isViewModelAttached()) {
            return
        }
        val map = Variant.newMap().apply {
            set("MeetingDialogStatLogEventDismissFields_kIntegerDialog", dialogType)
            set("MeetingDialogStatLogEventDismissFields_kIntegerReason", reason.toReasonCode())
        }
        view.getViewModel().handle(1009320, map)
    }

    // 将弹窗状态映射为上报的关闭原因
    private fun Int.toReasonCode(): Int {
        if (this@BottomSheetDismissStat.dismissed) {
            return 1
        }
        // Without the flag, reason 1 becomes 4, reasons 2 and 3 pass through, and any other value,
        // such as 0 or 5, becomes 0.
        return when (this) {
            1 -> 4
            2 -> 2
            3 -> 3
            else -> 0
        }
    }
}
