/*
 * Starts and reconfigures on-demand playback. startWithMediaResource runs on the IO dispatcher. It
 * first signals the error-handling and QoS use cases that playback is starting, then fetches the
 * video JSON and posts media info with a new play id. After that it calls prepareMediaStart and
 * finally starts view logging and progress saving. The three change methods check the requested
 * value on Main against the mediator's supported list and current value, store it, and rerun
 * prepareMediaStart on IO. prepareMediaStart fetches a token, lets the data-source use case
 * publish into the two LiveData fields, and marks the token used. destroy stops only the logging
 * timer and progress saving.
 */
package net.torlevo.android.player.business.scene.vod.viewmodel

import com.pelrinex.foundationsdk.component.livedata.asMutable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.torlevo.android.player.business.scene.common.model.vo.PLVMediaBitRate
import net.torlevo.android.player.business.scene.common.model.vo.PLVMediaOutputMode
import net.torlevo.android.player.business.scene.common.model.vo.PLVMediaRoute
import net.torlevo.android.player.business.scene.common.model.vo.PLVVodMediaResource
import net.torlevo.android.player.business.scene.common.player.qos.PLVQosLoadingTraceEventType
import net.torlevo.android.player.business.scene.vod.model.PLVVodMediaPlayerRepo
import net.torlevo.android.player.business.scene.vod.model.mediator.PLVVodMediaPlayerDataMediator
import net.torlevo.android.player.business.scene.vod.viewmodel.coroutine.PLVVodMediaPlayerCoroutineScope
import net.torlevo.android.player.business.scene.vod.viewmodel.usecase.PLVVodMediaPlayerViewModelUseCases
import net.torlevo.android.player.core.api.option.PLVMediaPlayerOption
import net.torlevo.android.player.core.api.vo.PLVMediaDataSource

internal class PLVVodMediaPlayerViewModel(
    val coroutineScope: PLVVodMediaPlayerCoroutineScope,
    val repo: PLVVodMediaPlayerRepo,
    val useCases: PLVVodMediaPlayerViewModelUseCases,
    val mediator: PLVVodMediaPlayerDataMediator
) {

    /**
     * Read-only to callers; only the data-source use case writes it, through asMutable in
     * prepareMediaStart.
     */
    val mediaPlayerOptions: LiveData<List<PLVMediaPlayerOption>> = MutableLiveData()
    val mediaDataSource: LiveData<PLVMediaDataSource> = MutableLiveData()

    /**
     * 准备媒体播放
     */
    private suspend fun prepareMediaStart() {
        // 获取视频token
        val videoToken = useCases.qosTraceUseCase.mark(PLVQosLoadingTraceEventType.VOD_REQUEST_TOKEN) {
            // Wrapping the call in mark times the token request as the VOD_REQUEST_TOKEN QoS
            // event.
            useCases.videoTokenUseCase.getVideoToken()
        }

        // Both fields are handed over as mutable views so the use case can post the new source and
        // options to observers.
        useCases.mediaDataSourceUseCase.setupMediaDataSource(
            mediaDataSource.asMutable(),
            mediaPlayerOptions.asMutable()
        )

        // The start-to-render interval begins only once the data source has been set up.
        useCases.qosTraceUseCase.markEventStart(PLVQosLoadingTraceEventType.PLAYER_FROM_START_TO_RENDER)

        // 标记视频token已被使用
        useCases.videoTokenUseCase.markTokenUsed()
    }

    /**
     * 更换清晰度
     */
    fun changeBitRate(bitRate: PLVMediaBitRate) {
        coroutineScope.launch(Dispatchers.Main) {
            // If no supported list is available yet, the request is ignored.
            mediator.currentSupportMediaBitRates?.let {
                if (it.contains(bitRate)) {
                    // Re-selecting the current bit rate does nothing, so playback is not restarted
                    // needlessly.
                    if (mediator.currentMediaBitRateLiveData?.value != bitRate) {
                        mediator.currentMediaBitRateLiveData?.value = bitRate
                        // The selection is stored on Main, and the slower restart runs as a child
                        // coroutine on IO.
                        launch(Dispatchers.IO) {
                            prepareMediaStart()
                        }
                    }
                }
            }
        }
    }

    /**
     * 更换线路
     */
    fun changeRoute(route: PLVMediaRoute) {
        coroutineScope.launch(Dispatchers.Main) {
            mediator.currentSupportMediaRoutes?.let {
                if (it.contains(route)) {
                    // Unlike bit rate, the current route is a plain property, so it is compared
                    // and set directly.
                    if (mediator.currentMediaRoute != route) {
                        mediator.currentMediaRoute = route
                        launch(Dispatchers.IO) {
                            prepareMediaStart()
                        }
                    }
                }
            }
        }
    }

    /*
    * 更换播放器输出模式
    * */
    fun changeMediaOutputMode(mode: PLVMediaOutputMode) {
        coroutineScope.launch(Dispatchers.Main) {
            // A null supported-modes value makes the request a no-op.
            mediator.supportMediaOutputMode?.value?.let {
                if (it.contains(mode)) {
                    if (mediator.currentMediaOutputMode?.value != mode) {
                        mediator.currentMediaOutputMode?.value=mode
                        launch(Dispatchers.IO) {
                            prepareMediaStart()
                        }
                    }
                }
            }
        }
    }

    /**
     * 销毁组件
     */
    fun destroy() {
        useCases.viewLogUseCase.stopViewLogTimer()
        useCases.rememberPlayProgressUseCase.stop()
    }

    /**
     * 启动点播资源
     */
    fun startWithMediaResource(resource: PLVVodMediaResource) {

        // Order matters: video JSON, then media info and play id, then the media start.
        coroutineScope.launch(Dispatchers.IO) {

            useCases.playerErrorHandleUseCase.notifyPlayerStart()
            useCases.qosTraceUseCase.notifyPlayerStart()
            useCases.qosTraceUseCase.markEventStart(PLVQosLoadingTraceEventType.PLAYER_TIME)
            val videoJson = useCases.qosTraceUseCase.mark(PLVQosLoadingTraceEventType.VOD_REQUEST_VIDEO_JSON) {
                useCases.videoJsonUseCase.getVideoJson(resource)
            }
            useCases.mediaInfoUseCase.postMediaInfo()
            // Each start of a resource gets a fresh play id before the media is prepared.
            useCases.mediaInfoUseCase.generateNewPlayId()
            prepareMediaStart()

            // 开启日志上报
            useCases.viewLogUseCase.startViewLogTimer()
            useCases.rememberPlayProgressUseCase.start()
        }
    }
}
