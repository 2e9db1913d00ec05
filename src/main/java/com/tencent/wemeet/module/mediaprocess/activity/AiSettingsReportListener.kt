/*
 * Click handler for the AI settings view: both invoke and onReportClick send a map with
 * is_need_report set to true to the view model.
 */
package com.tencent.wemeet.module.mediaprocess.activity

import android.view.View

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel

internal class AiSettingsReportListener(private val settingsView: AiSettingsView) : (View) -> Unit {
    override fun invoke(view: View) {
        onReportClick(view)
    }

    fun onReportClick(view: View) {
        val messageData = Variant.newMap()
        messageData.set("is_need_report", true)
        settingsView.viewModel
            .handle(24, messageData)
    }
}
