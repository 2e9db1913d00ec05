/*
 * Keeps the most recently set ModuleTag; each setTag call replaces the previous one.
 */
package com.tencent.wemeet.sdk.module

object  ModuleTagHolder {
    private var tag: ModuleTag? = null

    fun setTag(tag: ModuleTag) {
        this.tag = tag
    }
}
