// Stand-in for the live-class provider's player engine (a native ffmpeg player, not on this
// machine). It decodes and draws nothing; it reads the media's length and picture size (MP4 header
// or HLS playlist, through the video player stand-in's MediaProbe) and runs a play clock over it:
// prepared, position, speed, seek, loops and completion act as a player's would, with callbacks
// on the main thread.
package com.easefun.polyv.mediasdk.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.easefun.polyv.mediasdk.player.misc.IjkMediaFormat;
import com.easefun.polyv.mediasdk.player.misc.IjkTrackInfo;
import com.shuyu.gsyvideoplayer.video.MediaProbe;

import java.util.HashMap;
import java.util.Map;

/**
 * Unlike the native ijkplayer engine, which fetches and decodes the media, this stub runs only a
 * clock; the probe thread, the main-thread handler and the generation counter keep late results of
 * an earlier media from taking effect.
 */
public class IjkMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_SWS = 3;
    public static final int OPT_CATEGORY_PLAYER = 4;

    public static final int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    public static final int MEDIA_ERROR_IO = -1004;

    private static volatile int logLevel = 4;

    public interface OnPreparedListener {
        void onPrepared(IjkMediaPlayer mp);
    }

    public interface OnCompletionListener {
        void onCompletion(IjkMediaPlayer mp);
    }

    public interface OnErrorListener {
        boolean onError(IjkMediaPlayer mp, int what, int extra);
    }

    public interface OnInfoListener {
        boolean onInfo(IjkMediaPlayer mp, int what, int extra);
    }

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(IjkMediaPlayer mp, float percent);
    }

    public interface OnSEIRefreshListener {
        void onSEIRefresh(IjkMediaPlayer mp, int type, byte[] data);
    }

    public interface OnSeekCompleteListener {
        void onSeekComplete(IjkMediaPlayer mp);
    }

    public interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(IjkMediaPlayer mp, int width, int height, int sarNum, int sarDen);
    }

    /** Times of the steps from data source to first play, for the start trace log. */
    public static class PlayStartTrace {
        long sourceAt;
        long preparedAt;
        long startedAt;

        public String toLogContent() {
            StringBuilder builder = new StringBuilder();
            builder.append("prepare=").append(preparedAt > 0 ? preparedAt - sourceAt : -1);
            builder.append(",start=").append(startedAt > 0 ? startedAt - sourceAt : -1);
            return builder.toString();
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> options = new HashMap<>();
    private PlayStartTrace startTrace = new PlayStartTrace();

    private OnPreparedListener onPrepared;
    private OnCompletionListener onCompletion;
    private OnErrorListener onError;
    private OnInfoListener onInfo;
    private OnBufferingUpdateListener onBuffering;
    private OnSEIRefreshListener onSeiRefresh;
    private OnSeekCompleteListener onSeekComplete;
    private OnVideoSizeChangedListener onVideoSizeChanged;

    private String source;
    private byte[] playlist;
    /** Bumped on reset and release, so a late probe or completion of an older media is ignored. */
    private int generation;
    private boolean prepared;
    private boolean playing;
    private boolean released;
    private long durationMs;
    private int width;
    private int height;
    private long basePosition;
    private long clockStart;
    private float speed = 1f;
    private int loopCount = 1;
    private int loopsPlayed;
    private float volume = 1f;
    private Object display;

    public static void native_setLogLevel(int level) {
        logLevel = level;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPrepared = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletion = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onError = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        onInfo = listener;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBuffering = listener;
    }

    public void setOnSEIRefreshListener(OnSEIRefreshListener listener) {
        onSeiRefresh = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekComplete = listener;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        onVideoSizeChanged = listener;
    }

    /**
     * Unlike the native player, which hands options to its engine, only the player options
     * "seek-at-start" and "start-on-prepared" are ever read back here; all others are stored
     * without effect.
     */
    public void setOption(int category, String key, String value) {
        options.put(category + ":" + key, value);
    }

    public void setOption(int category, String key, long value) {
        setOption(category, key, String.valueOf(value));
    }

    /**
     * The headers are ignored here, while the native player sends them with its network requests.
     */
    public void setDataSource(String url, Map<String, String> headers) {
        source = url;
        playlist = null;
        startTrace = new PlayStartTrace();
        startTrace.sourceAt = SystemClock.elapsedRealtime();
    }

    /** An encrypted video: the playlist comes with the source, its segments under url. */
    public void setDataSource(String url, byte[] m3u8Data, Map<String, String> headers) {
        setDataSource(url, headers);
        playlist = m3u8Data;
    }

    public void prepareAsync() {
        final int token = generation;
        final String media = source;
        final byte[] data = playlist;
        if (media == null) {
            throw new IllegalStateException("prepareAsync called before setDataSource");
        }
        Thread probe = new Thread(() -> {
            MediaProbe.Result result = null;
            try {
                result = data != null ? MediaProbe.probePlaylist(media, data) : MediaProbe.probe(media);
            } catch (Exception ignored) {
                // reported below as an IO error
            }
            final MediaProbe.Result found = result;
            handler.post(() -> {
                if (token != generation || released) {
                    return;
                }
                if (found == null) {
                    if (onError != null) {
                        onError.onError(this, 1, MEDIA_ERROR_IO);
                    }
                    return;
                }
                durationMs = found.durationMs;
                width = found.width;
                height = found.height;
                prepared = true;
                startTrace.preparedAt = SystemClock.elapsedRealtime();
                if (onBuffering != null) {
                    onBuffering.onBufferingUpdate(this, 100f);
                }
                if (width > 0 && height > 0 && onVideoSizeChanged != null) {
                    // The sample aspect ratio is always reported as 1:1 here, not read from the
                    // stream as the native player does.
                    onVideoSizeChanged.onVideoSizeChanged(this, width, height, 1, 1);
                }
                if (onPrepared != null) {
                    onPrepared.onPrepared(this);
                }
                String seekAtStart = options.get(OPT_CATEGORY_PLAYER + ":seek-at-start");
                if (seekAtStart != null) {
                    try {
                        basePosition = clamp(Long.parseLong(seekAtStart));
                    } catch (NumberFormatException ignored) {
                        // no start position
                    }
                }
                String autoStart = options.get(OPT_CATEGORY_PLAYER + ":start-on-prepared");
                if (!"0".equals(autoStart)) {
                    start();
                }
            });
        }, "ijk-probe");
        probe.setDaemon(true);
        probe.start();
    }

    public void start() {
        if (!prepared || playing || released) {
            return;
        }
        if (durationMs > 0 && basePosition >= durationMs) {
            basePosition = 0;
        }
        playing = true;
        clockStart = SystemClock.elapsedRealtime();
        if (startTrace.startedAt == 0) {
            startTrace.startedAt = clockStart;
            if (onInfo != null) {
                onInfo.onInfo(this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
            }
        }
        scheduleCompletion();
    }

    public void pause() {
        if (!playing) {
            return;
        }
        basePosition = getCurrentPosition();
        playing = false;
        handler.removeCallbacks(completion);
    }

    public boolean isPlaying() {
        return playing;
    }

    public void seekTo(long position) {
        if (!prepared) {
            basePosition = Math.max(0, position);
            return;
        }
        basePosition = clamp(position);
        clockStart = SystemClock.elapsedRealtime();
        scheduleCompletion();
        handler.post(() -> {
            if (onSeekComplete != null && !released) {
                onSeekComplete.onSeekComplete(this);
            }
        });
    }

    public long getCurrentPosition() {
        if (!playing) {
            return basePosition;
        }
        long elapsed = SystemClock.elapsedRealtime() - clockStart;
        return clamp(basePosition + (long) (elapsed * speed));
    }

    public long getDuration() {
        return durationMs;
    }

    public int getVideoWidth() {
        return width;
    }

    public int getVideoHeight() {
        return height;
    }

    public void setSpeed(float speed) {
        if (speed <= 0) {
            return;
        }
        if (playing) {
            basePosition = getCurrentPosition();
            clockStart = SystemClock.elapsedRealtime();
        }
        this.speed = speed;
        if (playing) {
            scheduleCompletion();
        }
    }

    public float getSpeed() {
        return speed;
    }

    /** 0 (or less) plays in a loop forever; n plays the media n times. */
    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    public void setVolume(float left, float right) {
        // Unlike the native player, which sets each channel's level, only the larger of the two
        // values is kept, and it changes nothing heard.
        volume = Math.max(left, right);
    }

    public void setDisplay(SurfaceHolder holder) {
        // The holder or surface is only stored; nothing is drawn into it, unlike the native
        // renderer.
        display = holder;
    }

    public void setSurface(Surface surface) {
        display = surface;
    }

    public IjkTrackInfo[] getTrackInfo() {
        if (!prepared || width <= 0) {
            return new IjkTrackInfo[0];
        }
        // Only one video track is described, with just its width and height; the native player
        // also lists the media's other streams, such as audio.
        IjkMediaFormat format = new IjkMediaFormat().set("width", width).set("height", height);
        return new IjkTrackInfo[]{new IjkTrackInfo(IjkTrackInfo.MEDIA_TRACK_TYPE_VIDEO, null, format)};
    }

    /** Nothing is downloaded for decoding here; only the probe reads the media. */
    public long getTrafficStatisticByteCount() {
        return playlist != null ? playlist.length : 0;
    }

    public PlayStartTrace getMediaPlayerPlayStartTrace() {
        return startTrace;
    }

    public void reset() {
        generation++;
        handler.removeCallbacks(completion);
        source = null;
        playlist = null;
        prepared = false;
        playing = false;
        durationMs = 0;
        width = 0;
        height = 0;
        basePosition = 0;
        loopsPlayed = 0;
        options.clear();
    }

    public void release() {
        reset();
        released = true;
        display = null;
    }

    private long clamp(long position) {
        long at = Math.max(0, position);
        return durationMs > 0 ? Math.min(at, durationMs) : at;
    }

    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            if (!playing || released) {
                return;
            }
            long left = durationMs - getCurrentPosition();
            if (left > 0) {
                scheduleCompletion();
                return;
            }
            loopsPlayed++;
            if (loopCount <= 0 || loopsPlayed < loopCount) {
                basePosition = 0;
                clockStart = SystemClock.elapsedRealtime();
                scheduleCompletion();
                return;
            }
            basePosition = durationMs;
            playing = false;
            if (onCompletion != null) {
                onCompletion.onCompletion(IjkMediaPlayer.this);
            }
        }
    };

    private void scheduleCompletion() {
        handler.removeCallbacks(completion);
        if (!playing || durationMs <= 0) {
            return;
        }
        long left = durationMs - getCurrentPosition();
        handler.postDelayed(completion, Math.max(0, (long) (left / speed)));
    }
}
