package com.syvonix.lib.applet.ipc

import android.os.Binder
import android.os.IBinder

/** The runtime's service (FinAppAIDLService) as a host binds to it: hosts register their callbacks with it. */
interface ConnectionManager {
    fun registerCallback(callback: IFinAppCallback)
    fun unregisterCallback(callback: IFinAppCallback)
    fun asBinder(): IBinder

    /** The service's binder; the runtime runs in the host app's process, so a bound host gets this object itself. */
    abstract class ServiceImpl : Binder(), ConnectionManager {
        override fun asBinder(): IBinder = this

        companion object {
            @JvmStatic
            fun asInterface(binder: IBinder?): ConnectionManager = binder as ConnectionManager
        }
    }
}
