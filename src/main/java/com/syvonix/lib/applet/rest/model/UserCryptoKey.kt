package com.syvonix.lib.applet.rest.model

/**
 * 敏感数据加解密的秘钥信息
 */
data class UserCryptoKey(
    val encryptKey: String,
    val iv: String,
    /** 用来区分不同的加密秘钥 */
    val version: Int,
    /** 过期时间 */
    val expireTime: Long
)
