/*
 * Builds a log message for a service disconnection that names the component; the component prints
 * as null when it is absent.
 */
package com.tencent.wemeet.tmsdk.ipc

import android.content.ComponentName

internal class WeMeetServiceHostOnServiceDisconnected1(private val componentName: ComponentName?) : Function0<String> {
    override fun invoke(): String {
        return "onServiceDisconnected: ${componentName}"
    }
}
