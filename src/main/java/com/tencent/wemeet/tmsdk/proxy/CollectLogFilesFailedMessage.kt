/*
 * Holds a fixed message lambda for logging a failed log-file collection.
 */
package com.tencent.wemeet.tmsdk.proxy

internal val CollectLogFilesFailedMessage = fun(): String {
    return "collectLogFiles failed!!"
}
