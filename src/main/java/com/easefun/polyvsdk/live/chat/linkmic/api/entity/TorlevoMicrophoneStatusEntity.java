package com.easefun.polyvsdk.live.chat.linkmic.api.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A room's microphone status: the kind of link ("video" or "audio") and whether the teacher has
 * opened it ("open") or not ("close").
 */
public class TorlevoMicrophoneStatusEntity {
    public final String type;
    public final String status;

    public TorlevoMicrophoneStatusEntity(String type, String status) {
        this.type = type;
        this.status = status;
    }

    public boolean isOpen() {
        return "open".equals(status);
    }

    public static TorlevoMicrophoneStatusEntity jsonToObject(String json) throws JSONException {
        JSONObject jo = new JSONObject(json);
        return new TorlevoMicrophoneStatusEntity(jo.optString("type", "video"), jo.optString("status", "close"));
    }

    @Override
    public String toString() {
        return "TorlevoMicrophoneStatusEntity{type='" + type + "', status='" + status + "'}";
    }
}
