/*
 * Picks the local path to use for a picked media item, or returns null when none is set.
 */
package com.tencent.wemeet.module.chat.view.util

import com.tencent.wemeet.sdk.meeting.inmeeting.imagepicker.entity.LocalMedia
import com.tencent.wemeet.sdk.meeting.inmeeting.imagepicker.compat.ImagePickerCompat

/**
 * 文件路径解析类
 */
object ImageNameResolver {
    /**
     * 获取文件路径
     */
    fun resolveName(media: LocalMedia): String? = when {
        // Order matters: a compressed item with a compress path wins even on Android Q, and empty
        // strings count as absent.
        media.isCompressed && !media.compressPath.isNullOrEmpty() -> media.compressPath
        ImagePickerCompat.isAndroidQ() && !media.androidQToPath.isNullOrEmpty() -> media.androidQToPath
        !media.path.isNullOrEmpty() -> media.path
        else -> null
    }
}
