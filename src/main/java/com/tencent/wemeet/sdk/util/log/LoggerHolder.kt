package com.tencent.wemeet.sdk.util.log

import androidx.annotation.Keep

@Keep
object LoggerHolder {

    @Keep
    var logger: Logger = AndroidLogger()
        /**
         * Only this module can assign; outside callers use LoggerWrapper.setLogger.
         */
        internal set

    /**
     * Arguments are reordered: Logger.log expects file, line, then method.
     */
    @PublishedApi
    @JvmStatic
    internal fun log(
        level: Int,
        tag: String,
        msg: String?,
        throwable: Throwable?,
        @InjectFileName fileName: String,
        @InjectMethodName methodName: String,
        @InjectLineNumber lineNumber: Int,
    ) = logger.log(level, tag, fileName, lineNumber, methodName, msg, throwable)
}
