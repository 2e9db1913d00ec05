package com.pelrinex.linkmic.screenshare;

public interface IPLVScreenShareListener {

    /* 错误码定义 */
    int PLV_SCREEN_SHARE_OK = 1060500;
    int PLV_SCREEN_SHARE_NO_SUPPORT = 1060501;
    int PLV_SCREEN_SHARE_ERR = 1060505;
    /**
     * User refusal shares the NO_SUPPORT code, so errCode alone cannot tell a refusal from an
     * unsupported device.
     */
    int PLV_SCREEN_SHARE_USER_REFUSE = PLV_SCREEN_SHARE_NO_SUPPORT;

    /**
     * 屏幕共享开关回调
     *
     * @param isOpen  true:打开屏幕共享
     *                false:关闭屏幕共享
     * @param isSelf  回调事件是否自己
     *                true 自己打开
     *                false 远端开启
     */
    void onScreenShare(boolean isOpen, boolean isSelf);

    /**
     * 操作屏幕共享相关的错误回调
     *
     * @param errCode 错误码
     */
    void onScreenShareError(int errCode);

}
