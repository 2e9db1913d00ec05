/*
 * Holds one history row: its position, meeting code and subject.
 */
package com.tencent.wemeet.module.joinmeeting.activity

internal class MeetingCodeHistoryItem(
    val index: Int,
    val meetingCode: String,
    val meetingSubject: String) {

}
