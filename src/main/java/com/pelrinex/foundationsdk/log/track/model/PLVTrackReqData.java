/*
 * Holds one behaviour-report request, its fields named as they are sent. create() fills the app,
 * device and project fields from the shared PLVTrackAppData and stamps the time; the caller then
 * sets the SDK version and viewer, and adds events to the list from getData_param, filling each
 * event's shared and own attributes through the maps it returns.
 */
package com.pelrinex.foundationsdk.log.track.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One request of the behaviour report: the app and device it comes from, the time it is sent, the
 * viewer, and its events, each with the attributes shared by the project and its own.
 */
public class PLVTrackReqData {
    /**
     * Every request built by create() carries these two fixed project values.
     */
    private static final String PROJECT_ID = "live";
    private static final String PROJECT_NAME = "live-android-sdk";

    private String app_id;
    private String local_ts;
    private String project_id;
    private String project_name;
    private String sdk_version;
    private String nickname;
    private String logon_id;
    private String app_version;
    private String device_id;
    private String device_brand;
    private String device_model;
    private String os_version;
    /**
     * Final and returned directly by getData_param, so events are added to this list in place.
     */
    private final List<DataParam> data_param = new ArrayList<>();

    /** A request of this app and device, stamped now (seconds). */
    public static PLVTrackReqData create() {
        // sdk_version, nickname and logon_id are left null here until the caller sets them.
        PLVTrackAppData appData = PLVTrackAppData.getInstance();
        PLVTrackReqData data = new PLVTrackReqData();
        data.app_id = appData.getAppName();
        data.app_version = appData.getAppVersionName();
        data.device_id = appData.getAndroidId();
        data.device_brand = appData.getDeviceBrand();
        data.device_model = appData.getDeviceModel();
        data.os_version = appData.getOsVersion();
        // Whole seconds as text, the fraction dropped: 12345 ms becomes 12.
        data.local_ts = String.valueOf(System.currentTimeMillis() / 1000L);
        data.project_id = PROJECT_ID;
        data.project_name = PROJECT_NAME;
        return data;
    }

    public String getApp_id() {
        return app_id;
    }

    public String getLocal_ts() {
        return local_ts;
    }

    public void setLocal_ts(String local_ts) {
        this.local_ts = local_ts;
    }

    public String getProject_id() {
        return project_id;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setSdk_version(String sdk_version) {
        this.sdk_version = sdk_version;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setLogon_id(String logon_id) {
        this.logon_id = logon_id;
    }

    public List<DataParam> getData_param() {
        return data_param;
    }

    /** One event: when it happened, its type and id, and its attributes. */
    public static class DataParam {
        private String occur_time;
        private String event_type;
        private String event_id;
        /**
         * comm_attrs hold the attributes shared by the project, spec_attrs the event's own; both
         * maps are returned for filling in place.
         */
        private final Map<String, String> comm_attrs = new HashMap<>();
        private final Map<String, String> spec_attrs = new HashMap<>();

        /**
         * Gives an event with no time, type or id and two empty attribute maps.
         */
        public static DataParam create() {
            return new DataParam();
        }

        public void setOccur_time(String occur_time) {
            this.occur_time = occur_time;
        }

        public void setEvent_type(String event_type) {
            this.event_type = event_type;
        }

        public void setEvent_id(String event_id) {
            this.event_id = event_id;
        }

        public Map<String, String> getComm_attrs() {
            return comm_attrs;
        }

        public Map<String, String> getSpec_attrs() {
            return spec_attrs;
        }
    }
}
