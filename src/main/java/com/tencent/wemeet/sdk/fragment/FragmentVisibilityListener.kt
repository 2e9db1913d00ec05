/*
 * Single-method callback told when a fragment becomes visible or hidden.
 */
package com.tencent.wemeet.sdk.fragment

import androidx.fragment.app.Fragment

fun interface FragmentVisibilityListener {
    fun onFragmentVisibilityChanged(fragment: Fragment, visible: Boolean)
}
