/*
 * Click handler that closes the given fragment, allowing loss of unsaved state.
 */
package com.tencent.wemeet.module.member.view

import android.view.View

internal class SpecifiedHostDismissListener(private val fragment: SpecifiedHostFragment) :
    (View) -> Unit {
    override fun invoke(view: View) {
        fragment.dismissAllowingStateLoss()
    }
}
