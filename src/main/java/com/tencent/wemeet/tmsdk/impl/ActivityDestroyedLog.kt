/*
 * Supplies a log line naming the destroyed activity's simple class name, built only when invoked,
 * such as mainProcess:onActivityDestroyed:MainActivity.
 */
package com.tencent.wemeet.tmsdk.impl

import android.app.Activity

private class ActivityDestroyedLog(private val activity: Activity) : () -> String? {
    override fun invoke(): String? = "mainProcess:onActivityDestroyed:${activity.javaClass.simpleName}"
}
