package com.easefun.polyvsdk.live.video.auxiliary;

import android.view.View;
import android.widget.MediaController;

import com.easefun.polyvsdk.live.vo.PolyvLiveChannelVO;

/**
 * Contract for the auxiliary player. Like the main view, it extends MediaPlayerControl, so start,
 * pause and seekTo are part of it. The two setData overloads differ only in the starting playId.
 */
public interface ITorlevoLiveAuxiliaryVideoView extends MediaController.MediaPlayerControl{

    /**
     * @param channelId 频道号
     */
    void setPlayId(String channelId);


    boolean isRunning();
    void runPauseAdvert();
    void playNext();
    void hide();
    /**
     * 释放视频资源。
     * 在播放器退出时调用
     */
    void release();
    /**
     * 释放视频资源。
     */
    void destroy();

    /**
     * 设置播放时是否开启广告
     * @param openAd 是否开启广告
     */
    void setOpenAd(boolean openAd);

    /**
     * 设置播放器缓冲视图
     *
     * @param bufferingIndicator 缓冲视图
     */
    void setPlayerBufferingIndicator(View bufferingIndicator);

    /**
     * 开启间隔广告提示
     */
    void setOpenRemind(boolean isOpenRemind, int remindTime);

    /**
     * 设置需要播放的数据
     *
     * @param channelVO 频道信息
     */
    void setData(PolyvLiveChannelVO channelVO);

    /**
     * 设置需要播放的数据
     *
     * @param channelVO 频道信息
     * @param playId      开始播放的setId
     */
    void setData(PolyvLiveChannelVO channelVO, int playId);


}
