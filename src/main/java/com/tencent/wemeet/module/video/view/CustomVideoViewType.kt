/*
 * Lists the view content kinds and maps an ordinal back to its constant.
 */
package com.tencent.wemeet.module.video.view

enum class CustomVideoViewType {
    Video,
    Web,
    Empty; // 暂无内容

    companion object {
        private val cachedValues = values()

        /**
         * 通过枚举index值取枚举
         */

        fun fromIndex(index: Int): CustomVideoViewType {
            // Indexes the cached values, so anything outside 0..2 throws.
            return cachedValues[index]
        }
    }
}
