package com.syvonix.lib.applet.rest.model

/**
 * 敏感数据加解密的秘钥信息
 */
data class UserCryptoKeyResp(
    val encryptKey: String,
    val iv: String,
    /** 用来区分不同的加密秘钥 */
    val version: Int,
    /** 距离过期的时间 */
    val expireIn: Long,
    /** 过期时间 */
    val expireTime: Long,
    /** 秘钥的生成时间 */
    val createTime: Long
)
