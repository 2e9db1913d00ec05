// Stand-in for the live-class SDK's WebRTC audio recorder (its native audio layer is not in the
// tree): the wrapper type its recorders (over a device, or silent) implement.
package com.baijiayun.audio;

import android.media.AudioDeviceInfo;
import android.media.AudioRouting;
import android.os.Handler;

import java.nio.ByteBuffer;

public class WebRtcAudioRecord {
    /** One recorder the audio layer reads its samples from. */
    public interface IAudioRecordWrap {
        void addOnRoutingChangedListener(AudioRouting.OnRoutingChangedListener listener, Handler handler);

        void removeOnRoutingChangedListener(AudioRouting.OnRoutingChangedListener listener);

        int getSampleRate();

        int getChannelCount();

        int getAudioFormat();

        int getSessionId();

        /** Null until checked. */
        Boolean getAudioSourceMatchingRecordingSession();

        void stop();

        AudioDeviceInfo getPreferredDevice();

        AudioDeviceInfo getRoutedDevice();

        boolean setPreferredDevice(AudioDeviceInfo preferredDevice);

        /** Reads up to [sizeInBytes] bytes into [buffer]; the count read. */
        int read(ByteBuffer buffer, int sizeInBytes);

        boolean startRecording(int sampleRate, int channelCount, int bufferSizeInBytes, AudioDeviceInfo preferredDevice);

        void stopRecording();
    }
}
