/*
 * Puts the permission result into the given map under "granted", changing it in place, and sends
 * that same map to the view model with id 507839960.
 */
package com.tencent.wemeet.module.invite.viewmodel

import com.tencent.wemeet.sdk.appcommon.Variant

/**
 * Constructs the callback action payload with permission result.
 */
internal class GrantedCallback(
    private val map: Variant.Map,
    private val viewModel: MeetingSharingViewModel
) : Function1<Boolean, Unit> {
    override fun invoke(granted: Boolean) {
        map.set("granted", granted)
        viewModel.handle(507839960, map)
    }
}
