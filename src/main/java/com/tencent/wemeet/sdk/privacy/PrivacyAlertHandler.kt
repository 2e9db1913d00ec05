/*
 * Alert handler the view model calls to build dialogs: each onBuild passes the parameters and
 * action listener to PrivacyNativeDialogFactory, using the context given at construction.
 */
package com.tencent.wemeet.sdk.privacy

import android.content.Context
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant

class PrivacyAlertHandler(private val context: Context) : StatefulViewModel.UIAlertHandler {
    override fun onBuild(
        param: Variant.Map,
        listener: StatefulViewModel.UIActionListener,
    ): StatefulViewModel.IAlertDialog {
        return PrivacyNativeDialogFactory.createAlertDialog(context, param, listener)
    }
}
