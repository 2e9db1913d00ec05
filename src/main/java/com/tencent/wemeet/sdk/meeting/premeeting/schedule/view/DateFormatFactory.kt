/*
 * Supplies a new DateFormatter each time it is invoked as a no-argument function.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.schedule.view

internal object DateFormatFactory : () -> DateFormatter {

    override fun invoke(): DateFormatter {
        return DateFormatter()
    }
}
