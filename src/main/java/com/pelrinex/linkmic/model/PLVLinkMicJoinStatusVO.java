package com.pelrinex.linkmic.model;

/**
 * The signed status request's answer: its data is the status, sent encrypted when the answer says
 * so (read into the status by PLVRxEncryptDataFunction, which puts it back with setData).
 */
public class PLVLinkMicJoinStatusVO {
    private Integer code;
    private String status;
    private Object data;
    private boolean encryption;

    public Integer getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    /** The status once it has been read; null before. */
    public PLVLinkMicJoinStatus getData() {
        return data instanceof PLVLinkMicJoinStatus ? (PLVLinkMicJoinStatus) data : null;
    }

    public Object getDataObj() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public boolean isEncryption() {
        return encryption;
    }
}
