package net.torlevo.android.player.business.scene.common.player

import net.torlevo.android.player.business.scene.common.model.vo.PLVMediaBitRate
import net.torlevo.android.player.business.scene.common.model.vo.PLVMediaOutputMode
import net.torlevo.android.player.business.scene.common.model.vo.PLVMediaResource
import net.torlevo.android.player.business.scene.common.model.vo.PLVMediaRoute
import net.torlevo.android.player.business.scene.common.player.listener.IPLVMediaPlayerBusinessListenerRegistry
import net.torlevo.android.player.core.api.IPLVMediaPlayerCore

/**
 * 播放器
 *
 * 在播放器内核的基础上增加了业务相关的功能。
 *
 */
interface IPLVMediaPlayer : IPLVMediaPlayerCore {

    /**为该播放器的业务事件添加多个监听*/
    val businessListenerRegistry: IPLVMediaPlayerBusinessListenerRegistry

    /**切换播放媒体来源*/
    fun changeRoute(route: PLVMediaRoute)

    /**重新开始播放*/
    fun restart()

    /**切换清晰度*/
    fun changeBitRate(bitRate: PLVMediaBitRate)

    /**切换媒体输出方式*/
    fun changeMediaOutputMode(outputMode: PLVMediaOutputMode)

    /**设置播放器自动续播*/
    fun setAutoContinue(autoContinue: Boolean)

    /**设置播放信息*/
    fun setMediaResource(mediaResource: PLVMediaResource)
}
