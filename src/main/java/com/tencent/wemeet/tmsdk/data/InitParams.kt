/*
 * Holds SDK initialization settings and converts them between forms. A Builder fills one instance.
 * toJSON and the internal JSON constructor round-trip all eleven fields by key name, while
 * writeToParcel and the Parcel constructor round-trip them by position. The fields are internal,
 * so outside this module only appName can be read or written, through its accessors. Equality and
 * hashing look at sdkId alone.
 */
package com.tencent.wemeet.tmsdk.data

import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import java.util.Objects
import org.json.JSONObject

/**
 * InitParams初始化参数类: 用于SDK初始化参数的传递
 *
 */

class InitParams private constructor() : Parcelable {
    /**
     * The non-null String fields default to "" and envDebugMode defaults to false, so unset values
     * are written to JSON and Parcel as empty strings rather than left out.
     */
    internal var sdkId: String = "" // TMSDK Open Platform ID
    internal var sdkToken: String = "" // TMSDK Open Platform Token
    internal var appName: String? = "" // 接入方的包名
    internal var serverAddress: String = "" // 私有化环境:服务器地址
    internal var serverDomain: String = "" // 私有化环境:服务器域名
    internal var envName: String = "" // 业务环境名称
    internal var envId: String = "" // 业务环境标识
    internal var envDomain: String = "" // 业务所属环境域名
    internal var preferLanguage: String = "" // 首选语言
    internal var proxyInfo: String = "" // 代理
    internal var envDebugMode: Boolean = false // 是否为调试环境

    fun getAppName(): String? = appName

    fun setAppName(appName: String?) {
        this.appName = appName
    }

    /**
     * 初始化参数建造者类，用于简化传入参数的构造
     * @param appName 接入方的包名
     */
    class Builder(private val appName: String? = "") {
        /**
         * Each Builder creates one instance, and every build() call returns that same object, so
         * setter calls made after build() also change params already handed out.
         */
        private val param = InitParams()

        /**
         * 设置Saas业务代码模式所需的专有参数
         * @param sdkId TMSDK Open Platform ID
         * @param sdkToken TMSDK Open Platform Token
         */
        fun setSaasParams(
            sdkId: String,
            sdkToken: String,
        ): Builder {
            param.sdkId = sdkId
            param.sdkToken = sdkToken
            return this
        }

        /**
         * 设置私有化部署的专有参数
         * @param serverHost 私有化部署的服务器地址
         * @param serverDomain 私有化部署的服务器域名
         */
        fun setPrivateParams(
            serverHost: String,
            serverDomain: String,
        ): Builder {
            param.serverAddress = serverHost
            param.serverDomain = serverDomain
            return this
        }

        /**
         * 设置首选语言
         * @param preferLanguage 首选语言
         */
        fun setPreferLanguage(preferLanguage: String): Builder {
            param.preferLanguage = preferLanguage
            return this
        }

        /**
         * 设置代理
         * @param proxyInfo
         */
        fun setProxyInfo(proxyInfo: String): Builder {
            param.proxyInfo = proxyInfo
            return this
        }

        /**
         * Builder建造方法, 构建初始化参数
         * @return InitParams 返回初始化参数
         */
        fun build(): InitParams {
            // appName is applied only here and overwrites any value set on the instance; the other
            // setters write straight into param.
            param.appName = appName
            return param
        }
    }

    /**
     * The companion is named CREATOR so Android's Parcelable lookup can find it; createFromParcel
     * delegates to the Parcel constructor below.
     */
    companion object CREATOR : Parcelable.Creator<InitParams> {
        override fun createFromParcel(parcel: Parcel): InitParams {
            return InitParams(parcel)
        }

        override fun newArray(size: Int): Array<InitParams?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Identity is sdkId only: two params with the same sdkId but different tokens or server
     * addresses are equal, which keeps this consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false

        if (other !is InitParams) return false

        return other.sdkId == sdkId
    }

    override fun hashCode(): Int {
        return Objects.hash(sdkId)
    }

    /**
     * 转换为JSON串
     * @return 转换后的JSON串
     */
    fun toJSON(): String {
        // These key names must match the ones the JSON constructor reads; envDebugMode is stored
        // as a JSON boolean, not a string.
        val jsonObject = JSONObject()
        jsonObject.put("sdkId", sdkId)
        jsonObject.put("sdkToken", sdkToken)
        jsonObject.put("appName", appName)
        jsonObject.put("serverAddress", serverAddress)
        jsonObject.put("serverDomain", serverDomain)
        jsonObject.put("envName", envName)
        jsonObject.put("envId", envId)
        jsonObject.put("envDomain", envDomain)
        jsonObject.put("envDebugMode", envDebugMode)
        jsonObject.put("preferLanguage", preferLanguage)
        jsonObject.put("proxyInfo", proxyInfo)
        return jsonObject.toString()
    }

    override fun toString(): String {
        // Produces sdkId;sdkToken;appName; with a trailing semicolon, for example "id;tok;app;".
        return "$sdkId;$sdkToken;$appName;"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        // The write order is the wire format: the Parcel constructor reads the same eleven values
        // in exactly this sequence, so adding or reordering a field means changing both together.
        parcel.writeString(sdkId)
        parcel.writeString(sdkToken)
        parcel.writeString(appName)
        parcel.writeString(serverAddress)
        parcel.writeString(serverDomain)
        parcel.writeString(envName)
        parcel.writeString(envId)
        parcel.writeString(envDomain)
        // The flag travels as the string "1" or "0", so every slot is a string; the reader treats
        // anything other than "1", including null, as false.
        parcel.writeString(if (envDebugMode) "1" else "0")
        parcel.writeString(preferLanguage)
        parcel.writeString(proxyInfo)
    }

    constructor(parcel: Parcel) : this() {
        sdkId = parcel.readString() ?: ""
        sdkToken = parcel.readString() ?: ""
        // A null appName written by writeToParcel comes back as "", so null does not survive a
        // parcel round trip.
        appName = parcel.readString() ?: ""
        serverAddress = parcel.readString() ?: ""
        serverDomain = parcel.readString() ?: ""
        envName = parcel.readString() ?: ""
        envId = parcel.readString() ?: ""
        envDomain = parcel.readString() ?: ""
        envDebugMode = parcel.readString() == "1"
        preferLanguage = parcel.readString() ?: ""
        proxyInfo = parcel.readString() ?: ""
    }

    /**
     * 手动解析toJSON创建的InitParams的构造函数
     * @param json 入参
     */
    internal constructor(json: String) : this() {
        // getString throws on a missing key, and getBoolean also throws on a non-boolean value;
        // the catch only logs. Fields before the failing key keep their parsed values and later
        // ones keep their defaults. For example, a missing "envId" leaves envId, envDomain,
        // envDebugMode, preferLanguage and proxyInfo at ""/false.
        try {
            val root = JSONObject(json)
            sdkId = root.getString("sdkId")
            sdkToken = root.getString("sdkToken")
            appName = root.getString("appName")
            serverAddress = root.getString("serverAddress")
            serverDomain = root.getString("serverDomain")
            envName = root.getString("envName")
            envId = root.getString("envId")
            envDomain = root.getString("envDomain")
            envDebugMode = root.getBoolean("envDebugMode")
            preferLanguage = root.getString("preferLanguage")
            proxyInfo = root.getString("proxyInfo")
        } catch (t: Throwable) {
            Log.e("InitParams", Log.getStackTraceString(t))
        }
    }
}
