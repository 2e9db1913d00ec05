package com.syvonix.lib.applet.ipc

import android.app.Service
import android.content.Intent
import android.os.IBinder
import java.util.concurrent.CopyOnWriteArrayList

/** The runtime's service the applets' hosts bind to; it keeps the callbacks they register. */
class FinAppAIDLService : Service() {

    private val callbacks = CopyOnWriteArrayList<IFinAppCallback>()

    private val binder = object : ConnectionManager.ServiceImpl() {
        override fun registerCallback(callback: IFinAppCallback) {
            callbacks.addIfAbsent(callback)
        }

        override fun unregisterCallback(callback: IFinAppCallback) {
            callbacks.remove(callback)
        }
    }

    override fun onBind(intent: Intent?): IBinder = binder
}
