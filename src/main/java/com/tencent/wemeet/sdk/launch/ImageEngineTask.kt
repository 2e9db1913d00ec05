/*
 * Picks the default image loader at startup from the "enable_glide" app setting, which defaults to
 * false.
 */
package com.tencent.wemeet.sdk.launch

import com.tencent.wemeet.sdk.getAppSettings
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.process.LaunchTask
import com.tencent.wemeet.sdk.util.ImageLoaderHolder
import com.tencent.wemeet.sdk.util.ImageOptions
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * 初始化图片引擎
 */
class ImageEngineTask(name: String = "ImageEngineTask") : LaunchTask(name) {
    /**
     * Reads the setting anew on each call; run calls it twice, once for the log line and once for
     * the choice.
     */
    private fun isGlideEnabled(): Boolean {
        return getAppSettings(AppContextHolder.application).getBoolean("enable_glide", false)
    }

    override fun run() {
        // 初始化 ImageLoader
        LoggerHolder.log(6, LogTag.DEFAULT.name, "enable_glide ${isGlideEnabled()}", null, "unknown_file", "unknown_method", 0)
        // A true value selects ImageOptions.Secondary; false or an unset value selects
        // ImageOptions.Primary.
        ImageLoaderHolder.defaultInstance = (
            if (isGlideEnabled()) {
                ImageLoaderHolder.createFor(ImageOptions.Secondary)
            } else {
                ImageLoaderHolder.createFor(ImageOptions.Primary)
            }
        )
    }
}
