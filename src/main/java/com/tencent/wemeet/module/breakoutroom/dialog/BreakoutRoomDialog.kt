/*
 * Breakout room bottom sheet, shown and dismissed through companion functions that share one
 * fragment tag. show returns early if a fragment with that tag still has a showing dialog,
 * dismisses a stale unshown one, hides the most recently added other bottom sheet and then adds a
 * fresh instance synchronously. dismiss relies on the same tag to find the sheet again.
 */
package com.tencent.wemeet.module.breakoutroom.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tencent.wemeet.module.breakoutroom.R
import com.tencent.wemeet.sdk.base.BaseBottomSheetFragment
import com.tencent.wemeet.sdk.base.widget.bottomsheet.BottomSheetFragment

class BreakoutRoomDialog : BottomSheetFragment() {

    companion object {
        private const val DIALOG_TAG = "dialog_break_out_room"
        fun show(bottomSheetHost: BaseBottomSheetFragment.BottomSheetHost) {
            val sheetFragment = bottomSheetHost.baseActivity.supportFragmentManager.findFragmentByTag(DIALOG_TAG)
                    as? BaseBottomSheetFragment
            val sheetDialog = sheetFragment?.dialog
            if (sheetDialog != null) {
                // Already visible: do nothing, so repeated calls never stack duplicate sheets.
                if (sheetDialog.isShowing) {
                    return
                }
                // 之前的对话框没有释放，释放掉
                sheetDialog.dismiss()
            }
            // 只能显示一个弹窗，将其它弹窗收起
            bottomSheetHost.baseActivity.supportFragmentManager.fragments
                    .findLast { it is BaseBottomSheetFragment }
                    ?.let {
                        // Only the last bottom sheet in the fragment list is hidden, not
                        // dismissed, and earlier ones are left as they are.
                        val f = it as? BottomSheetFragment
                        f?.dialog?.hide()
                    }
            // commitNowAllowingStateLoss adds the fragment immediately, so a later
            // findFragmentByTag sees it, and it does not throw if the activity state was already
            // saved.
            bottomSheetHost.baseActivity.supportFragmentManager.beginTransaction()
                    .add(BreakoutRoomDialog(), DIALOG_TAG)
                    .commitNowAllowingStateLoss()
        }

        /**
         * Dismisses by the same tag that show registers the fragment under.
         */
        fun dismiss(bottomSheetHost: BaseBottomSheetFragment.BottomSheetHost) {
            BaseBottomSheetFragment.dismissBottomSheet(DIALOG_TAG, bottomSheetHost)
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        // attachToRoot is true, so with a non-null container the returned View is the container
        // itself rather than the inflated layout root.
        return inflater.inflate(
                R.layout.wm_fragment_breakout_room,
                container, true
        )
    }

}
