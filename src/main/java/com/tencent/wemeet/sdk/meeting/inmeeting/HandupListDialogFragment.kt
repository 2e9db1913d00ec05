/*
 * Shows the hand-up user list as a bottom sheet fragment under a fixed tag, and closes it from the
 * close button, the outside area, or a request from the member view. The member view is given this
 * fragment as its HandupListCallback, so onDismissRequested is how that view asks for dismissal.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting

import android.os.Bundle
import android.view.View
import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.base.BaseBottomSheetFragment
import com.tencent.wemeet.sdk.base.widget.bottomsheet.BottomSheetFragment
import com.tencent.wemeet.sdk.base.widget.bottomsheet.BottomSheetFragment2

class HandupListDialogFragment: BottomSheetFragment2(), HandupListCallback {

    override fun getLayoutRes(): Int = R.layout.wm_fragment_handup_list_meeting
    override val isIndicatorVisible: Boolean = false

    companion object {
        /**
         * Returns false and does nothing while a dialog under this tag is already showing. A stale
         * dialog that is not showing is dismissed, the last BottomSheetFragment's dialog is
         * hidden, a new fragment is added, and the method returns true.
         */
        fun showHandupDialog(host: BaseBottomSheetFragment.BottomSheetHost): Boolean {
            val fm = host.baseActivity.supportFragmentManager
            (fm.findFragmentByTag("dialog_webinar_handup_users") as? BaseBottomSheetFragment)?.dialog?.let {
                if (it.isShowing) {
                    return false
                }
                it.dismiss()
            }

            // The dialog is hidden rather than dismissed, so that fragment stays in the fragment
            // manager.
            val perviousDialog = host.baseActivity.supportFragmentManager.fragments.findLast { it is BaseBottomSheetFragment } as? BottomSheetFragment
            perviousDialog?.dialog?.hide()

            val newDialog = HandupListDialogFragment()
            // The commit is synchronous and is allowed even after the activity state has been
            // saved.
            fm.beginTransaction()
                .add(newDialog, "dialog_webinar_handup_users")
                .commitNowAllowingStateLoss()
            return true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The close button and the outside area both take the same dismissal path as a callback
        // request.
        view.findViewById<HandupListMemberView>(R.id.handsupListContent).apply {
            binding.userListClose.setOnClickListener {
                dismissWithCallback()
            }

            binding.outsideArea.setOnClickListener {
                dismissWithCallback()
            }
            setCallback(this@HandupListDialogFragment)
        }
    }

    override fun onDismissRequested() {
        dismissWithCallback()
    }

}
