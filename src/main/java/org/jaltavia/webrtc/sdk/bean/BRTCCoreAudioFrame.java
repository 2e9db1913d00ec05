/*
 * Wraps one block of audio handed up from native code. The constructor copies the incoming byte
 * array, so the frame does not share the caller's array, while length, sampleRate, channel and
 * timestamp are stored as given and exposed through getters.
 */
package org.jaltavia.webrtc.sdk.bean;

import com.baijiayun.CalledByNative;

public class BRTCCoreAudioFrame {
    public byte[] audioData;
    public int sampleRate;
    public long timestamp;
    public int length;
    public int channel;

    @CalledByNative
    public BRTCCoreAudioFrame(byte[] audioData, int length, int sampleRate, int channel, long timestamp) {
        // The copy spans the whole source array, not just length bytes. The length argument is
        // stored without being checked against it, and getAudioData returns this internal copy
        // itself.
        this.audioData = new byte[audioData.length];
        System.arraycopy(audioData, 0, this.audioData, 0, audioData.length);
        this.length = length;
        this.sampleRate = sampleRate;
        this.channel = channel;
        this.timestamp = timestamp;
    }

    public byte[] getAudioData() {
        return audioData;
    }

    public int getChannel() {
        return channel;
    }

    public int getLength() {
        return length;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
