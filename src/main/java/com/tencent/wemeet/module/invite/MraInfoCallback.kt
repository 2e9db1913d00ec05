package com.tencent.wemeet.module.invite

import com.tencent.wemeet.module.invite.view.InviteMraInfoView
import com.tencent.wemeet.sdk.base.BaseBottomSheetFragment

internal class MraInfoCallback(private val fragment: MraInviteInfoFragment) : InviteMraInfoView.MraInfoListener {

    /**
     * An invite request dismisses the sheet; the cast fails if the host activity is not a
     * BaseBottomSheetFragment.BottomSheetHost.
     */
    override fun onInviteRequested() {
        MraInviteInfoFragment.dismiss(fragment.activity as BaseBottomSheetFragment.BottomSheetHost)
    }
}
