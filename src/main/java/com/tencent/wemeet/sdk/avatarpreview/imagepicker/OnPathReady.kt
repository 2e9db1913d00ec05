/*
 * Forwards a ready image path unchanged to ImagePickerHelper.handleImageResult.
 */
package com.tencent.wemeet.sdk.avatarpreview.imagepicker

// 路径准备好后的处理
internal suspend fun onPathReady(path: String) {
    ImagePickerHelper.handleImageResult(path)
}
