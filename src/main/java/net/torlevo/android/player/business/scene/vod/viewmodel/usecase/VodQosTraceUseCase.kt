/*
 * Times the phases of VOD playback loading and reports QoS and log events through the repo.
 * Callers bracket steps with markEventStart/markEventEnd or mark, which record events in a
 * PLVQosLoadingTracer and keep the open event per type in loadingEvents. notifyPlayerStart then
 * registers three one-shot observers on the mediator. The render observer closes the
 * PLAYER_FROM_START_TO_RENDER and PLAYER_TIME events and sends the loading summary and the start
 * log, the buffering observer sends one buffer duration, and the error observer sends one error.
 * Each observer unregisters itself and clears its field after firing, so a later notifyPlayerStart
 * can register it again.
 */
package net.torlevo.android.player.business.scene.vod.viewmodel.usecase

import com.pelrinex.foundationsdk.utils.PLVSugarUtil.Consumer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.torlevo.android.player.business.scene.common.player.error.PLVMediaPlayerBusinessError
import net.torlevo.android.player.business.scene.common.player.qos.PLVQosLoadingTraceEvent
import net.torlevo.android.player.business.scene.common.player.qos.PLVQosLoadingTraceEventCategory
import net.torlevo.android.player.business.scene.common.player.qos.PLVQosLoadingTraceEventType
import net.torlevo.android.player.business.scene.common.player.qos.PLVQosLoadingTracer
import net.torlevo.android.player.business.scene.vod.model.PLVVodMediaPlayerRepo
import net.torlevo.android.player.business.scene.vod.model.mediator.PLVVodMediaPlayerDataMediator
import net.torlevo.android.player.business.scene.vod.viewmodel.coroutine.PLVVodMediaPlayerCoroutineScope
import net.torlevo.android.player.core.api.listener.event.PLVMediaPlayerOnInfoEvent
import net.torlevo.android.player.core.api.media.PLVMediaTrackType

/**
 * # 点播 QOS 追踪用例
 */
internal class VodQosTraceUseCase(
    private val coroutineScope: PLVVodMediaPlayerCoroutineScope,
    private val mediator: PLVVodMediaPlayerDataMediator,
    private val repo: PLVVodMediaPlayerRepo,
) {

    /**
     * Each observer field is non-null only while registered, and the null check in its observe
     * method keeps notifyPlayerStart from adding a second copy.
     */
    private var renderObserver: Consumer<PLVMediaPlayerOnInfoEvent>? = null
    private var bufferingObserver: Consumer<PLVMediaPlayerOnInfoEvent>? = null
    private var businessErrorObserver: Consumer<PLVMediaPlayerBusinessError?>? = null
    /**
     * Set when a 701 info event arrives, and a following 702 event measures from it.
     */
    private var bufferStartTime: Long = 0

    private val loadingTracer = PLVQosLoadingTracer()
    /**
     * Holds the open event per type so markEventEnd(type) can find it. Starting a type again
     * replaces the stored event, so only the latest one can be ended by type.
     */
    private val loadingEvents = mutableMapOf<PLVQosLoadingTraceEventType, PLVQosLoadingTraceEvent>()

    /**
     * 开始标记时间点
     * @param type 事件类型
     */
    fun markEventStart(type: PLVQosLoadingTraceEventType): PLVQosLoadingTraceEvent {
        return loadingTracer.startEvent(type).also {
            loadingEvents[type] = it
        }
    }

    /**
     * 结束标记时间点
     * @param type 事件类型
     */
    fun markEventEnd(type: PLVQosLoadingTraceEventType) {
        // Does nothing when no event of this type is open, for example after it was already ended.
        loadingEvents[type]?.let {
            markEventEnd(it)
        }
    }

    /**
     * 结束标记时间点
     * @param event 事件
     */
    fun markEventEnd(event: PLVQosLoadingTraceEvent) {
        loadingTracer.endEvent(event)
        // Removes whatever entry is stored under the event's type, so the type-based overload no
        // longer sees it.
        loadingEvents.remove(event.type)
    }

    /**
     * 标记一段操作的耗时：开始前记录事件，操作返回后结束事件
     * @param type 事件类型
     */
    suspend fun <T> mark(type: PLVQosLoadingTraceEventType, block: suspend () -> T): T {
        val event = markEventStart(type)
        // block may suspend, and the event spans the whole call including any time spent
        // suspended.
        val result = block()
        markEventEnd(event)
        return result
    }

    /**
     * 通知开始播放
     */
    fun notifyPlayerStart() {
        observeRenderStart()
        observeBuffering()
        observeBusinessError()
    }

    /**
     * 观察渲染开始
     */
    private fun observeRenderStart() {
        if (renderObserver == null) {
            renderObserver = Consumer { onInfo ->
                if (onInfo != null) {
                    val isRenderStart = onInfo.what == 3
                    val isVideoTrackReady =
                        onInfo.what == 10002
                    // Ends loading on info code 3, or on code 10002 when the media reports no
                    // video track, so media without a video track still finish the trace.
                    if (isRenderStart || (isVideoTrackReady && !hasVideoTrack())) {
                        markEventEnd(PLVQosLoadingTraceEventType.PLAYER_FROM_START_TO_RENDER)
                        // Both events end before the send, so the tracer computes its durations
                        // over closed events.
                        markEventEnd(PLVQosLoadingTraceEventType.PLAYER_TIME)
                        sendQosLoadingEvent()
                        sendStartPlayElog()
                        // Unregistered after the first match, so the loading summary and start log
                        // are sent once per notifyPlayerStart.
                        renderObserver?.run {
                            mediator.eventListenerRegistry?.onInfo?.removeObserver(this)
                        }
                        renderObserver = null
                    }
                }
            }
            mediator.eventListenerRegistry?.onInfo?.observe(renderObserver!!)
        }
    }

    /**
     * 是否存在视频轨道
     */
    private fun hasVideoTrack(): Boolean {
        // False when the mediator has no track-info provider or that provider returns null.
        return mediator.getMediaTrackInfo?.invoke()
            ?.any { it.trackType == PLVMediaTrackType.VIDEO } ?: false
    }

    /**
     * 观察缓冲
     */
    private fun observeBuffering() {
        if (bufferingObserver == null) {
            bufferingObserver = Consumer { onInfo ->
                if (onInfo != null) {
                    if (onInfo.what == 701) {
                        bufferStartTime = System.currentTimeMillis()
                    } else if (onInfo.what == 702) {
                        // For example, 701 at 10000 ms and 702 at 10450 ms send a buffer time of
                        // 450. Only the first 702 is reported, since the observer then
                        // unregisters.
                        sendBufferingEvent(System.currentTimeMillis() - bufferStartTime)
                        bufferingObserver?.run {
                            mediator.eventListenerRegistry?.onInfo?.removeObserver(this)
                        }
                        bufferingObserver = null
                    }
                }
            }
            mediator.eventListenerRegistry?.onInfo?.observe(bufferingObserver!!)
        }
    }

    /**
     * 观察业务错误
     */
    private fun observeBusinessError() {
        if (businessErrorObserver == null) {
            businessErrorObserver = Consumer { businessError ->
                if (businessError != null) {
                    sendErrorEvent(businessError)
                    businessErrorObserver?.run {
                        mediator.onBusinessErrorEvent?.removeObserver(this)
                    }
                    businessErrorObserver = null
                }
            }
            mediator.onBusinessErrorEvent?.observe(businessErrorObserver!!)
        }
    }

    /**
     * 发送开始播放日志
     */
    private fun sendStartPlayElog() {

        coroutineScope.launch(Dispatchers.IO) {
            // Nothing is logged when the mediator has no start trace content.
            val traceContent = mediator.getStartTraceContent?.invoke() ?: return@launch
            repo.sendElog(
                mediator.createBasicElogStatisticsData()
                    .copy(
                        event = PLVMediaPlayerBusinessError.TRACE_MEDIA_PLAYER_START_PLAY.eventType
                    ).apply {
                        // The trace content is set on the copied data's log file, so the basic
                        // data is built before this line.
                        logFile.information = traceContent
                    }
            )
        }

    }

    /**
     * 发送事件
     */
    private fun sendQosLoadingEvent() {
        coroutineScope.launch(Dispatchers.IO) {
            repo.sendQosEvent(
                mediator.createBasicQosEvent()
                    .copy(
                        time = loadingTracer.calculateDuration(PLVQosLoadingTraceEventCategory.TIME),
                        timeBusiness = loadingTracer.calculateDuration(PLVQosLoadingTraceEventCategory.TIME_BUSINESS),
                        timePlayer = loadingTracer.calculateDuration(PLVQosLoadingTraceEventCategory.TIME_PLAYER),
                        type = "loading"
                    )
            )
        }
    }

    /**
     * 发送缓冲事件
     */
    private fun sendBufferingEvent(duration: Long) {
        coroutineScope.launch(Dispatchers.IO) {
            repo.sendQosEvent(
                mediator.createBasicQosEvent()
                    .copy(
                        time = duration,
                        type = "buffer"
                    )
            )
        }
    }

    /**
     * 发送错误事件
     */
    private fun sendErrorEvent(error: PLVMediaPlayerBusinessError) {
        // Only the type and error code are set here, and other fields come from the basic QoS
        // event.
        coroutineScope.launch(Dispatchers.IO) {
            repo.sendQosEvent(
                mediator.createBasicQosEvent()
                    .copy(
                        type = "error",
                        error = error.code
                    )
            )
        }
    }

}
