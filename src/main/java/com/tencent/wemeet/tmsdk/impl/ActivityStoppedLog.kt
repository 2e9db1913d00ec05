/*
 * Supplies a log line naming the stopped activity's simple class name, built only when invoked,
 * such as mainProcess:onActivityStopped:MainActivity.
 */
package com.tencent.wemeet.tmsdk.impl

import android.app.Activity

private class ActivityStoppedLog(private val activity: Activity) : () -> String? {
    override fun invoke(): String? = "mainProcess:onActivityStopped:${activity.javaClass.simpleName}"
}
