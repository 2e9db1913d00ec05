/*
 * A click callback, usable as a (View) -> Unit, that finishes the activity found from the join
 * view, whichever view was clicked.
 */
package com.tencent.wemeet.module.joinmeeting.activity

import android.view.View
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity

internal class FinishActivityClickListener(private val joinView: JoinView) : Function1<View, Unit> {
    override fun invoke(view: View) {
        joinView.getActivity().finish()
    }
}
