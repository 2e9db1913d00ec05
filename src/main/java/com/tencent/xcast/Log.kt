/*
 * Routes tag and message logging through a replaceable Logger. Its default sends each message to
 * the native Platform log, together with the caller's file, line and method taken from the stack.
 * When logger is null, the facade functions return 0, or false for isDebugBuild, so setting it to
 * null silences all output. Verbose and debug messages are sent only in debug builds.
 */
package com.tencent.xcast

import com.tencent.avlab.sdk.Platform

object Log {
    var logger: Logger? = object : Logger {
        private fun log(level: Int, tag: String, msg: String) {
            // The level is checked first, so filtered messages skip the stack walk, and tag and
            // message are joined as tag|msg. If the stack has five or fewer frames, the message is
            // dropped.
            if (Platform.isLogLevel(level)) {
                val st = Thread.currentThread().stackTrace
                // Frame 5 is the code that called into the logging chain
                if (st.size > 5) {
                    val element = st[5]
                    Platform.log(level, element.fileName, element.lineNumber, element.methodName, 1, "$tag|$msg")
                }
            }
        }

        override fun isDebugBuild(): Boolean {
            // Falls back to false when the native library is not linked.
            return try {
                Platform.isDebugBuild
            } catch (e: UnsatisfiedLinkError) {
                false
            }
        }

        override fun v(tag: String, msg: String): Int {
            if (isDebugBuild()) {
                // Verbose shares level 5 with debug.
                log(5, tag, msg)
            }
            return 0
        }

        override fun d(tag: String, msg: String): Int {
            if (isDebugBuild()) {
                log(5, tag, msg)
            }
            return 0
        }

        override fun i(tag: String, msg: String): Int {
            log(4, tag, msg)
            return 0
        }

        override fun w(tag: String, msg: String): Int {
            // Warnings and errors use the same level, 2.
            log(2, tag, msg)
            return 0
        }

        override fun e(tag: String, msg: String): Int {
            log(2, tag, msg)
            return 0
        }
    }

    interface Logger {
        fun isDebugBuild(): Boolean
        fun v(tag: String, msg: String): Int
        fun d(tag: String, msg: String): Int
        fun i(tag: String, msg: String): Int
        fun w(tag: String, msg: String): Int
        fun e(tag: String, msg: String): Int
    }

    fun isDebugBuild(): Boolean {
        return logger?.isDebugBuild() ?: false
    }

    fun v(tag: String, msg: String): Int {
        return logger?.v(tag, msg) ?: 0
    }

    fun d(tag: String, msg: String): Int {
        return logger?.d(tag, msg) ?: 0
    }

    fun i(tag: String, msg: String): Int {
        return logger?.i(tag, msg) ?: 0
    }

    fun w(tag: String, msg: String): Int {
        return logger?.w(tag, msg) ?: 0
    }

    fun e(tag: String, msg: String): Int {
        return logger?.e(tag, msg) ?: 0
    }
}
