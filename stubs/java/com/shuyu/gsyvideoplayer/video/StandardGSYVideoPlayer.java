// Stand-in for the video player library's standard player view (the library and its native
// decoders are not on this machine). It draws no picture. It keeps the playback state of the
// media it is set up with: preparing reads the duration and picture size from the media itself
// (see MediaProbe), a media that cannot be opened gives the error state, and while playing the
// position advances with the clock at the set speed until the end, where playback completes.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

import java.io.IOException;

public class StandardGSYVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable completionCheck = this::checkCompletion;
    private final Bridge bridge = new Bridge();

    private String url;
    private String title;
    private int currentState = CURRENT_STATE_NORMAL;
    /** Bumped on every new preparation or release, so a late probe of an older media is ignored. */
    private int generation;
    /** A probe's answer not yet taken in by the view (see takeProbeResult). */
    private Probed probed;
    private final Object probeLock = new Object();
    private boolean prepared;
    private boolean startAfterPrepared = true;
    private long seekOnStart;
    private long duration;
    private int videoWidth;
    private int videoHeight;
    private float speed = 1f;
    /** Position at the moment the clock last started or stopped. */
    private long basePosition;
    /** elapsedRealtime when playing last started; only meaningful while playing. */
    private long startedAt;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        release();
        this.url = url;
        this.title = title;
        return true;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    /** Prepares the media and plays it as soon as it is prepared. */
    public void startPlayLogic() {
        startAfterPrepared = true;
        prepareVideo();
    }

    /** Starts a prepared media that was held, or lets a preparing one start once prepared. */
    public void startAfterPrepared() {
        startAfterPrepared = true;
        if (prepared && currentState == CURRENT_STATE_PREPAREING) {
            startClock(startPosition());
        }
    }

    protected void prepareVideo() {
        handler.removeCallbacks(completionCheck);
        final int gen = ++generation;
        prepared = false;
        duration = 0;
        basePosition = 0;
        if (url == null || url.isEmpty()) {
            currentState = CURRENT_STATE_ERROR;
            return;
        }
        currentState = CURRENT_STATE_PREPAREING;
        final String source = url;
        Thread probe = new Thread(() -> {
            MediaProbe.Result result;
            try {
                result = MediaProbe.probe(source);
            } catch (IOException | RuntimeException e) {
                result = null;
            }
            synchronized (probeLock) {
                // an older media's late answer does not replace a newer one's
                if (probed == null || probed.generation < gen) {
                    probed = new Probed(gen, result);
                }
            }
            handler.post(this::takeProbeResult);
        }, "gsy-prepare");
        probe.setDaemon(true);
        probe.start();
    }

    /**
     * Takes in the answer of the probe thread: posted to the main looper, and also done by the
     * state getters, so a view whose looper is not running (a host that does not pump it) still
     * learns the media.
     */
    private void takeProbeResult() {
        Probed found;
        synchronized (probeLock) {
            found = probed;
            probed = null;
        }
        if (found != null) {
            onPrepared(found.generation, found.result);
        }
    }

    private static final class Probed {
        final int generation;
        final MediaProbe.Result result;

        Probed(int generation, MediaProbe.Result result) {
            this.generation = generation;
            this.result = result;
        }
    }

    private void onPrepared(int gen, MediaProbe.Result result) {
        if (gen != generation || currentState != CURRENT_STATE_PREPAREING) {
            return;
        }
        if (result == null) {
            currentState = CURRENT_STATE_ERROR;
            return;
        }
        prepared = true;
        duration = result.durationMs;
        videoWidth = result.width;
        videoHeight = result.height;
        if (startAfterPrepared) {
            startClock(startPosition());
        }
    }

    private long startPosition() {
        long start = seekOnStart;
        return start > 0 && (duration <= 0 || start < duration) ? start : 0;
    }

    private void startClock(long position) {
        basePosition = position;
        startedAt = SystemClock.elapsedRealtime();
        currentState = CURRENT_STATE_PLAYING;
        scheduleCompletion();
    }

    private void stopClock(int state) {
        basePosition = getCurrentPositionWhenPlaying();
        handler.removeCallbacks(completionCheck);
        currentState = state;
    }

    private void scheduleCompletion() {
        handler.removeCallbacks(completionCheck);
        if (currentState == CURRENT_STATE_PLAYING && duration > 0) {
            long left = (long) Math.ceil((duration - basePosition) / speed);
            handler.postDelayed(completionCheck, Math.max(0, left));
        }
    }

    private void checkCompletion() {
        if (currentState == CURRENT_STATE_PLAYING && duration > 0 && position() >= duration) {
            handler.removeCallbacks(completionCheck);
            basePosition = duration;
            seekOnStart = 0;
            currentState = CURRENT_STATE_AUTO_COMPLETE;
        } else {
            scheduleCompletion();
        }
    }

    private long position() {
        if (currentState != CURRENT_STATE_PLAYING) {
            return basePosition;
        }
        long played = (long) ((SystemClock.elapsedRealtime() - startedAt) * speed);
        long now = basePosition + played;
        return duration > 0 ? Math.min(now, duration) : now;
    }

    public void onVideoPause() {
        if (currentState == CURRENT_STATE_PREPAREING) {
            // held: it stays prepared but does not start on its own
            startAfterPrepared = false;
        } else if (currentState == CURRENT_STATE_PLAYING) {
            stopClock(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        onVideoResume(true);
    }

    public void onVideoResume(boolean seek) {
        if (currentState == CURRENT_STATE_PAUSE) {
            startClock(basePosition);
        } else if (currentState == CURRENT_STATE_PREPAREING) {
            startAfterPrepared();
        }
    }

    public void release() {
        handler.removeCallbacks(completionCheck);
        generation++;
        prepared = false;
        duration = 0;
        basePosition = 0;
        videoWidth = 0;
        videoHeight = 0;
        currentState = CURRENT_STATE_NORMAL;
    }

    public int getCurrentState() {
        takeProbeResult();
        if (currentState == CURRENT_STATE_PLAYING && duration > 0 && position() >= duration) {
            checkCompletion();
        }
        return currentState;
    }

    public boolean isInPlayingState() {
        int state = getCurrentState();
        return state != CURRENT_STATE_NORMAL && state != CURRENT_STATE_AUTO_COMPLETE
                && state != CURRENT_STATE_ERROR;
    }

    public void setSeekOnStart(long seekOnStart) {
        this.seekOnStart = seekOnStart;
    }

    public long getSeekOnStart() {
        return seekOnStart;
    }

    public long getCurrentPositionWhenPlaying() {
        return position();
    }

    public long getDuration() {
        takeProbeResult();
        return duration;
    }

    public int getCurrentVideoWidth() {
        takeProbeResult();
        return videoWidth;
    }

    public int getCurrentVideoHeight() {
        return videoHeight;
    }

    public void setSpeed(float speed) {
        setSpeed(speed, false);
    }

    public void setSpeed(float speed, boolean soundTouch) {
        if (speed <= 0f) {
            return;
        }
        if (currentState == CURRENT_STATE_PLAYING) {
            basePosition = position();
            startedAt = SystemClock.elapsedRealtime();
        }
        this.speed = speed;
        scheduleCompletion();
    }

    public float getSpeed() {
        return speed;
    }

    public GSYVideoViewBridge getGSYVideoManager() {
        return bridge;
    }

    private final class Bridge implements GSYVideoViewBridge {
        @Override
        public void seekTo(long time) {
            if (!prepared) {
                seekOnStart = Math.max(0, time);
                return;
            }
            long target = Math.max(0, duration > 0 ? Math.min(time, duration) : time);
            switch (currentState) {
                case CURRENT_STATE_PLAYING:
                    startClock(target);
                    break;
                case CURRENT_STATE_PREPAREING:
                    // prepared but held: it starts from here once started
                    seekOnStart = target;
                    break;
                case CURRENT_STATE_AUTO_COMPLETE:
                    basePosition = target;
                    currentState = CURRENT_STATE_PAUSE;
                    break;
                default:
                    basePosition = target;
                    break;
            }
        }

        @Override
        public long getCurrentPosition() {
            return position();
        }

        @Override
        public long getDuration() {
            return duration;
        }

        @Override
        public int getCurrentVideoWidth() {
            return videoWidth;
        }

        @Override
        public int getCurrentVideoHeight() {
            return videoHeight;
        }

        @Override
        public void setSpeed(float speed, boolean soundTouch) {
            StandardGSYVideoPlayer.this.setSpeed(speed, soundTouch);
        }

        @Override
        public float getSpeed() {
            return speed;
        }
    }
}
