/*
 * Builds alert dialogs for the view model by delegating to BaseActivity.createAlertDialog, passing
 * the action listener first and the message map second.
 */
package com.tencent.wemeet.sdk.base

import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant

/**
 * {@link StatefulViewModel.UIAlertHandler#onBuild} 通过 BaseActivity 构建 alert 弹窗
 *
 * @see com.tencent.wemeet.sdk.base.BaseActivity.createAlertDialog
 */
class AlertHandler(private val ctx: BaseActivity) : StatefulViewModel.UIAlertHandler {
    companion object Holder

    override fun onBuild(msg: Variant.Map, listener: StatefulViewModel.UIActionListener): StatefulViewModel.IAlertDialog {
        return ctx.createAlertDialog(listener, msg)
    }
}
