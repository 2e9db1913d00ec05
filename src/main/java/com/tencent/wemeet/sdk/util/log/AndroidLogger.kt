/*
 * Default sink, writing each record to Android's logcat.
 */
package com.tencent.wemeet.sdk.util.log

import android.util.Log

internal class AndroidLogger : AbstractLogger() {

    override fun log(
        level: Int,
        tag: String,
        file: String,
        line: Int,
        method: String,
        msg: String?,
        t: Throwable?,
    ) {
        super.log(level, tag, file, line, method, msg, t)
        // Level 5, which the debug short form sends, falls to else and prints as INFO; fatal level
        // 1 becomes ASSERT.
        val androidLevel = when (level) {
            1 -> Log.ASSERT
            2, 3 -> Log.ERROR
            4 -> Log.WARN
            6 -> Log.INFO
            7 -> Log.VERBOSE
            else -> Log.INFO
        }
        // A null message prints as an empty entry, and a throwable follows as a second entry at
        // the same level.
        Log.println(androidLevel, tag, msg ?: "")
        t?.let { Log.println(androidLevel, tag, Log.getStackTraceString(it)) }
    }
}
