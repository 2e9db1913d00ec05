/*
 * Returns a lambda that puts the given in-meeting callback into a log message only when invoked.
 */
package com.tencent.wemeet.tmsdk.proxy

import com.tencent.wemeet.tmsdk.callback.InMeetingCallback

internal fun SetInMeetingCallbackMessage(callback: InMeetingCallback) = fun(): String {
    return "set InMeetingCallback: $callback"
}
