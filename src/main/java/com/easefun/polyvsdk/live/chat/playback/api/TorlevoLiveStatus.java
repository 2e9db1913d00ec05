/*
 * Checks whether a stream is live by fetching a plain-text status URL and turning the body into a
 * boolean. The public overloads put the stream into the URL template, hand setup to the inherited
 * init or initS, then fetch through getData or getDataS with a callback that checks the body. The
 * S pair also takes a first delay and a per-request time limit. The shorter overloads fill in a
 * retry count of 1. Two private static variants run the same check through syncInit and
 * syncGetData and call the listener directly. One of them also combines the result with the
 * playback and cover URLs of a channel entity.
 */
package com.easefun.polyvsdk.live.chat.playback.api;

import android.text.TextUtils;

import com.easefun.polyvsdk.live.chat.playback.api.entity.TorlevoLiveChannelJsonEntity;
import com.easefun.polyvsdk.live.chat.playback.api.listener.PolyvLiveStatusListener;
import com.easefun.polyvsdk.live.chat.playback.api.listener.PolyvLiveStatusNorListener;
import com.easefun.polyvsdk.live.chat.util.NetUtil;
import com.easefun.polyvsdk.live.chat.util.NetUtilApiH3;
import com.easefun.polyvsdk.live.chat.util.NetUtilCallListener;
import com.easefun.polyvsdk.live.chat.util.NetUtilGetListener;
import com.easefun.polyvsdk.live.chat.util.NetUtilOnListener;

public class TorlevoLiveStatus extends NetUtilApiH3 {
    //------------------------------------------------------------------------------------
    //直播状态查询----------------------------------------------------------------------start
    //------------------------------------------------------------------------------------
    //直播状态查询接口地址
    private static final String APIURL = "http://api.torlevo.net/live_status/query?stream=%s";
    //--------------------------------失败响应码----------------------------------start
    /**
     * http接口请求异常
     */
    private static final int[] failCodes = {
            9001,//无法连接服务器或网络发生异常
            9002,//网络异常，返回空数据
            9003,//网络请求code不正确
            9004,//网络请求code正确，但视频状态码方式错误
            9005,//网络请求code正确，但视频状态码解析错误
            9006,//网络请求code正确，但视频状态码非直播或回放
    };
    //--------------------------------失败响应码----------------------------------end

    /**
     * 异步查询直播状态, 延时查询等待
     * 需要在主线程中调用
     *
     * @param stream         直播所属的stream
     * @param firstDelay     第一次查询的延时时间ms
     * @param totalTimeLimit 平均每次网络请求时间限制ms
     * @param listener       回调接口
     */
    public void getLiveStatus(final String stream, final long firstDelay, final long totalTimeLimit, final PolyvLiveStatusNorListener listener) {
        // Fixes the retry count at 1 and keeps the given delay and time limit.
        getLiveStatus(stream, firstDelay, totalTimeLimit, 1, listener);
    }

    /**
     * 异步查询直播状态
     * 需要在主线程中调用
     *
     * @param stream   直播所属的stream
     * @param listener 回调接口
     */
    public void getLiveStatus(final String stream, final PolyvLiveStatusNorListener listener) {
        // Fixes the retry count at 1, with no delay or time limit.
        getLiveStatus(stream, 1, listener);
    }

    /**
     * 异步查询直播状态, 延时查询等待
     * 需要在主线程中调用
     *
     * @param stream         直播所属的stream
     * @param firstDelay     第一次查询的延时时间ms
     * @param totalTimeLimit 平均每次网络请求时间限制ms
     * @param retryCount     请求重试次数
     * @param listener       回调接口
     */
    public void getLiveStatus(final String stream, final long firstDelay, final long totalTimeLimit, final int retryCount, final PolyvLiveStatusNorListener listener) {
        // Uses the S pair of setup and fetch calls, the ones that take the time limit and first
        // delay passed at the end of getDataS.
        initS(String.format(APIURL, stream), "GET", retryCount, false, true);
        getDataS(listener, new NetUtilCallListener() {
            @Override
            public void success(final String data) throws Exception {
                // The body must be exactly "end\n" or "live\n", trailing newline included;
                // anything else, for example "live" without the newline, goes to fail with 9006.
                if (!"end\n".equals(data) && !"live\n".equals(data)) {
                    callOnFailS(listener, "data is " + data, failCodes[5]);
                    return;
                }
                // Delivery goes through callOnSuccessS with a callback, and the listener gets true
                // only for "live\n"; "end\n" gives false.
                callOnSuccessS(listener, new NetUtilOnListener() {
                    @Override
                    public void on() {
                        listener.success("live\n".equals(data));
                    }
                });
            }
        }, failCodes, totalTimeLimit, firstDelay);
    }

    /**
     * 异步查询直播状态
     * 需要在主线程中调用
     *
     * @param stream     直播所属的stream
     * @param retryCount 请求重试次数
     * @param listener   回调接口
     */
    public void getLiveStatus(final String stream, final int retryCount, final PolyvLiveStatusNorListener listener) {
        // Same flow as the delayed variant, but set up with init and getData, which take no delay
        // or time limit.
        init(String.format(APIURL, stream), "GET", retryCount, false, true);
        getData(listener, new NetUtilCallListener() {
            @Override
            public void success(final String data) throws Exception {
                if (!"end\n".equals(data) && !"live\n".equals(data)) {
                    callOnFail(listener, "data is " + data, failCodes[5]);
                    return;
                }
                callOnSuccess(listener, new NetUtilOnListener() {
                    @Override
                    public void on() {
                        listener.success("live\n".equals(data));
                    }
                });
            }
        }, failCodes);
    }

    /**
     * 同步查询直播状态, 可在子线程中直接调用
     *
     * @param stream   直播所属的stream
     * @param listener 回调接口
     */
    private static void syncGetLiveStatus(final String stream, final int retryCount, final PolyvLiveStatusNorListener listener, final NetUtilGetListener getListener) {
        // syncInit returns the configured request object, and that object must be passed as the
        // last argument to syncGetData.
        NetUtil request = syncInit(String.format(APIURL, stream), "GET", retryCount, false, true, getListener);
        syncGetData(listener, new NetUtilCallListener() {
            @Override
            public void success(String data) throws Exception {
                if (!"end\n".equals(data) && !"live\n".equals(data)) {
                    // A null listener is allowed here; the result is then dropped.
                    if (listener != null) {
                        listener.fail("data is " + data, failCodes[5]);
                    }
                    return;
                }
                if (listener != null) {
                    listener.success("live\n".equals(data));
                }
            }
        }, failCodes, request);
    }

    /**
     * 同步查询直播/回放状态, 可在子线程中直接调用
     *
     * @param channelJsonEntity 一级频道相关信息
     * @param listener          回调接口，直播时 onlyGetLiveStatus=false, onlyGetPlaybackStatus=false, isLiving=isLiving, 暂无回放时 onlyGetLiveStatus=true, onlyGetPlaybackStatus=false, isLiving=false; 有回放时 onlyGetLiveStatus=false, onlyGetPlaybackStatus=true, isLiving=false
     * @param getListener       get请求加载回调接口
     */
    private static void syncGetLiveEndStatus(final TorlevoLiveChannelJsonEntity channelJsonEntity, final int retryCount, final PolyvLiveStatusListener listener, final NetUtilGetListener getListener) {
        // The stream is read from the entity, so channelJsonEntity must not be null.
        NetUtil request = syncInit(String.format(APIURL, channelJsonEntity.stream), "GET", retryCount, false, true, getListener);
        syncGetData(listener, new NetUtilCallListener() {
            @Override
            public void success(String data) throws Exception {
                if (!"end\n".equals(data) && !"live\n".equals(data)) {
                    if (listener != null) {
                        listener.fail("data is " + data, failCodes[5]);
                    }
                    return;
                }
                if (listener != null) {
                    // Reports three flags in order: ended with only a cover, ended with playback,
                    // live. "end\n" with an empty playbackUrl and a non-empty waittingUrl gives
                    // (true, false, false). "end\n" with a playbackUrl gives (false, true, false).
                    // "live\n" gives (false, false, true) whatever the URLs. "end\n" with both
                    // URLs empty gives all false.
                    listener.success("end\n".equals(data) && TextUtils.isEmpty(channelJsonEntity.playbackUrl) && !TextUtils.isEmpty(channelJsonEntity.waittingUrl), "end\n".equals(data) && !TextUtils.isEmpty(channelJsonEntity.playbackUrl), "live\n".equals(data));
                }
            }
        }, failCodes, request);
    }
    //------------------------------------------------------------------------------------
    //直播状态查询----------------------------------------------------------------------end
    //------------------------------------------------------------------------------------
}
