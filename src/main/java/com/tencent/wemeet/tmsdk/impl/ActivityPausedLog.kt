/*
 * Supplies a log line naming the paused activity's simple class name, built only when invoked.
 */
package com.tencent.wemeet.tmsdk.impl

import android.app.Activity

private class ActivityPausedLog(private val activity: Activity) : () -> String? {
    override fun invoke(): String? = "mainProcess:onActivityPaused:${activity.javaClass.simpleName}"
}
