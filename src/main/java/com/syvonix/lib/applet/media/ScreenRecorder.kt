/*
 * Records audio and video into an MP4 through two encoders and a muxer, all timed by one
 * ElapsedTimer. prepare must run on a Looper thread; it calls back on that thread once both
 * encoders have asked for a config. start writes into a .tmp file next to the target, resets the
 * clock and hands the caller the video input Surface. stop waits for both encoders to report
 * durations, then finalizes the muxer on the prepare thread and either keeps or deletes the file.
 */
package com.syvonix.lib.applet.media

import android.media.MediaCodecInfo
import android.os.Handler
import android.os.Looper
import android.view.Surface
import com.syvonix.lib.applet.media.audio.AudioConfig
import com.syvonix.lib.applet.media.audio.AudioEncoder
import com.syvonix.lib.applet.media.encoder.config.VideoConfig
import com.syvonix.lib.applet.media.encoder.config.VideoEncoder
import java.io.File

/**
 * 音视频录制
 */
class ScreenRecorder {

    private var handler: Handler? = null
    private var audioEncoder: AudioEncoder? = null
    private var videoEncoder: VideoEncoder? = null
    private var muxer: Mp4Muxer? = null
    private val clock = ElapsedTimer()
    private var startTime:Long = 0

    private var outputFile: File? = null


    companion object

    /**
     * 准备
     */
    fun prepare(
        audioConfigSelector: AudioEncoder.AudioConfigSelector,
        videoCapabilitiesListener: VideoEncoder.VideoCapabilitiesListener,
        callback: (ScreenRecorder) -> Unit
    ) {
        // Throws if the calling thread has no Looper. Later callbacks and muxer finalization run
        // on this thread.
        handler = Handler(Looper.myLooper()!!)
        audioEncoder = AudioEncoder(clock)
        videoEncoder = VideoEncoder(clock)

        var isAudioOK = false
        var isVideoOK = false

        // Posting defers the callback until after the second encoder's selectConfig has returned.
        fun checkCanStart() {
            if (isAudioOK && isVideoOK) {
                handler?.post { callback(this) }
            }
        }

        audioEncoder?.prepare(object : AudioEncoder.AudioConfigSelector {
            override fun selectConfig(capabilities: MediaCodecInfo.AudioCapabilities): AudioConfig {
                isAudioOK = true
                checkCanStart()
                return audioConfigSelector.selectConfig(capabilities)
            }
        })
        videoEncoder?.prepare(object : VideoEncoder.VideoCapabilitiesListener {
            override fun selectConfig(videoCapabilities: MediaCodecInfo.VideoCapabilities): VideoConfig {
                isVideoOK = true
                checkCanStart()
                return videoCapabilitiesListener.selectConfig(videoCapabilities)
            }
        })
    }

    fun start(outputFile: File, callback: (Surface) -> Unit) {
        if (audioEncoder == null || videoEncoder == null) {
            throw IllegalStateException("You must call prepare before call start")
        }

        this.outputFile = outputFile
        // For example, out.mp4 is recorded into out.mp4.tmp and renamed only if the recording is
        // kept.
        val tmpOutputFile = File(outputFile.absolutePath + ".tmp")
        muxer = Mp4Muxer(tmpOutputFile)
        // Reset before the encoders start, so their timestamps begin near zero.
        clock.reset()
        audioEncoder?.start(muxer!!)
        videoEncoder?.start(muxer!!, callback)
        // Used by stop to enforce the minimum recording length.
        startTime = System.currentTimeMillis();
    }

    /**
     * 结束
     */
    fun stop(callback: ((File) -> Unit)?) {
        // The flags are captured by both stop callbacks; the muxer is finalized only after both
        // have fired, in either order.
        var isAudioStop = false
        var isVideoStop = false
        var audioDuration = 0L
        var videoDuration = 0L

        fun stopMuxer() {
            if (isAudioStop && isVideoStop) {
                handler?.post {

                    val mux = muxer!!
                    val tempFile = mux.getFile()
                    var success = false
                    try {
                        mux.stop()
                        mux.release()
                        success = true
                    } catch (t: Throwable) {
                        t.printStackTrace()
                    } finally {
                        muxer = null
                    }


                    // 录制不足 2 秒或任一轨道无数据时丢弃临时文件
                    var nowT = System.currentTimeMillis();
                    // For example, a 1.5 s recording is deleted. The callback receives the target
                    // path whether or not a file was kept.
                    if (!success || nowT - startTime < 2000 || audioDuration <= 0 || videoDuration <= 0) {
                        tempFile.delete()
                    } else {
                        tempFile.renameTo(outputFile!!)
                    }
                    callback?.invoke(outputFile!!)
                    outputFile=null;
                }
                // Cleared right after posting; prepare must run again before the next recording.
                handler = null
            }
        }
        audioEncoder?.stop {
            isAudioStop = true
            audioDuration = it
            stopMuxer()
        }
        // With the encoders nulled, start throws until prepare is called again.
        audioEncoder = null
        videoEncoder?.stop {
            isVideoStop = true
            videoDuration = it
            stopMuxer()
        }
        videoEncoder = null
    }
}
