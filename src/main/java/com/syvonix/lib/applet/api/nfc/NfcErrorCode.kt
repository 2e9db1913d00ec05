/*
 * Maps each NFC failure to a numeric error code and a string resource, and turns it into a JSON
 * result for a named API. OK overrides buildResult to return an apiOk result with errCode 0. Every
 * other constant uses the shared buildResult, which resolves its message from resources, wraps it
 * with apiFail and adds errCode.
 */
package com.syvonix.lib.applet.api.nfc

import android.content.Context
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.apiOk
import org.json.JSONObject

/**
 * Codes run from 13000 to 13024 but are not declared in numeric order, so a constant's ordinal
 * does not match its code.
 */
enum class NfcErrorCode(
    /**
     * 错误码
     */
    val code: Int,
    /**
     * 错误码对应的消息
     */
    val messageRes: Int
) {

    /**
     * 成功
     */
    OK(0, 0) {
        // OK has messageRes 0, which is not a valid resource id, so it must not reach the shared
        // getString call.
        override fun buildResult(context: Context, apiName: String): JSONObject {
            // 结果成功时，错误码统一为 0
            return apiOk(apiName).put("errCode", code)
        }
    },

    /**
     * 系统不支持该功能
     */
    NOT_SUPPORTED(13_000, R.string.fin_error_nfc_not_supported),

    /**
     * 系统未开启该功能
     */
    IS_OFF(13_001, R.string.fin_error_nfc_is_off),
    /**
     * 未知错误
     */
    UNKNOWN_ERROR(13_010, R.string.fin_error_nfc_unknown),
    /**
     * 未授权
     */
    USER_NOT_AUTHORIZED(13_019, R.string.fin_error_user_not_authorized),
    /**
     * 无效参数
     */
    INVALID_PARAMETER(13_011, R.string.fin_error_invalid_parameter),
    /**
     * 解析NDEF消息失败
     */
    PARSE_NDEF_MSG_FAILED(13_012, R.string.fin_error_parse_ndef_msg_failed),
    /**
     * NFC 发现已经开启
     */
    DISCOVERY_ALREADY_STARTED(13_021, R.string.fin_error_nfc_discovery_already_started),
    /**
     * NFC 发现未开启
     */
    DISCOVERY_NOT_STARTED(13_018, R.string.fin_error_nfc_discovery_not_started),
    /**
     * 标签已连接
     */
    TECH_ALREADY_CONNECTED(13_022, R.string.fin_error_tech_already_connected),
    /**
     * 标签未连接
     */
    TECH_NOT_CONNECTED(13_023, R.string.fin_error_tech_not_connected),
    /**
     * 未发现标签
     */
    TAG_NOT_DISCOVERED(13_013, R.string.fin_error_nfc_tag_not_discovered),
    /**
     * 无效的技术标签
     */
    INVALID_TECH(13_014, R.string.fin_error_invalid_tech),
    /**
     * 标签不支持
     */
    UNAVAILABLE_TECH(13_015, R.string.fin_error_unavailable_tech),
    /**
     * 该接口不支持
     */
    FUNCTION_NOT_SUPPORT(13_024, R.string.fin_error_function_not_support),
    /**
     * 系统内部错误
     */
    SYSTEM_INTERNAL_ERROR(13_017, R.string.fin_error_system_internal_error),
    /**
     * 连接失败
     */
    CONNECT_FAIL(13_016, R.string.fin_error_connect_fail);

    open fun buildResult(context: Context, apiName: String): JSONObject {
        // The resolved text gets a leading colon before it is passed to apiFail; for example,
        // NOT_SUPPORTED yields errCode 13000 with its localized message.
        val message = ":${context.getString(messageRes)}"
        return apiFail(apiName, message).put("errCode", code)
    }

}
