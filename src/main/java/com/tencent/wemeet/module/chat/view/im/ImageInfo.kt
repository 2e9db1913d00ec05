/*
 * Describes one image in three resolutions (thumbnail, large and original), each with an id, URL,
 * width, height, local path and download status. It also holds the path used when sending the
 * original, the message id and a sender flag. fromVariantMap turns a message map into a list of
 * these, one per entry of its "msg_content" list, and every entry shares the outer map's message
 * id and self flag. Missing keys default to an empty string or 0, so an absent field can't be told
 * apart from a real empty or zero one. equals, hashCode and toString cover all 21 fields in
 * declaration order.
 */
package com.tencent.wemeet.module.chat.view.im

import com.tencent.wemeet.sdk.appcommon.Variant
import java.io.Serializable

/**
 * Width, height and status fields are plain Ints taken from the map, and 0 is also what an absent
 * key produces.
 */
class ImageInfo(
        val isSender: Boolean,
        val sendOrigPath: String,
        val thumbId: String,
        val thumbUrl: String,
        val thumbWidth: Int,
        val thumbHeight: Int,
        val thumbPath: String,
        val thumbDownloadStatus: Int,
        val largeId: String,
        val largeUrl: String,
        val largeWidth: Int,
        val largeHeight: Int,
        val largePath: String,
        val largeDownloadStatus: Int,
        val origId: String,
        val origUrl: String,
        val origWidth: Int,
        val origHeight: Int,
        val origPath: String,
        val origDownloadStatus: Int,
        val msgId: String,
) : Serializable {

    /**
     * Identity is checked first, and anything that is not an ImageInfo, null included, is unequal.
     * After that, every field must match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageInfo) return false

        if (isSender != other.isSender) return false
        if (sendOrigPath != other.sendOrigPath) return false
        if (thumbId != other.thumbId) return false
        if (thumbUrl != other.thumbUrl) return false
        if (thumbWidth != other.thumbWidth) return false
        if (thumbHeight != other.thumbHeight) return false
        if (thumbPath != other.thumbPath) return false
        if (thumbDownloadStatus != other.thumbDownloadStatus) return false
        if (largeId != other.largeId) return false
        if (largeUrl != other.largeUrl) return false
        if (largeWidth != other.largeWidth) return false
        if (largeHeight != other.largeHeight) return false
        if (largePath != other.largePath) return false
        if (largeDownloadStatus != other.largeDownloadStatus) return false
        if (origId != other.origId) return false
        if (origUrl != other.origUrl) return false
        if (origWidth != other.origWidth) return false
        if (origHeight != other.origHeight) return false
        if (origPath != other.origPath) return false
        if (origDownloadStatus != other.origDownloadStatus) return false
        if (msgId != other.msgId) return false

        return true
    }

    /**
     * Seeds with the sender flag as 1 or 0, then folds each field in equals order with multiplier
     * 31, wrapping on overflow. For example, two images differing only in thumbWidth (100 vs 101)
     * differ by 31^16 in the result, because 16 more fields are folded in after it.
     */
    override fun hashCode(): Int {
        var result = if (isSender) 1 else 0
        result = 31 * result + sendOrigPath.hashCode()
        result = 31 * result + thumbId.hashCode()
        result = 31 * result + thumbUrl.hashCode()
        result = 31 * result + thumbWidth.hashCode()
        result = 31 * result + thumbHeight.hashCode()
        result = 31 * result + thumbPath.hashCode()
        result = 31 * result + thumbDownloadStatus.hashCode()
        result = 31 * result + largeId.hashCode()
        result = 31 * result + largeUrl.hashCode()
        result = 31 * result + largeWidth.hashCode()
        result = 31 * result + largeHeight.hashCode()
        result = 31 * result + largePath.hashCode()
        result = 31 * result + largeDownloadStatus.hashCode()
        result = 31 * result + origId.hashCode()
        result = 31 * result + origUrl.hashCode()
        result = 31 * result + origWidth.hashCode()
        result = 31 * result + origHeight.hashCode()
        result = 31 * result + origPath.hashCode()
        result = 31 * result + origDownloadStatus.hashCode()
        result = 31 * result + msgId.hashCode()
        return result
    }

    override fun toString(): String {
        return "ImageInfo(isSender=$isSender, sendOrigPath=$sendOrigPath, thumbId=$thumbId, thumbUrl=$thumbUrl, thumbWidth=$thumbWidth, thumbHeight=$thumbHeight, thumbPath=$thumbPath, thumbDownloadStatus=$thumbDownloadStatus, largeId=$largeId, largeUrl=$largeUrl, largeWidth=$largeWidth, largeHeight=$largeHeight, largePath=$largePath, largeDownloadStatus=$largeDownloadStatus, origId=$origId, origUrl=$origUrl, origWidth=$origWidth, origHeight=$origHeight, origPath=$origPath, origDownloadStatus=$origDownloadStatus, msgId=$msgId)"
    }

    companion object {
        @JvmStatic
        fun fromVariantMap(map: Variant.Map): ArrayList<ImageInfo> {
            val imageInfoList = arrayListOf<ImageInfo>()
            // Unlike the optional keys, "msg_content" is read without has(), so it must hold a
            // list whose elements are maps.
            val imageMap = map["msg_content"].asList()
            // Read once outside the loop, so every image from this message carries the same msgId
            // and isSender.
            val msgId =  if (map.has("msg_id")) map.getString("msg_id") else ""
            val msgIsSelf = if (map.has("msg_is_self")) map.getBoolean("msg_is_self") else false
            for (image in imageMap) {
                val imageObj = image.asMap()
                // Defaults are declared inside the loop, so a key missing from one element never
                // inherits the previous element's value.
                var sendOrigPath = ""
                var thumbId = ""
                var thumbUrl = ""
                var thumbWidth = 0
                var thumbHeight = 0
                var thumbPath = ""
                var thumbDownloadStatus = 0
                var largeId = ""
                var largeUrl = ""
                var largePath = ""
                var largeDownloadStatus = 0
                var largeWidth = 0
                var largeHeight = 0
                var origId = ""
                var origUrl = ""
                var origWidth = 0
                var origHeight = 0
                var origPath = ""
                var origDownloadStatus = 0

                // Each key is copied only when present. For example, an element with just
                // thumb_url and thumb_width 120 yields that URL, thumbWidth 120, and empty strings
                // or 0 everywhere else.
                if (imageObj.has("send_orig_path")) {
                    sendOrigPath = imageObj.getString("send_orig_path")
                }

                if (imageObj.has("thumb_id")) {
                    thumbId = imageObj.getString("thumb_id")
                }

                if (imageObj.has("thumb_url")) {
                    thumbUrl = imageObj.getString("thumb_url")
                }

                if (imageObj.has("thumb_width")) {
                    thumbWidth = imageObj.getInt("thumb_width")
                }

                if (imageObj.has("thumb_height")) {
                    thumbHeight = imageObj.getInt("thumb_height")
                }

                if (imageObj.has("thumb_path")) {
                    thumbPath = imageObj.getString("thumb_path")
                }

                if (imageObj.has("thumb_download_status")) {
                    thumbDownloadStatus = imageObj.getInt("thumb_download_status")
                }

                if (imageObj.has("large_id")) {
                    largeId = imageObj.getString("large_id")
                }

                if (imageObj.has("large_url")) {
                    largeUrl = imageObj.getString("large_url")
                }

                // Large path and status are read before width and height here; read order is
                // harmless, but the constructor call below must still pass them in declaration
                // order.
                if (imageObj.has("large_path")) {
                    largePath = imageObj.getString("large_path")
                }

                if (imageObj.has("large_download_status")) {
                    largeDownloadStatus = imageObj.getInt("large_download_status")
                }

                if (imageObj.has("large_width")) {
                    largeWidth = imageObj.getInt("large_width")
                }

                if (imageObj.has("large_height")) {
                    largeHeight = imageObj.getInt("large_height")
                }

                if (imageObj.has("orig_id")) {
                    origId = imageObj.getString("orig_id")
                }

                if (imageObj.has("orig_url")) {
                    origUrl = imageObj.getString("orig_url")
                }

                if (imageObj.has("orig_width")) {
                    origWidth = imageObj.getInt("orig_width")
                }

                if (imageObj.has("orig_height")) {
                    origHeight = imageObj.getInt("orig_height")
                }

                if (imageObj.has("orig_path")) {
                    origPath = imageObj.getString("orig_path")
                }

                if (imageObj.has("orig_download_status")) {
                    origDownloadStatus = imageObj.getInt("orig_download_status")
                }

                // Arguments are positional and follow the declaration order, with msgIsSelf as
                // isSender and msgId last. Many neighbouring parameters share the type String or
                // Int, so a swapped pair would still compile.
                imageInfoList.add(ImageInfo(msgIsSelf,
                        sendOrigPath,
                        thumbId, thumbUrl, thumbWidth, thumbHeight,
                        thumbPath, thumbDownloadStatus, largeId, largeUrl,
                        largeWidth, largeHeight, largePath, largeDownloadStatus,
                        origId, origUrl, origWidth, origHeight, origPath, origDownloadStatus,
                        msgId))
            }

            return imageInfoList
        }
    }
}
