/*
 * Android service that returns the one MainCommunicateCtrl object from every bind, so all bound
 * clients share that instance.
 */
package com.tencent.wemeet.ipc

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class MainCommunicateService : Service() {

    /**
     * Runs at construction, so the process check comes before onBind or onStartCommand can be
     * called.
     */
    init {
        RemoteProcessHelper.requireMainProcess("MainCommunicateService")
    }

    override fun onBind(intent: Intent?): IBinder {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "", null, "unknown_file", "unknown_method", 0)
        return MainCommunicateCtrl
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "", null, "unknown_file", "unknown_method", 0)
        // START_NOT_STICKY tells the system not to recreate the service after it is killed unless
        // new intents arrive.
        return START_NOT_STICKY
    }

    companion object
}
