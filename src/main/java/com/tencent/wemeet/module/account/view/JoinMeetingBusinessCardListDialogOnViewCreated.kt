/*
 * A no-argument callback that dismisses the given join-meeting business card dialog and logs that
 * it closed. Any exception thrown while dismissing is caught and logged instead of being passed
 * on.
 */
package com.tencent.wemeet.module.account.view

import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

internal class JoinMeetingBusinessCardListDialogOnViewCreated(private val dialog: JoinMeetingBusinessCardDialog) :
    Function0<Unit> {
    override fun invoke() {
        try {
            dialog.dismiss()
            LoggerHolder.log(6, LogTag.DEFAULT.name, "[business_card]: close business card select", null, "unknown_file", "unknown_method", 0)
        } catch (e: Exception) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "[business_card]: close business card select fail: $e", null, "unknown_file", "unknown_method", 0)
        }
    }
}
