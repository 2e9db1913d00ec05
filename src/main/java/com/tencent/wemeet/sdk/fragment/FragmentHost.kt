/*
 * Contract a fragment's host provides: activity access, refreshing and finishing.
 */
package com.tencent.wemeet.sdk.fragment

import androidx.fragment.app.FragmentActivity

interface FragmentHost {
    fun getActivity(): FragmentActivity?
    fun refresh()
    fun finish()
}
