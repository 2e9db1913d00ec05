/*
 * Single-method sink contract that LoggerHolder delivers every record to.
 */
package com.tencent.wemeet.sdk.util.log

interface Logger {

    fun log(
        level: Int,
        tag: String,
        file: String,
        line: Int,
        method: String,
        msg: String?,
        t: Throwable?,
    )

    companion object
}
