/*
 * Data class carrying one flag; instances are equal when isWebinar matches.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting

data class DismissUserList(val isWebinar: Boolean)
