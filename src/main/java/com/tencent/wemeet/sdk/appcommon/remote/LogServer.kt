/*
 * Receives log calls arriving over the binder from another process and writes them to LoggerHolder
 * with the tag "remote".
 */
package com.tencent.wemeet.sdk.appcommon.remote

import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * log server
 */
internal object LogServer : LogInterface.Stub(){
    /**
     * Returns def when the map is null or lacks the key; a stored value is cast to T unchecked,
     * not converted.
     */
    private fun <T> Map<Any, Any>?.getOrDefault(key: String, def: T): T {
        return (this?.get(key) ?: return def) as T
    }
    override fun log(params: MutableMap<Any, Any>?) {

        val level = params.getOrDefault("level", 0)
        val src = params.getOrDefault("src", "")
        val line = params.getOrDefault("line", 0)
        val func = params.getOrDefault("func", "")
        val content = params.getOrDefault("content", "")
        LoggerHolder.logger.log(level, "remote", src, line, func, content, null)
    }
}
