/*
 * Callback contract receiving a measured duration and an optional report map.
 */
package com.tencent.wemeet.sdk.process

public interface ReportListener {
    public fun onDuration(duration: Long)

    public fun onReport(map: Map<String, Any>?)
}
