/*
 * Defines the player's business errors as enum constants, each pairing a code string with an event
 * type and a description; the exception and the listener registry refer to these constants rather
 * than to raw codes.
 */
package net.torlevo.android.player.business.scene.common.player.error

import com.pelrinex.foundationsdk.component.exts.getString

import net.torlevo.android.player.business.R

/**
 * 播放器业务常见业务错误
 */
enum class PLVMediaPlayerBusinessError(
    /**
     * 业务错误码
     */
    val code: String,
    /**
     * 事件类型
     */
    val eventType: String,
    /**
     * 错误描述
     */
    val description: String
) {
    /**
     * The error constants all use the event type playError and differ only by code; each
     * description is read through getString once, when the enum class is first initialized, so it
     * keeps whatever text that call returned at that moment.
     */
    ERROR_GENERAL_PLAYER_ERROR(
        "1000401",
        "playError",
        getString(R.string.plv_media_player_error_general_player_error)
    ),

    /*---
    服务端返回错误
     */
    ERROR_GET_VIDEO_JSON(
        "1000502",
        "playError",
        getString(R.string.plv_media_player_error_get_video_json_error)
    ),
    ERROR_GET_VIDEO_TOKEN(
        "1000504",
        "playError",
        getString(R.string.plv_media_player_error_get_video_token_error)
    ),
    ERROR_GET_VIDEO_PDX(
        "1000536",
        "playError",
        getString(R.string.plv_media_player_error_get_video_pdx_error)
    ),

    /*---
    特殊事件
     */
    TRACE_MEDIA_PLAYER_START_PLAY("", "traceMediaPlayerStartPlay", "")
}
