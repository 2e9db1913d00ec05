/*
 * Supplies a new TimeFormatter each time it is invoked as a no-argument function.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.schedule.view

internal object TimeFormatFactory : () -> TimeFormatter {

    override fun invoke(): TimeFormatter {
        return TimeFormatter()
    }

}
