package com.tencent.wemeet.module.chat.view.util

import com.tencent.wemeet.sdk.meeting.inmeeting.imagepicker.entity.LocalMedia
import com.tencent.wemeet.sdk.meeting.inmeeting.imagepicker.tools.ImagePickerCompat

/**
 * 文件路径解析类
 */
object ImageNameResolver {
    /**
     * 获取文件路径
     */
    fun resolveName(media: LocalMedia): String? = when {
        // The order sets priority: preferred path, then the alternate path if enabled, then the
        // plain path. Null only when all are empty.
        media.hasPreferredPath() && !media.preferredPath.isNullOrEmpty() -> media.preferredPath
        ImagePickerCompat.isAlternatePathEnabled() && !media.alternatePath.isNullOrEmpty() -> media.alternatePath
        !media.path.isNullOrEmpty() -> media.path
        else -> null
    }
}
