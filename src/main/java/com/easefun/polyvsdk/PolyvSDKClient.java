package com.easefun.polyvsdk;

import com.easefun.polyvsdk.vo.PolyvLogVideoLable;

import java.io.File;

/**
 * The player SDK's settings: the account and viewer, the device's id, the folder downloads and
 * logs go to, and the video being played (for its log entries).
 */
public class PolyvSDKClient {
    private static final PolyvSDKClient INSTANCE = new PolyvSDKClient();

    private volatile String userId = "";
    private volatile String viewerId = "";
    private volatile String imei = "";
    private volatile File downloadDir;
    private volatile PolyvLogVideoLable torlevoLogVideoLable;

    private PolyvSDKClient() {
    }

    public static PolyvSDKClient getInstance() {
        return INSTANCE;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId == null ? "" : userId;
    }

    public String getViewerId() {
        return viewerId;
    }

    public void setViewerId(String viewerId) {
        this.viewerId = viewerId == null ? "" : viewerId;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei == null ? "" : imei;
    }

    /** The folder downloads and logs go to; null while none is set. */
    public File getDownloadDir() {
        return downloadDir;
    }

    public void setDownloadDir(File downloadDir) {
        this.downloadDir = downloadDir;
    }

    public PolyvLogVideoLable getTorlevoLogVideoLable() {
        return torlevoLogVideoLable;
    }

    public void setTorlevoLogVideoLable(PolyvLogVideoLable torlevoLogVideoLable) {
        this.torlevoLogVideoLable = torlevoLogVideoLable;
    }
}
