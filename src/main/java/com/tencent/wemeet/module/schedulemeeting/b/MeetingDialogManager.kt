/*
 * Bottom sheet for the mute-on-join layout, with static helpers to show or dismiss it under one
 * fixed fragment tag. Showing refuses when a sheet with that tag is visible, dismisses a hidden
 * leftover with that tag, hides the dialog of the last bottom sheet fragment when it is a
 * BottomSheetFragment, then adds a new instance.
 */
package com.tencent.wemeet.module.schedulemeeting.b

import android.os.Bundle
import com.tencent.wemeet.module.schedulemeeting.R
import com.tencent.wemeet.sdk.base.BaseBottomSheetFragment
import com.tencent.wemeet.sdk.base.widget.bottomsheet.BottomSheetFragment
import com.tencent.wemeet.sdk.base.widget.bottomsheet.BottomSheetFragment2

class MeetingDialogManager: BottomSheetFragment2() {
    override fun getLayoutRes(): Int {
        return R.layout.wm_fragment_mute_on_join
    }

    companion object {
        /**
         * Finds the sheet by the same tag that showMuteOnJoinDialog adds it under.
         */
        fun dismissDialog(btmHost: BaseBottomSheetFragment.BottomSheetHost){
            BaseBottomSheetFragment.dismissBottomSheet("dialog_mute_on_join_detail", btmHost)
        }

        fun showMuteOnJoinDialog(host: BaseBottomSheetFragment.BottomSheetHost): Boolean {
            val activity = host.baseActivity
            //先把还未移除的弹框移除
            val existDialog =
                activity.supportFragmentManager
                    .findFragmentByTag("dialog_mute_on_join_detail")
            val existor = (existDialog as? BaseBottomSheetFragment)?.dialog
            if (existor != null) {
                if (existor.isShowing) {
                    // False tells the caller nothing new was shown.
                    return false
                }
                //未显示但仍存在的弹框先dismiss
                existor.dismiss()
            }
            //将其他弹框隐藏
            activity.supportFragmentManager.fragments.lastOrNull { fragment -> fragment is BaseBottomSheetFragment }
                ?.let {
                    (it as? BottomSheetFragment)?.dialog?.hide()
                }

            // The fragment is added at once, so its tag is findable as soon as this returns, and a
            // saved activity state does not make the commit throw.
            activity.supportFragmentManager
                .beginTransaction()
                .add(
                    MeetingDialogManager().apply {
                        arguments = Bundle().apply {
                        }
                    },
                    "dialog_mute_on_join_detail"
                ).commitNowAllowingStateLoss()
            return true
        }
    }
}
