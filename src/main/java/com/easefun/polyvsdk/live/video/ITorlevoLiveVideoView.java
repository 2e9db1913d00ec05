package com.easefun.polyvsdk.live.video;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.MediaController;

import com.easefun.polyvsdk.ijk.widget.media.IMediaController;
import com.easefun.polyvsdk.live.TorlevoLivePlayerScreenSize;
import com.easefun.polyvsdk.live.chat.ITorlevoLivePPTView;
import com.easefun.polyvsdk.live.video.auxiliary.TorlevoLiveAuxiliaryVideoView;
import com.easefun.polyvsdk.live.vo.PolyvLiveBitrateVO;
import com.easefun.polyvsdk.marquee.PolyvMarqueeItem;
import com.easefun.polyvsdk.marquee.PolyvMarqueeView;

public interface ITorlevoLiveVideoView extends MediaController.MediaPlayerControl {

    /**
     * 设置播放器尺寸
     *
     * @param playerScreenSize 播放器尺寸
     */
    boolean setAspectRatio(TorlevoLivePlayerScreenSize playerScreenSize);

    /**
     * 获取播放器尺寸
     */
    int getAspectRatio();

    /**
     * 释放播放器资源
     */
    void release();


    /**
     * 直播播放方法
     *
     * @param channelId 频道id
     * @param videoId 直播场次id
     */
    void setLivePlay(String channelId, String videoId);

    /**
     * 直播播放方法，可以设置是否开启广告
     *
     * @param channelId 频道id
     * @param videoId 直播场次id
     * @param isOpenAd 是否开启广告
     */
    void setLivePlay(String channelId, String videoId, boolean isOpenAd);

    /**
     * 直播播放方法，可以设置是否开启广告、开启预加载
     *
     * @param channelId 频道id
     * @param videoId 直播场次id
     * @param isOpenAd 是否开启广告
     * @param isOpenPreload 是否开启预加载
     */
    void setLivePlay(String channelId, String videoId, boolean isOpenAd, boolean isOpenPreload);

    /**
     * PPT直播播放方法
     *
     * @param groupId 频道id
     * @param groupVideoId 场次id
     */
    void setPPTLivePlay(String groupId, String groupVideoId);

    /**
     * PPT直播播放方法，可以设置是否开启广告
     *
     * @param groupId 频道id
     * @param groupVideoId 场次id
     * @param isOpenAd 是否开启广告
     */
    void setPPTLivePlay(String groupId, String groupVideoId, boolean isOpenAd);

    /**
     * 设置PPT直播的文档展示和画笔区域
     * @param playView PPT直播的控件对象
     * @param openPlayPpt 是否开启播放Ppt直播文档
     * @param openDraw 是否开启画板
     */
    void setPPTLiveDrawView(ITorlevoLivePPTView playView, boolean openPlayPpt, boolean openDraw);

    /**
     * 设置PPT直播的文档展示和画笔区域
     * @param pptLiveDrawView PPT直播的控件对象
     * @param openDraw 是否开启画板
     */
    void setPPTLiveDrawView(ITorlevoLivePPTView pptLiveDrawView, boolean openDraw);

    /**
     * 设置播放时是否开启广告
     *
     * @param openAd 是否开启广告
     */
    void setOpenAd(boolean openAd);

    /**
     * 设置播放时是否开启预加载
     * @param openPreload 是否开启预加载
     */
    void setOpenPreload(boolean openPreload);

    /**
     * 设置播放时是否开启预加载
     * @param openPreload 是否开启预加载
     * @param pauseTime 设置轮询间隔
     */
    void setOpenPreload(boolean openPreload, int pauseTime);

    /**
     * 设置是否开启跑马灯
     *
     * @param openMarquee 是否开启跑马灯
     */
    void setOpenMarquee(boolean openMarquee);

    /**
     * 需在setLivePlay()之前调用，才能生效。
     *
     * @param auxiliaryVideoView 视频间隔广告播放器
     */
    void setAuxiliaryVideoView(TorlevoLiveAuxiliaryVideoView auxiliaryVideoView);

    /**
     * 获取视频间隔广告播放器
     *
     * @return 视频间隔广告播放器
     */
    TorlevoLiveAuxiliaryVideoView getAuxiliaryVideoView();

    /**
     * 设置PPT直播播放时，是否开启等待界面
     * @param isOpenWait true为开启
     */
    void setOpenWait(boolean isOpenWait);

    /**
     * 设置PPT直播播放时，是否开启无直播播放回放
     * @param isOpenNotLivePlayback true为开启（无直播时播放回放）
     */
    void setOpenNotLivePlayback(boolean isOpenNotLivePlayback);

    /**
     * 设置多线路时，默认线路
     */
    boolean changeBitRate(int defaultBitRate);

    /**
     * 设置播放器缓冲视图
     * 已被{@link #setPlayerBufferingIndicator(View)}替代。
     *
     * @param bufferingIndicator 缓冲视图
     */
    @Deprecated
    void setMediaBufferingIndicator(View bufferingIndicator);

    /**
     * 设置播放器缓冲视图
     *
     * @param bufferingIndicator 缓冲视图
     */
    void setPlayerBufferingIndicator(View bufferingIndicator);

    /**
     * 设置播放器无直播视图
     *
     * @param indicator 无直播视图
     */
    void setNoStreamIndicator(View indicator);

    /**
     * 设置播放器无直播视图。已被{@link #setNoStreamIndicator(View)}替代
     *
     * @param indicator 无直播视图
     */
    @Deprecated
    void setLiveNoStreamIndicator(View indicator);

    /**
     * 获取播放器状态，是否可以开始播放
     * @return 如果可以开始播放，返回true；否则返回false
     */
    boolean canStart();

    /**
     * 主动释放目前占用的视频资源。
     */
    void destroy();

    /**
     * 在activity生命周期onStop方法中调用
     * @return 是否需要暂停
     */
    boolean onActivityStop();

    /**
     * 在activity生命周期onResume方法中调用
     */
    void onActivityResume();

    /**
     * 设置跑马灯视图
     * @param marqueeView 跑马灯视图
     * @param marqueeItem 跑马灯Item
     */
    void setMarqueeView(PolyvMarqueeView marqueeView, PolyvMarqueeItem marqueeItem);

    /**
     * 获取播放器配置类
     * @return 播放器配置类
     */
    TorlevoPlaybackParam getPlaybackParam();
    /**
     * 切换PPT直播布局
     */
    void PPTLiveLayoutChange();

    /**
     * 恢复PPT直播布局
     */
    void PPTLiveLayoutResume();

    /**
     * PPT直播触摸事件分发，需要采用本方法
     * @param event 触摸事件
     * @param length 长度
     * @return 是否消耗点击事件
     */
    boolean onPPTLiveTranTouchEvent(MotionEvent event, int length);

    /**
     * 打开音频轨道
     */
    void openSound();

    /**
     * 关闭音频轨道
     */
    void closeSound();

    /**
     * 音频轨道是否打开
     */
    boolean isOpenSound();

    /**
     * 开始播放
     */
    void onStart();

    /**
     * 获取当前音量大小
     */
    int getVolume();

    /**
     * 设置音量
     * @param volume 音量
     */
    void setVolume(int volume);

    /**
     * Get current brightness
     * @return current brightness
     */
    int getBrightness();

    /**
     * Set Brightness
     * @param brightness:0-100
     * @return success or fail
     */
    boolean setBrightness(int brightness);

    /**
     * Set Activity Brightness
     * @param activity 设置的窗口
     * @param brightness Set Brightness:0-100
     */
    void setBrightness(Activity activity, int brightness);

    /**
     * Get Activity Brightness
     * @param activity 获取的窗口
     */
    int getBrightness(Activity activity);

    /**
     * 获取手势感应器
     * @return 手势感应器（播放器内部维护）
     */
    GestureDetector getGestureDetector();

    /**
     * 获取视频控制栏
     * @return 视频控制视图
     */
    TorlevoLiveMediaController getMediaController();

    /**
     * 设置需要视频控制栏
     * @param mediaController 视频控制视图
     *                        <ul>
     *                        <li> null  ：为关闭视频控制视图</li>
     *                        <li>视频控制视图对象  ：为自定义视频控制视图</li>
     *                        </ul>
     */
    void setMediaController(TorlevoLiveMediaController mediaController);

    /**
     * 设置需要视频控制栏
     * 已被{@link #setMediaController(TorlevoLiveMediaController mediaController)}替代。
     * @param mediaController 视频控制视图
     *                        <ul>
     *                        <li> null  ：为关闭视频控制视图</li>
     *                        <li>视频控制视图对象  ：为自定义视频控制视图</li>
     *                        </ul>
     */
    @Deprecated
    void setMediaController(IMediaController mediaController);

    /**
     * 设置是否需要打开手势感应器
     * @param needGestureDetector true:是 false： 否
     */
    void setNeedGestureDetector(boolean needGestureDetector);

    /**
     * 获取手势检测器（播放器内部维护）是否需要开启
     */
    boolean getNeedGestureDetector();

    /**
     * 清除滑动显示的信息
     */
    void clearGestureInfo();

    /**
     * @return 观众id
     */
    String getViewerId();

    /**
     * @param viewerId 设置观众id
     */
    @Deprecated
    void setViewerId(String viewerId);

    /**
     * 直播播放页扩展参数1
     */
    String getViewLogParam1();

    /**
     * Setter for the value that getViewLogParam1 returns.
     */
    void setViewLogParam1(String parameter);

    /**
     * 直播播放页扩展参数2
     */
    String getViewLogParam2();

    /**
     * Setter for the value that getViewLogParam2 returns.
     */
    void setViewLogParam2(String parameter);

    /**
     * 直播播放页扩展参数4
     */
    String getViewLogParam4();

    /**
     * Setter for the value that getViewLogParam4 returns.
     */
    void setViewLogParam4(String parameter);

    /**
     * 直播播放页扩展参数5
     */
    String getViewLogParam5();

    /**
     * Setter for the value that getViewLogParam5 returns.
     */
    void setViewLogParam5(String parameter);

    /**
     * 获取观看时长。单位：秒
     */
    int getWatchTimeDuration();

    /**
     * 获取停留时长。单位：秒
     */
    int getStayTimeDuration();

    /**
     * 获取当前直播线路码率
     */
    PolyvLiveBitrateVO getBitValue();

    /**
     * 判断视频是否在缓冲中
     * @return true：缓冲中 false：播放器不在缓冲中
     */
     boolean isBufferState();

    /**
     * 判断是否开启预加载
     */
    boolean isOpenPreload();

    /**
     * 判断是否在主播放阶段
     */
    boolean isPlayStageMain();


    /**
     * 判断视频是否正常播放状态
     */
    boolean isPlayState(boolean isBackState);

    /**
     * 判断视频是否正常播放状态
     */
    boolean isPlayState();

    /**
     * 判断视频播放是否暂停。
     * 已被{@link #isPauseState()}替代
     * @return true：暂停中
     */
    @Deprecated
    boolean isPausState();

    /**
     * 判断视频播放是否暂停
     * @return true：暂停中
     */
    boolean isPauseState();

}
