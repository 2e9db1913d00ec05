package com.pelrinex.foundationsdk.log.elog.logcode.linkmic;

/**
 * 连麦业务错误码的基类：一级 tag 与事件名由子类给出，code 为二级 tag
 */
public abstract class PLVErrorCodeLinkMicBase {
    private final int code;

    public PLVErrorCodeLinkMicBase(int code) {
        this.code = code;
    }

    /**
     * 二级 tag
     */
    public int getCode() {
        return code;
    }

    public abstract String createEventName();

    public abstract int firstTag();

    /**
     * The message for a second tag, null when the tag has none.
     */
    public abstract String getErrorMessage(int secondTag);
}
