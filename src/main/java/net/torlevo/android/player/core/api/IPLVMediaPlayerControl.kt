package net.torlevo.android.player.core.api

import android.graphics.Bitmap

import androidx.annotation.IntRange

import net.torlevo.android.player.core.api.media.PLVMediaTrackInfo

/**
 * 播放器控制接口
 *
 * @see [net.torlevo.android.player.core.api.listener.IPLVMediaPlayerStateListenerRegistry] 播放器状态获取接口
 */
interface IPLVMediaPlayerControl {

    /**
     * 开始播放
     */
    fun start()

    /**
     * 暂停播放
     */
    fun pause()

    /**
     * 跳转播放到指定时间点
     * @param position 时间点
     */
    fun seek(position: Long)

    /**
     * 设置音量
     * @param volume 音量大小，有效值为 0-100
     */
    fun setVolume(@IntRange(from = 0, to = 100) volume: Int)

    /**
     * 设置循环播放次数
     *
     * @param loopCount 循环次数
     */
    fun setLoopCount(loopCount: Int)

    /**
     * 设置播放速率
     *
     * @param speed 播放速率
     */
    fun setSpeed(speed: Float)

    /**
     * 获取当前播放进度
     */
    fun getCurrentPosition(): Long

    /**
     * 获取视频轨道信息列表
     */
    fun getTrackInfo(): List<PLVMediaTrackInfo>

    //region 统计信息
    /**
     * 获取起始追踪内容
     */
    fun getStartTraceContent(): String?

    /**
     * 获取本次流量统计的字节数
     */
    fun getTrafficStatisticByteCount(): Long

    /**
     * 获取截图
     */
    fun screenShot(): Bitmap?
    //endregion
}
