/*
 * Handles the pull-stream alert's leave button as a (DialogInterface, Int) -> Unit callback. Each
 * invocation logs the choice and sends the leave command, carrying the alert's sdk_id, to the
 * member view's view model.
 */
package com.tencent.wemeet.module.member.view

import android.content.DialogInterface

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

internal class PullStreamLeaveListener(private val memberView: MemberIconView, private val sdkId: String) : (DialogInterface, Int) -> Unit {

    fun onLeaveClick(dialog: DialogInterface, which: Int) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "[bot]: alert leave meeting;", null, "unknown_file", "unknown_method", 0)
        memberView.viewModel.handle(201666575, Variant.ofMap("sdk_id" to sdkId))
    }

    override fun invoke(dialog: DialogInterface, which: Int) {
        onLeaveClick(dialog, which)
    }
}
