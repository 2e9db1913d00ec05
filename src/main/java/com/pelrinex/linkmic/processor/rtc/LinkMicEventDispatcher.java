/*
 * Processor bound to one channel name that creates a LinkMicListener around itself during
 * construction and returns it from getListener. Event channel names can be checked with
 * matchesChannelName, and messages are logged under a fixed tag through PLVCommonLog.
 */
package com.pelrinex.linkmic.processor.rtc;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.pelrinex.foundationsdk.log.PLVCommonLog;
import com.pelrinex.foundationsdk.utils.PLVSugarUtil;
import com.pelrinex.linkmic.processor.EventProcessor;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class LinkMicEventDispatcher extends EventProcessor {

    public static final String TAG = "a";

    public static final int ERROR_CODE = -1006;

    @Nullable
    public Object listener = null;
    public final String channelName;

    //状态信息
    public static class StateInfo {
        /**
         * Only 0 and 1 are recognised; any other value makes both isIdle and isBusy return false.
         */
        public int state;
        public long timestamp;

        public boolean isIdle() {
            return state == 0;
        }

        public boolean isBusy() {
            return state == 1;
        }
    }

    public LinkMicEventDispatcher(String channelName) {
        this.channelName = channelName;
        // channelName is already assigned when the listener is created with this.
        initListener();
    }

    public static void log(String format, Object... args) {
        PLVCommonLog.i(TAG, PLVSugarUtil.format(format, args));
    }

    public final boolean matchesChannelName(String channelNameFromEvents) {
        // A null name from events never matches, even if channelName itself is null, and the
        // comparison is exact and case-sensitive.
        if (channelNameFromEvents != null &&
                channelNameFromEvents.equals(channelName)) {
            return true;
        }
        return false;
    }

    public final void initListener() {
        listener = new LinkMicListener(this);
    }

    @Override
    public Object getListener() {
        return listener;
    }
}
