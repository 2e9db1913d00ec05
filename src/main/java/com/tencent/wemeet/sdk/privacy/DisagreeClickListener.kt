/*
 * Dialog button callback that reports any press to the UI action listener as action code 0; unlike
 * the agree callback, it logs nothing.
 */
package com.tencent.wemeet.sdk.privacy

import android.content.DialogInterface
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.onAction

internal class DisagreeClickListener(
    private val listener: StatefulViewModel.UIActionListener,
) : (DialogInterface, Int) -> Unit {

    override fun invoke(dialog: DialogInterface, which: Int) {
        listener.onAction(0)
    }
}
