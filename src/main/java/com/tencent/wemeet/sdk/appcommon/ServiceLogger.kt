/*
 * Supplies WmpLoggerBase with a mutable LogParams holder and hands each filled record to
 * LogWriter.log.
 */
package com.tencent.wemeet.sdk.appcommon

/**
 * 服务日志记录器
 */
class ServiceLogger : WmpLoggerBase<ServiceLogger.LogParams>() {
    override fun createParams() = LogParams()

    override fun writeLog(params: LogParams) {
        LogWriter.log(params)
    }

    class LogParams : WmpLoggerBase.LogParams {
        /**
         * Defaults are 0 and empty strings until a caller sets them.
         */
        override var level: Int = 0
        override var line: Int = 0
        override var src: String = ""
        override var func: String = ""
        override var content: String = ""
    }
}
