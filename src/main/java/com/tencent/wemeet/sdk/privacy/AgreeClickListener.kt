/*
 * Dialog button callback, usable anywhere a (DialogInterface, Int) -> Unit is expected, that
 * ignores which button fired and reports the press to the UI action listener as action code 2.
 */
package com.tencent.wemeet.sdk.privacy

import android.content.DialogInterface
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.onAction
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

internal class AgreeClickListener(
    private val listener: StatefulViewModel.UIActionListener,
) : (DialogInterface, Int) -> Unit {

    override fun invoke(dialog: DialogInterface, which: Int) {
        listener.onAction(2)
        // Logs only after the action has been dispatched.
        LoggerHolder.log(6, LogTag.DEFAULT.name, "the agreed is pressed", null, "unknown_file", "unknown_method", 0)
    }
}
