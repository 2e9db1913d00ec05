/*
 * Forwards Android service binding callbacks to RemoteManager: a connection hands over the service
 * binder, and each of the three loss callbacks reports a disconnect labelled with its own name.
 */
package com.tencent.wemeet.ipc

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder

class RemoteServiceConnection : ServiceConnection {

    override fun onServiceConnected(name: ComponentName?, service: IBinder) {
        RemoteManager.onConnected(service)
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        RemoteManager.notifyDisconnected("onServiceDisconnected")
    }

    override fun onNullBinding(name: ComponentName) {
        RemoteManager.notifyDisconnected("onNullBinding")
    }

    override fun onBindingDied(name: ComponentName) {
        RemoteManager.notifyDisconnected("onBindingDied")
    }
}
