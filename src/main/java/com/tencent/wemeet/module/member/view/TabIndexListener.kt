/*
 * A single-method callback interface that reports a changed index as an Int.
 */
package com.tencent.wemeet.module.member.view

/**
 * 索引变化回调
 */
interface TabIndexListener {
    fun onIndexChanged(index: Int)
}
