/*
 * Wraps a list of ModeData entries, kept in the given order, as one value.
 */
package com.tencent.wemeet.module.proxy.activity

data class ModeDataList(
    val data: List<ModeData>
)
