/*
 * Formats each log call into one reusable parameter object per thread and passes it to the
 * subclass's writeLog, after the parent logger's own handling. Subclasses supply that object type
 * through createParams.
 */
package com.tencent.wemeet.sdk.appcommon

import android.util.Log
import com.tencent.wemeet.sdk.util.log.AbstractLogger

/**
 * wmp根日志打印基类
 */
abstract class WmpLoggerBase<out T:WmpLoggerBase.LogParams> : AbstractLogger(){
    interface LogParams {
        var level: Int
        var src: String
        var line: Int
        var func: String
        var content: String
    }

    internal abstract fun createParams(): T
    internal abstract fun writeLog(params: @UnsafeVariance T)

    /**
     * createParams runs once per thread on the first get, and the same object is overwritten on
     * every later call, so writeLog must not keep it.
     */
    private val paramsLocals = object : ThreadLocal<@UnsafeVariance T>() {
        override fun initialValue(): T {
            return createParams()
        }
    }

    override fun log(
        level: Int,
        tag: String,
        file: String,
        line: Int,
        method: String,
        msg: String?,
        t: Throwable?
    ) {
        super.log(level, tag, file, line, method, msg, t)

        // With msg "a" and a throwable, content is "a", a newline, then the stack trace; with both
        // null it is empty.
        var finalContent = if (msg != null && t != null) {
            "$msg\n${t.asContent()}"
        } else if (t == null) {
            msg ?: ""
        } else {
            t.asContent()
        }

        paramsLocals.get()?.let {
            it.level = level
            it.src = file
            it.line = line
            it.func = method
            it.content = finalContent
            writeLog(it)
        }
    }


    private fun Throwable.asContent(): String {
        return Log.getStackTraceString(this)
    }

}
