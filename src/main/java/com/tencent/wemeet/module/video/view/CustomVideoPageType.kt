/*
 * Lists the page kinds and maps an ordinal back to its constant.
 */
package com.tencent.wemeet.module.video.view

enum class CustomVideoPageType {
    Page, // 分页
    BigPageVideo, // 大视频分页
    BigPageWeb; // 大视频分页的web


    companion object {
        private val cachedValues = values()

        /**
         * 通过枚举index值取枚举
         */

        fun fromIndex(index: Int): CustomVideoPageType {
            // Indexes the cached array, so an index outside 0..2 throws
            // ArrayIndexOutOfBoundsException.
            return cachedValues[index]
        }
    }
}
