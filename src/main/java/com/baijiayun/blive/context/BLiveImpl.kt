/*
 * Implements the BLive facade over a shared BRTC engine, sending room entry, exit and publishing
 * either through BLiveContext and its room server or, in pure WebRTC mode, straight to BRTC. The
 * companion keeps one instance, and sharedInstance calls initialize on it each time. initialize
 * binds a new BLiveContext and subscribes to the room server's conflict, release and kick-out
 * events, each of which sets exitReason and calls exitRoom. enterRoom runs a task queue whose
 * failed items are retried on a growing timer up to a limit, and reports timing through
 * ReportManager. exitRoom and destroySharedInstance both end in cleanUp, which stops the queue,
 * notifies the listener and destroys the context, while most other methods pass their arguments to
 * BRTC unchanged.
 */
package com.baijiayun.blive.context

import android.content.Context
import android.graphics.Bitmap

import com.baijiayun.blive.listener.BLiveListener
import com.baijiayun.blive.network.ReportManager
import com.baijiayun.blive.player.BLiveRtmpEngine
import com.baijiayun.blive.player.BLiveRtmpEventObserver
import com.baijiayun.blive.player.BLiveView
import com.baijiayun.blive.utils.BLiveLogger
import com.baijiayun.blive.utils.SDKTaskQueue
import com.google.gson.JsonObject

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import org.jaltavia.sdk.BRTC
import org.jaltavia.sdk.BRTCAudioEffectManager
import org.jaltavia.sdk.BRTCBeautyManager
import org.jaltavia.sdk.BRTCDef
import org.jaltavia.sdk.BRTCDeviceManager
import org.jaltavia.sdk.BRTCEx
import org.jaltavia.sdk.BRTCListener
import org.jaltavia.sdk.BRTCLogListener
import org.jaltavia.sdk.BRTCVideoView

class BLiveImpl : BLive() {
    private lateinit var sdkContext: BLiveContext
    private lateinit var brtc: BRTC
    /**
     * Counts consecutive failed task items in the current enterRoom. It is reset to 0 when
     * enterRoom starts and whenever an item succeeds, so the retry limit applies to an unbroken
     * run of failures.
     */
    private var reconnectCount = 0
    private var taskQueue: SDKTaskQueue? = null
    /**
     * Holds the pending delayed restart of the task queue after a failed item. It is disposed when
     * entry gives up and in cleanUp; after cleanUp taskQueue is null, so a late tick would start
     * nothing anyway.
     */
    private var reconnectTimer: Disposable? = null
    private var conflictDisposable: Disposable? = null
    private var releaseDisposable: Disposable? = null
    private var kickOutDisposable: Disposable? = null
    /**
     * Must hold the name of a BLiveDef.BLiveExitReason constant, because exitRoom and cleanUp pass
     * it to valueOf, which throws IllegalArgumentException for any other string. The room server
     * handlers overwrite it before calling exitRoom, and initialize resets it.
     */
    private var exitReason = "SdkCloseSocket"
    /**
     * Wall-clock start of the current enterRoom in ms. Every enter report and the success callback
     * measure from it, so the elapsed figure includes all retry delays.
     */
    private var joinStartTime: Long = 0
    private var listener: BLiveListener? = null
    /**
     * Read at call time by enterRoom, exitRoom, setListener and canPublish. When true, these
     * bypass BLiveContext and talk to BRTC directly. Call setPureWebrtc before setListener and
     * enterRoom, because a listener already registered is not moved when the flag changes.
     */
    private var pureWebrtc = false
    /**
     * Used only by setRtmpEngineObserver; it stays null until initialize runs.
     */
    private var appContext: Context? = null

    override fun callExperimentalAPI(jsonStr: String?) {
        brtc.callExperimentalAPI(jsonStr)
    }

    fun initialize(context: Context) {
        // Every call to sharedInstance runs this again. It disposes the subscriptions made by an
        // earlier call, resets the exit reason, makes a new context and subscribes anew.
        conflictDisposable?.dispose()
        releaseDisposable?.dispose()
        kickOutDisposable?.dispose()
        exitReason = "SdkCloseSocket"
        appContext = context
        // brtc and sdkContext are lateinit, so any member that touches them throws
        // UninitializedPropertyAccessException unless initialize has run first.
        brtc = BRTC.sharedInstance(context)
        sdkContext = BLiveContextImpl(context)
        // All three handlers observe on the main thread, so exitRoom and the listener callbacks it
        // triggers run there. A login conflict first reports error -12 through onError, then
        // exits.
        conflictDisposable = sdkContext.roomServer.subjectOfConflictLogin
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    exitReason = "ReJoined"
                    listener?.onError(-12, "登陆冲突", null)
                    exitRoom()
                })
        releaseDisposable = sdkContext.roomServer.subjectOfReleaseRoom
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    exitReason = "RoomClose"
                    exitRoom()
                })
        kickOutDisposable = sdkContext.roomServer.subjectOfKickOut
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    exitReason = "Evicted"
                    exitRoom()
                })
    }

    override fun enableAudioVolumeEvaluation(intervalMs: Int) {
        brtc.enableAudioVolumeEvaluation(intervalMs)
    }

    override fun enableEncSmallVideoStream(enable: Boolean, smallVideoEncParam: BRTCDef.BRTCVideoEncParam?): Int {
        return brtc.enableEncSmallVideoStream(enable, smallVideoEncParam)
    }

    /**
     * In pure WebRTC mode this only joins the BRTC room, always as anchor whatever params.type
     * says, and skips the task queue, timing and reports. onEnterBLiveRoom receives a Long that is
     * either the elapsed join time in ms on success or the failing error code when entry gives up.
     */
    override fun enterRoom(params: BLiveDef.BLiveParams) {

        // One JSON payload is shared by every report for this entry attempt. addProperty replaces
        // an existing key, so joinConsume and reconnect carry the latest values at each report.
        val json = JsonObject()

        json.addProperty("version", BLive.getSDKVersion())
        json.addProperty("roleType", params.type.type)
        // Stored before the mode branch; canPublish later reads its role type.
        sdkContext.liveParams = params
        if (pureWebrtc) {
            brtc.enterRoom(BRTCDef.BRTCParams(params.appId, params.roomId, params.userId, params.sig, BRTCDef.BRTCRoleType.BRTCRoleAnchor))
            return
        }
        joinStartTime = System.currentTimeMillis()
        reconnectCount = 0

        // The queue asks this listener after each task item whether to pause. Returning true on an
        // error pauses it. The reconnect timer then restarts it, or, on give-up, the queue is
        // stopped and the listener receives the error code.
        taskQueue = sdkContext.createRoomTaskQueue(object : SDKTaskQueue.BTaskQueueListener {
            override fun areYouNeedPauseTheTaskQueue(taskQueue: SDKTaskQueue, currentTaskItem: SDKTaskQueue.TaskItem<*>): Boolean {
                val haveErrorForTask = currentTaskItem.error != null
                if (haveErrorForTask) {
                    // Example: the first failure makes reconnectCount 1 and restarts after 1 s,
                    // the second after 2 s and the third after 3 s. A fourth consecutive failure
                    // gives 4 > 3 and ends the attempt.
                    reconnectCount++
                    val currentTimeMillis = System.currentTimeMillis()
                    json.addProperty("joinConsume", currentTimeMillis - joinStartTime)
                    json.addProperty("reconnect", reconnectCount)
                    ReportManager.getInstance().reportRetrofit("sdkAction", "enterRoom", joinStartTime, 0, joinStartTime, currentTimeMillis, "", currentTaskItem.error!!.code, json, 2)
                    // A code accepted by isFatalError ends the attempt on its first failure,
                    // whatever the count.
                    if (reconnectCount > 3 || isFatalError(currentTaskItem.error!!)) {
                        reconnectTimer?.dispose()
                        listener?.onEnterBLiveRoom(currentTaskItem.error!!.code.toLong())
                        taskQueue.stop()
                    } else {
                        // retry after a delay that grows with each attempt
                        reconnectTimer = Observable.timer(reconnectCount.toLong(), TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe { this@BLiveImpl.taskQueue?.start() }
                    }
                } else {
                    // A successful item clears the count, so failures spread across separate tasks
                    // each get the full set of retries.
                    reconnectCount = 0
                }

                return haveErrorForTask
            }

            override fun onTaskQueueShouldStart(taskQueue: SDKTaskQueue?) {
            }

            // Runs once every task item has completed. The queue is stopped before the callback
            // and the success report. That report carries status 1 and code 200, where a failure
            // report carries 0 and the error code.
            override fun onTaskQueueFinished(taskQueue: SDKTaskQueue?) {
                val currentTimeMillis = System.currentTimeMillis()
                taskQueue!!.stop()
                BLiveLogger.d("BLive enter success")
                listener?.onEnterBLiveRoom(currentTimeMillis - joinStartTime)
                json.addProperty("joinConsume", currentTimeMillis - joinStartTime)
                ReportManager.getInstance().reportRetrofit("sdkAction", "enterRoom", joinStartTime, 1, joinStartTime, currentTimeMillis, "", 200, json, 2)
            }
        })
        taskQueue?.start()
    }


    /**
     * Reports the API call, then leaves the BRTC room. In normal mode it does so only when
     * sdkContext says the WebRTC room was joined; in pure mode it always does. cleanUp always
     * follows.
     */
    override fun exitRoom() {
        val json = JsonObject()
        val currentTimeMillis = System.currentTimeMillis()
        ReportManager.getInstance().reportRetrofit("apiAction", "exitRoom", currentTimeMillis, 1, currentTimeMillis, currentTimeMillis, "", 200, json, 2)
        // valueOf throws if exitReason is not a constant name of BLiveExitReason.
        json.addProperty("reason", BLiveDef.BLiveExitReason.valueOf(exitReason).name)
        if (!pureWebrtc) {
            if (sdkContext.isJoinWebRTCRoom) {
                ReportManager.getInstance().reportRetrofit("sdkAction", "exitRtcRoom", currentTimeMillis, 1, currentTimeMillis, currentTimeMillis, "", 200, json, 2)
                brtc.exitRoom()
            }
        } else {
            brtc.exitRoom()
        }
        cleanUp()
    }


    override fun getAudioCaptureVolume(): Int {
        return brtc.getAudioCaptureVolume()

    }

    override fun getAudioEffectManager(): BRTCAudioEffectManager {
        return brtc.getAudioEffectManager()

    }

    override fun getAudioPlayoutVolume(): Int {
        return brtc.getAudioPlayoutVolume()

    }

    override fun getBeautyManager(): BRTCBeautyManager {
        return brtc.getBeautyManager()

    }

    override fun getDeviceManager(): BRTCDeviceManager {
        return brtc.getDeviceManager()

    }

    /**
     * In normal mode only the anchor role may publish. Before enterRoom, liveParams is null, its
     * type compares unequal to anchor, and the result is false. Pure mode always allows it.
     */
    private fun canPublish(): Boolean {
        if (!pureWebrtc) {
            if (sdkContext.liveParams?.type != BLiveDef.BLiveRoleType.BLiveRoleAnchor) {
                return false
            }
        }
        return true
    }

    /**
     * Lists the error codes for which enterRoom stops retrying at once.
     */
    private fun isFatalError(error: BLiveError): Boolean {
        return error.code == -41 || error.code == -65 || error.code == -24 || error.code == -23
    }

    override fun isPureWebrtc(): Boolean {
        return pureWebrtc
    }

    /**
     * Shared end of exitRoom and destroySharedInstance. It reports the exit, stops and drops the
     * task queue, and disposes the conflict subscription and the retry timer. It then notifies the
     * listener with the reason's type and finally destroys the context and ReportManager, so the
     * exit report is issued before ReportManager is torn down.
     */
    private fun cleanUp() {
        val json = JsonObject()
        val currentTimeMillis = System.currentTimeMillis()
        json.addProperty("reason", BLiveDef.BLiveExitReason.valueOf(exitReason).name)
        ReportManager.getInstance().reportRetrofit("sdkAction", "exitRoom", currentTimeMillis, 1, currentTimeMillis, currentTimeMillis, "", 200, json, 2)

        taskQueue?.let {
            // A queue still in its Initial state was never started, so stop is called only on one
            // that has left that state.
            if (it.state != SDKTaskQueue.TaskQueueState.Initial) {
                it.stop()
            }
            taskQueue = null
        }
        conflictDisposable?.dispose()
        reconnectTimer?.dispose()
        // The listener hears of the exit while sdkContext is still alive; destroy follows right
        // after.
        listener?.onExitBLiveRoom(BLiveDef.BLiveExitReason.valueOf(exitReason).type)
        sdkContext.destroy()
        ReportManager.destory()

    }

    override fun muteAllRemoteAudio(mute: Boolean) {
        brtc.muteAllRemoteAudio(mute)
    }

    override fun muteAllRemoteVideoStreams(mute: Boolean) {
        brtc.muteAllRemoteVideoStreams(mute)
    }

    /**
     * Returns error -72 without touching BRTC when canPublish is false. A null result means the
     * call was forwarded.
     */
    override fun muteLocalAudio(mute: Boolean): BLiveError? {
        return if (!canPublish()) {
            BLiveError.getNewError(-72)
        } else {
            brtc.muteLocalAudio(mute)
            null
        }
    }

    override fun muteLocalVideo(mute: Boolean): BLiveError? {
        return if (!canPublish()) {
            BLiveError.getNewError(-72)
        } else {
            brtc.muteLocalVideo(mute)
            null
        }
    }

    override fun muteRemoteAudio(userId: String?, mute: Boolean) {
        brtc.muteRemoteAudio(userId, mute)
    }

    override fun muteRemoteVideoStream(userId: String?, type: BRTCDef.BRTCVideoStreamType?, mute: Boolean) {
        brtc.muteRemoteVideoStream(userId, type, mute)
    }

    override fun pauseScreenCapture() {
        brtc.pauseScreenCapture()
    }

    /**
     * Only BRTCEx has the startPreview variant. For any other BRTC instance the safe cast yields
     * null and the call does nothing.
     */
    override fun stopScreenCapture(startPreview: Boolean) {
        (brtc as? BRTCEx)?.stopScreenCapture(startPreview)
    }

    override fun playMixStream(view: BLiveView?, mixStreamId: String?, videoOn: Boolean, audioOn: Boolean) {
        playMixStream(view, mixStreamId, "", videoOn, audioOn)
    }

    /**
     * Mix-stream playback goes through BLiveContext rather than BRTC.
     */
    override fun playMixStream(view: BLiveView?, mixStreamId: String?, url: String?, videoOn: Boolean, audioOn: Boolean) {
        sdkContext.playMixStream(view, mixStreamId, url, videoOn, audioOn)
    }

    override fun resumeScreenCapture() {
        brtc.resumeScreenCapture()
    }

    override fun sendCustomCmdMsg(cmdID: Int, data: ByteArray?, reliable: Boolean, ordered: Boolean): Boolean {
        return brtc.sendCustomCmdMsg(cmdID, data, reliable, ordered)
    }

    override fun sendSEIMsg(data: ByteArray?, repeatCount: Int): Boolean {
        return brtc.sendSEIMsg(data, repeatCount)
    }

    override fun setAudioCaptureVolume(volume: Int) {
        brtc.setAudioCaptureVolume(volume)
    }

    override fun setAudioFrameListener(listener: BRTCListener.BRTCAudioFrameListener?) {
        brtc.setAudioFrameListener(listener)
    }

    override fun setAudioPlayoutVolume(volume: Int) {
        brtc.setAudioPlayoutVolume(volume)
    }

    override fun setAudioRoute(route: BRTCDef.BRTCAudioRoute) {
        brtc.deviceManager.setAudioRoute(route)
    }

    override fun setConsoleEnabled(enabled: Boolean) {
        brtc.setConsoleEnabled(enabled)
    }

    override fun setDefaultStreamRecvMode(autoRecvAudio: Boolean, autoRecvVideo: Boolean) {
        brtc.setDefaultStreamRecvMode(autoRecvAudio, autoRecvVideo)
    }

    override fun setGSensorMode(mode: BRTCDef.BRTCGSensorMode?) {
        brtc.setGSensorMode(mode)
    }

    /**
     * The listener is kept here in both modes, because enterRoom, cleanUp and the conflict handler
     * call it directly. It is also registered with BRTC in pure mode or with BLiveContext
     * otherwise.
     */
    override fun setListener(bLiveListener: BLiveListener?) {
        listener = bLiveListener
        if (pureWebrtc) {
            brtc.setListener(bLiveListener)
            return
        }
        sdkContext.setBLiveListener(bLiveListener)
    }

    override fun setLocalRenderParams(renderParams: BRTCDef.BRTCRenderParams?) {
        brtc.setLocalRenderParams(renderParams)
    }

    override fun setLocalVideoProcessListener(pixelFormat: Int, bufferType: Int, listener: BRTCListener.BRTCVideoFrameListener?): Int {
        return brtc.setLocalVideoProcessListener(pixelFormat, bufferType, listener)
    }

    override fun setLogDirPath(path: String?) {
        brtc.setLogDirPath(path)
    }

    override fun setLogLevel(level: BRTCDef.BRTCLogLevel?) {
        brtc.setLogLevel(level)
    }

    override fun setLogListener(logListener: BRTCLogListener?) {
        brtc.setLogListener(logListener)
    }

    override fun setNetworkQosParam(param: BRTCDef.BRTCNetworkQosParam?) {
        brtc.setNetworkQosParam(param)
    }

    override fun setPureWebrtc(pureWebrtc: Boolean) {
        this.pureWebrtc = pureWebrtc
    }

    override fun setRemoteAudioVolume(userId: String?, volume: Int) {
        brtc.setRemoteAudioVolume(userId, volume)
    }

    override fun setRemoteRenderParams(userId: String?, type: BRTCDef.BRTCVideoStreamType?, renderParams: BRTCDef.BRTCRenderParams?) {
        brtc.setRemoteRenderParams(userId, type, renderParams)
    }

    override fun setRemoteVideoStreamType(userId: String?, type: BRTCDef.BRTCVideoStreamType?): Int {
        return brtc.setRemoteVideoStreamType(userId, type)
    }

    /**
     * Passes appContext, which is null if initialize has not run.
     */
    override fun setRtmpEngineObserver(observer: BLiveRtmpEventObserver?) {
        BLiveRtmpEngine.getInstance(appContext).setRtmpEngineObserver(observer)
    }

    override fun setSystemVolumeType(type: BRTCDef.BRTCSystemVolumeType?) {
        brtc.deviceManager.setSystemVolumeType(type)
    }

    override fun setVideoEncoderMirror(mirror: Boolean) {
        brtc.setVideoEncoderMirror(mirror)
    }

    override fun setVideoEncoderParam(param: BRTCDef.BRTCVideoEncParam?) {
        brtc.setVideoEncoderParam(param)
    }

    override fun setVideoEncoderRotation(rotation: BRTCDef.BRTCVideoRotation?) {
        brtc.setVideoEncoderRotation(rotation)
    }

    override fun setVideoMuteImage(image: Bitmap?, fps: Int) {
        brtc.setVideoMuteImage(image, fps)
    }

    override fun setWatermark(image: Bitmap?, streamType: Int, x: Float, y: Float, width: Float, height: Float) {
        brtc.setWatermark(image, streamType, x, y, width, height)
    }

    override fun snapShotVideo(userId: String?, type: BRTCDef.BRTCVideoStreamType?, listener: BRTCListener.BRTCSnapShotListener?) {
        brtc.snapShotVideo(userId, type, listener)
    }

    override fun startLocalAudio(quality: BRTCDef.BRTCAudioQuality?) {
        brtc.startLocalAudio(quality)
    }

    override fun startLocalPreview(frontCamera: Boolean, view: BRTCVideoView?) {
        brtc.startLocalPreview(frontCamera, view)
    }

    /**
     * Reports the request with its id and layout mode before BLiveContext starts the transcode.
     */
    override fun startMixTranscode(mixLayoutBean: BLiveDef.MixStreamParams) {

        val json = JsonObject()
        val currentTimeMillis = System.currentTimeMillis()
        json.addProperty("taskId", mixLayoutBean.mixStreamId)
        json.addProperty("mode", mixLayoutBean.mode.layout)
        ReportManager.getInstance().reportRetrofit("apiAction", "startMixTranscode", currentTimeMillis, 1, currentTimeMillis, currentTimeMillis, "", 200, json, 2)
        sdkContext.startMixTranscode(mixLayoutBean)
    }

    /**
     * Goes through the same canPublish check as local muting, so in normal mode it returns -72 for
     * any role other than anchor.
     */
    override fun startRemoteView(userId: String?, type: BRTCDef.BRTCVideoStreamType?, view: BRTCVideoView?): BLiveError? {
        return if (!canPublish()) {
            BLiveError.getNewError(-72)
        } else {
            brtc.startRemoteView(userId, type, view)
            null
        }
    }

    override fun startScreenCapture(streamType: Int, view: BRTCVideoView?, encParams: BRTCDef.BRTCVideoEncParam?, shareParams: BRTCDef.BRTCScreenShareParams?) {
        brtc.startScreenCapture(streamType, view, encParams, shareParams)
    }

    override fun stopLocalAudio() {
        brtc.stopLocalAudio()
    }

    override fun stopLocalPreview() {
        brtc.stopLocalPreview()
    }

    override fun stopMixStream(mixStreamId: String?) {
        stopMixStream(mixStreamId, "")
    }

    override fun stopMixStream(mixStreamId: String?, url: String?) {
        sdkContext.stopMixStream(mixStreamId, url)
    }

    /**
     * Reports the task id before BLiveContext stops the transcode.
     */
    override fun stopMixTranscode(mixStreamId: String?) {
        val json = JsonObject()
        val currentTimeMillis = System.currentTimeMillis()
        json.addProperty("taskId", mixStreamId)
        ReportManager.getInstance().reportRetrofit("apiAction", "stopMixTranscode", currentTimeMillis, 1, currentTimeMillis, currentTimeMillis, "", 200, json, 2)
        sdkContext.stopMixTranscode(mixStreamId)
    }

    override fun stopRemoteView(userId: String?, type: BRTCDef.BRTCVideoStreamType?) {
        brtc.stopRemoteView(userId, type)
    }

    override fun stopScreenCapture() {
        brtc.stopScreenCapture()
    }

    override fun switchRole(role: BLiveDef.BLiveRoleType) {
        // ReportManager is given the new role before the switchRole report is made, then the room
        // server carries out the switch.
        ReportManager.getInstance().switchRole(role.type)
        val json = JsonObject()
        val currentTimeMillis = System.currentTimeMillis()
        json.addProperty("roleType", role.type)
        ReportManager.getInstance().reportRetrofit("apiAction", "switchRole", currentTimeMillis, 1, currentTimeMillis, currentTimeMillis, "", 200, json, 2)
        sdkContext.roomServer.switchRole(role)
    }

    override fun updateRemoteView(userId: String?, canvas: BRTCVideoView?, type: BRTCDef.BRTCVideoStreamType?) {
        // The order of the arguments differs from this method's own: canvas and type are swapped
        // when forwarding to BRTC.
        brtc.updateRemoteView(userId, type, canvas)

    }

    /**
     * Holds the process-wide BLiveImpl that sharedInstance hands out.
     */
    companion object {

        const val TAG = "BLive"


        // 单例
        private var instance: BLiveImpl? = null

        /**
         * Runs cleanUp on the current instance, which fires onExitBLiveRoom with its current
         * exitReason. It then drops the instance and destroys the BRTC singleton, so the next
         * sharedInstance call builds a fresh BLiveImpl.
         */
        fun destroySharedInstance() {
            instance?.cleanUp()
            instance = null
            BRTC.destroySharedInstance()
        }

        /**
         * Synchronized on the companion, so concurrent first calls create only one BLiveImpl. Each
         * call still reinitializes that instance with the given context.
         */
        @Synchronized
        fun sharedInstance(context: Context): BLive? {
            if (instance == null) {
                instance = BLiveImpl()
            }
            instance!!.initialize(context)
            return instance
        }
    }

}
