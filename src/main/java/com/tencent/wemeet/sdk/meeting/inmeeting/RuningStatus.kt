/*
 * Enumerates four running states, in order from None to Destory.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting

enum class RuningStatus {
    None,
    Started,
    Stoped,
    Destory
}
