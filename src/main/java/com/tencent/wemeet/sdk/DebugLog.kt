package com.tencent.wemeet.sdk

import com.tencent.wemeet.sdk.util.log.LogTag

/**
 * Debug line of this package's application glue, under the default tag; called bare where only the
 * passing through the caller is worth noting.
 */
internal fun logd(msg: String = "") = LogTag.DEFAULT.d(msg)

/** Error line of this package's application glue, under the default tag. */
internal fun loge(msg: String = "") = LogTag.DEFAULT.e(msg)
