/*
 * Shows and dismisses a bottom sheet with the MRA introduction for inviting attendees. show and
 * dismiss find the sheet by the shared tag "dialog_mra_invite_info". The view inflated into the
 * sheet gets a MraInfoCallback, so an invite request from that view dismisses the sheet again.
 * show never stacks a second visible copy, and it hides the bottom sheet beneath rather than
 * closing it.
 */
package com.tencent.wemeet.module.invite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tencent.wemeet.module.invite.view.InviteMraInfoView
import com.tencent.wemeet.sdk.base.BaseBottomSheetFragment
import com.tencent.wemeet.sdk.base.widget.bottomsheet.BottomSheetFragment

/**
 * 邀请与会者 MRA 会议Room介绍
 */
internal class MraInviteInfoFragment : BottomSheetFragment() {

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        // With attachToRoot true and a non-null container, inflate returns the container rather
        // than the inflated layout's root.
        return inflater.inflate(R.layout.wm_invite_fragment_mra_invite_info, container, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view.findViewById<InviteMraInfoView>(R.id.inviteMraInfoView)).callback = MraInfoCallback(this)
    }

    companion object {
        fun dismiss(host: BaseBottomSheetFragment.BottomSheetHost) {
            BaseBottomSheetFragment.dismissBottomSheet("dialog_mra_invite_info", host)
        }

        /**
         * 邀请与会者 MRA 会议Room介绍
         */
        fun show(host: BaseBottomSheetFragment.BottomSheetHost) {
            val fragmentManager = host.baseActivity.supportFragmentManager
            (fragmentManager.findFragmentByTag("dialog_mra_invite_info") as? BaseBottomSheetFragment)
                ?.dialog
                ?.run {
                    // If an instance under the tag is still showing, nothing is added; a hidden
                    // leftover dialog is dismissed before the new one is added.
                    if (isShowing) {
                        return
                    }
                    dismiss()
                }
            // The last fragment that is a BaseBottomSheetFragment has its dialog hidden, not
            // dismissed, so the new sheet appears alone; if the safe cast to BottomSheetFragment
            // fails, nothing is hidden.
            host.baseActivity.supportFragmentManager.fragments.findLast {
                it is BaseBottomSheetFragment
            }?.let {
                it as? BottomSheetFragment
            }?.dialog?.let {
                it.hide()
            }

            // commitNowAllowingStateLoss runs the add at once and does not throw if the activity
            // state is already saved.
            fragmentManager
                .beginTransaction()
                .add(MraInviteInfoFragment(), "dialog_mra_invite_info")
                .commitNowAllowingStateLoss()
        }
    }
}
