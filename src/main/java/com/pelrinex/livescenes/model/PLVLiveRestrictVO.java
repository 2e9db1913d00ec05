package com.pelrinex.livescenes.model;

/**
 * A channel's watch restriction: whether the viewer may watch, and if not, the code and message
 * to show.
 */
public class PLVLiveRestrictVO {
    private boolean canWatch = true;
    private int errorCode;
    private String errorMsg;

    public boolean isCanWatch() {
        return canWatch;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
