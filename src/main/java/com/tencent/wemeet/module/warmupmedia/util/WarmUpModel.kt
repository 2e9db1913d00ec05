package com.tencent.wemeet.module.warmupmedia.util

/** Kind of warm-up material shown: none yet, a picture, a video or music over a cover image. */
enum class WarmUpModel { NONE, PICTURE, VIDEO, MUSIC }
