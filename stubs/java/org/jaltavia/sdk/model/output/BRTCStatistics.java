// Stand-in for the RTC SDK's room statistics (the SDK's own class is not in the tree; the native
// engine that measures them is not on this machine): CPU, loss, round trip and bytes of the
// session, and the figures of each local and remote stream.
package org.jaltavia.sdk.model.output;

import java.util.ArrayList;

public class BRTCStatistics {
    public int appCpu;
    public int systemCpu;
    public int upLoss;
    public int downLoss;
    public int rtt;
    public long sendBytes;
    public long receiveBytes;
    public ArrayList<BRTCLocalStatistics> localArray = new ArrayList<>();
    public ArrayList<BRTCRemoteStatistics> remoteArray = new ArrayList<>();

    public static class BRTCLocalStatistics {
        public int width;
        public int height;
        public int frameRate;
        public int videoBitrate;
        public int audioSampleRate;
        public int audioBitrate;
        public int streamType;
    }

    public static class BRTCRemoteStatistics {
        public String userId;
        public int finalLoss;
        public int width;
        public int height;
        public int frameRate;
        public int videoBitrate;
        public int audioSampleRate;
        public int audioBitrate;
        public int jitterBufferDelay;
        public int streamType;
    }
}
