/*
 * Pairs a CDN name with its mutable list of stream CDN entries.
 */
package com.baijiayun.blive.bean

data class StreamResolution(
    val cdnName: String,
    val cdnList: MutableList<StreamCDNInfo>
)
