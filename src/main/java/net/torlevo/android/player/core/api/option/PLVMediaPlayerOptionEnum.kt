/*
 * Describes one option as a category, a key and a default value, and builds key/value option
 * entries from it. Equality and hashing use only category and key. Two descriptors that differ
 * only in their default therefore count as the same option in sets and maps. The companion
 * factories fix the category, its named constants cover the player options, and Internal holds
 * format options.
 */
package net.torlevo.android.player.core.api.option

data class PLVMediaPlayerOptionEnum(val category: PLVMediaPlayerOptionCategory, val key:String, val defaultValue:String){

    /**
     * A null value becomes an empty string, never the default. For example,
     * USE_MEDIA_CODEC.value(null) holds "" rather than "0".
     */
    fun value(value: String?): PLVMediaPlayerOption {
        return PLVMediaPlayerOption(this, value ?: "")
    }

    // 相等性只比较分类和 key，不比较默认值
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PLVMediaPlayerOptionEnum

        if (category != other.category) return false
        if (key != other.key) return false

        return true
    }

    /**
     * Hashes the same two fields that equals compares, so equal descriptors always produce equal
     * hash codes.
     */
    override fun hashCode(): Int {
        var result = category.hashCode()
        result = 31 * result + key.hashCode()
        return result
    }

    companion object {
        @JvmField
        val USE_MEDIA_CODEC = playerOption("mediacodec", "0")
        @JvmField
        val SEEK_AT_START = playerOption("seek-at-start", "0")

        @JvmField
        val START_ON_PREPARED = playerOption("start-on-prepared", "1")
        @JvmField
        val RENDER_ON_PREPARED = playerOption("render-on-prepared", "0")

        @JvmField
        val ENABLE_ACCURATE_SEEK = playerOption("enable-accurate-seek", "0")

        /**
         * The default string 15728640 equals 15 × 1024 × 1024.
         */
        @JvmField
        val MAX_BUFFER_SIZE = playerOption("max-buffer-size", "15728640")

        @JvmStatic
        @JvmOverloads
        fun formatOption(key: String, defaultValue: String = ""): PLVMediaPlayerOptionEnum {
            return PLVMediaPlayerOptionEnum(PLVMediaPlayerOptionCategory.CATEGORY_FORMAT, key, defaultValue)
        }

        @JvmStatic
        @JvmOverloads
        fun codecOption(key: String, defaultValue: String = ""): PLVMediaPlayerOptionEnum {
            return PLVMediaPlayerOptionEnum(PLVMediaPlayerOptionCategory.CATEGORY_CODEC, key, defaultValue)
        }

        @JvmStatic
        @JvmOverloads
        fun playerOption(key: String, defaultValue: String = ""): PLVMediaPlayerOptionEnum {
            return PLVMediaPlayerOptionEnum(PLVMediaPlayerOptionCategory.CATEGORY_PLAYER, key, defaultValue)
        }
    }

    // 内部使用的 format 参数
    object Internal {

        /**
         * These descriptors are created the first time Internal is accessed, not when the
         * companion constants are created.
         */
        val FF_CONST = formatOption("ff_const", "0")
        val HLS_PRIVATE = formatOption("hls_private", "0")
        val KEY_SEED = formatOption("key_seed", "0")
        val KEY_TOKEN = formatOption("key_token", "")
        val VIEWER_ID = formatOption("viewerid", "")
        val IP_ADDR = formatOption("ip_addr", "")
        val IP_HOST = formatOption("ip_host", "")
        val IP_ADDR_SSL = formatOption("ip_addr_ssl", "")
        val IP_HOST_SSL = formatOption("ip_host_ssl", "")
        val IP_ADDR_KEY = formatOption("ip_addr_key", "")
        val IP_HOST_KEY = formatOption("ip_host_key", "")
        val USER_AGENT = formatOption("user_agent", "")

    }
}
