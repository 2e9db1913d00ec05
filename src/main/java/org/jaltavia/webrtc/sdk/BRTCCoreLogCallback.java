/*
 * Single-method callback through which native code hands over a log entry with its level and
 * module.
 */
package org.jaltavia.webrtc.sdk;

import com.baijiayun.CalledByNative;

public interface BRTCCoreLogCallback {
    @CalledByNative
    void onLog(String data, Integer level, String module);
}
