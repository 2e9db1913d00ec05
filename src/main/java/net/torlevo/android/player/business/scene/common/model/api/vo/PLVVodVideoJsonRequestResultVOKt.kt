/*
 * Decrypts a video JSON reply into a PLVVodVideoJsonVO, then offers helpers that read its fields,
 * two of which build on getVideoType.
 */
@file:JvmName("PLVVodVideoJsonRequestResultVOKt")

package net.torlevo.android.player.business.scene.common.model.api.vo

import com.google.gson.reflect.TypeToken
import com.pelrinex.foundationsdk.component.exts.decodeBase64
import com.pelrinex.foundationsdk.utils.PLVGsonUtil
import com.pelrinex.thirdpart.blankj.utilcode.util.ConvertUtils
import com.pelrinex.thirdpart.blankj.utilcode.util.EncryptUtils
import java.nio.charset.Charset
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

fun PLVVodVideoJsonRequestResultVO.decrypt(videoId: String): PLVVodVideoJsonVO? {
    // A null body returns null before any decryption.
    body ?: return null

    // 扩展：解密视频json
    val xorKey = EncryptUtils.encryptMD5ToString(videoId).lowercase(Locale.CHINA)
    val aesKey = xorKey.substring(0, 16)
    val aesIv = xorKey.substring(16, 32)

    val desCipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
    desCipher.init(
        Cipher.DECRYPT_MODE,
        SecretKeySpec(aesKey.toByteArray(), "AES"),
        IvParameterSpec(aesIv.toByteArray())
    )
    // Body is parsed as hex, and the decrypted UTF-8 text is Base64 that decodes to the JSON;
    // exceptions here are not caught.
    val res = desCipher.doFinal(ConvertUtils.hexString2Bytes(body))
    val jsonStr = String(res, Charset.forName("UTF-8")).decodeBase64(0)
    // 扩展结束
    return PLVGsonUtil.fromJson(object : TypeToken<PLVVodVideoJsonVO>() {}, jsonStr)
}

/**
 * Checks run in order: keepsource "1" wins, seed 0 picks MP4 or, with fullmp4 "1", plain M3U8, and
 * otherwise seed 1 or fullmp4 "1" means encrypted; for example, seed 2 with fullmp4 "0" gives MP4.
 */
fun PLVVodVideoJsonVO.getVideoType(): PLVVodVideoType {
    if ("1" == keepsource) {
        return PLVVodVideoType.SOURCE
    }
    val seed = seed
    if (seed == 0 && "1" != fullmp4) {
        return PLVVodVideoType.MP4
    }
    if (seed == 0 && "1" == fullmp4) {
        return PLVVodVideoType.UNENCRYPTED_M3U8
    }
    return if ((seed == 1 || "1" == fullmp4)) {
        PLVVodVideoType.ENCRYPTED_M3U8
    } else {
        PLVVodVideoType.MP4
    }
}

fun PLVVodVideoJsonVO.isVrmEncrypted(): Boolean {
    // A null hlsPrivate counts as 0.
    return getVideoType() == PLVVodVideoType.ENCRYPTED_M3U8 && (hlsPrivate ?: 0) > 0
}

fun PLVVodVideoJsonVO.isNotSupportMediaCodec(): Boolean {
    return hlsPrivate == 2
}

fun PLVVodVideoJsonVO.isSupportAudioOnlyMode(): Boolean {
    return aac_link != null
}

fun PLVVodVideoJsonVO.isNeedVideoToken(): Boolean {
    return getVideoType() == PLVVodVideoType.ENCRYPTED_M3U8
}

fun PLVVodVideoJsonVO.getCdnTypeList(): List<String> {
    // Blank pieces are dropped but the others are not trimmed, so "a,,b" gives [a, b], and null
    // gives an empty list.
    return cdn_types?.split(",")?.filterNot { it.isBlank() } ?: emptyList()
}

fun PLVVodVideoJsonVO.getTsCdnList(): List<String> {
    return tsCdns?.split(",")?.filterNot { it.isBlank() } ?: emptyList()
}

fun PLVVodVideoJsonVO.isNotAllowHttpDns(): Boolean {
    // Only exactly 0 counts, so null yields false.
    return httpDns == 0
}
