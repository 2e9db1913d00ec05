/*
 * Wraps a list of ProxyTypeData entries, kept in the given order, as one value.
 */
package com.tencent.wemeet.module.proxy.activity

data class ProxyTypeDataList(
    val data: List<ProxyTypeData>
)
