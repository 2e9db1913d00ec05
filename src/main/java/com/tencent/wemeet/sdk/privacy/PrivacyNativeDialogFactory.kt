/*
 * Builds a PrivacyNativeDialog for the given context and fills it from the parameter map and
 * action listener before returning it as the view model's alert dialog.
 */
package com.tencent.wemeet.sdk.privacy

import android.content.Context
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant

object PrivacyNativeDialogFactory {
    fun createAlertDialog(
        context: Context,
        variant: Variant.Map,
        listener: StatefulViewModel.UIActionListener,
    ): StatefulViewModel.IAlertDialog = PrivacyNativeDialog(context).apply {
        updateNativeDialog(variant, context, listener)
    }
}
