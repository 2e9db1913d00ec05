/*
 * Wraps one IjkMediaPlayer stream and its render view for a live session. The constructor only
 * stores parameters, and the optional setters (decode threads, media codec, report params, stream
 * resolutions) must run before init, because createPlayer and resolveStreamUrl read them there.
 * init builds the player, resolves the playback URL, wires the listeners and starts asynchronous
 * preparation; once prepared, the player starts itself and the state becomes PREPARED.
 * renderCallback binds the player to whichever surface belongs to the current renderView. Each
 * lifecycle step sends an event through ReportManager.
 */
package com.baijiayun.blive.player;

import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.baijiayun.blive.bean.DNSInfo;
import com.baijiayun.blive.bean.StreamCDNInfo;
import com.baijiayun.blive.bean.StreamResolution;
import com.baijiayun.blive.network.ReportManager;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.bjplayer.IMediaPlayer;
import tv.danmaku.ijk.media.bjplayer.IjkMediaPlayer;

public class MediaPlayer {
    /**
     * Null until init creates it and again after dispose; the accessors below return 0 or false
     * while it is null.
     */
    public IMediaPlayer mediaPlayer;
    public static final String TAG = "bjyrtc-bjyMediaPlayer";
    public MediaPlayerObserver observer;
    public BLiveView renderView;
    /**
     * videoWidth and videoHeight hold the last size from the size-changed listener, so a render
     * view attached later by setRenderView can be sized at once.
     */
    public int videoWidth;
    public int videoHeight;
    /**
     * surfaceWidth and surfaceHeight are written only by onSurfaceChanged.
     */
    public int surfaceWidth;
    public int surfaceHeight;
    /**
     * Handed to the render view in setRenderView; it keeps its default of 0 unless it is set from
     * outside this class.
     */
    public int videoRotation;
    /**
     * sarNum and sarDen hold the sample aspect ratio, read from the player on each size change and
     * reapplied when a new view attaches.
     */
    public int sarNum;
    public int sarDen;
    /**
     * Read only in createPlayer, so enableMediaCodec has to be called before init to have any
     * effect.
     */
    public boolean mediaCodecEnabled;
    /**
     * Values of 0 or below leave the decoder's own thread count in place.
     */
    public int decodeThreadCount;
    /**
     * initTime and preparedTime bound the window of the successful startPlay report.
     */
    public long initTime = 0;
    public long preparedTime = 0;

    /**
     * Surface of the current renderView; it is set on creation, cleared on destruction, and bound
     * in init when the surface already exists before the player does.
     */
    public BLiveView.ISurfaceHolder surfaceHolder = null;

    /**
     * This class assigns INIT (constructor), CREATING (init), PREPARED (onPrepared), STOPPING and
     * DISPOSED (dispose); UINT and COMPLETE are never assigned here.
     */
    public enum PLAYER_STATE{
        UINT,//0
        INIT,//1
        CREATING,//2
        PREPARED,//3
        COMPLETE,//4
        STOPPING,//5
        DISPOSED;//6

        /**
         * Builds a fresh array in declaration order on each call, matching values().
         */
        public static PLAYER_STATE[] getAll() {
            return new PLAYER_STATE[] {
                    UINT,INIT,CREATING,PREPARED,COMPLETE,STOPPING,DISPOSED
            };
        }
    }

    public PLAYER_STATE state;

    /**
     * Module, action, session, room and URL go to setReportURL in init; the two extras go to
     * setHttpDNS in resolveStreamUrl. setReportParams must therefore run before init.
     */
    public String reportModule = "";
    public String reportAction = "";
    public String reportSessionId = "";
    public String reportRoomId = "";
    public String reportUrl = "";
    public String reportExtra1 = "";
    public String reportExtra2 = "";

    public AVParameters parameters;

    /**
     * Searched by resolveStreamUrl for the CDN entry matching parameters.url; streamIndex is
     * passed on to setHttpDNS.
     */
    public List<StreamResolution> streamResolutions = new ArrayList<>();
    public int streamIndex = 1;



    /**
     * Each callback ignores holders from any view other than the current renderView, so late
     * events from a detached view cannot bind or unbind the player.
     */
    public BLiveView.IRenderCallback renderCallback = new BLiveView.IRenderCallback() {
        @Override
        public void onSurfaceChanged(@NonNull BLiveView.ISurfaceHolder holder, int format, int w, int h) {
            if (holder.getRenderView() != renderView) {
                return;
            }

            // The layout is reset to wrap-content, centered, on every surface size change, the
            // same params setRenderView applies.
            surfaceWidth = w;
            surfaceHeight = h;
            renderView.getView().setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }

        @Override
        public void onSurfaceCreated(@NonNull BLiveView.ISurfaceHolder holder, int format, int width) {
            if (holder.getRenderView() != renderView) {
                return;
            }

            // The holder is kept so that init can bind a player created after the surface; a
            // player that already exists is bound immediately.
            surfaceHolder = holder;
            if (mediaPlayer != null) {
                holder.bindToMediaPlayer(mediaPlayer);
            }
        }

        @Override
        public void onSurfaceDestroyed(@NonNull BLiveView.ISurfaceHolder holder) {
            if (holder.getRenderView() != renderView) {
                return;
            }
            // Clearing the display stops the player from drawing into the destroyed surface.
            surfaceHolder = null;
            if(mediaPlayer != null){
                mediaPlayer.setDisplay(null);
            }
        }
    };

    /**
     * No player exists until init; the state starts at INIT.
     */
    public MediaPlayer(AVParameters parameter){
        state = PLAYER_STATE.INIT;
        parameters = parameter;
    }


    /**
     * The state moves to STOPPING first. reset and stop share one try, so an IllegalStateException
     * from either is swallowed and release still runs. DISPOSED is set only when a player existed,
     * so disposing before init leaves STOPPING. The stopPlay report is sent in both cases, with
     * start used for all three timestamps.
     */
    public void dispose() {
        final long start = System.currentTimeMillis();
        state = PLAYER_STATE.STOPPING;
        if(mediaPlayer != null){
            try {
                mediaPlayer.reset();
                mediaPlayer.stop();
            }catch (IllegalStateException e){
                e.getMessage();
                e.printStackTrace();
            }
            mediaPlayer.release();
            mediaPlayer = null;
            state = PLAYER_STATE.DISPOSED;
        }
        JsonObject extra1 = new JsonObject();
        ReportManager.getInstance().reportRetrofit("sdkAction", "stopPlay", start, 1, start, start, "",
                200, extra1, 2);
    }

    public void enableMediaCodec(boolean enable){
        mediaCodecEnabled = enable;
    }

    /**
     * Returns 0 before init and after dispose, as do getDuration, getVideoHeight and
     * getVideoWidth.
     */
    public long getCurrentPosition(){
        if(mediaPlayer != null){
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    public long getDuration(){
        if(mediaPlayer != null){
            return mediaPlayer.getDuration();
        }
        return 0;
    }

    /**
     * Returns the uid from the parameters, or an empty string when there are none.
     */
    public String getId(){
        if(parameters != null){
            return parameters.uid;
        }
        return "";
    }

    public PLAYER_STATE getState(){
        return state;
    }

    public int getVideoHeight(){
        if(mediaPlayer != null){
            return mediaPlayer.getVideoHeight();
        }
        return 0;
    }

    public float getVideoOutputFps(){
        if(mediaPlayer != null){
            // The cast holds because createPlayer always builds an IjkMediaPlayer.
            return ((IjkMediaPlayer)mediaPlayer).getVideoOutputFramesPerSecond();
        }
        return 0;
    }

    public int getVideoWidth(){
        if(mediaPlayer != null){
            return mediaPlayer.getVideoWidth();
        }
        return 0;
    }

    /**
     * Returns false at once for an empty URL, leaving the state at INIT. Order matters: create the
     * player, bind a surface that already exists, resolve the URL (which calls setHttpDNS on the
     * new player), register the listeners, set the data source and report URL, then prepareAsync.
     * Any exception reports a failed initPlayer with its message and hash code and returns false,
     * leaving the state at CREATING. The success report only means these calls returned, not that
     * the stream has played.
     */
    public boolean init(Context context) {
        if(parameters.url.isEmpty()){
            return false;
        }
        initTime = System.currentTimeMillis();
        JsonObject extra1 = new JsonObject();
        try{
            state = PLAYER_STATE.CREATING;

            mediaPlayer = createPlayer(context,parameters.buffer_tcp_default);
            if (surfaceHolder != null) {
                surfaceHolder.bindToMediaPlayer(mediaPlayer);
            }
            long now = System.currentTimeMillis();
            ReportManager.getInstance().reportRetrofit("sdkAction", "createPlayer", now, 1, now, now, "",
                    200, extra1, 2);
            // Must follow createPlayer because resolveStreamUrl calls into mediaPlayer. The
            // resolved url is captured by the prepared and error listeners for their reports.
            final String url = resolveStreamUrl();

            mediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer mp) {
                    preparedTime = System.currentTimeMillis();
                    long endTime = preparedTime;

                    // Playback starts automatically. The observer is notified before the state
                    // becomes PREPARED, so inside onPrepared getState still returns CREATING.
                    mediaPlayer.start();

                    if(observer != null){
                        observer.onPrepared();
                    }
                    state = PLAYER_STATE.PREPARED;
                    JsonObject extra = new JsonObject();
                    extra.addProperty("url",url);
                    // The startPlay window runs from initTime to preparedTime; for example, init
                    // at 1000 ms and prepare at 1800 ms gives an 800 ms span.
                    ReportManager.getInstance().reportRetrofit("sdkAction", "startPlay", System.currentTimeMillis(), 1, initTime, endTime, "", 200, extra, 2);
                }
            });

            mediaPlayer.setOnVideoSizeChangedListener(new IMediaPlayer.OnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
                    // The observer fires only when a positive dimension differs from the stored
                    // one. From 640x360, a new 640x360 fires nothing and 1280x720 fires; a 0x0
                    // report fires nothing, yet the stored size is still overwritten with zeros.
                    if( (height > 0 && videoHeight != height) || (width > 0 && videoWidth != width)){
                        if(observer != null){
                            observer.onVideoSizeChanged(width,height);
                        }
                    }
                    videoWidth = width;
                    videoHeight = height;
                    sarNum = mp.getVideoSarNum();
                    sarDen = mp.getVideoSarDen();

                    // A zero dimension is stored but not pushed to the view, so the view keeps its
                    // previous size.
                    if (videoWidth == 0 || videoHeight == 0)
                        return;
                    if (renderView != null) {
                        renderView.setVideoSize(videoWidth, videoHeight);
                        renderView.setVideoSampleAspectRatio(sarNum, sarDen);
                    }
                }
            });

            mediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer mp) {
                    if(observer != null){
                        observer.onCompletion();
                    }
                }
            });

            mediaPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(IMediaPlayer mp, int what, int extra1) {
                    long now = System.currentTimeMillis();
                    JsonObject extra = new JsonObject();
                    extra.addProperty("url",url);
                    // Every error is reported as a failed startPlay, with what as the code, before
                    // the observer check.
                    ReportManager.getInstance().reportRetrofit("sdkAction", "startPlay", now, 0, now, now, "", what, extra, 2);
                    // Errors with this what code are reported but not forwarded to the observer.
                    if(observer != null && what != -0x2711 ) {
                        observer.onError(what, extra1);
                    }
                    // Returns true so the error counts as handled.
                    return true;
                }
            });

            // Info events are consumed by returning true and never reach the observer.
            mediaPlayer.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                    String msg = buildInfoMessage(what,extra);
                    return true;
                }
            });

            mediaPlayer.setOnSeekCompleteListener( new IMediaPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete(IMediaPlayer mp) {
                    if (observer != null) {
                        observer.onSeekComplete();
                    }
                }
            });

            mediaPlayer.setOnBufferingUpdateListener(new IMediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(IMediaPlayer mp, int percent) {
                    if (observer != null) {
                        observer.onBufferingUpdate(percent);
                    }
                }
            });

            // All listeners are registered before setDataSource and prepareAsync, so preparation
            // and error events find them in place.
            mediaPlayer.setDataSource(context, Uri.parse(url));

            ((IjkMediaPlayer)mediaPlayer).setReportURL(reportUrl, 2, 30, reportModule, reportAction, reportSessionId, reportRoomId,"");

            // Returns at once; success arrives later through onPrepared, failure through onError.
            mediaPlayer.prepareAsync();
        }catch (Exception e){
            long throwTime = System.currentTimeMillis();

            e.printStackTrace();
            ReportManager.getInstance().reportRetrofit("sdkAction", "initPlayer", throwTime, 0, throwTime, throwTime,
                    e.getMessage(), e.hashCode(), extra1, 2);
            return false;
        }
        long now = System.currentTimeMillis();
        ReportManager.getInstance().reportRetrofit("sdkAction", "initPlayer", now, 1, now, now, "",
                200, extra1, 2);
        return true;
    }

    public boolean isAudioQueueEmpty(){
        boolean res = false;
        if(mediaPlayer != null){
            // The native call returns an int and only 1 counts as empty. With no player the result
            // is false, so a freeze check never sees an empty audio queue before init.
            res  = (1 == ((IjkMediaPlayer)mediaPlayer).isAudioQueueEmpty());
        }
        return res;
    }

    public boolean isVideoQueueEmpty(){
        boolean res = false;
        if(mediaPlayer != null){
            res =  (1 == ((IjkMediaPlayer)mediaPlayer).isVideoQueueEmpty());
        }
        return res;
    }

    /**
     * pause and resume do nothing without a player; resume restarts playback through start.
     */
    public void pause(){
        if(mediaPlayer != null ){
            mediaPlayer.pause();
        }
    }

    public void resume(){
        if(mediaPlayer != null){
            mediaPlayer.start();
        }
    }

    public  void seekTo(int mSec){
        if(mediaPlayer != null ){
            mediaPlayer.seekTo(mSec);
        }
    }

    public void setDecodeThreadCount(int threadCount){
        decodeThreadCount = threadCount;
    }

    /**
     * The mode is passed to the view as its aspect ratio mode and is dropped when no view is
     * attached.
     */
    public void setMixedStreamDisplayMode(int mode){
        if(renderView != null){
            renderView.setAspectRatio(mode);
        }
    }

    public void setObserver(MediaPlayerObserver value){
        observer = value;
    }

    /**
     * The previous view is detached first (display cleared, callback removed), so only one view
     * receives renderCallback at a time; passing null only detaches. The new view gets the cached
     * video size and aspect ratio when they are positive, the centered layout, the callback and
     * the rotation. The player is bound to the new surface only through the callback's
     * onSurfaceCreated.
     */
    public void setRenderView(BLiveView view){
        if( renderView != null){
            if(mediaPlayer != null){
                mediaPlayer.setDisplay(null);
            }
            renderView.removeRenderCallback(renderCallback);
            renderView = null;
        }
        if(view == null)
            return;

        renderView = view;
        if(videoWidth > 0 && videoHeight >0){
            renderView.setVideoSize(videoWidth,videoHeight);
        }
        if(sarNum > 0 && sarDen > 0 ){
            renderView.setVideoSampleAspectRatio(sarNum,sarDen);
        }
        renderView.getView().setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        renderView.addRenderCallback(renderCallback);
        renderView.setVideoRotation(videoRotation);
    }

    /**
     * The values are stored and only read later, by init and resolveStreamUrl.
     */
    public void setReportParams(String module,String action,String sessionId,String roomId,String url,String ext1,String ext2){
        reportModule = module;
        reportAction = action;
        reportSessionId = sessionId;
        reportRoomId = roomId;
        reportUrl = url;
        reportExtra1 = ext1;
        reportExtra2 = ext2;
    }

    public void setSpeed(float speed){
        if(mediaPlayer != null) {
            mediaPlayer.setSpeed(speed);
        }
    }

    /**
     * The list reference is stored as given. A null list makes resolveStreamUrl return
     * parameters.url directly.
     */
    public void setStreamAddedInfo(List<StreamResolution> sources, int streamId){
        streamResolutions = sources;
        streamIndex = streamId;
    }

    public void setVolume(int left,int right){
        mediaPlayer.setVolume(left,right);
    }

    /**
     * Builds a fresh IjkMediaPlayer and sets all its options before init sets the data source and
     * prepares it. The decode thread count is applied only when positive. Video or audio is
     * disabled when the matching flag in the parameters is false; with null parameters both stay
     * on.
     */
    public final IMediaPlayer createPlayer(@NonNull Context context,float default_buffer_ms){
        IjkMediaPlayer ijkMediaPlayer = new IjkMediaPlayer(context);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 0);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "reconnect", 1);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "infbuf", 1);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http-detect-range-support", 0);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzemaxduration", 100L);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzeduration", 1L);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "probesize", 200L);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "flush_packets", 1L);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER,"max-buffer-size",0L);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max_cached_duration",  30L);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "fast",  1L);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "min-frames",  2L);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "soundtouch",  1L);

        if (this.decodeThreadCount > 0) {
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "decode_thread_count", this.decodeThreadCount);
        }
        //开启 skip_loop_filter,跳过环路滤波，加速解码
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48);
        ijkMediaPlayer.setVolume(1.0f, 1.0f);
        IjkMediaPlayer.native_setLogLevel(8);
        // Reads mediaCodecEnabled, so enableMediaCodec must be called before init.
        setMediaCodecOptions(ijkMediaPlayer,mediaCodecEnabled);

        if (parameters != null) {
            if(!parameters.enableVideo) {
                ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "vn", 1L); //设置关闭视频
            }
            if(!parameters.enableAudio) {
                ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "an", 1L); //设置关闭音频
            }
        }
        return  ijkMediaPlayer;
    }

    /**
     * Maps a known info code to "NAME:extra" and any other code to "Unknown info [what,extra]".
     * For example, buffering start with extra 0 gives "MEDIA_INFO_BUFFERING_START:0", and the
     * bandwidth case adds a space after the colon.
     */
    public final String buildInfoMessage( int what, int extra){
        String msg = "Unknown info [" + what + "," + extra +"]";
        switch (what) {
            case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START: {
                msg = "MEDIA_INFO_VIDEO_RENDERING_START:" + extra;
                break;
            }
            case IMediaPlayer.MEDIA_INFO_VIDEO_ROTATION_CHANGED: {
                msg = "MEDIA_INFO_VIDEO_ROTATION_CHANGED:" + extra;
                break;
            }
            case IMediaPlayer.MEDIA_INFO_AUDIO_RENDERING_START: {
                msg = "MEDIA_INFO_AUDIO_RENDERING_START:" + extra;
                break;
            }
            case IMediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING: {
                msg = "MEDIA_INFO_VIDEO_TRACK_LAGGING:" + extra;
                break;
            }
            case IMediaPlayer.MEDIA_INFO_BUFFERING_START: {
                msg = "MEDIA_INFO_BUFFERING_START:" + extra;
                break;
            }
            case IMediaPlayer.MEDIA_INFO_BUFFERING_END: {
                msg = "MEDIA_INFO_BUFFERING_END:" + extra;
                break;
            }
            case IMediaPlayer.MEDIA_INFO_NETWORK_BANDWIDTH: {
                msg = "MEDIA_INFO_NETWORK_BANDWIDTH: " + extra;
                break;
            }
            case IMediaPlayer.MEDIA_INFO_BAD_INTERLEAVING: {
                msg = "MEDIA_INFO_BAD_INTERLEAVING:" + extra;
                break;
            }
            case IMediaPlayer.MEDIA_INFO_NOT_SEEKABLE: {
                msg = "MEDIA_INFO_NOT_SEEKABLE:" + extra;
                break;
            }
            case IMediaPlayer.MEDIA_INFO_METADATA_UPDATE: {
                msg = "MEDIA_INFO_METADATA_UPDATE:" + extra;
                break;
            }
            case IMediaPlayer.MEDIA_INFO_UNSUPPORTED_SUBTITLE: {
                msg = "MEDIA_INFO_UNSUPPORTED_SUBTITLE:" + extra;
                break;
            }
            case IMediaPlayer.MEDIA_INFO_SUBTITLE_TIMED_OUT: {
                msg = "MEDIA_INFO_SUBTITLE_TIMED_OUT:" + extra;
                break;
            }
        }
        return msg;
    }

    /**
     * Scans every resolution's CDN list and takes the first entry whose RTMP, FLV or m3u8 URL
     * equals parameters.url. It falls back to parameters.url when the list is null, nothing
     * matches, the entry has no HTTP DNS list, or setHttpDNS returns an empty string or throws.
     * mediaPlayer must already be an IjkMediaPlayer, which init ensures.
     */
    public final String resolveStreamUrl() {
        if(streamResolutions == null){
            return parameters.url;
        }else{
            for(StreamResolution streamResolution : streamResolutions){
                if(streamResolution.getCdnList() == null ||  streamResolution.getCdnList().isEmpty())
                    continue;

                for(StreamCDNInfo cdnInfo : streamResolution.getCdnList()){
                    if(cdnInfo.getRtmpUrl().equals(parameters.url) ||
                            cdnInfo.getFlvUrl().equals(parameters.url) ||
                            cdnInfo.getM3u8Url().equals(parameters.url)){
                        Gson gson = new Gson();
                        if( cdnInfo.getHttpDnsUrl() == null)
                            return parameters.url ;

                        // Gson turns the DNS entries into a JsonArray for the native call.
                        JsonArray httpDnsList = gson.toJsonTree(cdnInfo.getHttpDnsUrl(), new TypeToken<List<DNSInfo>>() {}.getType()).getAsJsonArray();
                        if(httpDnsList.isJsonNull() )
                            return parameters.url ;
                        String dnsIPSec = "";
                        String url;
                        try {
                            // A non-empty return replaces the URL. An exception leaves dnsIPSec at
                            // "", so the result falls back to parameters.url.
                            dnsIPSec = ((IjkMediaPlayer)mediaPlayer).setHttpDNS(httpDnsList, streamIndex, parameters.url,reportExtra1,reportExtra2);
                        } catch (Exception e) {
                            e.getMessage();
                            e.printStackTrace();
                        }
                        String name = streamResolution.getCdnName();
                        url = dnsIPSec.isEmpty() ? parameters.url : dnsIPSec;
                        return url;
                    }
                }
            }
        }
        return parameters.url;
    }

    /**
     * All three media-codec flags are switched together, set to 1 when enabled and 0 otherwise.
     */
    public final void setMediaCodecOptions(IjkMediaPlayer mediaPlayer, boolean enable){
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", enable ? 1 : 0);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", enable ? 1 : 0);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", enable ? 1 : 0);
    }

    /**
     * Holds the per-stream settings. An empty url makes init fail, a false enableAudio or
     * enableVideo adds the "an" or "vn" option, and the constructor always sets isAutoClose to
     * false.
     */
    public static class AVParameters {
        public String uid;
        public BLiveView view;
        public String url;
        public int sessType;
        public boolean enableAudio;
        public boolean enableVideo;
        public boolean enableMediaCodec;
        public boolean isAutoClose;
        public float buffer_tcp_default;

        public AVParameters(String uid, String url, BLiveView view, int sessType, boolean enableAudio, boolean enableVideo, boolean enableMediaCodec,float buffer_tcp_default) {
            this.uid = uid;
            this.url = url;
            this.enableAudio = enableAudio;
            this.enableVideo = enableVideo;
            this.enableMediaCodec = enableMediaCodec;
            this.view = view;
            this.sessType = sessType;
            this.isAutoClose = false;
            this.buffer_tcp_default = buffer_tcp_default;
        }
    }
}
