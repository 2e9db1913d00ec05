/*
 * Bridges IPC requests from the host to the SDK service, and relays the SDK's events back to the
 * host over IPC. The constructor registers one handler object per Const.Action, each bound to this
 * instance. It then looks up the SDK Service and subscribes callback objects to its events.
 * Requests go out through service?.call with Variant arguments. Results either come back at once
 * in an out-Variant, or later through a subscribed callback that invokes callback() with a
 * Const.Callback type, a code and a message. The service field is set only in init, so every call
 * and subscribe here is skipped if that lookup returned null.
 */
package com.tencent.wemeet.tmsdk.impl

import android.os.Bundle
import android.text.TextUtils
import com.tencent.wemeet.module.tmsdk.invite.InMeetingNotificationBuilder
import com.tencent.wemeet.module.tmsdk.modules.TmSdkModuleRuntime
import com.tencent.wemeet.sdk.appcommon.Service
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.tmsdk.api.CommonService
import com.tencent.wemeet.tmsdk.callback.SDKCallback
import com.tencent.wemeet.tmsdk.data.InitParams
import com.tencent.wemeet.tmsdk.data.NotificationConfig
import com.tencent.wemeet.tmsdk.ipc.Const
import com.tencent.wemeet.tmsdk.ipc.IpcService
import com.tencent.wemeet.tmsdk.util.BundleFormatter

/**
 * 对SDK接口进行调用
 * 处理ipc call调用
 */
class CommonServiceImpl : IpcService(Const.ServiceType.TYPE_COMMON), CommonService {

    /**
     * Nullable handle to the SDK Service; each use goes through ?. so a failed lookup makes the
     * methods silent no-ops instead of throwing.
     */
    private var service: Service? = null

    init {

        // This pairing decides which handler object receives each incoming IPC action of the
        // common service type.
        registerAction(Const.Action.INIT, CommonServiceInitialize(this))
        registerAction(Const.Action.UN_INIT, CommonServiceUninitialize(this))

        registerAction(Const.Action.REFRESH_SDK_TOKEN, CommonServiceRefreshSdkToken(this))
        registerAction(Const.Action.GET_SDK_TOKEN, CommonServiceCurrentSdkToken(this))

        registerAction(Const.Action.SHOW_LOGS, CommonServiceShowLogs(this))
        registerAction(Const.Action.SET_CUSTOM_NOTIFICATION_CONFIG, CommonServiceNotificationConfig(this))
        registerAction(Const.Action.PRE_LOAD_SDK, CommonServicePreLoad(this))

        registerAction(Const.Action.HANDLE_SCHEMA, CommonServiceHandleSchema(this))

        registerAction(Const.Action.SET_PROXY_INFO, CommonServiceSetProxyInfo(this))
        registerAction(Const.Action.GET_PROXY_INFO, CommonServiceProxyInfo(this))

        registerAction(Const.Action.COLLECT_LOG_FILES, CommonServiceCollectLogFiles(this))

        registerAction(Const.Action.PARSE_MEETING_URL, CommonServiceParseMeetingInfoUrl(this))

        registerAction(Const.Action.ADD_USERS_WITH_PARAM, CommonServiceAddUsers(this))

        // The subscriptions below depend on this lookup happening first; if it yields null, no
        // event callback is attached and no SDK result reaches the host.
        service = TmSdkModuleRuntime.getService(29838913)

        /**
         * 当SDK初始化完成或失败时，
         * 对响应的应答进行回复
         */
        service?.subscribe(1204320392, InitEventCallback(this))
        /**
         * 当收到压缩文件回调。
         * 对文件进行分享
         */
        service?.subscribe(530363051, ShareFileCallback())
        /**
         * 当收到返回SDK错误回调。
         * 发送返回SDK错误回复
         */
        service?.subscribe(725373844, SdkErrorCallback(this))
        /**
         * 当收到重置状态回调。
         * 发送重置状态应答
         */
        service?.subscribe(327587571, ResetStateCallback(this))
        /**
         * 当收到展示Sdk日志回调。
         * 发送展示日志结果
         */
        service?.subscribe(774128908, ShowLogsCallback(this))
        /**
         * 当回调操作结果。
         * 发送操作结果
         */
        service?.subscribe(253298222, WemeetActionCallback(this))
        /**
         * 当回调反向跳转。
         * 发送反向跳转
         */
        service?.subscribe(341416934, HandleSchemaCallback(this))
        /**
         * 当回调代理设置结果。
         * 发送设置代理结果
         */
        service?.subscribe(1113211948, SetProxyCallback(this))
        /**
         * 当回调解析会议链接结果。
         * 发送解析会议链接结果
         */
        service?.subscribe(495785359, ParseMeetingUrlCallback(this))

        // RebindCallback gets no service reference because it only stores a flag and sends nothing
        // back over IPC.
        service?.subscribe(1848951, RebindCallback())
        service?.subscribe(948664102, UninitCallback(this))

        // Each subscribed callback class turns its event map into a callback() on this instance
        // with a Const.Callback type, code and message.
        service?.subscribe(18775069, AddUsersResultCallback(this))
    }

    override fun isInitialized(): Boolean {
        return false
    }

    override fun initialize(initParam: InitParams, callback: SDKCallback) {
    }

    /**
     * 反初始化SDK
     *
     */
    override fun uninitialize(param: String) {
        // Nothing is returned here; an uninit outcome reaches the host only through the UN_INIT
        // callback that UninitCallback sends.
        service?.call(902011361, Variant.ofString(param).variant)
    }

    /**
     * 刷新SDK鉴权Token
     *
     */
    override fun refreshSDKToken(newSdkToken: String): Int {
        // The int Variant is read back after the call, so it acts as an out-parameter; if service
        // is null the initial 0 is returned.
        val result = Variant.ofInt(0)
        service?.call(1139555609, Variant.ofString(newSdkToken).variant, result.variant)
        return result.asInt()
    }

    override fun getSDKVersion(): String {
        return ""
    }

    override fun isInitializing(): Boolean {
        return false
    }

    /**
     * 获取SDK内的鉴权Token
     *
     */
    override fun getCurrentSDKToken(): String {
        val result = Variant.ofString("")
        service?.call(606419416, Variant.NULLPTR, result.variant)

        // The token goes to the host as a GET_SDK_TOKEN callback with code 0 under key sdk_token,
        // so a token "abc" becomes Bundle{sdk_token=abc}; the method's own return value is always
        // empty.
        val outPacket = Bundle()
        BundleFormatter.putAny(outPacket, "sdk_token", result.asString())
        callback(Const.Callback.GET_SDK_TOKEN, 0, "", outPacket)

        return ""
    }

    /**
     * 设置Sdk 代理信息。
     */
    override fun setProxyInfo(proxyInfo: String) {
        service?.call(106862945, Variant.ofString(proxyInfo).variant)
    }

    /**
     * 获取Sdk 代理信息。
     */
    override fun getProxyInfo(): String {
        // The string Variant is read back after the call as an out-parameter, so an empty string
        // is returned when service is null.
        val result = Variant.ofString("")
        service?.call(386817036, Variant.EMPTY, result.variant)
        return result.asString()
    }

    /**
     * 显示SDK返回的日志
     *
     */
    override fun showLogs() {
        // Its outcome comes back later through ShowLogsCallback as an SDK_SHOW_LOGS callback.
        service?.call(711674866, Variant.NULLPTR)
    }

    override fun collectLogFiles(startTime: Long, endTime: Long): List<String> {
        val result = Variant.newList()
        val params = Variant.newMap()
        // Start and end times are passed on unchanged as longs under begin_time and end_time.
        params.set("begin_time", startTime)
        params.set("end_time", endTime)
        service?.call(373431152, params.variant, result.variant)
        val pathList = arrayListOf<String>()
        // Each returned element is converted with asString(); when service is null the result list
        // stays empty and so does the returned list.
        for (path in result.variant.asList()) {
            pathList.add(path.asString())
        }
        return pathList
    }

    override fun preLoadTMSDK() {
    }

    /**
     * 将跳转链接交给SDK处理
     */
    override fun handleSchema(schemaUrl: String) {
        val params = Variant.newMap()
        // The URL goes under key scheme_url; any outcome comes back through HandleSchemaCallback
        // as SDK_HANDLE_SCHEMA.
        params.set("scheme_url", schemaUrl)
        service?.call(1058266049, params.variant)
    }

    override fun parseMeetingInfoUrl(schemaUrl: String) {
        val params = Variant.ofMap()
        params.set("scheme_url", schemaUrl)
        // No result is read here; the parsed info reaches the host through ParseMeetingUrlCallback
        // under the key meetingInfo.
        service?.call(613715411, params.variant, Variant.EMPTY)
    }

    /**
     * 设置会中快捷设置通知栏
     *
     */
    override fun setMeetingNotificationConfig(notificationConfig: NotificationConfig) {
        // Only the local notification builder is touched, not the SDK service; both icon resource
        // ids and the large-icon flag are passed through as given.
        InMeetingNotificationBuilder.setIconConfig(notificationConfig.smallIconResId, notificationConfig.largeIconResId, notificationConfig.showLargeIcon())
    }

    override fun addUsersWithParam(jsonParam: String) {
    }

    private fun sendInitParams(params: InitParams) {
        val vParam = Variant.newMap()
        // app_name is left out entirely when it is null or empty, so the SDK sees no key rather
        // than an empty value; the ?: "" only satisfies the nullable type.
        if (!TextUtils.isEmpty(params.appName)) {
            vParam.set("app_name", params.appName ?: "")
        }
        // sdk_token, sdk_id and proxy_info are always set, whatever their values.
        vParam.set("sdk_token", params.sdkToken)
        vParam.set("sdk_id", params.sdkId)
        vParam.set("proxy_info", params.proxyInfo)
        // Nothing is returned; init success or failure reaches the host only through the INIT
        // callback sent by InitEventCallback.
        service?.call(162227780, vParam)
    }

    private fun sendSdkToken(token: String) {
        service?.call(275333310, Variant.ofString(token).variant)
    }

    /**
     * 供IPC处理器访问私有方法的入口.
     */
    companion object {
        /**
         * params must be non-null, because !! throws a NullPointerException before anything is
         * sent.
         */
        internal fun passInitParams(commonService: CommonServiceImpl, params: InitParams?) {
            commonService.sendInitParams(params!!)
        }

        /**
         * Companion functions can call the class's private members, which is how outside callers
         * reach sendSdkToken.
         */
        internal fun passSdkToken(commonService: CommonServiceImpl, token: String) {
            commonService.sendSdkToken(token)
        }
    }


}
