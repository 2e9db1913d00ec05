/*
 * Contract for a log destination; each message is a block the sink evaluates itself.
 */
package com.tencent.wemeet.tmsdk.util.logger

interface LogSink {

    fun info(message: () -> String)

    fun warn(message: () -> String)

    fun error(message: () -> String)

    fun debug(message: () -> String)

    fun errorWithTrace(e: Throwable, message: () -> String)

    companion object
}
