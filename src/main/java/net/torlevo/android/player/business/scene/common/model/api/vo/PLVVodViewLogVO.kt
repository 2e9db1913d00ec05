package net.torlevo.android.player.business.scene.common.model.api.vo

/**
 * 点播播放观看统计数据VO
 *
 * @property playId 播放id
 * @property userId 用户id
 * @property videoId 视频id
 * @property flow 视频流量
 * @property playDuration 视频播放时长
 * @property stayDuration 停留时长
 * @property currentTimestamp 当前上报时间戳
 * @property duration 视频总时长
 * @property playerName 播放器名称
 * @property playerVersion 播放器版本号
 * @property viewerId 观看用户ID
 * @property param1 用户自定义参数1
 * @property param2 用户自定义参数2
 * @property param3 用户自定义参数3
 * @property param4 用户自定义参数4
 * @property param5 用户自定义参数5
 */
internal data class PLVVodViewLogVO(
    val playId: String,
    val userId: String,
    val videoId: String,
    val flow: Long,
    val playDuration: Long,
    val stayDuration: Long,
    val currentTimestamp: Long,
    val duration: Long,
    val cataid: Long,
    val href: String,
    val playerName: String,
    val playerVersion: String,
    val viewerId: String? = null,
    val param1: String? = null,
    val param2: String? = null,
    val param3: String? = null,
    val param4: String? = null,
    val param5: String? = null,
    val appId: String? = null,
)
