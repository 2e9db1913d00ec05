// Stand-in for the push service's SDK (the push server is not reachable from here): registering
// this device cannot reach the server, so it is answered as failed; the bound account is kept.
package com.tencent.android.tpush;

import android.content.Context;
import android.util.Log;

public class XGPushManager {
    private static final String TAG = "XGPushManager";
    private static String account;

    public static void bindAccount(Context context, String account) {
        XGPushManager.account = account;
        Log.i(TAG, "bindAccount " + account);
    }

    public static void registerPush(Context context, XGIOperateCallback callback) {
        Log.i(TAG, "registerPush: no push server here");
        if (callback != null) {
            callback.onFail(null, -1, "no push server");
        }
    }
}
