/*
 * Holds one calendar account's details and whether it is selected.
 */
package com.tencent.wemeet.sdk.meeting.settings.calendar

class CalendarAccount {
    var accountId = 0
    var accountName = ""
    var isSelected = true
    var accountType = ""
    var displayName = ""
}
