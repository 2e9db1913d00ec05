/*
 * Passes each path the media scanner reports to ImagePickerHelper.handleImageResult, which
 * delivers it to the listener on the main thread.
 */
package com.tencent.wemeet.sdk.avatarpreview.imagepicker

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ImageScanCallback : MediaScannerHelper.ScanCompletionListener {
    override fun onPathReady(path: String) {
        GlobalScope.launch {
            ImagePickerHelper.handleImageResult(path) //将文件路径作为结果传递
        }
    }
}
