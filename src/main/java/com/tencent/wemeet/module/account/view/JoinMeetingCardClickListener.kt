/*
 * Maps a tapped card row to a view-model action carrying the copy() result of that row's item map.
 * Nothing is sent while the list has no adapter.
 */
package com.tencent.wemeet.module.account.view

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel

class JoinMeetingCardClickListener(private val view: JoinMeetingBusinessCardListView) :
    JoinMeetingBusinessCardListView.OnItemClickListener {

    override fun onItemClick(position: Int) {
        val adapter = view.adapter ?: return
        view.getViewModel()
            .handle(
                956834,
                (adapter.items[position] as Variant).copy().asMap()
            )
    }
}
