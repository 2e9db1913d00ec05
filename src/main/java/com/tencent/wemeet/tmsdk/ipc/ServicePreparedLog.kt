/*
 * Builds log text naming the prepared service component and its Intent flags integer, and only
 * when invoked.
 */
package com.tencent.wemeet.tmsdk.ipc

import android.content.ComponentName
import android.content.Intent

class ServicePreparedLog(private val name: ComponentName, private val intent: Intent) : () -> String? {


    override fun invoke(): String? {
        return "Service Prepared as <$name> with flag = ${intent.flags}"
    }
}
