package net.torlevo.android.player.business.scene.common.model.api.vo

/**
 * The video json of one vod video, decrypted from the player api's body (see decrypt). Names
 * follow the json keys; every field may be absent.
 */
data class PLVVodVideoJsonVO(
    val vid: String? = null,
    val title: String? = null,
    val duration: String? = null,
    val cataid: Long? = null,
    // "1": only the uploaded source file is played (play_source_url)
    val keepsource: String? = null,
    val play_source_url: String? = null,
    // 0: not encrypted, 1: encrypted m3u8
    val seed: Int? = null,
    val seed_const: Long? = null,
    val nkv: Int? = null,
    // "1": the mp4 list holds full files next to the m3u8 list
    val fullmp4: String? = null,
    // >0: vrm encrypted (pdx); 2: no hardware decoding
    val hlsPrivate: Int? = null,
    // number of bit rates in hls / mp4
    val df_num: Int? = null,
    val hls: List<String?>? = null,
    val mp4: List<String?>? = null,
    // audio-only stream, when the video offers one
    val aac_link: String? = null,
    // comma separated cdn route names and ts cdn hosts
    val cdn_types: String? = null,
    val tsCdns: String? = null,
    // 0: http dns not allowed
    val httpDns: Int? = null,
    // seconds between two view logs
    val reportFreq: Int? = null
)
