/*
 * Click handler usable as a (View) -> Unit lambda; each tap sends one fixed action code to the
 * info view's view model.
 */
package com.tencent.wemeet.module.historicalmeetings.view

import android.view.View
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel

internal class AppListHeaderClick(
    private val infoView: HistoryMeetingInfoView,
) : (View) -> Unit {
    fun onClick(view: View) {
        infoView.getViewModel().handle(598388)
    }

    override fun invoke(view: View) {
        onClick(view)
    }
}
