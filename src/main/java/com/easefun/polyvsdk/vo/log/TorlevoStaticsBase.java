/*
 * Holds the identifiers attached to a statistics log entry (app, channel, video, user, play,
 * device, viewer, target log file and version) on top of the time and event fields inherited from
 * TorlevoLogBase. The constructors that take a log file stamp time as the current epoch
 * milliseconds. createCommonLog instead starts from the empty constructor and fills the
 * per-playback identifiers, a time built by g.a from a Calendar and a pattern, and a fixed
 * version.
 */
package com.easefun.polyvsdk.vo.log;

import com.easefun.polyvsdk.util.g;

import java.util.Calendar;

public class TorlevoStaticsBase extends TorlevoLogBase{

    private String appId;
    private String channelId;
    private String vid;
    private String userId;
    private String playId;
    private String imei; //目前作为手机串号使用
    private String viewerId;
    private String logfile; //发送日志的文件名
    private String version; //版本号

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPlayId() {
        return playId;
    }

    public void setPlayId(String playId) {
        this.playId = playId;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getViewerId() {
        return viewerId;
    }

    public void setViewerId(String viewerId) {
        this.viewerId = viewerId;
    }

    public String getLogfile() {
        return logfile;
    }

    public void setLogfile(String logfile) {
        this.logfile = logfile;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Leaves every field null, including time, so createCommonLog must set time itself.
     */
    public TorlevoStaticsBase() {
    }

    public TorlevoStaticsBase(String logfile) {
        this.logfile = logfile;
        // The millisecond count is turned into a decimal string, so 1500000000000 becomes
        // "1500000000000"; event stays null here.
        this.time = System.currentTimeMillis() + "";
    }

    /**
     * time and event are fields inherited from TorlevoLogBase.
     */
    public TorlevoStaticsBase(String logfile, String event) {
        this.logfile = logfile;
        this.event = event;
        this.time = System.currentTimeMillis() + "";
    }

    /**
     * appId, channelId, vid, logfile and event stay null until set through their setters.
     */
    public static TorlevoStaticsBase createCommonLog(String userId, String playId, String viewerId, String imei) {
        TorlevoStaticsBase staticsBase = new TorlevoStaticsBase();
        staticsBase.setPlayId(playId);
        staticsBase.setImei(imei);
        staticsBase.setViewerId(viewerId);
        staticsBase.setUserId(userId);
        staticsBase.setTime(g.a(Calendar.getInstance(), "yyyy-MM-dd HH:mm:ss"));
        // Each entry built by this factory carries this same hard-coded version string.
        staticsBase.setVersion("torlevo-android-sdk2.5.1-20180823");
        return staticsBase;
    }

}
