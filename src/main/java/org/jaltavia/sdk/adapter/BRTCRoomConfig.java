/*
 * Turns a server reply in JSON into room connection settings, layered over the caller's room
 * parameters. parseVTResult checks that the raw text is JSON and passes its "data" object to
 * parseData. parseData reads the "ut" token, the "services" and "settings" objects and an optional
 * "report" object in a fixed order, fills the public fields, and stops at the first failing check
 * with a VTParseResult code. The token's middle dot-separated part is Base64-decoded and parsed as
 * JSON to choose the engine type and identifiers. Settings are also passed to the shared
 * BRTCExtraParamsParser singleton, and room type and silence are read back from it.
 */
package org.jaltavia.sdk.adapter;

import android.util.Base64;

import com.baijiayun.utils.LogUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.BRTCExtraParamsParser;
import org.jaltavia.sdk.utils.ParamsChecker;

/**
 * Fields are public and mutable, and parseData writes them in place, so a parse that fails part
 * way keeps every field set before the failing step.
 */
public class BRTCRoomConfig extends BRTCDef.BRTCParams {
    public static final String LOG_TAG = "BRTCInternalParams";

    public String apiUrl = "https://api.example";
    public String apiUrlBackup = "https://api-backup.example";
    public int trtcAppId;
    public String utToken;
    public String brtcAppId;
    public String collectionUri;
    public String proxyInfoReqUri;
    /**
     * Server clock minus local clock in milliseconds, taken from services.timestamp; it stays 0
     * when that key is absent.
     */
    public long timestampDiff;
    public String trtcSign;
    /**
     * These upstream loss, frame-rate and render-interval thresholds start at their defaults and
     * change only when report.rtc carries the matching key.
     */
    public int videoLoss = 30;
    public int audioLoss = 30;
    /**
     * parseData never assigns the two downstream thresholds, so they keep 30 unless a caller sets
     * them.
     */
    public int downVideoLoss = 30;
    public int downAudioLoss = 30;
    public int videoFrameRate = 2;
    public int videoInterval = 600;
    public int audioInterval = 200;
    public int retryInterval = 1;
    public int retryTimes = 3;
    public boolean enableLogReport = true;
    public BRTCDef.BRTCRoomType roomType = BRTCDef.BRTCRoomType.NORMAL;
    public BRTCEngineType engineType = BRTCEngineType.BRTC;
    public String callId;
    public String services;
    /**
     * Set false for the "sequence" proxy strategy and true for "compete"; any other value leaves
     * the field as it was.
     */
    public boolean speedConnect;
    public String comments;
    public int reportInterval;
    /**
     * Stays 0.0 if the reply has no report object, and becomes 10.0 when report.rtc exists without
     * the redundancy key.
     */
    public float audioRedundancy;
    /**
     * Holds 1 or 0, converted from the extra-params parser's boolean silence flag.
     */
    public int silence;

    /**
     * Passes appId, roomId, userId, sign and role from the caller's params to the parent
     * constructor. parseData later compares roomId with the token and may replace userId.
     */
    public BRTCRoomConfig(BRTCDef.BRTCParams params) {
        super(params.appId, params.roomId, params.userId, params.sign, params.role);
    }

    /**
     * Returns the code of the first check that fails. Only the steps from payload decoding onward
     * sit inside the try that maps exceptions to PARSE_EXCEPTION.
     */
    public final VTParseResult parseData(JsonObject data) {
        if (data == null) {
            LogUtil.e(LOG_TAG, "Invalid data property: null or not json format");
            return VTParseResult.INVALID_DATA_PROPERTY;
        }
        JsonElement jsonUt = data.get("ut");
        if (jsonUt == null) {
            LogUtil.e(LOG_TAG, "Missing ut property");
            return VTParseResult.MISSING_UT;
        }
        // An empty string ends with INVALID_UT_VALUE. The token is stored before services and
        // settings are checked, so utToken stays set even when those checks fail.
        String tokenStr = jsonUt.getAsString();
        if (tokenStr == null || tokenStr.isEmpty()) {
            LogUtil.e(LOG_TAG, "Invalid ut property: null or empty value");
            return VTParseResult.INVALID_UT_VALUE;
        }
        utToken = tokenStr;
        JsonElement jsonServices = data.get("services");
        if (jsonServices == null) {
            LogUtil.e(LOG_TAG, "Missing services property");
            return VTParseResult.MISSING_SERVICES;
        }
        JsonObject jsonServicesObject = jsonServices.getAsJsonObject();
        if (jsonServicesObject == null) {
            LogUtil.e(LOG_TAG, "Invalid services property: null or empty value");
            return VTParseResult.INVALID_SERVICES_VALUE;
        }
        if (jsonServicesObject.has("collection")) {
            collectionUri = jsonServicesObject.get("collection").getAsString();
        }
        if (jsonServicesObject.has("timestamp")) {
            // Worked example: a server timestamp of 1,000,500 against a local clock of 1,000,000
            // gives 500, so the server reads 500 ms ahead.
            timestampDiff = jsonServicesObject.get("timestamp").getAsLong() - System.currentTimeMillis();
        }
        // When the extra-params parser holds a non-empty proxies list, it is added to the services
        // object under "proxies". The stored string must parse as a JSON array.
        String proxies = BRTCExtraParamsParser.getInstance().getProxies();
        if (proxies != null) {
            JsonParser jsonParser = new JsonParser();
            JsonArray proxiesJsonArray = jsonParser.parse(proxies).getAsJsonArray();
            if (proxiesJsonArray != null && proxiesJsonArray.size() > 0) {
                LogUtil.i(LOG_TAG, "proxies size: " + proxiesJsonArray.size());
                jsonServicesObject.add("proxies", proxiesJsonArray);
            }
        }
        JsonElement settingsJson = data.get("settings");
        if (settingsJson == null) {
            LogUtil.e(LOG_TAG, "Mising settings property");
            return VTParseResult.MISSING_SETTINGS;
        }
        JsonObject jsonSettings = settingsJson.getAsJsonObject();
        if (jsonSettings == null) {
            LogUtil.e(LOG_TAG, "Invalid settings property: null or empty value");
            return VTParseResult.INVALID_SETTINGS_VALUE;
        }
        if (jsonSettings.has("proxy_connect_strategy")) {
            String connectStargegy = jsonSettings.get("proxy_connect_strategy").getAsString();
            if (connectStargegy.equals("sequence")) {
                speedConnect = false;
            } else if (connectStargegy.equals("compete")) {
                speedConnect = true;
            }
        }
        // enableLogReport stays true unless settings carry this key.
        if (jsonSettings.has("enable_log_report")) {
            enableLogReport = jsonSettings.get("enable_log_report").getAsBoolean();
        }
        // jsonServicesObject is the same object as jsonServices, so this string includes any
        // injected proxies. It must therefore come after that step.
        services = jsonServices.toString();
        // the payload is the second dot-separated part of the token
        String[] tokenData = tokenStr.split("\\.");
        // Example: "a.b.c" splits into three parts and decodes "b". A token with no dot gives one
        // part and returns INVALID_UT_FORMAT.
        if (tokenData.length < 2) {
            LogUtil.e(LOG_TAG, "Invalid ut format");
            return VTParseResult.INVALID_UT_FORMAT;
        }
        try {
            // The bytes are decoded with the platform default charset. Only the length is logged,
            // not the content.
            String tokenStrData = new String(Base64.decode(tokenData[1], Base64.NO_PADDING));
            LogUtil.d(LOG_TAG, "ut/token length: " + tokenStrData.length());
            JsonParser tokenParser = new JsonParser();
            JsonObject tokenJson = tokenParser.parse(tokenStrData).getAsJsonObject();
            // The room check is skipped when the payload has no "r". Otherwise "r" must equal the
            // constructor's roomId exactly.
            if (tokenJson.has("r")) {
                if (!roomId.equals(tokenJson.get("r").getAsString())) {
                    LogUtil.e(LOG_TAG, "RoomId does not match with input value (" + roomId + ")");
                    return VTParseResult.ROOMID_NOT_MATCH;
                }
            }
            // "m" is required: if it is missing, get returns null and the exception becomes
            // PARSE_EXCEPTION. A value of 1 selects TRTC and also needs "c" as an int and "l". Any
            // other value selects BRTC and leaves trtcAppId and callId unchanged.
            if (tokenJson.get("m").getAsInt() == 1) {
                engineType = BRTCEngineType.TRTC;
                trtcAppId = tokenJson.get("c").getAsInt();
                callId = tokenJson.get("l").getAsString();
            } else {
                engineType = BRTCEngineType.BRTC;
            }
            if (tokenJson.has("sub")) {
                // Replaces the userId copied from the constructor's params.
                userId = tokenJson.get("sub").getAsString();
            }
            if (tokenJson.has("sig")) {
                trtcSign = tokenJson.get("sig").getAsString();
            }
            if (tokenJson.has("s")) {
                proxyInfoReqUri = tokenJson.get("s").getAsString();
            }
            if (tokenJson.has("u")) {
                brtcAppId = tokenJson.get("u").getAsString();
            }
            // getAsJsonObject returns null when "report" is absent, so this block is optional.
            // When the block is present, its "rtc" member is read directly.
            JsonObject jsonReport = data.getAsJsonObject("report");
            if (jsonReport != null) {
                JsonObject jsonRTC = jsonReport.getAsJsonObject("rtc");
                if (jsonRTC.has("video_loss_rate_threshold")) {
                    videoLoss = jsonRTC.get("video_loss_rate_threshold").getAsInt();
                }
                if (jsonRTC.has("audio_loss_rate_threshold")) {
                    audioLoss = jsonRTC.get("audio_loss_rate_threshold").getAsInt();
                }
                if (jsonRTC.has("send_frame_rate_threshold")) {
                    videoFrameRate = jsonRTC.get("send_frame_rate_threshold").getAsInt();
                }
                if (jsonRTC.has("video_frame_render_interval_threshold")) {
                    videoInterval = jsonRTC.get("video_frame_render_interval_threshold").getAsInt();
                }
                if (jsonRTC.has("audio_frame_render_interval_threshold")) {
                    audioInterval = jsonRTC.get("audio_frame_render_interval_threshold").getAsInt();
                }
                if (jsonRTC.has("meet_call_quality_upload_rate_interval")) {
                    reportInterval = jsonRTC.get("meet_call_quality_upload_rate_interval").getAsInt();
                }
                // Unlike the other thresholds, the redundancy is reset to 10.0 when its key is
                // missing instead of keeping the field's earlier value.
                if (jsonRTC.has("audio_opus_encode_redundancy")) {
                    audioRedundancy = jsonRTC.get("audio_opus_encode_redundancy").getAsFloat();
                } else {
                    audioRedundancy = 10.0f;
                }
                if (jsonRTC.has("flow_retry_interval")) {
                    retryInterval = jsonRTC.get("flow_retry_interval").getAsInt();
                }
                if (jsonRTC.has("flow_retry_times")) {
                    retryTimes = jsonRTC.get("flow_retry_times").getAsInt();
                }
            }
            // Copies the device-list and default-volume keys from settings into an audio object,
            // and the hardware-encode blacklist into a video object. Both are sent to the
            // extra-params parser as one JSON string keyed "brtc.audio.config" and
            // "brtc.video.params", even when they are empty.
            JsonObject jsonSettingObject = data.getAsJsonObject("settings");
            if (jsonSettingObject != null) {
                JsonObject jsonAudioObject = new JsonObject();
                if (jsonSettingObject.has("android_daaec_blacklist")) {
                    jsonAudioObject.add("android_daaec_blacklist", jsonSettingObject.get("android_daaec_blacklist"));
                }
                if (jsonSettingObject.has("android_builtinaec_whitelist")) {
                    jsonAudioObject.add("android_builtinaec_whitelist", jsonSettingObject.get("android_builtinaec_whitelist"));
                }
                if (jsonSettingObject.has("android_audio_source_whitelist")) {
                    jsonAudioObject.add("android_audio_source_whitelist", jsonSettingObject.get("android_audio_source_whitelist"));
                }
                if (jsonSettingObject.has("sdk_default_microphone_volume")) {
                    jsonAudioObject.add("sdk_default_microphone_volume", jsonSettingObject.get("sdk_default_microphone_volume"));
                }
                if (jsonSettingObject.has("sdk_default_speaker_volume")) {
                    jsonAudioObject.add("sdk_default_speaker_volume", jsonSettingObject.get("sdk_default_speaker_volume"));
                }
                JsonObject jsonVideoObject = new JsonObject();
                if (jsonSettingObject.has("android_hardware_encode_blacklist")) {
                    jsonVideoObject.add("android_hardware_encode_blacklist", jsonSettingObject.get("android_hardware_encode_blacklist"));
                }

                JsonObject jsonAudioVideObject = new JsonObject();
                jsonAudioVideObject.add("brtc.audio.config", jsonAudioObject);
                jsonAudioVideObject.add("brtc.video.params", jsonVideoObject);
                BRTCExtraParamsParser.getInstance().parseExtraParams(jsonAudioVideObject.toString());
            }

            // Logs identifiers only; the token and signature are left out.
            LogUtil.v(LOG_TAG, "vt key properties: [tAppId=" + trtcAppId +
                    ", userAppId=" + brtcAppId + ", collection=" + collectionUri +
                    ", s=" + proxyInfoReqUri + "]");
            // Room type and silence are read from the shared parser at the end of the parse, after
            // the settings above have been passed to it.
            roomType = BRTCExtraParamsParser.getInstance().getRoomType();
            silence = BRTCExtraParamsParser.getInstance().getSilence() ? 1 : 0;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(LOG_TAG, "Exception occurred when parsing vt result string: " + e.getMessage());
            return VTParseResult.PARSE_EXCEPTION;
        }
        return VTParseResult.SUCCESS;
    }

    /**
     * parseData never sets comments, so this returns null unless a caller assigns the field.
     */
    public String getComments() {
        return comments;
    }

    public boolean isSpeedConnect() {
        return speedConnect;
    }

    public String getServices() {
        return services;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public String getApiUrlBackup() {
        return apiUrlBackup;
    }

    public int getTrtcAppId() {
        return trtcAppId;
    }

    public String getBrtcAppId() {
        return brtcAppId;
    }

    public String getProxyInfoReqUri() {
        return proxyInfoReqUri;
    }

    public String getTrtcSign() {
        return trtcSign;
    }

    public int getVideoLoss() {
        return videoLoss;
    }

    public int getSilence() {
        return silence;
    }

    public int getAudioLoss() {
        return audioLoss;
    }

    public float getAudioRedundancy() {
        return audioRedundancy;
    }

    public boolean isEnableLogReport() {
        return enableLogReport;
    }

    public int getReportInterval() {
        return reportInterval;
    }

    public int getDownVideoLoss() {
        return downVideoLoss;
    }

    public int getDownAudioLoss() {
        return downAudioLoss;
    }

    public int getVideoFrameRate() {
        return videoFrameRate;
    }

    public int getVideoInterval() {
        return videoInterval;
    }

    public int getAudioInterval() {
        return audioInterval;
    }

    public int getRetryInterval() {
        return retryInterval;
    }

    public int getRetryTimes() {
        return retryTimes;
    }

    public String getCollectionUri() {
        return collectionUri;
    }

    public long getTimestampDiff() {
        return timestampDiff;
    }

    public BRTCDef.BRTCRoomType getRoomType() {
        return roomType;
    }

    public BRTCEngineType getEngineType() {
        return engineType;
    }

    public String getCallId() {
        return callId;
    }

    /**
     * Returns INVALID_FORMAT for null, empty or non-JSON text, as judged by
     * ParamsChecker.checkJSON. A reply with no "data" key returns SUCCESS without parsing and
     * leaves every field at its default. Otherwise the result is whatever parseData returns.
     */
    public VTParseResult parseVTResult(String value) {
        if (value == null || value.isEmpty() || !ParamsChecker.checkJSON(value)) {
            return VTParseResult.INVALID_FORMAT;
        }
        JsonParser vtResultParser = new JsonParser();
        JsonObject vtResultJson = vtResultParser.parse(value).getAsJsonObject();
        if (vtResultJson != null) {
            JsonElement dataElement = vtResultJson.get("data");
            if (dataElement != null) {
                // This compares serialized text, so only an empty array matches and yields
                // INVALID_DATA_PROPERTY.
                if (dataElement.toString().equals("[]")) {
                    return VTParseResult.INVALID_DATA_PROPERTY;
                }
                return parseData(vtResultJson.getAsJsonObject("data"));
            }
        }
        return VTParseResult.SUCCESS;
    }

    /**
     * Each outcome has one constant. INVALID_FORMAT comes only from parseVTResult,
     * INVALID_DATA_PROPERTY from both methods, and the rest from parseData.
     */
    public enum VTParseResult {
        SUCCESS,
        INVALID_FORMAT,
        INVALID_DATA_PROPERTY,
        MISSING_UT,
        INVALID_UT_VALUE,
        INVALID_UT_FORMAT,
        MISSING_SERVICES,
        INVALID_SERVICES_VALUE,
        MISSING_SETTINGS,
        INVALID_SETTINGS_VALUE,
        ROOMID_NOT_MATCH,
        PARSE_EXCEPTION,
    }

    /**
     * engineIndex is 0 for BRTC and 1 for TRTC; 1 is also the token "m" value that parseData maps
     * to TRTC.
     */
    public enum BRTCEngineType {
        BRTC(0), TRTC(1);

        public final int engineIndex;

        BRTCEngineType(int i) {
            engineIndex = i;
        }

        public int getEngineIndex() {
            return engineIndex;
        }

        @Override
        public String toString() {
            // The check uses the index, not the constant, so 0 gives "BRTC" and any other index
            // gives "TRTC".
            if (engineIndex == 0) {
                return "BRTC";
            }
            return "TRTC";
        }
    }
}
