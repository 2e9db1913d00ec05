// Stand-in for the live SDK's screen-capture service (screen capture is a device function not in
// this build): keeps the capture grant the user gave and, started, ends at once without capturing.
package com.baijiayun.livebase.utils;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class ScreenshotService extends Service {
    private static int resultCode;
    private static Intent data;

    /** The result code of the user's screen-capture grant. */
    public static void setResultCode(int code) {
        resultCode = code;
    }

    /** The data of the user's screen-capture grant. */
    public static void setData(Intent grant) {
        data = grant;
    }

    static boolean hasGrant() {
        return data != null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
