// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk), which is not served here: the
// receiver the SDK's messages would arrive at; without the push service none arrive.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
