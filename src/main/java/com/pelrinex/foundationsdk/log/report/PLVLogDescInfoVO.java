/*
 * Describes one log file for reporting: sets of media, viewer, user, IP and SDK version ids, its
 * creation time and its upload status. Set getters create each set on first call, so callers fill
 * a set by adding to the returned object. Upload status is an int from three constants, defaulting
 * to unuploaded.
 */
package com.pelrinex.foundationsdk.log.report;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.LinkedHashSet;
import java.util.Set;

@SuppressWarnings("SpellCheckingInspection")
public class PLVLogDescInfoVO {

    /**
     * Source-only marker for ints holding an UPLOAD_STATUS value; it lists no allowed values
     * itself.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface UploadStatus {
    }


    /**
     * The values rise 2, 4, 8, and getUploadStatus relies on unuploaded being the smallest.
     */
    public static final int UPLOAD_STATUS_UNUPLOAD = 2;
    public static final int UPLOAD_STATUS_UPLOADING = 4;
    public static final int UPLOAD_STATUS_UPLOADED = 8;

    /**
     * A set stays null until its getter runs, so toString prints null for sets never fetched.
     */
    private Set<String> mediaIdSet;

    private Set<String> viewerIdSet;

    private Set<String> userIdSet;

    private Set<String> ipSet;

    private Set<String> sdkVersionSet;

    private long fileCreatedTime;

    @UploadStatus
    private int uploadStatus = UPLOAD_STATUS_UNUPLOAD;

    //==============================================================================================
    // [获得]

    private <T> Set<T> nonNull(Set<T> set) {
        return set != null ? set : new LinkedHashSet<T>();
    }

    public long getFileCreatedTime() {
        return fileCreatedTime;
    }

    public Set<String> getIpSet() {
        // Storing the result back makes every later call return the same set.
        ipSet = nonNull(ipSet);
        return ipSet;
    }

    public Set<String> getMediaIdSet() {
        mediaIdSet = nonNull(mediaIdSet);
        return mediaIdSet;
    }


    public Set<String> getSdkVersionSet() {
        sdkVersionSet = nonNull(sdkVersionSet);
        return sdkVersionSet;
    }

    @UploadStatus
    public int getUploadStatus() {
        // Stored values below 2 read as unuploaded, e.g. 0 gives max(0, 2) = 2; larger unknown
        // values pass through.
        return Math.max(uploadStatus, UPLOAD_STATUS_UNUPLOAD);
    }

    public Set<String> getUserIdSet() {
        userIdSet = nonNull(userIdSet);
        return userIdSet;
    }

    public Set<String> getViewerIdSet() {
        viewerIdSet = nonNull(viewerIdSet);
        return viewerIdSet;
    }

    public boolean isUnUpload() {
        // Compares the raw field, so a stored 0 makes this false while getUploadStatus reports 2.
        return UPLOAD_STATUS_UNUPLOAD == uploadStatus;
    }

    public boolean isUploaded() {
        return UPLOAD_STATUS_UPLOADED == uploadStatus;
    }

    public boolean isUploading() {
        return UPLOAD_STATUS_UPLOADING == uploadStatus;
    }
    //==============================================================================================
    // [设置]

    public void setFileCreatedTime(long fileCreatedTime) {
        this.fileCreatedTime = fileCreatedTime;
    }


    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    @Override
    public String toString() {
        return "PLVLogDescInfoVO{" +
                "mediaIdSet=" + mediaIdSet +
                ", viewerIdSet=" + viewerIdSet +
                ", userIdSet=" + userIdSet +
                ", ipSet=" + ipSet +
                ", sdkVersionSet=" + sdkVersionSet +
                ", fileCreatedTime=" + fileCreatedTime +
                ", uploadStatus=" + uploadStatus +
                '}';
    }
}
