/*
 * Bundles the fields of one share, including page URL, path, cover image bytes and two flags, into
 * one immutable value.
 */
package com.tencent.wemeet.sdk.sharing

data class MiniProgramSharingParams(
    val webPageUrl: String,
    val title: String,
    val desc: String,
    val isSecretMessage: Boolean,
    val activityId: String,
    val coverImage: ImageBytes,
    val isWeChatOpenSdkPreview: Boolean,
    val path: String
)
