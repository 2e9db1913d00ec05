/*
 * Fills in a privacy dialog: the title comes from titleMap, the body text with links comes from
 * contentMap, and it sets up two buttons. Link taps, negative clicks and positive clicks reach the
 * view model through PrivacyAlertLinkAction, PrivacyAlertNegativeClick and
 * PrivacyAlertPositiveClick.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting

import android.text.method.LinkMovementMethod
import android.view.Gravity

import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.uikit.dialog.WmDialog

internal class PrivacyAlertBuilder(
    private val titleMap: Variant.Map,
    private val meetingView: InMeetingView,
    private val contentMap: Variant.Map,
    private val negativeText: String,
    private val positiveText: String
) : (WmDialog) -> Unit {

    override fun invoke(dialog: WmDialog) {
        dialog.title(titleMap.getString("title"))
        // Without LinkMovementMethod, the clickable spans in the generated text would not respond
        // to taps.
        dialog.content(
            meetingView.generatePrivacyContent(
                dialog.context,
                contentMap,
                PrivacyAlertLinkAction(meetingView, contentMap)
            ), method = LinkMovementMethod(),
            textColor = R.color.wm_k9, textSizeRes = R.dimen.wm_textSize14dp, lineSpace = 2,
            contentGravity = Gravity.START
        )
        dialog.negativeBtn(negativeText, function = PrivacyAlertNegativeClick(meetingView))
        dialog.positiveBtn(positiveText, function = PrivacyAlertPositiveClick(meetingView))
    }

}
