/*
 * Supplies a log line naming the resumed activity's simple class name, built only when invoked,
 * such as mainProcess:onActivityResumed:MainActivity.
 */
package com.tencent.wemeet.tmsdk.impl

import android.app.Activity

private class ActivityResumedLog(private val activity: Activity) : () -> String? {
    override fun invoke(): String? = "mainProcess:onActivityResumed:${activity.javaClass.simpleName}"
}
