/*
 * Wraps a ThumbPlayer instance as an embedded web view element and drives it from element commands
 * (prepare, play, pause, seek, stop, reset, mute, source) keyed by ElementId. Player state
 * changes, prepared parameters, errors and completion are reported through coroutines launched on
 * coroutineScope. The player is always asked for raw audio frames. Each frame goes to an
 * AudioInject controller while xcast work mode is set, and to injectAudio otherwise. While
 * enableXcastInject holds, the player's own output stays muted. If enabling or any single
 * injection fails, the flag drops and the player's output mute follows audioMutedState. onLoaded
 * must run before playback commands.
 */
package com.tencent.wemeet.components.webview.embedded.elements

import android.app.Application
import android.os.Looper
import com.tencent.rtmp.TXLiveBase
import com.tencent.thumbplayer.api.ITPPlayer
import com.tencent.thumbplayer.api.TPAudioFrameBuffer
import com.tencent.thumbplayer.api.TPOptionalParam
import com.tencent.thumbplayer.api.TPPlayerFactory
import com.tencent.thumbplayer.api.TPPlayerMgr
import com.tencent.wemeet.components.webview.embedded.ElementAttributes
import com.tencent.wemeet.components.webview.embedded.ElementId
import com.tencent.wemeet.components.webview.embedded.TmEmbeddedElement
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.module.ModuleDirectories
import com.tencent.wemeet.sdk.util.DeviceInfo2
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.Logger2
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.wmp.xcast.AudioInject
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch

open class TmPlayerElement @JvmOverloads constructor(
    attributes: ElementAttributes? = null
) : TmEmbeddedElement(attributes) {

    private companion object {
        // ThumbPlayer平台ID，在TPPlayerMgr.initSdk中需要用到
        @Deprecated(message = "Note: All tPlayer platformIds of the application need to be consistent.")
        private const val THUMB_PLAYER_PLATFORM_ID = 5770303

        /**
         * Runs once, when the class is first initialized, so the SDK is set up before any player
         * is created. The log listener is installed before initSdk so that log output from
         * initialization reaches PlayerLogListener.
         */
        init {
            val deviceInfo = DeviceInfo2
            TXLiveBase.setExtID("buildModel", deviceInfo.getDeviceModel())

            AppContextHolder.getApplication().apply {
                TPPlayerMgr.setOnLogListener(PlayerLogListener)

                val guid = deviceInfo.getAndroidIdOrDefault(this)
                TPPlayerMgr.initSdk(this, guid, THUMB_PLAYER_PLATFORM_ID)

                LoggerHolder.log(6, LogTag.DEFAULT.name, "init TPPlayerMgr", null, "unknown_file", "unknown_method", 0)
            }
        }
    }

    // 保存当前视频地址
    var src: String? = null
        private set
    /**
     * Written by enableAudioInject and cleared by xcastAudioInject from inside the audio frame
     * listener, so changes must be visible across threads.
     */
    @Volatile
    private var enableXcastInject = false
    private var xcastAudioInjectController: AudioInject? = null

    // 自动播放
    internal val autoplay = true

    private val context: Application = AppContextHolder.getApplication()

    /**
     * Created at construction, but listeners, mute and audio output options are attached only in
     * onLoaded.
     */
    val player: ITPPlayer = TPPlayerFactory.createTPPlayer(context, Looper.getMainLooper())

    /**
     * Holds the mute the web side asked for, which can differ from the player's real output mute
     * while injection keeps the player silent.
     */
    private var audioMutedState = AtomicBoolean(false) /* 实际静音状态 */
    private var xcastWorkMode = AtomicBoolean(false) /* cast录制中 */

    /**
     * The controller is built once and reused on later calls. The flag is set before enableAudio
     * is tried and reset only when enableAudio reports false.
     */
    private fun enableAudioInject() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "enableAudioInject true", null, "unknown_file", "unknown_method", 0)

        // 尝试打开xcast inject，始终打开
        // 如果需要启用xcast inject，则需要player中设置静音
        enableXcastInject = true

        // 获取xcast模块沙盒目录
        xcastAudioInjectController ?: run {
            // The directory is created if missing so that AudioInject is always given an existing
            // path.
            val xcastAudioPath =
                ModuleDirectories.getDirectory(AppContextHolder.getApplication(), 13)
            if (!xcastAudioPath.exists()) {
                xcastAudioPath.mkdirs()
            }
            xcastAudioInjectController = AudioInject(xcastAudioPath.absolutePath)
        }

        // ok is Boolean?, so the check below matches only an explicit false.
        val ok = xcastAudioInjectController?.enableAudio(enableXcastInject)
        LoggerHolder.log(6, LogTag.DEFAULT.name, "enableXcastAudio result = $ok", null, "unknown_file", "unknown_method", 0)
        if (ok == false) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "open audio failed", null, "unknown_file", "unknown_method", 0)

            // 异常情况下 xcast注入降级，走ThumbPlayer接管模式
            enableXcastInject = false
        }
    }

    /**
     * Each callback only logs and then launches the report on coroutineScope, so reporting runs in
     * that scope and not inside the player callback.
     */
    private fun initListeners(player: ITPPlayer) {
        player.setOnPlayerStateChangeListener { oldState, newState ->
            LoggerHolder.log(6, LogTag.DEFAULT.name, "oldState = $oldState, newState = $newState ($this)", null, "unknown_file", "unknown_method", 0)
            coroutineScope.launch {
                reportPlayerStates(oldState, newState)
            }
        }

        // Width, height and duration are read when preparation finishes, because they are only
        // reported from here.
        player.setOnPreparedListener { _ ->
            val args: Map<String, Any> = mapOf(
                "width" to player.videoWidth,
                "height" to player.videoHeight,
                "duration" to player.durationMs
            )
            LoggerHolder.log(6, LogTag.DEFAULT.name, "prepared: $args ($this)", null, "unknown_file", "unknown_method", 0)
            coroutineScope.launch {
                onPlayerParams(args)
            }
        }

        player.setOnErrorListener { _, errorType, errorCode, arg1, arg2 ->
            LoggerHolder.log(3, LogTag.DEFAULT.name, "errorType = $errorType, errorCode = $errorCode ($this)", null, "unknown_file", "unknown_method", 0)
            coroutineScope.launch {
                reportEvent(errorType, errorCode, arg1, arg2)
            }
        }

        player.setOnCompletionListener { _ ->
            Logger2.logInfo("completed ($this)")
            coroutineScope.launch {
                sendEventFour()
            }
        }
    }

    /**
     * Applied on every load and reset, since reset clears the player's options and listeners.
     */
    private fun initPlayerForAudioInject(player: ITPPlayer) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, player.toString(), null, "unknown_file", "unknown_method", 0)
        // 设置播放的输出选项
        val optionalParam = TPOptionalParam().buildBoolean(
            120,
            true
        ) // 打开音频裸数据输出选项
        // 设置播放可选参数
        player.setPlayerOptionalParam(optionalParam)

        // 设置音频监听
        player.setOnAudioFrameOutputListener { _, buffer ->
            if (xcastWorkMode.get()) {
                xcastAudioInject(buffer)
            } else {
                coroutineScope.launch {
                    injectAudio(buffer)
                }
            }
        }
    }

    /**
     * Out-of-range input is only logged and is still shifted. For example, 1 maps to 0, 11 maps to
     * 10, and 0 maps to -1.
     */
    internal fun mappingNativeState(state: Int): Int {
        if (state !in (1..11)) {
            Logger2.logError("illegal player state")
        }

        // 映射为从0开始的状态值
        return state - 1
    }

    /**
     * After reset, initPlayerOnReset re-applies the mute choice and the raw audio option.
     */
    private fun resetPlayer() {
        player.reset()
        initPlayerOnReset(player)
    }

    /**
     * Reports code 2 to the web side once start has been called.
     */
    internal fun startPlayer() {
        player.start()

        invoke(2)
    }

    /**
     * Drops the frame when injection is off or the user muted. For planar audio the length sums
     * every channel array, so two channels of 1024 bytes give 2048. Interleaved audio uses only
     * data[0].size.
     */
    internal fun xcastAudioInject(buffer: TPAudioFrameBuffer) {
        if (!enableXcastInject || audioMutedState.get()) return

        var length: Long = 0
        if (AudioInject.isPlanar(buffer.format)) {
            for (i in 0 until buffer.channels) {
                length += buffer.data[i].size
            }
        } else {
            length = buffer.data[0].size.toLong()
        }

        val result = xcastAudioInjectController?.injectAudio(
            buffer.data[0],
            length,
            buffer.sampleRate,
            buffer.channels.toLong(),
            buffer.format
        )

        // ！！异常情况下：一次注入失败则丢弃
        if (result == false) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "audio inject faild! so use player!", null, "unknown_file", "unknown_method", 0)

            // Falls back to the player for good. Its mute now follows the user's choice, so an
            // unmuted user hears the player from the next frame.
            enableXcastInject = false
            player.setOutputMute(audioMutedState.get())
        }
    }

    /**
     * Open so subclasses can change the player setup done after each load or reset. The mute
     * chosen here depends on enableXcastInject being settled first.
     */
    open fun initPlayerOnReset(player: ITPPlayer) {
        if (enableXcastInject) {
            // 开启 xcast audio inject 后，player始终静音
            player.setOutputMute(true)
        } else {
            player.setOutputMute(false)
        }

        // 无论enableXcastInject与否，都需播放audio流以启用audio interceptor
        initPlayerForAudioInject(player)
    }

    /**
     * Order matters: enableAudioInject must settle enableXcastInject before initPlayerOnReset
     * picks the player's mute.
     */
    override fun onLoaded() {
        super.onLoaded()

        initListeners(player)

        enableAudioInject()
        initPlayerOnReset(player)
    }

    /**
     * The player is released before the inject controller, so no further frames are delivered to
     * it after release.
     */
    override suspend fun onMainThreadDestroy() {
        super.onMainThreadDestroy()

        player.release()

        xcastAudioInjectController?.releaseAudio()
    }

    /**
     * The mute is always recorded, but it reaches the player only when injection is off. While
     * injection is on, the mute instead makes xcastAudioInject drop frames.
     */
    @ElementId(name = 18)
    fun onMuted(value: Variant.Map) {
        Logger2.logInfo(this.toString())
        val muted = value.getBoolean("muted")
        LoggerHolder.log(6, LogTag.DEFAULT.name, "enableXcastInject = $enableXcastInject  muted =  $muted", null, "unknown_file", "unknown_method", 0)

        audioMutedState.set(muted)

        if (!enableXcastInject) {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "user player set muted!", null, "unknown_file", "unknown_method", 0)
            player.setOutputMute(muted)
        }
    }

    @ElementId(name = 3)
    fun onPauseVideo() {
        Logger2.logInfo(this.toString())
        player.pause()
        invoke(3)
    }

    /**
     * Reports, under key "on", the position read right after seekTo.
     */
    @ElementId(name = 6)
    fun onPlaySeek(value: Variant.Map) {
        val to = value.getInt("to")
        LoggerHolder.log(6, LogTag.DEFAULT.name, "seek $to", null, "unknown_file", "unknown_method", 0)
        player.seekTo(to)
        invoke(12, mapOf("on" to player.currentPositionMs))
    }

    // 启动播放
    @ElementId(name = 2)
    fun onPlayVideo() {
        Logger2.logInfo(this.toString())
        startPlayer()
    }

    /**
     * Replies with code 5, carrying the current position and duration in milliseconds.
     */
    @ElementId(name = 26)
    fun onPlaybackProgress() {
        invoke(
            5,
            mapOf("currentTime" to player.currentPositionMs, "duration" to player.durationMs)
        )
    }

    // 准备播放
    @ElementId(name = 1)
    fun onPrepareVideo() {
        Logger2.logInfo(this.toString())
        player.prepareAsync()
    }

    @ElementId(name = 5)
    fun onResetPlayer() {
        Logger2.logInfo(this.toString())
        resetPlayer()
    }

    /**
     * Takes effect on the next audio frame, because the frame listener reads xcastWorkMode for
     * each frame.
     */
    @ElementId(name = 27)
    fun onSetXcastWorkMode(value: Variant.Map) {
        xcastWorkMode.set(value.getBoolean("work_mode"))
        LoggerHolder.log(6, LogTag.DEFAULT.name, "work_mode =  $xcastWorkMode", null, "unknown_file", "unknown_method", 0)
    }

    /**
     * Stores the url first, then passes it to the player with no extra headers.
     */
    @ElementId(name = 14)
    fun onSourceUpdated(value: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "src = $value ($this)", null, "unknown_file", "unknown_method", 0)
        src = value.getString("url")
        player.setDataSource(src, emptyMap())
    }

    // 停止播放
    @ElementId(name = 4)
    fun onStopVideo() {
        Logger2.logInfo(this.toString())
        player.stop()
    }
}
