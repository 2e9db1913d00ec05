// Stand-in for the live-class SDK's video player (the player core and its decoder are not in the
// tree): what the player UI reads from a player and asks of it.
package com.baijiayun.videoplayer;

import com.baijiayun.livebase.models.LPHorseLamp;
import com.baijiayun.videoplayer.bean.VideoItem;
import com.baijiayun.videoplayer.listeners.OnPlayerStatusChangeListener;
import com.baijiayun.videoplayer.listeners.OnPlayingTimeChangeListener;
import com.baijiayun.videoplayer.listeners.OnSeekCompleteListener;
import com.baijiayun.videoplayer.player.PlayerStatus;

import io.reactivex.Observable;

public interface IBJYVideoPlayer {
    PlayerStatus getPlayerStatus();

    /** Length of the video in seconds. */
    int getDuration();

    /** Where the player is, in seconds. */
    int getCurrentPosition();

    /** The video loaded, or null before one is. */
    VideoItem getVideoInfo();

    /** Where the user left this video last time, in seconds. */
    int getVideoMemoryPoint();

    /** The marquee the video's room sets, or null. */
    LPHorseLamp getHorseLamp();

    void play();

    void pause();

    /** Goes to [position] seconds. */
    void seek(int position);

    /** Each video the player loads, once its information has been read. */
    Observable<VideoItem> getLoadVideoInfoObservable();

    void addOnPlayingTimeChangeListener(OnPlayingTimeChangeListener listener);

    void addOnSeekCompleteListener(OnSeekCompleteListener listener);

    void addOnPlayerStatusChangeListener(OnPlayerStatusChangeListener listener);

    /** Whether the sound goes on while the screen is in the background. */
    boolean getSupportBackgroundAudio();

    void supportBackgroundAudio(boolean support);

    boolean isPlaying();

    void stop();

    /** Called once the first picture of a video is shown. */
    interface OnFirstFrameListener {
        void onFirstFrame();
    }

    void addOnFirstFrameListener(OnFirstFrameListener listener);

    /** Whether the video's room forbids screen captures. */
    boolean isEnablePreventScreenCapture();

    /** Sends the viewer's answer to one of the video's quizzes. */
    void sendVideoQuizAnswer(com.baijiayun.network.request.VideoQuizAnswerModel answer);

    interface OnVideoQuizListListener {
        void onVideoQuizList(java.util.List<com.baijiayun.videoplayer.bean.VideoQuizListModel.VideoQuizModel> list);
    }

    /** Asks for the quizzes of video [videoId]; they arrive on [listener]. */
    void getVideoQuizList(String videoId, String userNumber, String token, OnVideoQuizListListener listener);

    /** Stops and forgets the video and the listeners. */
    void release();

    void setupOnlineVideoWithId(long videoId, String token);

    void setupOnlineVideoWithVideoItem(com.baijiayun.videoplayer.bean.VideoItem item);

    void setupLocalVideoWithDownloadModel(com.baijiayun.download.DownloadModel model);

    /** Stops and forgets the video. */
    void reset();
}
