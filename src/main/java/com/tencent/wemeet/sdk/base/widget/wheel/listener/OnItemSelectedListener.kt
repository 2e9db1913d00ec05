/*
 * Callback that receives the index of the item that became selected.
 */
package com.tencent.wemeet.sdk.base.widget.wheel.listener

/**
 * 选中 Listener
 */
interface OnItemSelectedListener {
    fun onItemSelected(index: Int)
}
