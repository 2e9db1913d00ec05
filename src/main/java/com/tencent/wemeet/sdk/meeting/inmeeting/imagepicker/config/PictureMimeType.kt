package com.tencent.wemeet.sdk.meeting.inmeeting.imagepicker.config

/**
 * The kinds of media the picker offers, and the mime checks its callers make on picked items.
 */
object PictureMimeType {
    private const val TYPE_ALL = 0
    private const val TYPE_IMAGE = 1
    private const val TYPE_VIDEO = 2

    fun ofAll(): Int = TYPE_ALL

    fun ofImage(): Int = TYPE_IMAGE

    fun ofVideo(): Int = TYPE_VIDEO

    fun isImage(mimeType: String?): Boolean = mimeType?.startsWith("image") == true

    fun isVideo(mimeType: String?): Boolean = mimeType?.startsWith("video") == true

    /** The mime types a picker intent asks for, for one of the kinds above. */
    internal fun intentTypes(type: Int): Array<String> = when (type) {
        TYPE_IMAGE -> arrayOf("image/*")
        TYPE_VIDEO -> arrayOf("video/*")
        else -> arrayOf("image/*", "video/*")
    }
}
