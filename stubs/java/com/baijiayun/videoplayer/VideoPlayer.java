// Stand-in for the playback SDK's player core (its decoder and video service are not in the tree):
// it loads a video's information through PlayerDataLoader (or takes a downloaded one), then plays it
// on a one-second clock: status, position, seeks and the end are kept and told to the listeners;
// quiz answers are kept; nothing is decoded or drawn.
package com.baijiayun.videoplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baijiayun.download.DownloadModel;
import com.baijiayun.livebase.models.LPHorseLamp;
import com.baijiayun.network.request.VideoQuizAnswerModel;
import com.baijiayun.playback.dataloader.PlayerDataLoader;
import com.baijiayun.videoplayer.bean.VideoItem;
import com.baijiayun.videoplayer.listeners.OnPlayerStatusChangeListener;
import com.baijiayun.videoplayer.listeners.OnPlayingTimeChangeListener;
import com.baijiayun.videoplayer.listeners.OnSeekCompleteListener;
import com.baijiayun.videoplayer.player.PlayerStatus;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public class VideoPlayer implements IBJYVideoPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final PublishSubject<VideoItem> loaded = PublishSubject.create();
    private final List<OnPlayingTimeChangeListener> timeListeners = new ArrayList<>();
    private final List<OnSeekCompleteListener> seekListeners = new ArrayList<>();
    private final List<OnPlayerStatusChangeListener> statusListeners = new ArrayList<>();
    private final List<OnFirstFrameListener> firstFrameListeners = new ArrayList<>();
    /** The answers given to the videos' quizzes, in order. */
    public final List<VideoQuizAnswerModel> answers = new ArrayList<>();
    private PlayerStatus status = PlayerStatus.STATE_IDLE;
    private VideoItem video;
    private int position;
    private boolean backgroundAudio;
    private Disposable loading, quizLoading;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            position++;
            int duration = getDuration();
            if (duration > 0 && position >= duration) {
                position = duration;
                setStatus(PlayerStatus.STATE_PLAYBACK_COMPLETED);
            } else {
                handler.postDelayed(this, 1000);
            }
            for (OnPlayingTimeChangeListener l : new ArrayList<>(timeListeners)) l.onPlayingTimeChange(position, duration);
        }
    };

    public VideoPlayer(Context context, boolean supportBackgroundAudio) {
        this.context = context;
        this.backgroundAudio = supportBackgroundAudio;
    }

    @Override
    public void setupOnlineVideoWithId(long videoId, String token) {
        reset();
        loading = PlayerDataLoader.getInstance(context).getLoadVideoInfoObservable(videoId, token, "", true)
                .subscribe(this::setupOnlineVideoWithVideoItem, e -> setStatus(PlayerStatus.STATE_IDLE));
    }

    @Override
    public void setupOnlineVideoWithVideoItem(VideoItem item) {
        video = item;
        position = 0;
        setStatus(PlayerStatus.STATE_PREPARED);
        loaded.onNext(item);
        for (OnFirstFrameListener l : new ArrayList<>(firstFrameListeners)) l.onFirstFrame();
        play();
    }

    /** Plays a downloaded video (its length is not known here, so it plays until stopped). */
    @Override
    public void setupLocalVideoWithDownloadModel(DownloadModel model) {
        reset();
        if (model == null) return;
        VideoItem item = new VideoItem();
        item.videoId = model.videoId;
        setupOnlineVideoWithVideoItem(item);
    }

    @Override
    public void reset() {
        if (loading != null) loading.dispose();
        handler.removeCallbacks(tick);
        video = null;
        position = 0;
        setStatus(PlayerStatus.STATE_IDLE);
    }

    private void setStatus(PlayerStatus s) {
        if (status == s) return;
        status = s;
        for (OnPlayerStatusChangeListener l : new ArrayList<>(statusListeners)) l.onStatusChange(s);
    }

    @Override public PlayerStatus getPlayerStatus() { return status; }
    @Override public int getDuration() { return video == null ? 0 : video.duration; }
    @Override public int getCurrentPosition() { return position; }
    @Override public VideoItem getVideoInfo() { return video; }
    @Override public int getVideoMemoryPoint() { return 0; }
    @Override public LPHorseLamp getHorseLamp() { return null; }
    @Override public boolean isPlaying() { return status == PlayerStatus.STATE_STARTED; }

    @Override
    public void play() {
        if (video == null || isPlaying()) return;
        if (status == PlayerStatus.STATE_PLAYBACK_COMPLETED) position = 0;
        setStatus(PlayerStatus.STATE_STARTED);
        handler.postDelayed(tick, 1000);
    }

    @Override
    public void pause() {
        if (!isPlaying()) return;
        handler.removeCallbacks(tick);
        setStatus(PlayerStatus.STATE_PAUSED);
    }

    @Override
    public void stop() {
        handler.removeCallbacks(tick);
        if (video != null) setStatus(PlayerStatus.STATE_STOPPED);
    }

    @Override
    public void seek(int to) {
        int last = position;
        int duration = getDuration();
        position = Math.max(0, duration > 0 ? Math.min(to, duration) : to);
        for (OnSeekCompleteListener l : new ArrayList<>(seekListeners)) l.onSeekComplete(last, position);
    }

    @Override public Observable<VideoItem> getLoadVideoInfoObservable() { return loaded; }
    @Override public void addOnPlayingTimeChangeListener(OnPlayingTimeChangeListener l) { timeListeners.add(l); }
    @Override public void addOnSeekCompleteListener(OnSeekCompleteListener l) { seekListeners.add(l); }
    @Override public void addOnPlayerStatusChangeListener(OnPlayerStatusChangeListener l) { statusListeners.add(l); }
    @Override public void addOnFirstFrameListener(OnFirstFrameListener l) { firstFrameListeners.add(l); }
    @Override public boolean getSupportBackgroundAudio() { return backgroundAudio; }
    @Override public void supportBackgroundAudio(boolean support) { backgroundAudio = support; }
    @Override public boolean isEnablePreventScreenCapture() { return false; }
    @Override public void sendVideoQuizAnswer(VideoQuizAnswerModel answer) { answers.add(answer); }

    /** The quiz service is not here: the video's quizzes come from PlayerDataLoader. */
    @Override
    public void getVideoQuizList(String videoId, String userNumber, String token, OnVideoQuizListListener listener) {
        if (quizLoading != null) quizLoading.dispose();
        quizLoading = PlayerDataLoader.getInstance(context).getVideoQuizList(videoId, userNumber, token)
                .subscribe(m -> listener.onVideoQuizList(m.list), e -> { });
    }

    @Override
    public void release() {
        reset();
        if (quizLoading != null) quizLoading.dispose();
        timeListeners.clear();
        seekListeners.clear();
        statusListeners.clear();
        firstFrameListeners.clear();
    }
}
