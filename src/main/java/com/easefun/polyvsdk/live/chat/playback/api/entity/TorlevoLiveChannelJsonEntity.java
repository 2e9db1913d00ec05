/*
 * Holds a channel's settings, parsed from a JSON string by jsonToObject, which reads each key with
 * org.json opt getters and derives the values callers use. It turns the text "null" and empty
 * strings into Java null for the session id and the playback URL. For playback it picks the m3u8
 * recording over the plain one, and for the waiting image it falls back from the cover image to
 * the wait image. Most fields are final; title, vid, bitrate and recordFileSessionId stay
 * writable, and the parser never sets the first three.
 */
package com.easefun.polyvsdk.live.chat.playback.api.entity;

import android.text.TextUtils;

import org.json.JSONObject;

public class TorlevoLiveChannelJsonEntity {
    /**
     * 直播间号。一个频道下多个场次共用此直播间号
     */
    public final String channelId;
    /**
     * 直播所属的stream，由数字字母和下划线组，但不能以数字或下划线开头。频道级，全局有效且唯一。
     */
    public final String stream;
    /**
     * 频道名称
     */
    public final String name;
    /**
     * 录制的视频文件地址
     */
    private final String recordFileUrl;
    /**
     * m3u8格式的视频录制文件
     */
    private final String recordFileM3u8Url;
    /**
     * 录制文件的SessionId
     */
    public String recordFileSessionId;
    /**
     * 直播类型
     */
    public final String liveType;
    /**
     * 回放地址，优先使用m3u8格式的录制文件
     */
    public final String playbackUrl;
    /**
     * 封面图片地址，无封面时使用等待图片
     */
    public final String waittingUrl;
    /**
     * 当前频道的标题
     */
    public String title;
    /**
     * 当前频道下面当前场次的回放视频vid号
     */
    public String vid;
    /**
     * 当前频道下面当前场次的回放视频默认码率
     */
    public int bitrate;
    /**
     * p端所属用户的id
     */
    public final String userId;
    /**
     * 发送直播状态数据的频率，默认6
     */
    public final int reportFreq;
    /**
     * 当前频道正在直播的场次的唯一标识id
     */
    public final String channelSessionId;

    /**
     * Throws when jsonData is not a JSON object; a missing key never throws, because every read
     * uses an opt getter with a default.
     */
    public static TorlevoLiveChannelJsonEntity jsonToObject(String jsonData) throws Exception {
        JSONObject jsData = new JSONObject(jsonData);
        // channelId is read as a number and then made into text, so a missing or non-numeric value
        // becomes "0".
        String channelId = jsData.optLong("channelId") + "";
        String stream = jsData.optString("stream");
        String name = jsData.optString("name");
        String recordFileUrl = jsData.optString("recordFileUrl");
        String recordFileM3u8Url = jsData.optString("recordFileM3u8Url");
        String recordFileSessionId = jsData.optString("recordFileSessionId");
        // A JSON null comes back from optString as the text "null", so both that and the empty
        // string become Java null.
        if ("null".equals(recordFileSessionId) || recordFileSessionId.equals("")) {
            recordFileSessionId = null;
        }
        String liveType = jsData.optString("liveType");
        // With m3u8 "a.m3u8" and file "a.mp4" the result is "a.m3u8". An empty m3u8 value falls
        // back to "a.mp4". If both are empty, the next check turns the result into null.
        String playbackUrl = TextUtils.isEmpty(recordFileM3u8Url) ? recordFileUrl : recordFileM3u8Url;
        if ("null".equals(playbackUrl) || playbackUrl.equals("")) {
            playbackUrl = null;
        }
        String waittingUrl = jsData.optString("coverImage");
        String waitImage = jsData.optString("waitImage");
        // This value gets no null step, so when neither image is present waittingUrl stays an
        // empty string, which TextUtils.isEmpty treats as absent.
        waittingUrl = TextUtils.isEmpty(waittingUrl) ? waitImage : waittingUrl;
        String userId = jsData.optString("userId");
        // Defaults to 6 when the key is missing.
        int reportFreq = jsData.optInt("reportFreq", 6);
        String channelSessionId = jsData.optString("channelSessionId");
        return new TorlevoLiveChannelJsonEntity(channelId, stream, name, recordFileUrl, recordFileM3u8Url, recordFileSessionId, liveType, playbackUrl, waittingUrl, userId, reportFreq, channelSessionId);
    }

    /**
     * Stores the arguments as given; jsonToObject does all the normalization, so a direct caller
     * must pass a ready playbackUrl.
     */
    public TorlevoLiveChannelJsonEntity(String channelId, String stream, String name, String recordFileUrl, String recordFileM3u8Url, String recordFileSessionId, String liveType, String playbackUrl, String waittingUrl, String userId, int reportFreq, String channelSessionId) {
        this.channelId = channelId;
        this.stream = stream;
        this.name = name;
        this.recordFileUrl = recordFileUrl;
        this.recordFileM3u8Url = recordFileM3u8Url;
        this.recordFileSessionId = recordFileSessionId;
        this.liveType = liveType;
        this.playbackUrl = playbackUrl;
        this.waittingUrl = waittingUrl;
        this.userId = userId;
        this.reportFreq = reportFreq;
        this.channelSessionId = channelSessionId;
    }

    @Override
    public String toString() {
        return "TorlevoLiveChannelJsonEntity{" +
                "channelId='" + channelId + '\'' +
                ", stream='" + stream + '\'' +
                ", name='" + name + '\'' +
                ", recordFileUrl='" + recordFileUrl + '\'' +
                ", recordFileM3u8Url='" + recordFileM3u8Url + '\'' +
                ", recordFileSessionId='" + recordFileSessionId + '\'' +
                ", liveType='" + liveType + '\'' +
                ", playbackUrl='" + playbackUrl + '\'' +
                ", title='" + title + '\'' +
                ", vid='" + vid + '\'' +
                ", bitrate=" + bitrate +
                ", waittingUrl='" + waittingUrl + '\'' +
                ", userId='" + userId + '\'' +
                ", reportFreq=" + reportFreq +
                ", channelSessionId='" + channelSessionId + '\'' +
                '}';
    }
}
