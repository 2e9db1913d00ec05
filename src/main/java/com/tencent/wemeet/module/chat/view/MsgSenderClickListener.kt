/*
 * Function object that takes a clicked view and its parameter map, logs both, and hands the map
 * unchanged to the view model of the given bullet control view.
 */
package com.tencent.wemeet.module.chat.view

import android.view.View
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

internal class MsgSenderClickListener(private val bulletControlView: InMeetingBulletControlView) :
    (View, Variant.Map) -> Unit {
    override fun invoke(view: View, params: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "msgSenderClickListener $view, params $params", null, "unknown_file", "unknown_method", 0)
        bulletControlView.getViewModel().handle(1, params)
    }
}
