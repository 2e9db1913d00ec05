package com.easefun.polyvsdk.live.chat.util;

/**
 * What an API class built on NetUtil tells its caller besides the answer: that the request failed
 * (with the tip to show and the failure's code), or that it is being sent again.
 */
public interface NetUtilApiListener {
    void fail(String failTips, int failCode);

    /** A listener that does not follow the retries keeps this. */
    default void reconnect(long reconnectCount) {
    }
}
