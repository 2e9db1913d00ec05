/*
 * Produces silence instead of captured audio: each read fills the caller's buffer with a
 * zero-filled array and waits so that reads arrive about once per frame interval. startRecording
 * must run first, because it stores the rate and channel count and allocates the array that read
 * copies. Device, routing and session calls do nothing and return fixed results.
 */
package com.baijiayun.audio;

import android.media.AudioDeviceInfo;
import android.media.AudioRouting;
import android.os.Handler;

import java.nio.Buffer;
import java.nio.ByteBuffer;

class VloudFakeAudioRecord implements WebRtcAudioRecord.IAudioRecordWrap {

    public int sampleRate;
    public int channelCount;

    public int audioFormat;

    /**
     * Allocated by startRecording with the requested size and never written, so every read
     * delivers zeros.
     */
    public byte[] audioBuffer;

    /**
     * Scheduled time of the current read, in epoch milliseconds; 0 means no read has happened yet.
     */
    public long nextReadTimeMs;
    public int frameIntervalMs;

    /**
     * FakeAudioRecord
     *
     * @param frameIntervalMs  每一包音频间隔时间
     * @param audioFrameFormat 音频格式
     */
    public VloudFakeAudioRecord(int frameIntervalMs, int audioFrameFormat) {
        this.frameIntervalMs = frameIntervalMs;
        audioFormat = audioFrameFormat;
        nextReadTimeMs = 0;
    }

    @Override
    public void addOnRoutingChangedListener(AudioRouting.OnRoutingChangedListener listener, Handler handler) {

    }

    @Override
    public int getSampleRate() {
        return sampleRate;
    }

    @Override
    public int getChannelCount() {
        return channelCount;
    }

    @Override
    public int getAudioFormat() {
        return audioFormat;
    }

    @Override
    public int getSessionId() {
        return -1;
    }

    @Override
    public Boolean getAudioSourceMatchingRecordingSession() {
        return null;
    }

    @Override
    public void stop() {
        // do nothing.
    }

    @Override
    public AudioDeviceInfo getPreferredDevice() {
        return null;
    }

    @Override
    public AudioDeviceInfo getRoutedDevice() {
        return null;
    }

    @Override
    public boolean setPreferredDevice(AudioDeviceInfo preferredDevice) {
        return true; // return fake result
    }

    @Override
    public void removeOnRoutingChangedListener(AudioRouting.OnRoutingChangedListener listener) {

    }

    @Override
    public int read(ByteBuffer bytesInbytes, int audioSampleCountBytes) {
        long currentTimeMs = System.currentTimeMillis();
        // Time left until the scheduled slot. For example, with an interval of 10 and a slot at
        // 1000, a read at 1004 sleeps 6 ms, while a read at 1013 gives -3 and does not sleep.
        long timeLeftMs = frameIntervalMs - (currentTimeMs - nextReadTimeMs);
        // The first read anchors the schedule to the current time, and later reads advance it by
        // one interval, so pacing follows a fixed grid instead of drifting with late reads.
        if (nextReadTimeMs == 0) {
            nextReadTimeMs = currentTimeMs;
        } else {
            nextReadTimeMs += frameIntervalMs;
        }
        if (timeLeftMs > 0) {
            try {
                // try wait 'interval' ms
                Thread.sleep(timeLeftMs);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        ((Buffer) bytesInbytes).clear();
        // The position was reset just before, so the array is written from index 0; put throws if
        // the buffer's capacity is smaller than the array.
        bytesInbytes.put(audioBuffer);
        return audioBuffer.length;
    }

    @Override
    public boolean startRecording(int sampleRate, int channelCount, int bufferSizeInBytes, AudioDeviceInfo preferredDevice) {
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        audioBuffer = new byte[bufferSizeInBytes];
        return true;
    }

    @Override
    public void stopRecording() {
        // do nothing.
    }
}
