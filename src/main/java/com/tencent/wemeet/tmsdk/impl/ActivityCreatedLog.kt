/*
 * Supplies a log line naming the created activity's simple class name, built only when invoked,
 * such as mainProcess:onActivityCreated:MainActivity.
 */
package com.tencent.wemeet.tmsdk.impl

import android.app.Activity

private class ActivityCreatedLog(private val activity: Activity) : () -> String? {
    override fun invoke(): String? = "mainProcess:onActivityCreated:${activity.javaClass.simpleName}"
}
