// Stand-in for the live SDK's screen-capture helper (screen capture is a device function not in
// this build): starts the capture service once the user's grant was handed to it.
package com.baijiayun.livebase.utils;

import android.content.Context;
import android.content.Intent;

public class ScreenshotUtil {
    public static void startService(Context context) {
        if (ScreenshotService.hasGrant()) {
            context.startService(new Intent(context, ScreenshotService.class));
        }
    }
}
