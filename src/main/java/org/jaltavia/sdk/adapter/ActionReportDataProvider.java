/*
 * Builds the JSON that reports SDK actions. The small option helpers return JsonObject fragments,
 * and a caller passes one into getActionData. That method wraps the fragment with room, user and
 * call identity, timing, a random event id and a sequence number, then turns it into a string. The
 * shorter getActionData overloads fill the trailing codes with 0 and pass through to the full one.
 * The static sequence counter is shared by every call and goes back to zero only through
 * resetSequenceNumber.
 */
package org.jaltavia.sdk.adapter;

import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.UUID;

import org.jaltavia.sdk.utils.BRTCUtility;
import org.jaltavia.sdk.utils.NetworkUtils;

public class ActionReportDataProvider {
    /**
     * Process-wide counter read by getActionData as sequenceNumber++, so the value is written
     * before it is incremented: after a reset, three calls report seq 0, 1 and 2.
     */
    public static long sequenceNumber = 0;
    /**
     * Shared serializer used by getActionData; getJoinCustomConfig builds its own Gson instead.
     */
    public static Gson gson = new Gson();

    /**
     * Makes the next getActionData call report seq 0; this class never calls it itself.
     */
    public static void resetSequenceNumber() {
        sequenceNumber = 0;
    }

    /**
     * Every overload ends here. "ts" is the time the event is built, separate from the sendTime
     * and receivedTime the caller supplies. engineType must be non-null, because its index is read
     * directly and a null would throw NullPointerException.
     */
    public static String getActionData(String action, JsonObject options, String userId,
                                       BRTCRoomConfig.BRTCEngineType engineType, String roomId,
                                       String callId, long sendTime, long receivedTime,
                                       int success, String comments, int streamState, int vErrorCode) {
        JsonObject actionJson = new JsonObject();
        actionJson.addProperty("type", "action");
        actionJson.addProperty("room", roomId);
        actionJson.addProperty("user", userId);
        actionJson.addProperty("callId", callId);
        actionJson.addProperty("ts", System.currentTimeMillis());
        actionJson.addProperty("action", action);
        actionJson.addProperty("sendTs", sendTime);
        actionJson.addProperty("receiveTs", receivedTime);
        // A fresh random UUID on each call, so two events with identical fields can still be told
        // apart.
        actionJson.addProperty("eid", UUID.randomUUID().toString());
        actionJson.addProperty("seq", sequenceNumber++);
        actionJson.addProperty("success", success);
        actionJson.addProperty("platform", "Android");
        actionJson.addProperty("version", BRTCUtility.getSdkVersion());
        // The engine is reported by its numeric index, not by its enum name.
        actionJson.addProperty("webrtcType", engineType.getEngineIndex());
        actionJson.addProperty("comments", comments);
        // The caller's streamState is the value the receiver sees under the "errorCode" key.
        actionJson.addProperty("errorCode", streamState);
        actionJson.addProperty("vErrorCode", vErrorCode);
        // With no options the "options" key is simply left out of the payload.
        if (options != null) {
            actionJson.add("options", options);
        }
        return gson.toJson(actionJson);
    }

    /**
     * Audio and video enable or disable, unpublish and unsubscribe all produce the same {"stream":
     * id} shape; only the action string given to getActionData tells them apart.
     */
    public static JsonObject getAudioDisableOptionsData(String streamId) {
        JsonObject options = new JsonObject();
        options.addProperty("stream", streamId);
        return options;
    }

    public static JsonObject getAudioEnableOptionsData(String streamId) {
        JsonObject options = new JsonObject();
        options.addProperty("stream", streamId);
        return options;
    }

    /**
     * Returns a serialized string rather than a JsonObject. The caller's free text goes under
     * "comments". "device" joins manufacturer and model with no separator, so manufacturer "M" and
     * model "N" give "MN".
     */
    public static String getJoinCustomConfig(String customConfig) {
        JsonObject joinCustomConfig = new JsonObject();
        joinCustomConfig.addProperty("platform", "Android");
        joinCustomConfig.addProperty("device", Build.MANUFACTURER + Build.MODEL);
        joinCustomConfig.addProperty("network", NetworkUtils.getNetworkType());
        joinCustomConfig.addProperty("role", "anchor");
        joinCustomConfig.addProperty("comments", customConfig);

        Gson gson = new Gson();
        return gson.toJson(joinCustomConfig);
    }

    /**
     * Carries the same device, network, platform and role as getJoinCustomConfig, but as a
     * JsonObject for getActionData's options. It also adds the SDK version, with "ua" and "ip"
     * left as empty strings.
     */
    public static JsonObject getJoinOptionsData() {
        JsonObject options = new JsonObject();
        options.addProperty("device", Build.MANUFACTURER + Build.MODEL);
        options.addProperty("network", NetworkUtils.getNetworkType());
        options.addProperty("platform", "Android");
        options.addProperty("role", "anchor");
        options.addProperty("version", BRTCUtility.getSdkVersion());
        options.addProperty("ua", "");
        options.addProperty("ip", "");
        return options;
    }

    public static JsonObject getLeaveOptionsData(String reason) {
        JsonObject options = new JsonObject();
        options.addProperty("reason", reason);
        return options;
    }

    /**
     * Produces a flat set of stream flags plus a nested {"attribute": {"video": {w, h, fps,
     * bitrate, codec}, "audio": {bitrate, codec}}} block holding the encoder settings.
     */
    public static JsonObject getPublishOptionsData(String microphoneId,
                                                   String cameraId,
                                                   boolean audio, boolean video,
                                                   boolean audio_enable, boolean video_enable,
                                                   int w, int h, int fps, int videoBitrate, String videoCodec,
                                                   int audioBitrate, String audioCodec) {
        JsonObject options = new JsonObject();
        options.addProperty("microphoneId", "audio device");
        options.addProperty("cameraId", "camera");
        options.addProperty("stream", cameraId);
        options.addProperty("audio", audio);
        options.addProperty("video", video);
        options.addProperty("audio_enable", audio_enable);
        options.addProperty("video_enable", video_enable);

        JsonObject videoJsonObj = new JsonObject();
        videoJsonObj.addProperty("w", w);
        videoJsonObj.addProperty("h", h);
        videoJsonObj.addProperty("fps", fps);
        videoJsonObj.addProperty("bitrate", videoBitrate);
        videoJsonObj.addProperty("codec", videoCodec);

        JsonObject audioJsonObj = new JsonObject();
        audioJsonObj.addProperty("bitrate", audioBitrate);
        audioJsonObj.addProperty("codec", audioCodec);

        JsonObject jsonObj = new JsonObject();
        jsonObj.add("video", videoJsonObj);
        jsonObj.add("audio", audioJsonObj);
        options.add("attribute", jsonObj);
        return options;
    }

    /**
     * Resolution options carry only width and height, with no stream id.
     */
    public static JsonObject getResolutionOptionsData(int w, int h) {
        JsonObject options = new JsonObject();
        options.addProperty("w", w);
        options.addProperty("h", h);
        return options;
    }

    public static JsonObject getSubscribeOptionsData(boolean audio, boolean video, String streamId) {
        JsonObject options = new JsonObject();
        options.addProperty("audio", audio);
        options.addProperty("video", video);
        options.addProperty("stream", streamId);
        return options;
    }

    public static JsonObject getUnPubOptionsData(String streamId) {
        JsonObject options = new JsonObject();
        options.addProperty("stream", streamId);
        return options;
    }

    public static JsonObject getUnSubOptionsData(String streamId) {
        JsonObject options = new JsonObject();
        options.addProperty("stream", streamId);
        return options;
    }

    public static JsonObject getVideoDisableOptionsData(String streamId) {
        JsonObject options = new JsonObject();
        options.addProperty("stream", streamId);
        return options;
    }

    public static JsonObject getVideoEnableOptionsData(String streamId) {
        JsonObject options = new JsonObject();
        options.addProperty("stream", streamId);
        return options;
    }

    /**
     * Passes vErrorCode 0 to the full builder.
     */
    public static String getActionData(String action, JsonObject options, String userId,
                                       BRTCRoomConfig.BRTCEngineType engineType, String roomId,
                                       String callId, long sendTime, long receivedTime,
                                       int success, String comments, int streamState) {
        return getActionData(action, options, userId, engineType, roomId, callId,
                sendTime, receivedTime, success, comments, streamState, 0);
    }

    /**
     * Passes streamState 0; the next overload then adds vErrorCode 0, so both "errorCode" and
     * "vErrorCode" are reported as 0.
     */
    public static String getActionData(String action, JsonObject options, String userId,
                                       BRTCRoomConfig.BRTCEngineType engineType, String roomId,
                                       String callId, long sendTime, long receivedTime,
                                       int success, String comments) {
        return getActionData(action, options, userId, engineType, roomId, callId,
                sendTime, receivedTime, success, comments, 0);
    }
}
