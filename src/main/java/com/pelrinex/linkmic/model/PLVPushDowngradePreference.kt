/*
 * Maps preference strings from the server onto the two push downgrade preferences, giving null or
 * a caller-supplied default when nothing matches.
 */
package com.pelrinex.linkmic.model

/**
 * 表示推流降级偏好
 */
enum class PLVPushDowngradePreference(private val serverName: String) {
    PREFER_BETTER_QUALITY("PREFER_BETTER_QUALITY"),

    PREFER_BETTER_FLUENCY("PREFER_BETTER_FLUENCY");

    companion object {

        /**
         * 通过服务端返回的字符串匹配枚举类型
         */
        @JvmStatic
        fun matchServerName(serverName: String?): PLVPushDowngradePreference? {
            // Matching uses ==, so it is exact and case-sensitive; a null or unrecognised string
            // returns null.
            return values().firstOrNull { it.serverName == serverName }
        }

        /**
         * 通过服务端返回的字符串匹配枚举类型，匹配不上时返回默认值
         *
         * @param defaultValue 当匹配不上要返回的默认值
         */
        @JvmStatic
        fun matchServerNameOrDefault(serverName: String?, defaultValue: PLVPushDowngradePreference): PLVPushDowngradePreference {
            return matchServerName(serverName) ?: defaultValue
        }
    }
}
