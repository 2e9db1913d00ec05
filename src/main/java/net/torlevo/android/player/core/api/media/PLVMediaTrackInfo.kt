package net.torlevo.android.player.core.api.media

/**
 * Width and height default to 0, which is what non-video tracks such as audio or subtitles carry.
 */
data class PLVMediaTrackInfo(
    //轨道类型
    val trackType: PLVMediaTrackType,
    //语言
    val language: String,
    //mime
    val mime: String,
    //视频宽
    val width:Int = 0,
    //视频高
    val height:Int = 0
)
