/*
 * Describes an on-demand source whose url can come with locally supplied m3u8 playlist bytes and
 * request headers. Equality and hashing are overridden so the byte array is compared by content.
 */
package net.torlevo.android.player.core.api.vo

/**
 * 点播源
 *
 * @property url 点播地址
 * @property m3u8Data 指定使用本地的 m3u8Data
 * @property headers 设置请求头，默认为 null
 */
data class PLVVodMediaDataSource(val url: String, val m3u8Data: ByteArray? = null, val headers: Map<String, String>? = null) : PLVMediaDataSource() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PLVVodMediaDataSource) return false

        if (url != other.url) return false
        // Two sources match only if both lack m3u8Data or both hold identical bytes, so null and
        // an empty array differ.
        if (m3u8Data != null) {
            if (other.m3u8Data == null) return false
            if (!m3u8Data.contentEquals(other.m3u8Data)) return false
        } else if (other.m3u8Data != null) return false
        if (headers != other.headers) return false

        return true
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        // A null playlist hashes as 0, which agrees with the null branch of equals.
        result = 31 * result + (m3u8Data?.contentHashCode() ?: 0)
        result = 31 * result + (headers?.hashCode() ?: 0)
        return result
    }
}
