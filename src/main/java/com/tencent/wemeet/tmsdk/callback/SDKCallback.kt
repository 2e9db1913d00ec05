package com.tencent.wemeet.tmsdk.callback

/**
 * SDK全局代理事件类
 */
abstract class SDKCallback {
    /**
     * TMSDK错误回调
     * @param code 错误码
     * @param msg 错误信息
     */
    abstract fun onSDKError(
        code: Int,
        msg: String,
    )

    /**
     * SDK初始化结果回调
     * @param code 错误码
     * @param msg  错误信息
     */
    abstract fun onSDKInitializeResult(
        code: Int,
        msg: String,
    )

    /**
     * SDK反初始化回调
     * @param code 错误码
     * @param msg  错误信息
     */
    abstract fun onSDKUninitialize(
        code: Int,
        msg: String,
    )

    /**
     * 业务相关的事件回调
     */
    abstract fun onHandleWemeetAction(
        actionType: Int,
        param: String,
    )

    /**
     * SDKState重置结果
     * @param code 错误码
     * @param msg  错误信息
     */
    abstract fun onResetSDKState(
        code: Int,
        msg: String,
    )

    /**
     * 代理设置的结果
     * @param code 错误码
     * @param msg  错误信息
     */
    abstract fun onSetProxyResult(
        code: Int,
        msg: String,
    )

    /**
     * 展示日志窗口的结果
     * @param code 错误码
     * @param msg  错误信息
     */
    abstract fun onShowLogsResult(
        code: Int,
        msg: String,
    )

    /**
     * 添加人员的回调
     * @param userType 用户类型
     * @param code 错误码
     * @param msg  错误信息
     */
    open fun onAddUsersResult(
        userType: Int,
        code: Int,
        msg: String,
    ) {
    }

    /**
     * handleSchema的回调结果
     * @param code 错误码
     * @param msg  错误信息
     */
    abstract fun onHandleSchemaResult(
        code: Int,
        msg: String,
    )

    /**
     * 解析会议URL
     * @param code 错误码
     * @param meetingInfo json格式的会议信息
     */
    abstract fun onParseMeetingInfoUrl(
        code: Int,
        meetingInfo: String,
    )
}
