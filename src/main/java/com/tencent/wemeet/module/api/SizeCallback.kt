/*
 * Single-method listener that receives a new width and height.
 */
package com.tencent.wemeet.module.api

interface SizeCallback {
    fun onSizeChanged(width: Int, height: Int)
}
