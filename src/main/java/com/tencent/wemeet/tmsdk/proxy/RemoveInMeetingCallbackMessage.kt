/*
 * Holds a fixed message lambda for logging removal of the in-meeting callback.
 */
package com.tencent.wemeet.tmsdk.proxy

internal val RemoveInMeetingCallbackMessage = fun(): String {
    return "remove InMeetingCallback"
}
