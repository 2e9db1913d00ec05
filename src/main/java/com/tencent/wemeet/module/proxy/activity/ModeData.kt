/*
 * Pairs a title with the integer scope that ModeItemClickListener sends when this entry is chosen.
 */
package com.tencent.wemeet.module.proxy.activity

data class ModeData(
    val title: String,
    val scope: Int
)
