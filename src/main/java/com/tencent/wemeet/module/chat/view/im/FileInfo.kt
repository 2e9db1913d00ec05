/*
 * Holds the display state of one file entry as a Serializable value: title and subtitle text, icon
 * and status codes, progress, message id and a sender flag. fromVariantMap builds it from a
 * message map. The file fields come from the nested "file_info" map, while the message id and self
 * flag come from the outer map. Every absent key falls back to an empty string, zero, 0.0 or
 * false. equals and hashCode cover all eight fields, so two instances built from the same data
 * compare and hash alike.
 */
package com.tencent.wemeet.module.chat.view.im

import com.tencent.wemeet.sdk.appcommon.Variant
import java.io.Serializable

class FileInfo(
        val title: String,
        val subTitle: String,
        val iconType: Int,
        val status: Int,
        val progressVisible: Boolean,
        val progressValue: Double,
        val msgId: String,
        val isSender: Boolean
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FileInfo) return false

        if (title != other.title) return false
        if (subTitle != other.subTitle) return false
        if (iconType != other.iconType) return false
        if (status != other.status) return false
        if (progressVisible != other.progressVisible) return false
        // Doubles are compared with compareTo rather than ==, so NaN equals NaN and 0.0 differs
        // from -0.0. This keeps equals consistent with Double.hashCode below.
        if (progressValue.compareTo(other.progressValue) != 0) return false
        if (msgId != other.msgId) return false
        if (isSender != other.isSender) return false

        return true
    }

    /**
     * Folds the same fields that equals checks, in the same order, with multiplier 31 and booleans
     * mapped to 1 or 0. Int overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + subTitle.hashCode()
        result = 31 * result + iconType.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + (if (progressVisible) 1 else 0)
        result = 31 * result + progressValue.hashCode()
        result = 31 * result + msgId.hashCode()
        result = 31 * result + (if (isSender) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "FileInfo(title=$title, subTitle=$subTitle, iconType=$iconType, status=$status, progressVisible=$progressVisible, progressValue=$progressValue, msgId=$msgId, isSender=$isSender)"
    }

    companion object {
        @JvmStatic
        fun fromVariantMap(map: Variant.Map): FileInfo {
            // "file_info" is the only key read without a has() check, so it must be present and
            // hold a map; every other key here is optional.
            val fileInfo = map["file_info"].asMap()
            val msgId =  if (map.has("msg_id")) map.getString("msg_id") else ""
            val msgIsSelf =  if (map.has("msg_is_self")) map.getBoolean("msg_is_self") else false

            val title = if (fileInfo.has("title")) fileInfo.getString("title") else ""
            val subTitle =if (fileInfo.has("sub_title")) fileInfo.getString("sub_title") else ""
            val iconType =if (fileInfo.has("icon_type")) fileInfo.getInt("icon_type") else 0
            val status = if (fileInfo.has("status")) fileInfo.getInt("status") else 0
            val progressVisible = if (fileInfo.has("progress_visible")) fileInfo.getBoolean("progress_visible") else false
            val progressValue = if (fileInfo.has("progress_value")) fileInfo.getDouble("progress_value") else 0.0
            // msg_is_self becomes isSender. For example, a map whose file_info holds only title
            // "a.pdf" yields that title, and every other field is empty, 0, 0.0 or false.
            return FileInfo(title, subTitle, iconType, status, progressVisible, progressValue, msgId, msgIsSelf);
        }
    }
}
