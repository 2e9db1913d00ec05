/*
 * Holds player settings as mutable fields that start as fit-parent aspect ratio, speed 1, volume
 * 100, loop count 1, info logging, no render view and auto-continue off. Options are kept in two
 * separate storages, one internal and one external.
 */
package net.torlevo.android.player.core.api.config

import net.torlevo.android.player.core.api.option.PLVMediaPlayerOptionStorage
import net.torlevo.android.player.core.api.render.IPLVMediaPlayerRenderView
import net.torlevo.android.player.core.api.render.PLVMediaPlayerAspectRatio
import net.torlevo.android.player.core.api.vo.PLVMediaPlayerLogLevel

/**
 * No field is checked or applied here, so values such as volume are stored exactly as assigned.
 */
class PLVMediaPlayerConfigStorage {

    /**
     *  不对外的设置播放器的选项缓存
     */
    val internalPlayerOptionStorage = PLVMediaPlayerOptionStorage()

    /**
     * 对外的设置播放器的选项缓存
     */
    val externalPlayerOptionStorage = PLVMediaPlayerOptionStorage()

    /**
     * 显示方式
     */
    var aspectRatio: PLVMediaPlayerAspectRatio = PLVMediaPlayerAspectRatio.FIT_PARENT

    /**
     * 播放速度
     */
    var speed: Float = 1F

    /**
     * 音量
     */
    var volume: Int = 100

    /**
     * 循环播放次数
     */
    var loopCount: Int = 1

    /**
     *  日志级别
     */
    var logLevel: PLVMediaPlayerLogLevel = PLVMediaPlayerLogLevel.LOG_INFO

    /**
     * 渲染view
     */
    var renderView: IPLVMediaPlayerRenderView? = null

    /**
     * 是否支持切换播放器继续播放
     */
    var enableAutoContinue: Boolean = false
}
