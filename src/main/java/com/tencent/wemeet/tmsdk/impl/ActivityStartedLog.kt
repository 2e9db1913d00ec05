/*
 * Supplies a log line naming the started activity's simple class name, built only when invoked,
 * such as mainProcess:onActivityStarted:MainActivity.
 */
package com.tencent.wemeet.tmsdk.impl

import android.app.Activity

private class ActivityStartedLog(private val activity: Activity) : () -> String? {
    override fun invoke(): String? = "mainProcess:onActivityStarted:${activity.javaClass.simpleName}"
}
