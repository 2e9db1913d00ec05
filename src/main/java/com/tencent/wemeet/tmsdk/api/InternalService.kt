/*
 * Declares internal operations for remote logging of LogInfo records, a boolean preload call, and
 * integer application status.
 */
package com.tencent.wemeet.tmsdk.api

import com.tencent.wemeet.tmsdk.data.LogInfo

interface InternalService {
    /**
     * 远程打印日志
     */
    fun logRemote(logInfo: LogInfo)

    fun preloadSyncCall(): Boolean

    /**
     * 设置应用状态
     * @param  state 应用状态
     */
    fun setApplicationStatus(state: Int)
}
