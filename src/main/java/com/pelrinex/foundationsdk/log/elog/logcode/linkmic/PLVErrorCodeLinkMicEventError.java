/*
 * Error code type for link-mic business events, reported under event name linkMicEvent with first
 * tag 6, mapping second tags to messages.
 */
package com.pelrinex.foundationsdk.log.elog.logcode.linkmic;

/**
 * 连麦直播业务事件错误
 * 一级tag:6
 * 二级tag:超出LinkMicEvent大类信息范围的，根据具体逻辑赋值
 */
public class PLVErrorCodeLinkMicEventError extends PLVErrorCodeLinkMicBase {
    public PLVErrorCodeLinkMicEventError(int code) {
        super(code);
    }

    public interface SecondTag {
        /**
         * onSliceStart 发送失败
         */
        int ERROR_SLICE_START_FAIL = 1;
    }

    @Override
    public String createEventName() {
        return "linkMicEvent";
    }

    @Override
    public int firstTag() {
        return 6;
    }

    @Override
    public String getErrorMessage(int secondTag) {
        // Only second tag 1 has a message, which embeds getCode(); any other tag returns null.
        if (secondTag == SecondTag.ERROR_SLICE_START_FAIL) {
            return "onSliceStart send fail#{" + getCode() + "}";
        }
        return null;
    }
}
