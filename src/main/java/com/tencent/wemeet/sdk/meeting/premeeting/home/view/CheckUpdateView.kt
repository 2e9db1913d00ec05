/*
 * Adds one public call, checkUpdate, to the inherited package-upgrade view; it sends action 1 to
 * the bound view model.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.home.view

import android.content.Context
import android.util.AttributeSet
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.upgrade.PackageUpgradeView

class CheckUpdateView(context: Context, attrs: AttributeSet) : PackageUpgradeView(context, attrs) {

    fun checkUpdate() {
        getViewModel().handle(1)
    }
}
