/*
 * Shows the webinar permission bottom sheet while keeping at most one live instance under a fixed
 * tag. show() first checks the activity's fragment manager for an existing sheet and returns false
 * if its dialog is on screen, otherwise dismisses it. It then hides the dialog of the most
 * recently added bottom sheet and adds a new instance synchronously. The returned Boolean tells
 * the caller whether a new sheet was added.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view.webinar.permission

import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.base.BaseBottomSheetFragment
import com.tencent.wemeet.sdk.base.BaseBottomSheetFragment.BottomSheetHost
import com.tencent.wemeet.sdk.base.widget.bottomsheet.BottomSheetFragment
import com.tencent.wemeet.sdk.base.widget.bottomsheet.BottomSheetFragment2

/**
 * 研讨会权限申请列表弹窗
 *
 */
class WebinarPermissionFragment : BottomSheetFragment2() {

    override fun getLayoutRes(): Int = R.layout.wm_fragment_webinar_permissions

    companion object {
        private const val dialog_permissions_tag = "dialog_webinar_permissions"

        fun show(host: BottomSheetHost): Boolean {
            // 如果已经显示，则不再显示
            host.baseActivity.supportFragmentManager.run {
                // A fragment under the tag that is not a BaseBottomSheetFragment, or that has no
                // dialog, skips the checks below, so a new instance is added anyway.
                findFragmentByTag(dialog_permissions_tag) as? BaseBottomSheetFragment
            }?.dialog?.apply {
                if (isShowing) {
                    return false
                } else {
                    // A sheet that is found but not showing is dismissed before a new one is
                    // added, so two instances do not pile up under the same tag.
                    dismiss()
                }
            }

            // 隐藏最上层的底部面板弹窗
            val calendarDialog = host.baseActivity.supportFragmentManager.fragments.lastOrNull {
                // This runs before the new sheet is added, so the new sheet is never the one
                // hidden. The as? cast gives null when the last bottom sheet is not a
                // BottomSheetFragment, and then nothing is hidden.
                it is BaseBottomSheetFragment
            } as? BottomSheetFragment

            // Dialog.hide() only makes the dialog invisible and leaves the fragment attached,
            // unlike dismiss().
            calendarDialog?.dialog?.hide()

            host.baseActivity.supportFragmentManager.run {
                // commitNowAllowingStateLoss applies the add synchronously, so a later
                // findFragmentByTag sees it. It also does not throw after the activity has saved
                // its state.
                beginTransaction()
                    .add(WebinarPermissionFragment(), dialog_permissions_tag)
                    .commitNowAllowingStateLoss()
            }
            return true
        }
    }

}
