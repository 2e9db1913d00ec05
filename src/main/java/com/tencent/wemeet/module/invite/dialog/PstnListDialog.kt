/*
 * Shows a non-fullscreen bottom sheet built from the country PSTN list layout. The companion
 * helpers keep at most one instance under the tag "dialog_pstn_list". tryShow returns false if an
 * instance is already showing. Otherwise it dismisses any leftover hidden instance and hides the
 * dialog of the last bottom sheet fragment. It then adds a new instance with the given arguments
 * and returns true.
 */
package com.tencent.wemeet.module.invite.dialog

import android.os.Bundle
import com.tencent.wemeet.module.invite.R
import com.tencent.wemeet.sdk.base.BaseBottomSheetFragment
import com.tencent.wemeet.sdk.base.BaseBottomSheetFragment.BottomSheetHost
import com.tencent.wemeet.sdk.base.widget.bottomsheet.BottomSheetFragment
import com.tencent.wemeet.sdk.base.widget.bottomsheet.MVVMBottomSheetFragment

/**
 * PSTN列表展示
 */
class PstnListDialog : MVVMBottomSheetFragment() {

    override fun layoutId() = R.layout.wm_invite_fragment_country_pstn_list

    override val isFullScreen: Boolean get() = false

    companion object {

        fun dismissPstnList(host: BottomSheetHost) {
            // Dismisses by the same tag that tryShow uses when adding the dialog.
            BaseBottomSheetFragment.dismissBottomSheet("dialog_pstn_list", host)
        }

        fun tryShow(host: BottomSheetHost, arguments: Bundle?): Boolean {
            host.baseActivity.run {
                // Check whether the dialog is exist
                (supportFragmentManager.findFragmentByTag("dialog_pstn_list") as? BaseBottomSheetFragment)
                    ?.dialog
                    ?.run {
                        if (isShowing) {
                            return false
                        }
                        // An instance that exists but is not showing is dismissed before a fresh
                        // one is added.
                        dismiss()
                    }
                (supportFragmentManager.fragments
                    .lastOrNull { it is BaseBottomSheetFragment } as? BottomSheetFragment)
                    ?.dialog
                    ?.hide()

                // commitNowAllowingStateLoss runs the transaction at once and goes ahead even
                // after the activity's state has been saved.
                supportFragmentManager.beginTransaction()
                    .add(PstnListDialog().also {
                        it.arguments = arguments
                    }, "dialog_pstn_list")
                    .commitNowAllowingStateLoss()
                return true
            }
        }
    }
}
