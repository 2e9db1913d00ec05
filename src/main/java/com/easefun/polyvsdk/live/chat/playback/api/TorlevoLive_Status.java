/*
 * Asks a JSON endpoint, keyed by channel id, whether a channel is live and whether it runs in PPT
 * mode. Each variant parses the body with org.json, requires "code" to be 200, then splits the
 * "data" string on commas: the first item decides live and the second decides PPT. The async
 * overloads go through init/getData or initS/getDataS with a retry count that defaults to 1, and
 * the S path adds a first delay and a per-request time limit. The static sync variant uses
 * syncInit and syncGetData and also reports whether a playback URL exists when the channel is not
 * live.
 */
package com.easefun.polyvsdk.live.chat.playback.api;

import android.text.TextUtils;

import com.easefun.polyvsdk.live.chat.playback.api.entity.TorlevoLiveChannelJsonEntity;
import com.easefun.polyvsdk.live.chat.playback.api.listener.PolyvLive_StatusListener;
import com.easefun.polyvsdk.live.chat.playback.api.listener.PolyvLive_StatusNorListener;
import com.easefun.polyvsdk.live.chat.util.NetUtil;
import com.easefun.polyvsdk.live.chat.util.NetUtilApiH3;
import com.easefun.polyvsdk.live.chat.util.NetUtilCallListener;
import com.easefun.polyvsdk.live.chat.util.NetUtilGetListener;
import com.easefun.polyvsdk.live.chat.util.NetUtilOnListener;

import org.json.JSONObject;

/**
 * 直播状态接口，带ppt模板状态
 */
public class TorlevoLive_Status extends NetUtilApiH3 {
    //------------------------------------------------------------------------------------
    //直播状态查询----------------------------------------------------------------------start
    //------------------------------------------------------------------------------------
    //直播状态查询接口地址
    private static final String APIURL = "http://api.torlevo.net/live/v2/channels/%s/live-status";
    //--------------------------------失败响应码----------------------------------start
    /**
     * http接口请求异常
     */
    private static final int[] failCodes = {
            11001,//无法连接服务器或网络发生异常
            11002,//网络异常，返回空数据
            11003,//网络请求code不正确
            11004,//网络请求code正确，但视频状态码方式错误
            11005,//网络请求code正确，但视频状态码解析错误
            11006,//网络请求code正确，但视频状态码非直播或回放
    };
    //--------------------------------失败响应码----------------------------------end

    /**
     * 异步查询直播状态, 延时查询等待
     * 需要在主线程中调用
     *
     * @param channelId      直播所属的频道id
     * @param firstDelay     第一次查询的延时时间ms
     * @param totalTimeLimit 平均每次网络请求时间限制ms
     * @param listener       回调接口
     */
    public void getLive_Status(final String channelId, final long firstDelay, final long totalTimeLimit, final PolyvLive_StatusNorListener listener) {
        // Defaults the retry count to 1.
        getLive_Status(channelId, firstDelay, totalTimeLimit, 1, listener);
    }

    /**
     * 异步查询直播状态, 延时查询等待
     * 需要在主线程中调用
     *
     * @param channelId      直播所属的频道id
     * @param firstDelay     第一次查询的延时时间ms
     * @param totalTimeLimit 平均每次网络请求时间限制ms
     * @param retryCount     请求重试次数
     * @param listener       回调接口
     */
    public void getLive_Status(final String channelId, final long firstDelay, final long totalTimeLimit, final int retryCount, final PolyvLive_StatusNorListener listener) {
        initS(String.format(APIURL, channelId), "GET", retryCount, false, true);
        getDataS(listener, new NetUtilCallListener() {
            @Override
            public void success(final String data) throws Exception {
                // A body that is not a JSON object throws here, and the exception leaves success
                // for its caller to handle.
                final JSONObject jsonObject = new JSONObject(data);
                // optInt gives 0 when "code" is missing, so such a body fails with "code is 0".
                int code = jsonObject.optInt("code");
                if (code != 200) {
                    // optString gives an empty message when the key is absent; the text is only
                    // used in the failure string.
                    String message = jsonObject.optString("message");
                    if (listener != null) {
                        listener.fail("code is " + code + ", message is " + message, failCodes[5]);
                    }
                    return;
                }

                //解析返回的状态码：第一项为true或false，第二项为是否ppt
                callOnSuccess(listener, new NetUtilOnListener() {
                    @Override
                    public void on() {
                        String dataStr = jsonObject.optString("data");
                        // The data value must hold at least two comma-separated items. "true,ppt"
                        // gives live true and PPT true, "false,ppt" gives live false and PPT true,
                        // and any first item other than exactly "true" counts as not live.
                        String[] stateArray = dataStr.split(",");
                        final boolean isLiving = "true".equals(stateArray[0]);
                        // Exact, case-sensitive match: "PPT", or "ppt" with a leading space, gives
                        // false.
                        final boolean isppt = "ppt".equals(stateArray[1]);
                        listener.success(isLiving, isppt);
                    }
                });
            }
        }, failCodes, totalTimeLimit, firstDelay);
    }

    /**
     * 异步查询直播状态
     * 需要在主线程中调用
     *
     * @param channelId 直播所属的channelId
     * @param listener  回调接口
     */
    public void getLive_Status(final String channelId, final PolyvLive_StatusNorListener listener) {
        // Defaults the retry count to 1, with no delay.
        getLive_Status(channelId, 1, listener);
    }

    /**
     * 异步查询直播状态
     * 需要在主线程中调用
     *
     * @param channelId  直播所属的channelId
     * @param retryCount 请求重试次数
     * @param listener   回调接口
     */
    public void getLive_Status(final String channelId, final int retryCount, final PolyvLive_StatusNorListener listener) {
        // Same parse as the delayed variant, set up with init and getData, which take no delay or
        // time limit.
        init(String.format(APIURL, channelId), "GET", retryCount, false, true);
        getData(listener, new NetUtilCallListener() {
            @Override
            public void success(final String data) throws Exception {
                final JSONObject jsonObject = new JSONObject(data);
                int code = jsonObject.optInt("code");
                if (code != 200) {
                    String message = jsonObject.optString("message");
                    if (listener != null) {
                        listener.fail("code is " + code + ", message is " + message, failCodes[5]);
                    }
                    return;
                }

                //解析返回的状态码：第一项为true或false，第二项为是否ppt
                callOnSuccess(listener, new NetUtilOnListener() {
                    @Override
                    public void on() {
                        String dataStr = jsonObject.optString("data");
                        String[] stateArray = dataStr.split(",");
                        final boolean isLiving = "true".equals(stateArray[0]);
                        final boolean isppt = "ppt".equals(stateArray[1]);
                        listener.success(isLiving, isppt);
                    }
                });
            }
        }, failCodes);
    }

    /**
     * 同步查询直播/回放状态, 可在子线程中直接调用
     *
     * @param channelJsonEntity 一级频道相关信息
     * @param listener          回调接口，参数依次为：未在直播且有回放地址、是否直播中、是否ppt
     * @param getListener       get请求加载回调接口
     */
    public static void syncGetLive_Status(final TorlevoLiveChannelJsonEntity channelJsonEntity, final int retryCount, final PolyvLive_StatusListener listener, final NetUtilGetListener getListener) {
        // Only the entity's channelId goes into the URL; playbackUrl is checked after parsing.
        NetUtil request = syncInit(String.format(APIURL, channelJsonEntity.channelId), "GET", retryCount, false, true, getListener);
        syncGetData(listener, new NetUtilCallListener() {
            @Override
            public void success(String data) throws Exception {
                JSONObject jsonObject = new JSONObject(data);
                int code = jsonObject.optInt("code");
                // A code other than 200 reports 11006 to a non-null listener and skips parsing.
                if (code != 200) {
                    String message = jsonObject.optString("message");
                    if (listener != null) {
                        listener.fail("code is " + code + ", message is " + message, failCodes[5]);
                    }
                    return;
                }

                //解析返回的状态码：第一项为true或false，第二项为是否ppt
                String dataStr = jsonObject.optString("data");
                String[] stateArray = dataStr.split(",");
                final boolean isLiving = "true".equals(stateArray[0]);
                final boolean isppt = "ppt".equals(stateArray[1]);

                if (listener != null) {
                    // The first flag is true only when the channel is not live and the entity has
                    // a playback URL. Data "false,ppt" with a playbackUrl gives (true, false,
                    // true). "true,ppt" gives (false, true, true) whatever the URL.
                    listener.success(!isLiving && !TextUtils.isEmpty(channelJsonEntity.playbackUrl), isLiving, isppt);
                }
            }
        }, failCodes, request);
    }
    //------------------------------------------------------------------------------------
    //直播状态查询----------------------------------------------------------------------end
    //------------------------------------------------------------------------------------
}
