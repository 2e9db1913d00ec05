/*
 * Parses a live-message JSON answer into a code and a Result holding the channel id and live type.
 * Fields are read with opt-methods, so only malformed JSON text makes jsonToObject throw.
 */
package com.easefun.polyvsdk.live.chat.ppt.api.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A channel's live message: its live type ("ppt" for a slides live, "alone" for video only).
 */
public class PolyvLiveMessageEntity {
    public final int code;
    public final Result result;

    public static class Result {
        public final String channelId;
        public final String liveType;

        public Result(String channelId, String liveType) {
            this.channelId = channelId;
            this.liveType = liveType;
        }
    }

    public PolyvLiveMessageEntity(int code, Result result) {
        this.code = code;
        this.result = result;
    }

    public static PolyvLiveMessageEntity jsonToObject(String json) throws JSONException {
        JSONObject jo = new JSONObject(json);
        JSONObject result = jo.optJSONObject("result");
        // A missing result object is replaced with an empty one, so result is never null and its
        // two strings read as "".
        if (result == null) result = new JSONObject();
        // code reads as 0 when absent.
        return new PolyvLiveMessageEntity(jo.optInt("code"), new Result(result.optString("channelId"), result.optString("liveType")));
    }
}
