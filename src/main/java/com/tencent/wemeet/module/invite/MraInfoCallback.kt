package com.tencent.wemeet.module.invite

import com.tencent.wemeet.module.invite.view.InviteMraInfoView
import com.tencent.wemeet.sdk.base.BaseBottomSheetFragment

internal class MraInfoCallback(private val fragment: MraInviteInfoFragment) : InviteMraInfoView.MraInfoListener {

    /**
     * Closing calls show for the host activity; the cast fails if that activity is not a
     * BaseBottomSheetFragment.Host.
     */
    override fun onClose() {
        MraInviteInfoFragment.show(fragment.activity as BaseBottomSheetFragment.Host)
    }
}
