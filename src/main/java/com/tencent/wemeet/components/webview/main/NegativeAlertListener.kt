/*
 * Reports a negative-button tap on an alert dialog to the container's view model as action 26,
 * with an alert_id entry naming the alert.
 */
package com.tencent.wemeet.components.webview.main

import android.content.DialogInterface
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel

internal class NegativeAlertListener(
    private val container: TranslucentFullScreenContainer,
    private val alertId: Int
) : Function2<DialogInterface, Int, Unit> {
    /**
     * The dialog and button index are ignored, so the constructor's alertId alone identifies the
     * alert.
     */
    override fun invoke(dialog: DialogInterface, which: Int) {
        container.viewModel.handle(
            //NEGATIVE_CLICK
            26,
            Variant.ofMap(
                mapOf(Pair("alert_id", alertId))
            )
        )
    }
}
