/*
 * Receives the player library's log callbacks through a single shared object. Debug, info and
 * verbose messages are dropped, while e and w go to LoggerHolder under the default tag.
 */
package com.tencent.wemeet.components.webview.embedded.elements

import com.tencent.thumbplayer.api.TPPlayerMgr
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

// Only errors and warnings of the player are forwarded to the app log.
object PlayerLogListener : TPPlayerMgr.OnLogListener {
    /**
     * Every override returns 0, whether or not the message was logged.
     */
    override fun d(tag: String?, msg: String?): Int {
        return 0
    }

    override fun e(tag: String?, msg: String?): Int {
        // Errors log at level 3 and warnings at level 4, with placeholder file and method names; a
        // null tag or msg prints as "null".
        LoggerHolder.log(3, LogTag.DEFAULT.name, "[$tag] $msg", null, "unknown_file", "unknown_method", 0)
        return 0
    }

    override fun i(tag: String?, msg: String?): Int {
        return 0
    }

    override fun v(tag: String?, msg: String?): Int {
        return 0
    }

    override fun w(tag: String?, msg: String?): Int {
        LoggerHolder.log(4, LogTag.DEFAULT.name, "[$tag] $msg", null, "unknown_file", "unknown_method", 0)
        return 0
    }

}
