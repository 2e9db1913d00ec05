package com.pelrinex.livescenes.linkmic.listener;

/**
 * 监听连麦的核心流程
 */
public class PLVLinkMicListener {
    /**
     * 连麦引擎创建成功时的回调
     */
    public void onLinkMicEngineCreatedSuccess() {

    }

    /**
     * 发生错误的回调
     *
     * @param errorCode 错误码
     * @param throwable 错误异常
     */
    public void onLinkMicError(int errorCode, Throwable throwable) {

    }
}
