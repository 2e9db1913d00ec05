/*
 * Function object the application view model uses to build alert dialogs: invoke passes the map
 * and listener to createAlertDialog, which hands them on to AppInitializer.buildAlertDialog.
 */
package com.tencent.wemeet.sdk

import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant

/**
 * 弹窗工厂
 */
internal class AlertDialogFactory : (
    Variant.Map,
    StatefulViewModel.UIActionListener,
) -> StatefulViewModel.IAlertDialog? {
    companion object {
        /**
         * Shared instance that AppInitializer.init passes to
         * StatefulViewModel.createApplicationViewModel.
         */
        val alertDialogInstance = AlertDialogFactory()
    }

    fun createAlertDialog(
        map: Variant.Map,
        listener: StatefulViewModel.UIActionListener,
    ): StatefulViewModel.IAlertDialog? {
        // Returns null when the top activity is not a BaseActivity, so then no alert is shown.
        return AppInitializer.buildAlertDialog(AppInitializer, listener, map)
    }

    override fun invoke(p1: Variant.Map, p2: StatefulViewModel.UIActionListener): StatefulViewModel.IAlertDialog? {
        return createAlertDialog(p1, p2)
    }

}
