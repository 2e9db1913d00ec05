package com.tencent.wemeet.module.member.view

import android.text.SpannableString
import com.tencent.wemeet.components.webview.view.ThirdAppPermissionDialog
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * Fills the permission dialog from the params map. Decline hands off to
 * PullStreamLeaveListener, while accept only logs and notifies the view model. Both buttons
 * carry the same sdkId.
 */
internal class PullStreamAlertDialogConfigurer(
    private val params: Variant.Map,
    private val contentText: SpannableString,
    private val negativeText: String,
    private val positiveText: String,
    private val view: MemberIconView,
    private val sdkId: String
) : (ThirdAppPermissionDialog) -> Unit {
    override fun invoke(dialog: ThirdAppPermissionDialog) {
        dialog.title(params.getString("title"))
        dialog.content(contentText)
        dialog.descContent(params.getString("introduction"))
        dialog.icon(params.getString("app_icon"))
        dialog.negativeBtn(negativeText) { dialogInterface, which ->
            PullStreamLeaveListener(view, sdkId)(dialogInterface, which)
        }
        dialog.positiveBtn(positiveText) { _, _ ->
            LoggerHolder.log(6, LogTag.DEFAULT.name, "[bot]: alert known", null, "unknown_file", "unknown_method", 0)
            // Sends the sdkId given at construction, the same one the decline path passes on.
            view.viewModel.handle(596699396, Variant.ofMap("sdk_id" to sdkId))
        }
    }
}
