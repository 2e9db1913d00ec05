package com.tencent.wemeet.sdk.meeting.inmeeting.imagepicker.entity

/**
 * One picked image or video: path is the app's own copy of the picked file; compressPath is set
 * when the picker compressed it (isCompressed); androidQToPath is the copy readable under scoped
 * storage (Android Q and later), the same file as path here.
 */
class LocalMedia(
    var path: String,
    var mimeType: String,
    var size: Long
) {
    var compressPath: String? = null

    var isCompressed: Boolean = false

    var androidQToPath: String? = null

    override fun toString(): String =
        "LocalMedia(path=$path, mimeType=$mimeType, size=$size, compressPath=$compressPath)"
}
