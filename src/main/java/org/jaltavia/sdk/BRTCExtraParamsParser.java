/*
 * Turns a JSON text of optional SDK settings into typed fields that other code reads through
 * getters. parseExtraParams checks the text and hands it to parseSections, which walks each
 * top-level key and sends each known section name to its section parser; unknown names are only
 * logged. The section parsers copy the keys they find into fields and record what they applied in
 * the shared changeFields list, so fields for absent keys keep their previous values. After all
 * sections are read, a registered listener receives that list, which is then cleared. A shared
 * instance is obtained through getInstance.
 */
package org.jaltavia.sdk;

import com.baijiayun.Size;
import com.baijiayun.utils.LogUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jaltavia.sdk.utils.HandlerManager;
import org.jaltavia.sdk.utils.ParamsChecker;

public class BRTCExtraParamsParser {
    public static final String logTag = "BRTCExtraParamsParser";
    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    public static volatile BRTCExtraParamsParser instance;

    /**
     * Creates the instance lazily. The outer null check skips locking once the instance exists,
     * and the second check inside the lock stops two threads that both saw null from building two
     * instances. The constructor is public, so instances made directly are separate from this one.
     */
    public static BRTCExtraParamsParser getInstance() {
        if (instance == null) {
            synchronized (BRTCExtraParamsParser.class) {
                if (instance == null) {
                    instance = new BRTCExtraParamsParser();
                }
            }
        }
        return instance;
    }

    /**
     * Sets the defaults that hold until a section overrides them: room type NORMAL, native log
     * level 1, native logging off, and fixed endpoint strings. Fields not assigned here start at
     * false, 0 or null, so comments, cameraType, proxies and videoHardwareDecoderSizeLimit stay
     * null until their keys are parsed.
     */
    public BRTCExtraParamsParser() {
        extraParams = "";
        nativeLogEnabled = false;
        nativeLogLevel = 1;
        changeFields = new ArrayList<>();
        hardwareDecoderLimitInfoList = new ArrayList<>();
        errorReportUrl = "https://qslog.baijiayun.com/brtcsdkreport";
        apiUrl = "https://brtcapi.baijiayun.com";
        apiUrlBackup = "https://brtcopen.baijiayun.com";
        roomType = BRTCDef.BRTCRoomType.NORMAL;
        // Network related
        proxyInfoList = new ArrayList<>();
        forceBuiltInAecList = new ArrayList<>();
        delayAgnosticDeviceBlackList = new ArrayList<>();
        specialAudioSourceList = new ArrayList<>();
        videoHardwareEncoderBlackList = new ArrayList<>();
        fieldTrialsMap = new HashMap<>();
    }

    /**
     * Returns true only when the text passes checkJSON and all sections parse without throwing;
     * only then is the text stored as extraParams. Any exception from Gson, such as a section that
     * is not an object or a value of the wrong type, is logged and yields false. Fields and
     * changeFields entries set before the throw stay in place, and the listener is not called for
     * that attempt.
     */
    public boolean parseExtraParams(String params) {
        HandlerManager.instance().checkIsOnApiTaskThread(false);
        if (!ParamsChecker.checkJSON(params)) {
            return false;
        }
        try {
            // parseSections returns true whenever it runs to the end, so a false result here can
            // only come from an exception.
            if (parseSections(params)) {
                extraParams = params;
                return true;
            }
        } catch (Exception ex) {
            LogUtil.e(logTag, "parseExtraParams failed: " + ex.getMessage());
        }
        return false;
    }

    /**
     * Sections are handled in the key order of the root object, each by one parser. Example:
     * {"brtc.app.config":{"comments":"x"},"foo":{}} sets comments to "x", records
     * (brtc.app.config, comments), logs a warning for foo, and then notifies the listener if one
     * is set.
     */
    public final boolean parseSections(String params) {
        Gson gson = new Gson();
        JsonObject rootObject = gson.fromJson(params, JsonObject.class);
        // Read once, so the same listener decides both the callback and the clear below, even if
        // setExtraParamsChangedEventListener runs meanwhile.
        ExtraParamsChangedEventListener listener = this.listener;
        for (Map.Entry<String, JsonElement> entry : rootObject.entrySet()) {
            String sectionName = entry.getKey();
            JsonElement sectionInfo = entry.getValue();
            switch (sectionName) {
                // The content of the api section is not read. Its presence stores the whole text
                // and records a change whose block and field name are both "api".
                case "api":
                    extraParams = params;
                    changeFields.add(new ChangedFieldInfo(sectionName, sectionName));
                    break;
                case "brtc.app.config":
                    parseComments(sectionInfo);
                    break;
                case "brtc.global.config":
                    parseGlobalConfig(sectionInfo);
                    break;
                case "brtc.video.params":
                    parseVideoParams(sectionInfo);
                    break;
                case "brtc.audio.config":
                    parseAudioConfig(sectionInfo);
                    break;
                case "brtc.field.trials":
                    parseFieldTrials(sectionInfo);
                    break;
                // Unknown sections are skipped with a warning, so a misspelled section name does
                // not fail the parse.
                default:
                    LogUtil.w(logTag, "Unknown extra params section: " + sectionName);
            }
        }
        // The listener gets the live list, which is cleared right after the callback returns, so a
        // listener that keeps entries must copy them. Without a listener, entries pile up across
        // parses until resetChangeFields or reset is called.
        if (listener != null) {
            listener.extraParamsChanged(changeFields);
            changeFields.clear();
        }
        return true;
    }

    /**
     * Non-static inner class, so each instance is tied to a parser. parseGlobalConfig fills one
     * per hw_dec_limit entry; missing keys leave codecName null and maxInstanceCount 0.
     */
    public class HardwareDecoderLimitInfo {
        public String codecName;
        public int maxInstanceCount;
    }

    /**
     * Filled from one proxies entry in parseGlobalConfig. Keys absent from the entry leave the
     * string fields null and delay 0.
     */
    public class ProxyInfo {
        public String dcurl;
        public String url;
        public int delay;
        public String location;
    }

    public interface ExtraParamsChangedEventListener {
        void extraParamsChanged(List<ChangedFieldInfo> changeFields);
    }

    /**
     * Names one applied setting: blockName is the section name, and fieldName is the key within
     * it, or the section name again for api and brtc.field.trials.
     */
    public static class ChangedFieldInfo {
        public ChangedFieldInfo(String blockName, String fieldName) {
            this.blockName = blockName;
            this.fieldName = fieldName;
        }

        public final String blockName;
        public final String fieldName;
    }

    public void setExtraParamsChangedEventListener(ExtraParamsChangedEventListener listener) {
        this.listener = listener;
    }

    /**
     * Drops pending change entries without notifying anyone; parsed values are kept.
     */
    public void resetChangeFields() {
        changeFields.clear();
    }

    public String getExtraParams() {return extraParams;}

    /**
     * Clears only the stored text and the pending changes. Every parsed field and list keeps its
     * value, so a later parse starts from the current settings rather than the constructor
     * defaults.
     */
    public void reset() {
        extraParams = "";
        changeFields.clear();
    }

    public String getComments() {
        return comments;
    }

    public boolean isEnableNativeLog() {
        return nativeLogEnabled;
    }

    public int getNativeLogLevel() {
        return nativeLogLevel;
    }

    /**
     * Returns the live list, not a copy; parsing appends to it and nothing in this class clears
     * it.
     */
    public List<HardwareDecoderLimitInfo> getHardwareDecoderLimitInfoList() {
        return hardwareDecoderLimitInfoList;
    }

    public String getErrorReportUrl() {
        return errorReportUrl;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public String getApiUrlBackup() {
        return apiUrlBackup;
    }

    public BRTCDef.BRTCRoomType getRoomType() {
        return roomType;
    }

    public boolean isIgnoreSSL() {
        return ignoreSsl;
    }

    public boolean isCameraToTexture() {
        return cameraToTexture;
    }

    public String getCameraType() {
        return cameraType;
    }

    /**
     * Null until a video_hw_decoder_limit key has been parsed.
     */
    public Size getVideoHardwareDecoderSizeLimit() {
        return videoHardwareDecoderSizeLimit;
    }

    public boolean isShowDebugPanel() {
        return showDebugPanel;
    }

    /**
     * True after any parse that contains debug_debugging_information, whatever that key's value.
     */
    public boolean isShowDebugPanelwithLandscape() {
        return showDebugPanelWithLandscape;
    }

    public boolean isEnableAec() {
        return enableAec;
    }

    public boolean isEnableNs() {
        return enableNs;
    }

    public boolean isEnableAgc() {
        return enableAgc;
    }

    public boolean isEnableHighPassFilter() {
        return enableHighPassFilter;
    }

    public boolean isEnableDelayAgnostic() {
        return enableDelayAgnostic;
    }

    public int getVtTimeout() {
        return vtTimeout;
    }

    public int getVtMaxRetryCount() {
        return vtMaxRetryCount;
    }

    public boolean isUseCustomBkColorForVideoView() {
        return useCustomBkColorForVideoView;
    }

    public List<String> getVideoHardwareEncoderBlackList() {
        return videoHardwareEncoderBlackList;
    }

    public boolean getSilence() {
        return silence;
    }

    /**
     * Raw JSON text of the last parsed proxies array, or null; the parsed form is in
     * getProxyInfoList.
     */
    public String getProxies() {
        return proxies;
    }

    public boolean isEnableDumpAec() { return enableDumpAec; }

    public int getDefaultMicVolume() { return defaultMicVolume; }

    public int getDefaultSpeakerVolume() { return defaultSpeakerVolume; }

    public boolean isEnableAgc2() { return enableAgc2; }

    public int getAgc2GainDb() { return agc2GainDb; }

    public boolean isEnablePrecreateAudioRecord() { return enablePrecreateAudioRecord; }

    public int getLocalMirrorMode() { return localMirrorMode; }

    public int getEncodeMirrorMode() { return encodeMirrorMode; }

    public int getVideoCodecNameCode() { return videoCodecNameCode; }

    public boolean isAutoSetSmallStreamRatio() {return autoSetSmallStreamRatio;}

    public boolean isEnableBuiltInAec() {return enableBuiltInAec;}

    public boolean isEnableBuiltInAgc() {return enableBuiltInAgc;}

    public boolean isEnableBuiltInNs() {return enableBuiltInNs;}

    public boolean isUseLegacyAudioTrack() {return useLegacyAudioTrack;}

    public List<ProxyInfo> getProxyInfoList() {return proxyInfoList;}

    public List<String> getForceBuiltInAecList() {return forceBuiltInAecList;}

    public List<String> getDelayAgnoticDeviceBlackList() {return delayAgnosticDeviceBlackList;}

    public List<String> getSpecialAudioSourcelList() {return specialAudioSourceList;}

    public List<ChangedFieldInfo> getChangeFields() {
        return changeFields;
    }

    public Map<String, String> getFieldTrialsMap() {return fieldTrialsMap;}

    /**
     * Reads the brtc.video.params object. Scalar keys overwrite their fields, while the encoder
     * blacklist is appended to rather than replaced, so parsing ["a"] twice leaves ["a","a"].
     */
    public final void parseVideoParams(JsonElement gobalConfig) {
        // Throws IllegalStateException when the section is not a JSON object, which ends the whole
        // parse through the catch in parseExtraParams.
        JsonObject codecParamsObject = gobalConfig.getAsJsonObject();
        String sectionName = "brtc.video.params";
        if (codecParamsObject.has("local_mirror")) {
            localMirrorMode = codecParamsObject.get("local_mirror").getAsInt();
            changeFields.add(new ChangedFieldInfo(sectionName, "local_mirror"));
        }
        if (codecParamsObject.has("enc_mirror")) {
            encodeMirrorMode = codecParamsObject.get("enc_mirror").getAsInt();
            changeFields.add(new ChangedFieldInfo(sectionName, "enc_mirror"));
        }
        if (codecParamsObject.has("codec_name")) {
            videoCodecNameCode = codecParamsObject.get("codec_name").getAsInt();
            changeFields.add(new ChangedFieldInfo(sectionName, "codec_name"));
        }
        if (codecParamsObject.has("android_hardware_encode_blacklist")) {
            // getAsJsonArray casts, so a non-array value throws; getAsString throws on an entry
            // that is an object or an array.
            JsonArray blacklistArray = codecParamsObject.getAsJsonArray("android_hardware_encode_blacklist");
            for (JsonElement entry: blacklistArray) {
                String blackEntry = entry.getAsString();
                videoHardwareEncoderBlackList.add(blackEntry);
            }
            changeFields.add(new ChangedFieldInfo(sectionName, "android_hardware_encode_blacklist"));
        }
        // The change is recorded even when neither type nor to_texture is present in the
        // sub-object.
        if (codecParamsObject.has("camera_enum_type")) {
            JsonObject cameraSubObject = codecParamsObject.getAsJsonObject("camera_enum_type");
            if (cameraSubObject.has("type")) {
                cameraType = cameraSubObject.get("type").getAsString();
            }
            if (cameraSubObject.has("to_texture")) {
                cameraToTexture = cameraSubObject.get("to_texture").getAsBoolean();
            }
            changeFields.add(new ChangedFieldInfo(sectionName, "camera_enum_type"));
        }
        if (codecParamsObject.has("video_hw_decoder_limit")) {
            JsonObject sizeLimitObject = codecParamsObject.getAsJsonObject("video_hw_decoder_limit");
            // Created at 0x0 on first use and then edited in place, so a later parse that gives
            // only width keeps the earlier height: {"width":1280} after {"width":640,"height":360}
            // yields 1280x360.
            if (videoHardwareDecoderSizeLimit == null) {
                videoHardwareDecoderSizeLimit = new Size(0, 0);
            }
            if (sizeLimitObject.has("width")) {
                videoHardwareDecoderSizeLimit.width = sizeLimitObject.get("width").getAsInt();
            }
            if (sizeLimitObject.has("height")) {
                videoHardwareDecoderSizeLimit.height = sizeLimitObject.get("height").getAsInt();
            }
            changeFields.add(new ChangedFieldInfo(sectionName, "video_hw_decoder_limit"));
        }
        if (codecParamsObject.has("auto_set_smallstream_ratio")) {
            autoSetSmallStreamRatio = codecParamsObject.get("auto_set_smallstream_ratio").getAsBoolean();
            changeFields.add(new ChangedFieldInfo(sectionName, "auto_set_smallstream_ratio"));
        }

    }

    /**
     * Reads brtc.audio.config. Example: {"agc2_gain_db":9,"aec":true} sets enableAec true and
     * agc2GainDb 9, and records (brtc.audio.config, aec) before (brtc.audio.config, agc2_gain_db),
     * because entries follow the order of the checks below rather than the JSON order.
     */
    public final void parseAudioConfig(JsonElement audioConfigObject) {
        JsonObject configObject = audioConfigObject.getAsJsonObject();
        String sectionName = "brtc.audio.config";
        if (configObject.has("aec")) {
            enableAec = configObject.get("aec").getAsBoolean();
            changeFields.add(new ChangedFieldInfo(sectionName, "aec"));
        }
        if (configObject.has("ns")) {
            enableNs = configObject.get("ns").getAsBoolean();
            changeFields.add(new ChangedFieldInfo(sectionName, "ns"));
        }
        if (configObject.has("agc")) {
            enableAgc = configObject.get("agc").getAsBoolean();
            changeFields.add(new ChangedFieldInfo(sectionName, "agc"));
        }
        if (configObject.has("daaec")) {
            enableDelayAgnostic = configObject.get("daaec").getAsBoolean();
            changeFields.add(new ChangedFieldInfo(sectionName, "daaec"));
        }
        if (configObject.has("builtInaec")) {
            enableBuiltInAec = configObject.get("builtInaec").getAsBoolean();
            changeFields.add(new ChangedFieldInfo(sectionName, "builtInaec"));
        }
        if (configObject.has("builtInns")) {
            enableBuiltInNs = configObject.get("builtInns").getAsBoolean();
            changeFields.add(new ChangedFieldInfo(sectionName, "builtInns"));
        }
        if (configObject.has("builtInagc")) {
            enableBuiltInAgc = configObject.get("builtInagc").getAsBoolean();
            changeFields.add(new ChangedFieldInfo(sectionName, "builtInagc"));
        }
        if (configObject.has("agc2")) {
            enableAgc2 = configObject.get("agc2").getAsBoolean();
            changeFields.add(new ChangedFieldInfo(sectionName, "agc2"));
        }
        if (configObject.has("agc2_gain_db")) {
            agc2GainDb = configObject.get("agc2_gain_db").getAsInt();
            changeFields.add(new ChangedFieldInfo(sectionName, "agc2_gain_db"));
        }
        if (configObject.has("highpass_filter")) {
            enableHighPassFilter = configObject.get("highpass_filter").getAsBoolean();
            changeFields.add(new ChangedFieldInfo(sectionName, "highpass_filter"));
        }
        if (configObject.has("aec_dump_enable")) {
            enableDumpAec = configObject.get("aec_dump_enable").getAsBoolean();
            changeFields.add(new ChangedFieldInfo(sectionName, "aec_dump_enable"));
        }
        // The three device lists below are appended to on each parse that contains their key, and
        // this class never clears them.
        if (configObject.has("android_builtinaec_whitelist")) {
            // The local variable shadows the field of the same name, so the add below has to go
            // through this.
            JsonArray forceBuiltInAecList = configObject.getAsJsonArray("android_builtinaec_whitelist");
            for (JsonElement entry: forceBuiltInAecList) {
                String blacakEntry = entry.getAsString();
                this.forceBuiltInAecList.add(blacakEntry);
            }
            changeFields.add(new ChangedFieldInfo(sectionName, "android_builtinaec_whitelist"));
        }
        if (configObject.has("android_daaec_blacklist")) {
            JsonArray delayAgnosticDeviceBlackList = configObject.getAsJsonArray("android_daaec_blacklist");
            for (JsonElement entry: delayAgnosticDeviceBlackList) {
                String blacakEntry = entry.getAsString();
                this.delayAgnosticDeviceBlackList.add(blacakEntry);
            }
            changeFields.add(new ChangedFieldInfo(sectionName, "android_daaec_blacklist"));
        }
        if (configObject.has("android_audio_source_whitelist")) {
            JsonArray audioSourceList = configObject.getAsJsonArray("android_audio_source_whitelist");
            for (JsonElement entry : audioSourceList) {
                String audioSourceEntry = entry.getAsString();
                this.specialAudioSourceList.add(audioSourceEntry);
            }
            changeFields.add(new ChangedFieldInfo(sectionName, "android_audio_source_whitelist"));
        }
        // Volumes are stored as given; no range check is made here.
        if (configObject.has("sdk_default_microphone_volume")) {
            defaultMicVolume = configObject.get("sdk_default_microphone_volume").getAsInt();
            changeFields.add(new ChangedFieldInfo(sectionName, "sdk_default_microphone_volume"));
        }
        if (configObject.has("sdk_default_speaker_volume")) {
            defaultSpeakerVolume = configObject.get("sdk_default_speaker_volume").getAsInt();
            changeFields.add(new ChangedFieldInfo(sectionName, "sdk_default_speaker_volume"));
        }
        if (configObject.has("precreate_audiorecord")) {
            enablePrecreateAudioRecord = configObject.get("precreate_audiorecord").getAsBoolean();
            changeFields.add(new ChangedFieldInfo(sectionName, "precreate_audiorecord"));
        }
        if (configObject.has("use_legacy_audio_track")) {
            useLegacyAudioTrack = configObject.get("use_legacy_audio_track").getAsBoolean();
            changeFields.add(new ChangedFieldInfo(sectionName, "use_legacy_audio_track"));
        }
    }

    /**
     * Copies each entry whose key and value are both non-empty into fieldTrialsMap, overwriting an
     * earlier value for the same key and keeping keys from earlier parses. Example:
     * {"A":"on","B":""} stores only A. A value that is an object, array or null makes getAsString
     * throw. One change entry named after the section is recorded even if nothing is stored.
     */
    public final void parseFieldTrials(JsonElement fieldTrialsObject) {
        JsonObject fieldsObject = fieldTrialsObject.getAsJsonObject();
        String sectionName = "brtc.field.trials";
        for (Map.Entry<String, JsonElement> entry : fieldsObject.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue().getAsString();
            if (!key.isEmpty() && !value.isEmpty()) {
                fieldTrialsMap.put(key, value);
            }
        }
        changeFields.add(new ChangedFieldInfo(sectionName, sectionName));
    }

    /**
     * Reads brtc.global.config. The nested native_log, hw_dec_limit and proxies values are broken
     * down into fields and records; the other keys are scalars that overwrite their field.
     */
    public final void parseGlobalConfig(JsonElement gobalConfig) {
        JsonObject configObject = gobalConfig.getAsJsonObject();
        String sectionName = "brtc.global.config";
        if (configObject.has("native_log")) {
            // Either sub-key may be missing; one change entry is recorded for the whole native_log
            // object.
            JsonObject subObject = configObject.getAsJsonObject("native_log");
            if (subObject.has("enable")) {
                nativeLogEnabled = subObject.get("enable").getAsBoolean();
            }
            if (subObject.has("level")) {
                nativeLogLevel = subObject.get("level").getAsInt();
            }
            changeFields.add(new ChangedFieldInfo(sectionName, "native_log"));
        }
        if (configObject.has("debug_debugging_information")) {
            showDebugPanel = configObject.get("debug_debugging_information").getAsBoolean();
            // Set to true whatever the value of the key.
            showDebugPanelWithLandscape = true;
            changeFields.add(new ChangedFieldInfo(sectionName, "debug_debugging_information"));
        }
        if (configObject.has("hw_dec_limit")) {
            JsonArray limiteInfoArray = configObject.getAsJsonArray("hw_dec_limit");
            // Each array entry must be an object. New records are appended to
            // hardwareDecoderLimitInfoList after the entries from earlier parses.
            for (JsonElement entry: limiteInfoArray) {
                HardwareDecoderLimitInfo limitInfo = new HardwareDecoderLimitInfo();
                JsonObject entryObject = entry.getAsJsonObject();
                if (entryObject.has("Codec")) {
                    limitInfo.codecName = entryObject.get("Codec").getAsString();
                }
                if (entryObject.has("MaxCount")) {
                    limitInfo.maxInstanceCount = entryObject.get("MaxCount").getAsInt();
                }
                hardwareDecoderLimitInfoList.add(limitInfo);
            }
            changeFields.add(new ChangedFieldInfo(sectionName, "hw_dec_limit"));
        }
        if (configObject.has("sdk_domain")) {
            errorReportUrl = configObject.get("sdk_domain").getAsString();
            changeFields.add(new ChangedFieldInfo(sectionName, "sdk_domain"));
        }
        if (configObject.has("api_url")) {
            apiUrl = configObject.get("api_url").getAsString();
            changeFields.add(new ChangedFieldInfo(sectionName, "api_url"));
        }
        if (configObject.has("api_url_backup")) {
            apiUrlBackup = configObject.get("api_url_backup").getAsString();
            changeFields.add(new ChangedFieldInfo(sectionName, "api_url_backup"));
        }
        if (configObject.has("room_type")) {
            int roomTypeInt = configObject.get("room_type").getAsInt();
            // The integer is an index into the declaration order of the enum, so 0 selects the
            // first constant. An index outside the constants throws
            // ArrayIndexOutOfBoundsException, which parseExtraParams turns into false.
            roomType = BRTCDef.BRTCRoomType.values()[roomTypeInt];
            changeFields.add(new ChangedFieldInfo(sectionName, "room_type"));
        }
        if (configObject.has("silence")) {
            silence = configObject.get("silence").getAsBoolean();
            changeFields.add(new ChangedFieldInfo(sectionName, "silence"));
        }
        if (configObject.has("proxies")) {
            // keep the raw JSON text of the proxy array
            proxies = configObject.get("proxies").toString();
            // The same array is then parsed into ProxyInfo records, which are appended to
            // proxyInfoList.
            JsonArray proxiesArray = configObject.getAsJsonArray("proxies");
            for (JsonElement entry: proxiesArray) {
                ProxyInfo proxyInfo = new ProxyInfo();
                JsonObject entryObject = entry.getAsJsonObject();
                if (entryObject.has("dcurl")) {
                    proxyInfo.dcurl = entryObject.get("dcurl").getAsString();
                }
                if (entryObject.has("delay")) {
                    proxyInfo.delay = entryObject.get("delay").getAsInt();
                }
                if (entryObject.has("location")) {
                    proxyInfo.location = entryObject.get("location").getAsString();
                }
                if (entryObject.has("url")) {
                    proxyInfo.url = entryObject.get("url").getAsString();
                }
                proxyInfoList.add(proxyInfo);
            }
            changeFields.add(new ChangedFieldInfo(sectionName, "proxies"));
        }
        if (configObject.has("trust_all_ssl")) {
            ignoreSsl = configObject.get("trust_all_ssl").getAsBoolean();
            changeFields.add(new ChangedFieldInfo(sectionName, "trust_all_ssl"));
        }
        if (configObject.has("vt_timeout")) {
            vtTimeout = configObject.get("vt_timeout").getAsInt();
            changeFields.add(new ChangedFieldInfo(sectionName, "vt_timeout"));
        }
        if (configObject.has("vt_max_retry")) {
            vtMaxRetryCount = configObject.get("vt_max_retry").getAsInt();
            changeFields.add(new ChangedFieldInfo(sectionName, "vt_max_retry"));
        }
        if (configObject.has("debug_view_back_color")) {
            useCustomBkColorForVideoView = configObject.get("debug_view_back_color").getAsBoolean();
            changeFields.add(new ChangedFieldInfo(sectionName, "debug_view_back_color"));
        }
    }

    /**
     * Reads brtc.app.config, where only comments is used; other keys in the section are ignored.
     */
    public final void parseComments(JsonElement commentsObject) {
        JsonObject configObject = commentsObject.getAsJsonObject();
        String sectionName = "brtc.app.config";
        if (configObject.has("comments")) {
            comments = configObject.get("comments").getAsString();
            changeFields.add(new ChangedFieldInfo(sectionName, "comments"));
        }
    }

    /**
     * The last text that parsed successfully; an api section also sets it during parsing. Empty
     * after construction or reset.
     */
    public String extraParams;
    /**
     * Shared by all section parsers as the record of what the current parse applied. Final, so
     * callers holding the reference from getChangeFields see later additions and clears.
     */
    public final List<ChangedFieldInfo> changeFields ;
    public String comments;
    // logger related
    public boolean nativeLogEnabled;
    public int nativeLogLevel;
    // video encoder and decoder
    public String cameraType;
    public final List<HardwareDecoderLimitInfo> hardwareDecoderLimitInfoList;
    public Size videoHardwareDecoderSizeLimit;
    // report related
    public String errorReportUrl;
    // API related
    public String apiUrl;
    public String apiUrlBackup;
    public BRTCDef.BRTCRoomType roomType;
    public boolean silence;
    // Network related
    public String proxies;
    public boolean ignoreSsl;
    public final List<ProxyInfo> proxyInfoList;
    // debug enable switch
    public boolean showDebugPanel;
    public boolean showDebugPanelWithLandscape;
    // home-made aec params
    public boolean enableAec;
    public boolean enableNs;
    public boolean enableAgc;
    public boolean enableHighPassFilter;
    public boolean enableDelayAgnostic;
    // customed aec params
    public boolean enableBuiltInAec;
    public boolean enableBuiltInNs;
    public boolean enableBuiltInAgc;
    public final List<String> forceBuiltInAecList;
    public final List<String> delayAgnosticDeviceBlackList;
    public final List<String> specialAudioSourceList;
    // video texture view
    public int vtTimeout;
    public int vtMaxRetryCount;
    public boolean useCustomBkColorForVideoView;
    public boolean cameraToTexture;
    // audio params
    public boolean enableDumpAec;
    public int defaultMicVolume;
    public int defaultSpeakerVolume;
    public boolean enableAgc2;
    public int agc2GainDb;
    public boolean enablePrecreateAudioRecord;
    public boolean useLegacyAudioTrack;
    public List<String> videoHardwareEncoderBlackList;
    // video params
    public int localMirrorMode;
    public int encodeMirrorMode;
    public int videoCodecNameCode;
    public boolean autoSetSmallStreamRatio;
    // android sdk field trials
    public Map<String, String> fieldTrialsMap;

    /**
     * Optional; read once per parseSections call.
     */
    public ExtraParamsChangedEventListener listener;
}
