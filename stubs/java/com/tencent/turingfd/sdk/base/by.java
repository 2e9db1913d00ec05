// Stand-in for the Turing device-risk SDK's ticket request: there is no service, so every request
// answers with the "unavailable" error and no ids.
package com.tencent.turingfd.sdk.base;

import android.content.Context;

public class by {
    public static ba v(Context context) {
        return new ba(ba.UNAVAILABLE, 0L);
    }
}
