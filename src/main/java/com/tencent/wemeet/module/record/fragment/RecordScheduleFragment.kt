/*
 * Record schedule bottom sheet, kept under one fixed tag that show, tryShow and dismiss all share.
 * tryShow refuses a second sheet while one with that tag is visible. Otherwise it hides the
 * topmost other bottom sheet and commits a new instance at once. The sheet's close view dismisses
 * it.
 */
package com.tencent.wemeet.module.record.fragment

import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.record.R
import com.tencent.wemeet.sdk.base.BaseBottomSheetFragment
import com.tencent.wemeet.sdk.base.widget.bottomsheet.BottomSheetFragment
import com.tencent.wemeet.sdk.base.widget.bottomsheet.BottomSheetFragment2

class RecordScheduleFragment : BottomSheetFragment2() {
    companion object {
        fun show(host: BaseBottomSheetFragment.BottomSheetHost) {
            tryShow(host)
        }

        fun dismiss(host: BaseBottomSheetFragment.BottomSheetHost) {
            BaseBottomSheetFragment.dismissBottomSheet("dialog_record_detail", host)
        }

        /**
         * Returns false and changes nothing when a sheet with the tag is showing; otherwise it
         * returns true after adding one. A leftover dialog under the tag that is not showing is
         * dismissed first.
         */
        fun tryShow(host: BaseBottomSheetFragment.BottomSheetHost): Boolean {
            val fragmentManager = host.baseActivity.supportFragmentManager
            val existing = fragmentManager.findFragmentByTag("dialog_record_detail") as? BaseBottomSheetFragment
            val existingDialog = existing?.dialog
            if (existingDialog != null) {
                // an already visible sheet wins over a new one
                if (existingDialog.isShowing) return false
                existingDialog.dismiss()
            }
            // hide the topmost bottom sheet before stacking this one on top
            val topSheet = host.baseActivity.supportFragmentManager.fragments
                .lastOrNull { it is BaseBottomSheetFragment } as? BottomSheetFragment
            topSheet?.dialog?.hide()
            // commitNowAllowingStateLoss adds the sheet synchronously and does not throw if the
            // activity state was already saved.
            fragmentManager.beginTransaction()
                .add(RecordScheduleFragment(), "dialog_record_detail")
                .commitNowAllowingStateLoss()
            return true
        }
    }

    override fun onViewCreated(v: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        v.findViewById<android.view.View>(R.id.close)!!.setOnThrottleClickListener { dismiss() }
    }

    override fun getLayoutRes(): Int {
        return R.layout.wm_fragment_schedule_record
    }
}
