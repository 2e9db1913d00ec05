// Stand-in for the Turing device-risk SDK's risk check: the check can't be done here, so it says so
// (error code "unavailable", no token).
package com.tencent.turingfd.sdk.base;

import android.content.Context;

public class bz {
    public static bo b(Context context, boolean force) {
        return new bo(ba.UNAVAILABLE, null);
    }
}
