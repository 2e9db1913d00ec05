/*
 * Holds the data bound to one caption line and gives it value equality. Two instances with the
 * same id, text, avatar flag, target-language flag and user map are equal and hash alike, and all
 * five properties, including the private avatar flag, appear in toString.
 */
package com.tencent.wemeet.module.caption.view

import com.tencent.wemeet.sdk.appcommon.Variant

/**
 * 单条字幕绑定数据
 * seqId 字幕id
 * msg 字幕文本内容
 * isAvatarVisible 是否显示头像
 * isTargetLang 是否是目标语言的字幕
 * userInfo 用户信息
 */
class CaptionItemData(
    val seqId: String, var msg: String, private val isAvatarVisible: Boolean, var isTargetLang: Boolean, var userInfo:
    Variant.Map
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CaptionItemData) return false

        if (seqId != other.seqId) return false
        if (msg != other.msg) return false
        if (isAvatarVisible != other.isAvatarVisible) return false
        if (isTargetLang != other.isTargetLang) return false
        if (userInfo != other.userInfo) return false

        return true
    }

    /**
     * Mixes the same five fields that equals compares, with booleans counted as 1 or 0. Because
     * msg, isTargetLang and userInfo are var, changing them changes the hash of an instance
     * already stored in a hash set or map.
     */
    override fun hashCode(): Int {
        var result = seqId.hashCode()
        result = 31 * result + msg.hashCode()
        result = 31 * result + (if (isAvatarVisible) 1 else 0)
        result = 31 * result + (if (isTargetLang) 1 else 0)
        result = 31 * result + userInfo.hashCode()
        return result
    }

    override fun toString(): String {
        return "CaptionItemData(seqId=$seqId, msg=$msg, isAvatarVisible=$isAvatarVisible, " +
            "isTargetLang=$isTargetLang, userInfo=$userInfo)"
    }
}
