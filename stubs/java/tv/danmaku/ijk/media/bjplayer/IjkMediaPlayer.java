// Stand-in for the live-class SDK's ijkplayer fork (native decoder, not on this machine): plays over
// the platform MediaPlayer; options are kept, quality reports are not sent.
package tv.danmaku.ijk.media.bjplayer;

import android.content.Context;
import android.media.PlaybackParams;
import android.net.Uri;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class IjkMediaPlayer implements IMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_SWS = 3;
    public static final int OPT_CATEGORY_PLAYER = 4;
    private static int logLevel;

    private final android.media.MediaPlayer player = new android.media.MediaPlayer();
    public final Map<String, Object> options = new HashMap<>();
    private boolean prepared;

    public IjkMediaPlayer(Context context) {
    }

    public static void native_setLogLevel(int level) {
        logLevel = level;
    }

    /**
     * Options are only recorded in the map; none of them reaches the platform player.
     */
    public void setOption(int category, String name, long value) {
        options.put(category + ":" + name, value);
    }

    public void setOption(int category, String name, String value) {
        options.put(category + ":" + name, value);
    }

    public void setReportURL(String url, int a, int b, String module, String action, String sessionId, String roomId, String extra) {
    }

    /** The address the native HTTP-DNS resolver picked; it is not here, so none ("": play the url as is). */
    public String setHttpDNS(com.google.gson.JsonArray dnsList, int index, String url, String extra1, String extra2) {
        options.put("httpdns", dnsList);
        return "";
    }

    /**
     * Always 0 here, whereas ijkplayer reports the rate at which frames are being output.
     */
    public float getVideoOutputFramesPerSecond() {
        return 0f;
    }

    /** 1 when nothing is buffered: before preparation or when stopped. */
    public int isAudioQueueEmpty() {
        // Reads only whether the platform player is playing, so a prepared but paused player also
        // gives 1; ijkplayer answers from its queues.
        return prepared && player.isPlaying() ? 0 : 1;
    }

    public int isVideoQueueEmpty() {
        return isAudioQueueEmpty();
    }

    @Override public void setDisplay(SurfaceHolder sh) { player.setDisplay(sh); }
    @Override public void setDataSource(Context context, Uri uri) throws IOException { player.setDataSource(context, uri); }
    @Override public void prepareAsync() { player.prepareAsync(); }
    @Override public void start() { player.start(); }
    @Override public void stop() { prepared = false; player.stop(); }
    @Override public void pause() { player.pause(); }
    @Override public void reset() { prepared = false; player.reset(); }
    @Override public void release() { prepared = false; player.release(); }
    @Override public void seekTo(long msec) { player.seekTo((int) msec); }
    @Override public long getCurrentPosition() { return player.getCurrentPosition(); }
    @Override public long getDuration() { return player.getDuration(); }
    @Override public int getVideoWidth() { return player.getVideoWidth(); }
    @Override public int getVideoHeight() { return player.getVideoHeight(); }
    /**
     * Sample aspect ratio is fixed at 1:1 here and in the size-change callback; ijkplayer reports
     * the stream's own ratio.
     */
    @Override public int getVideoSarNum() { return 1; }
    @Override public int getVideoSarDen() { return 1; }
    @Override public void setVolume(float left, float right) { player.setVolume(left, right); }

    @Override
    public void setSpeed(float speed) {
        player.setPlaybackParams(new PlaybackParams().setSpeed(speed));
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener l) {
        player.setOnPreparedListener(mp -> { prepared = true; if (l != null) l.onPrepared(this); });
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener l) {
        player.setOnCompletionListener(l == null ? null : mp -> l.onCompletion(this));
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener l) {
        player.setOnBufferingUpdateListener(l == null ? null : (mp, p) -> l.onBufferingUpdate(this, p));
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener l) {
        player.setOnSeekCompleteListener(l == null ? null : mp -> l.onSeekComplete(this));
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l) {
        player.setOnVideoSizeChangedListener(l == null ? null : (mp, w, h) -> l.onVideoSizeChanged(this, w, h, 1, 1));
    }

    @Override
    public void setOnErrorListener(OnErrorListener l) {
        player.setOnErrorListener(l == null ? null : (mp, w, e) -> l.onError(this, w, e));
    }

    @Override
    public void setOnInfoListener(OnInfoListener l) {
        player.setOnInfoListener(l == null ? null : (mp, w, e) -> l.onInfo(this, w, e));
    }
}
