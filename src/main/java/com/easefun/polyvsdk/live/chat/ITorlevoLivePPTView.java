/*
 * Declares the calls an outside caller uses to drive a live PPT view: binding it to a chat manager
 * and a video view, moving between channels, loading playback or preload courseware, swapping its
 * place with the speaker video, and registering listeners for swap, camera-off, alone mode and
 * load errors. It extends ITorlevoPPTView, so an implementer must also supply that interface's
 * methods.
 */
package com.easefun.polyvsdk.live.chat;

import com.easefun.polyvsdk.live.chat.ppt.api.entity.PolyvLivePPTContentEntity;
import com.easefun.polyvsdk.live.video.TorlevoLiveVideoView;
import com.easefun.polyvsdk.video.PolyvVideoView;

import java.util.List;

/**
 * 直播PPT的View接口，方便外部调用的API
 */
public interface ITorlevoLivePPTView extends ITorlevoPPTView {

    /**
     * 是否处于重连状态
     */
    boolean isResumeStatus();

    void clearCanvas(boolean isReconnect);

    /**
     * 当切换到一个频道时，释放之前频道占用的资源
     *
     * @deprecated 直播单独使用时，在PPTView被隐藏时调用，比如切换横竖屏等
     */
    @Deprecated
    void notiActivityStop();

    /**
     * 当切换到一个频道时，释放之前频道占用的资源
     *
     * @deprecated 直播单独使用时，在PPTView被销毁时调用，比如activity.onDestroy
     */
    @Deprecated
    void notiActivityPause();


    /**
     * 初始化PPTView参数，防止参数为空
     */
    void initParams(TorlevoChatManager chatManager, TorlevoLiveVideoView videoView);
    /**
     * Overload that takes only a PolyvVideoView and no chat manager.
     */
    void initParams(PolyvVideoView videoView);
    @Deprecated
    void setFirstLive();
    @Deprecated
    void setFirstLive(TorlevoChatManager chatManager, TorlevoLiveVideoView videoView);

    /**
     * Takes the same arguments as the three-argument login of ITorlevoChatManager; the next
     * overload adds the avatar pic, as the four-argument login does.
     */
    void setNextLive(String channelId, String userId, String nickName);
    void setNextLive(String channelId, String userId, String nickName, String pic);


    /**
     * 开启关闭画笔(默认开启)
     */
    void openBrush(boolean open);

    /**
     * 设置回放或预加载的数据
     * 注意：预加载的课件及视频要在播放回看或点播前调用
     */
    void setPPTPlaybackData(List<PolyvLivePPTContentEntity> playbackData);
    /**
     * These overloads either take ready entities, with end as an extra flag, or take a channel and
     * session id that name the data instead of passing it in; isPreload selects the preload case
     * described above.
     */
    void setPPTPlaybackData(List<PolyvLivePPTContentEntity> playbackData, boolean end);
    void setPPTPlaybackData(String channelId, String sessionId, boolean end);
    void setPPTPlaybackData(String channelId, String sessionId, boolean end, boolean isPreload);
    /**
     * Playback data and preloaded data are read back through separate getters.
     */
    List<PolyvLivePPTContentEntity> getPPTPlaybackData();
    List<PolyvLivePPTContentEntity> getPrePPTPlaybackData();


    /**
     * 布局切换功能，设置ppt视图和主讲画面视频视图起始位置的索引
     */
    void setVideoViewSwapToLayoutIndex(int[] swapIndex, int pptViewDefaultIndex);

    /**
     * 对课件和画面进行直播切换
     *
     * @return true：切换成功，false：切换失败
     */
    boolean swapLocation(boolean isAuto);

    /**
     * 设置PPTView默认层级
     */
    void setPPTViewDefaultIndex(int defaultIndex, int currentPPTViewIndex);

    /**
     * 设置用于切换PPT的监听器
     */
    void setCanSwapListener(TorlevoLivePPTCanSwapListener listener);

    /**
     * 设置连麦通知所有用户摄像头关闭的监听器
     */
    void setCloseCamListener(TorlevoLiveCloseCamListener listener);

    /**
     * 设置单聊模式消息监听器
     */
    void setLiveAloneListener(TorlevoLiveAloneListener listener);

    /**
     * 设置PPT加载失败的监听器
     */
    void setLoadErrorListener(TorlevoLivePPTLoadErrorListener listener);

    /**
     * 设置断线重连总次数
     */
    void setReconnectCount(int reconnectCount, int roomReconnectCount, int roomReconnectTimeout);
}
