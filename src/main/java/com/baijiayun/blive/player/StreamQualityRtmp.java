/*
 * Polls a MediaPlayer on a timer thread and reports a frozen stream through
 * StreamQualityRtmpEvent. startCheckFreeze and stopCheckFreeze share the single freezeTimer, and
 * the event must be set before the first tick.
 */
package com.baijiayun.blive.player;

import java.util.Timer;
import java.util.TimerTask;

public class StreamQualityRtmp {

    public MediaPlayer mediaPlayer;
    public StreamQualityRtmpEvent event;
    public Timer freezeTimer;
    public String streamUrl;
    public interface StreamQualityRtmpEvent {
        void onRemoteFrameFreeze(String streamUrl);
    }
    public final String TAG = "StreamQualityRtmp";

    public StreamQualityRtmp(String url,MediaPlayer player){
        streamUrl = url;
        mediaPlayer = player;
    }

    public void addStreamQualityRtmpEvent(StreamQualityRtmpEvent event){
        this.event = event;
    }

    /**
     * Runs immediately and then every 2000 ms, and repeated calls do nothing while a timer exists.
     * It fires when the audio queue is empty or the output fps is below 5; for example, 4.5 fps
     * fires, and so does a player not yet initialized, whose fps reads 0.
     */
    public void startCheckFreeze() {
        if (freezeTimer == null) {
            freezeTimer = new Timer();
            freezeTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (mediaPlayer.isAudioQueueEmpty() || (mediaPlayer.getVideoOutputFps() < 5)) {
                        event.onRemoteFrameFreeze(streamUrl);
                    }
                }
            },0,2000);
        }
    }

    /**
     * Cancels the timer, purges it and nulls the field, so a later startCheckFreeze can create a
     * new one.
     */
    public void stopCheckFreeze() {
        if (freezeTimer != null) {
            freezeTimer.cancel();
            freezeTimer.purge();
            freezeTimer = null;
        }
    }
}
