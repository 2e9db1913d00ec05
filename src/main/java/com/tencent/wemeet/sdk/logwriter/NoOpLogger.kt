/*
 * Accepts the four logging calls and discards every message, writing nothing.
 */
package com.tencent.wemeet.sdk.logwriter

class NoOpLogger : ILogger {
    override fun d(tag: String, msg: String) {
    }

    override fun i(tag: String, msg: String) {
    }

    override fun w(tag: String, msg: String) {
    }

    override fun e(tag: String, msg: String) {
    }
}
