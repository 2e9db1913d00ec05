/*
 * Holds the single const page URI for the warmup media page.
 */
package com.tencent.wemeet.sdk.appcommon.define

object WarmupMediaSchemeDefine {
    const val SCHEME_WARMUP_MEDIA = "wemeet://page/warmup_media"
}
