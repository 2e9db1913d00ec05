// Stand-in for the RTC core's audio sink (the core is not in the tree): a receiver of the
// microphone's 16-bit PCM audio as the local audio pipe hands it on.
package org.jaltavia.webrtc.sdk.audio;

import java.nio.ByteBuffer;

public interface AudioSink {
    void onData(ByteBuffer data, int bitsPerSample, int sampleRate, int channelCount, int audioFormat);
}
