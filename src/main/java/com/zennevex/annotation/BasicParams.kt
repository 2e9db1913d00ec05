package com.zennevex.annotation

import kotlinx.serialization.Serializable

/**
 * 基础参数类型封装
 *
 * 将所有参数类型都视为基础类型（String/Int/Long/Boolean/Double），
 * 由业务方按需转换，无需预定义复杂对象。
 *
 * @property params 参数映射表（所有值均为String类型）
 *
 * @sample
 * ```kotlin
 * val params = BasicParams(
 *     params = mapOf("id" to "123", "active" to "true")
 * )
 * val id = params.getInt("id") ?: 0
 * val active = params.getBoolean("active") ?: false
 * ```
 */

@Serializable
data class BasicParams(
    val params: Map<String, String> = mutableMapOf()
) {
    /**
     * 获取字符串参数
     *
     * @param key 参数键
     * @return 参数值，不存在返回null
     */
    fun getString(key: String): String? = params[key]

    /**
     * 获取字符串参数（带默认值）
     *
     * @param key 参数键
     * @param defaultValue 默认值
     * @return 参数值或默认值
     */
    fun getString(key: String, defaultValue: String): String {
        // Only a missing key falls back; an empty string is returned as-is.
        return params[key] ?: defaultValue
    }

    /**
     * 获取整型参数
     *
     * @param key 参数键
     * @return 转换后的整型值，失败返回null
     *
     * @sample
     * ```kotlin
     * val age = params.getInt("age") ?: 0
     * val count = params.getInt("count") ?: 10
     * ```
     */
    fun getInt(key: String): Int? = params[key]?.toIntOrNull()

    /**
     * 获取整型参数（带默认值）
     *
     * @param key 参数键
     * @param defaultValue 默认值
     * @return 转换后的整型值或默认值
     */
    fun getInt(key: String, defaultValue: Int): Int {
        // A present but unparsable value such as "abc" or " 12" falls back to the default, the
        // same as a missing key.
        return params[key]?.toIntOrNull() ?: defaultValue
    }

    /**
     * 获取长整型参数
     *
     * @param key 参数键
     * @return 转换后的长整型值，失败返回null
     */
    fun getLong(key: String): Long? = params[key]?.toLongOrNull()

    /**
     * 获取浮点型参数
     *
     * @param key 参数键
     * @return 转换后的浮点型值，失败返回null
     */
    fun getDouble(key: String): Double? = params[key]?.toDoubleOrNull()

    /**
     * 获取布尔型参数
     *
     * 仅接受 "true" 和 "false"
     *
     * @param key 参数键
     * @return 布尔值，不存在或无法解析返回null
     *
     * @sample
     * ```kotlin
     * val isActive = params.getBoolean("active") ?: false
     * val isEnabled = params.getBoolean("enabled") ?: true
     * ```
     */
    fun getBoolean(key: String): Boolean? = params[key]?.toBooleanStrictOrNull()

    /**
     * 获取布尔型参数（带默认值）
     *
     * @param key 参数键
     * @param defaultValue 默认值
     * @return 布尔值或默认值
     */
    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        // Only the exact strings "true" and "false" count, so "yes" or "True" return the default.
        return params[key]?.toBooleanStrictOrNull() ?: defaultValue
    }

    /**
     * 要求必须存在的字符串参数
     *
     * @param key 参数键
     * @return 参数值
     * @throws IllegalStateException 如果参数不存在
     *
     * @sample
     * ```kotlin
     * val requiredId = params.requireString("id")
     * ```
     */
    fun requireString(key: String): String {
        return getString(key) ?: throw IllegalStateException("参数 '$key' 缺失")
    }

    /**
     * 要求必须存在的整型参数
     *
     * @param key 参数键
     * @return 参数值
     * @throws IllegalStateException 如果参数不存在
     */
    fun requireInt(key: String): Int {
        // Throws for a value that is present but not an Int as well as for a missing key, even
        // though the message only says "missing".
        return getInt(key) ?: throw IllegalStateException("参数 '$key' 缺失")
    }

    /**
     * 要求必须存在的长整型参数
     *
     * @param key 参数键
     * @return 参数值
     * @throws IllegalStateException 如果参数不存在
     */
    fun requireLong(key: String): Long {
        return getLong(key) ?: throw IllegalStateException("参数 '$key' 缺失")
    }

    /**
     * 要求必须存在的布尔型参数
     *
     * @param key 参数键
     * @return 参数值
     * @throws IllegalStateException 如果参数不存在
     */
    fun requireBoolean(key: String): Boolean {
        return getBoolean(key) ?: throw IllegalStateException("参数 '$key' 缺失")
    }

    /**
     * 将参数转换为类型化映射
     *
     * 去除首尾空白后，按布尔值、整数的顺序尝试转换，否则保留字符串
     *
     * @return 类型化的参数映射
     *
     * @sample
     * ```kotlin
     * val typedParams = params.toMap()
     * val id = typedParams["id"] as? Int ?: 0
     * val active = typedParams["active"] as? Boolean ?: false
     * ```
     */
    fun toMap(): Map<String, Any?> {
        return params.mapValues { (_, value) ->
            val trimmed = value.trim()
            // Booleans are tried first and only the exact strings "true" and "false" match, so
            // "TRUE" or "1" fall through to the number checks.
            trimmed.toBooleanStrictOrNull()
                // 整数格式：可选负号，不允许前导零
                ?: (if (trimmed.matches("^-?(0|[1-9]\\d*)$".toRegex())) {
                    // The regex admits values beyond Int range, so an Int is tried first and a
                    // Long second; e.g. "3000000000" becomes a Long. A digit string too long even
                    // for a Long stays a String.
                    trimmed.toIntOrNull() ?: trimmed.toLongOrNull() ?: trimmed
                } else {
                    trimmed
                })
                // 浮点格式：可选小数部分与指数部分，排除连续的点
                ?: (if (trimmed.matches("^-?(0|[1-9]\\d*)(\\.\\d+)?([eE][+-]?\\d+)?$".toRegex()) &&
                    !trimmed.contains("..")
                ) {
                    // This branch is never reached: the integer branch above always yields a
                    // non-null value (the number or the trimmed string), so "1.5" and "1e3" come
                    // back as Strings, not Doubles.
                    trimmed.toDoubleOrNull() ?: trimmed
                } else {
                    trimmed
                })
        }
    }

    companion object {
        /**
         * 创建空的基础参数
         *
         * @return 无参数的BasicParams实例
         */
        fun empty(): BasicParams = BasicParams()

        /**
         * 创建包含指定参数的基础参数
         *
         * @param pairs 键值对列表
         * @return 包含指定参数的BasicParams实例
         *
         * @sample
         * ```kotlin
         * val params = BasicParams.of(
         *     "id" to "123",
         *     "category" to "discount",
         *     "active" to "true"
         * )
         * ```
         */
        fun of(vararg pairs: Pair<String, Any>): BasicParams {
            // Each value is stored via toString(), so 123 and "123" give the same entry. On a
            // duplicate key, the last pair wins.
            return BasicParams(pairs.associate { (key, value) -> key to value.toString() })
        }
    }
}
