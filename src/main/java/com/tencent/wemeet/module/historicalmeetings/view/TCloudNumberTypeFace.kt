/*
 * Loads a Typeface from the app context's assets, at the path held in the info view's fontPath.
 */
package com.tencent.wemeet.module.historicalmeetings.view

import android.graphics.Typeface
import com.tencent.wemeet.sdk.app.AppContextHolder

private class TCloudNumberTypeFace(private val infoView: HistoryMeetingInfoView) : () -> Typeface {
    override fun invoke(): Typeface =
        Typeface.createFromAsset(AppContextHolder.context.assets, infoView.fontPath)
}
