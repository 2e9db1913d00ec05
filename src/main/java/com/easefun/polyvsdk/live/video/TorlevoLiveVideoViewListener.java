/*
 * Callback contracts for the live video view, each nested inside one outer interface so that a
 * caller implements and registers only the events it cares about. Most have a single method and
 * can be written as lambdas; the advertisement and countdown callbacks have two methods each, so
 * implementers must supply both.
 */
package com.easefun.polyvsdk.live.video;

import com.easefun.polyvsdk.live.vo.PolyvLiveChannelVO;
import com.easefun.polyvsdk.live.vo.PolyvLiveMarqueeVo;

public interface TorlevoLiveVideoViewListener {

    interface OnWillPlayWaittingListener {
        void onWillPlayWaitting(boolean isWaitting);
    }

    interface OnGetMarqueeVoListener {
        void onGetMarqueeVo(PolyvLiveMarqueeVo torlevoLiveMarqueeVo);
    }

    /**
     * All seven gesture interfaces share the same signature (isSmallScreen, isLive), so one
     * implementing class can serve several of them; they differ only in which gesture they are
     * registered for.
     */
    interface OnGestureLeftDownListener {
        void callback(boolean isSmallScreen, boolean isLive);
    }

    interface OnGestureLeftUpListener {
        void callback(boolean isSmallScreen, boolean isLive);
    }

    interface OnGestureRightDownListener {
        void callback(boolean isSmallScreen, boolean isLive);
    }

    interface OnGestureRightUpListener {
        void callback(boolean isSmallScreen, boolean isLive);
    }

    interface OnGestureSwipeLeftListener {
        void callback(boolean isSmallScreen, boolean isLive);
    }

    interface OnGestureSwipeRightListener {
        void callback(boolean isSmallScreen, boolean isLive);
    }

    interface OnGestureClickListener {
        void callback(boolean isSmallScreen, boolean isLive);
    }

    /**
     * The last two values form a ratio as numerator and denominator; for example, a width of 720
     * with 4 and 3 gives a display width of 720 * 4 / 3 = 960.
     */
    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(int width, int height, int sarNum, int sarDen);
    }


    interface OnBufferingUpdateListener {
        void onBufferingUpdate(int percent);
    }

    /**
     * Because this interface has two abstract methods, it cannot be a lambda; implementers need an
     * anonymous or named class.
     */
    interface OnAdvertisementOutListener {
        /**
         * 将在activity的onStop方法中回调。
         * @param adMatter 广告
         */
        void onOut(PolyvLiveChannelVO.ADMatter adMatter);

        /**
         * @param adMatter 广告
         */
        void onClick(PolyvLiveChannelVO.ADMatter adMatter);
    }

    /**
     * onCountDown receives only the remaining count, while onEnd receives the ad itself, so a
     * caller wanting both must keep the ad from onEnd.
     */
    interface OnAdvertisementCountDownListener {
        /**
         * @param adMatter 广告
         */
        void onEnd(PolyvLiveChannelVO.ADMatter adMatter);
        /**
         * @param countDown 广告倒计时
         */
        void onCountDown(int countDown);
    }

    interface OnCoverImageOutListener {
        /**
         * 将在activity的onStop方法中回调
         * @param imageUrl 封面url
         * @param url 封面跳转链接
         */
        void onOut(String imageUrl, String url);
    }

    /**
     * 触发该监听事件，表示当前频道没有直播视频，无法播放。无直播时播放回放参考{@link OnNoLivePlaybackListener}
     */
    interface OnNoLiveAtPresentListener {
        void onNoLiveAtPresent();
    }

    /**
     * 触发该监听事件，表示当前频道没有直播视频，给出可播放的回放。
     */
    interface OnNoLivePlaybackListener {
        /**
         * @param channelId 频道id
         * @param videoId 场次id
         * @param vodList 可以播放的回放集合
         * @param authority 是否有权限
         */
        void onNoLivePlayback(String channelId, String videoId, String vodList, boolean authority);
    }


    interface OnPreparedListener {

        void onPrepared();
    }

    interface OnCompletionListener {

        void onCompletion();
    }

    interface OnErrorListener {

        void onError();
    }

    interface OnInfoListener {

        /**
         * Called to indicate an info or a warning
         */
        void onInfo(int arg1, int arg2);
    }

    /**
     * Unlike OnErrorListener, whose onError takes no arguments, this callback carries a reason
     * object describing the failure.
     */
    interface OnVideoPlayErrorListener {
        /**
         * 播放发生错误
         * @param errorReason 播放异常原因
         */
        void onVideoPlayError(TorlevoLivePlayErrorReason errorReason);

    }

    interface OnSeekCompleteListener {
        /**
         * 拖动完成时触发
         */
        void onSeekComplete();
    }

    interface OnVideoPlayListener {
        /**
         * 每次开始播放的时候触发
         */
        void onPlay();
    }

    interface OnVideoPauseListener {
        /**
         * 每次暂停的时候触发
         */
        void onPause();
    }

    interface OnAuxiliaryPlayEndListener {
        void onEnd(boolean isEnd);
    }

    interface OnRemindCallbackListener {
        void callback();
    }


    /**
     * The generic type fixes the payload of onSuccess, which also carries an int type tag;
     * onFailed passes no cause.
     */
    interface AsyncDataCallback<T> {
        void onSuccess(T data, int type);
        void onFailed();
    }
}
