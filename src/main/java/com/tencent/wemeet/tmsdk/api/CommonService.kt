package com.tencent.wemeet.tmsdk.api

import com.tencent.wemeet.tmsdk.callback.SDKCallback
import com.tencent.wemeet.tmsdk.data.InitParams
import com.tencent.wemeet.tmsdk.data.NotificationConfig

/**
 * SDK-wide lifecycle and utility calls. Initialization results, errors, schema handling and URL
 * parsing are delivered to the SDKCallback passed to initialize. They are not return values, so
 * that callback has to be in place first.
 */
interface CommonService {

    /**
     * SDK已初始化时返回true
     */
    fun isInitialized(): Boolean

    /**
     * SDK正在初始化时返回true
     */
    fun isInitializing(): Boolean

    /**
     * 初始化API
     */
    fun initialize(initParam: InitParams, callback: SDKCallback)

    /**
     * 反初始化API
     */
    fun uninitialize(param: String)

    /**
     * 处理唤端SDK从url schemes
     * @param schemaUrl schemaUrl字符串
     */
    fun handleSchema(schemaUrl: String)

    /**
     * 解析URL获取会议信息
     * @param schemaUrl schemaUrl字符串
     */
    fun parseMeetingInfoUrl(schemaUrl: String)

    /**
     * 刷新token
     * @param newSdkToken Token
     * @return 结果码
     */
    fun refreshSDKToken(newSdkToken: String): Int

    /**
     * 获取当前token
     * @return Token
     */
    fun getCurrentSDKToken(): String

    /**
     * 获取SDK版本号
     * @return SDK版本号
     */
    fun getSDKVersion(): String

    /**
     * 预加载TMSDK
     */
    fun preLoadTMSDK()

    /**
     * 收集日志
     * @param startTime 开始时间
     * @param endTime 结束时间，根据startTime和endTime收集日志
     * @return List<String> 返回收集的日志文件列表
     */
    fun collectLogFiles(startTime: Long, endTime: Long): List<String>


    /**
     * 展示日志
     */
    fun showLogs()

    /**
     * 添加人员
     * @param jsonParam JSON格式的参数
     */
    fun addUsersWithParam(jsonParam: String)

    /**
     * 设置代理信息
     */
    fun setProxyInfo(proxyInfo: String)

    /**
     * 获取代理信息
     */
    fun getProxyInfo(): String

    /**
     * 设置会议通知内容
     */
    fun setMeetingNotificationConfig(notificationConfig: NotificationConfig)
}
