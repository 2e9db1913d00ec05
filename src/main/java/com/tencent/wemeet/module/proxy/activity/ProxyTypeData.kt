/*
 * Pairs a title with the integer type that TypeItemClickListener sends when this entry is chosen.
 */
package com.tencent.wemeet.module.proxy.activity

data class ProxyTypeData(
    val title: String,
    val type: Int
)
