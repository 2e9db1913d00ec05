/*
 * Single-method callback that delivers a ready Variant.List together with a
 * CapacityCardListFragment.Listener.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.giftcard.CapacityCardListFragment

fun interface OnListReadyListener {
    fun onListReady(list: Variant.List, cb: CapacityCardListFragment.Listener)
}
