package com.easefun.polyvsdk.live.video;

import java.util.Locale;
import java.util.Random;

/**
 * The parameters one live playback reports its statistics with: the channel, the session, the
 * report interval and the SDK's name and versions, and the play id made once per playback.
 */
public class TorlevoPlaybackParam {
    public final String uid;
    public final String channelId;
    /** Bytes played so far. */
    public long flow;
    public final String channelSessionId;
    /** Seconds between two reports. */
    public final int reportFreq;
    public final String torlevo_live_android_sdk_name;
    public final String torlevo_live_android_version;
    public final String torlevo_live_qos_version;
    private final String pid;

    private TorlevoPlaybackParam(String uid, String channelId, long flow, String channelSessionId, int reportFreq,
                                 String sdkName, String sdkVersion, String qosVersion) {
        this.uid = uid;
        this.channelId = channelId;
        this.flow = flow;
        this.channelSessionId = channelSessionId;
        this.reportFreq = reportFreq;
        this.torlevo_live_android_sdk_name = sdkName;
        this.torlevo_live_android_version = sdkVersion;
        this.torlevo_live_qos_version = qosVersion;
        // the time of the playback's start and a random part, as "1546300800000X123456"
        this.pid = String.format(Locale.US, "%dX%06d", System.currentTimeMillis(), new Random().nextInt(1000000));
    }

    public static TorlevoPlaybackParam with(String uid, String channelId, long flow, String channelSessionId, int reportFreq,
                                            String sdkName, String sdkVersion, String qosVersion) {
        return new TorlevoPlaybackParam(uid, channelId, flow, channelSessionId, reportFreq, sdkName, sdkVersion, qosVersion);
    }

    public String getPid() {
        return pid;
    }
}
