/*
 * Click handler that closes the given RebindWechatVerifyDialogFragment, whichever view was
 * clicked.
 */
package com.tencent.wemeet.module.account.view

import android.view.View

class DismissClickListener(private val fragment: RebindWechatVerifyDialogFragment) : Function1<View, Unit> {

    fun onDismissClick(v: View) {
        fragment.dismissAllowingStateLoss()
    }

    override fun invoke(v: View) {
        onDismissClick(v)
    }
}
