package com.syvonix.lib.applet.rest.model

import android.content.Context
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.modules.ext.getLocalResString
import com.syvonix.lib.applet.modules.ext.replaceAppletNameWithText
import com.syvonix.lib.applet.model.Error
import org.json.JSONObject
import retrofit2.Response

/**
 * A failed store request: [errorCode] and [errorMsg] are the server's errcode/error from the error
 * body (or a local code and message), [bodyError] the raw error body, [error] the HTTP status.
 */
class ApiError(
    val errorCode: Int,
    val errorMsg: String,
    val bodyError: String,
    val error: String
) {

    companion object {

        /** Reads the errcode/error pair of an unsuccessful response's error body. */
        @JvmStatic
        fun convert(response: Response<*>): ApiError {
            val bodyError = try {
                response.errorBody()?.string().orEmpty()
            } catch (e: Exception) {
                ""
            }
            return fromBody(bodyError, response.code(), response.message())
        }

        /** The same for a plain HTTP response (the package downloads), whose body is the error body. */
        @JvmStatic
        fun convert(response: okhttp3.Response): ApiError {
            val bodyError = try {
                response.body?.string().orEmpty()
            } catch (e: Exception) {
                ""
            }
            return fromBody(bodyError, response.code, response.message)
        }

        private fun fromBody(bodyError: String, code: Int, message: String): ApiError {
            val json = try {
                JSONObject(bodyError)
            } catch (e: Exception) {
                null
            }
            return ApiError(json?.optInt("errcode", code) ?: code, json?.optString("error").orEmpty(), bodyError, "$code $message")
                .also { it.httpStatusCode = code }
        }

        /** An error raised on this side, with its own message and code. */
        @JvmStatic
        fun withError(msg: String, code: Int): ApiError = ApiError(code, msg, "", msg)

        /** The error a response body's errcode stands for, with the unknown-error message. */
        @JvmStatic
        fun getError(context: Context, code: Int): Error =
            Error(code, "", context.getString(R.string.fin_applet_error_code_unknown))

        /** Whether [code] is one the store itself answered with (the runtime's own codes start at 10000), which the user is told of in an alert. */
        @JvmStatic
        fun isNeedAlert(code: Int): Boolean = code in 1 until 10000

        /** The title for a launch error's [code]: the text the runtime reports that code with, else the plain load failure. */
        @JvmStatic
        fun getTitleError(code: Int): Error? {
            val res = when (code) {
                11001 -> R.string.fin_applet_error_code_offline_app_key_invalid
                11012 -> R.string.fin_applet_error_code_sdk_not_init
                12000 -> R.string.fin_applet_error_code_net_work_error
                12003 -> R.string.fin_applet_error_code_get_applet_info_failed
                12006 -> R.string.fin_applet_error_code_applet_info_decrypt_failed
                12007 -> R.string.fin_applet_error_code_framework_info_decrypt_failed
                12017 -> R.string.fin_applet_error_code_download_applet_subpackage_failed
                12019 -> R.string.fin_applet_error_code_applet_subpackage_check_md5_failed
                13001 -> R.string.fin_applet_page_not_found_notice
                13004 -> R.string.fin_applet_unzip_failed
                13005 -> R.string.fin_applet_error_code_subpackage_unzip_failed
                13006 -> R.string.fin_applet_framework_unzip_failed
                13021 -> R.string.fin_applet_error_code_local_interface_applet_handler_is_null
                13029 -> R.string.fin_applet_error_code_get_framework_info_task_error
                13030 -> R.string.fin_applet_error_code_download_applet_task_error
                else -> R.string.fin_applet_loading_failed_tip_without_message
            }
            val title = FinAppClient.application.getLocalResString(res).replaceAppletNameWithText()
            return Error(code, title, "")
        }
    }

    /** The code shown to the user: the server's or local code. */
    fun getErrorLocalCode(context: Context): Int = errorCode

    /** The message shown to the user; the unknown-error text when there is none. */
    fun getErrorMsg(context: Context): String =
        errorMsg.ifBlank { context.getString(R.string.fin_applet_error_code_unknown) }

    override fun toString(): String =
        "ApiError(errorCode=$errorCode, errorMsg=$errorMsg, bodyError=$bodyError, error=$error)"

    /**
     * The error the user sees for a failed [code] step: the server's own code and message when it
     * sent one, else [code] with [message].
     */
    fun translateSpecificError(code: Int, message: String?, context: Context): ApiError =
        if (errorMsg.isNotBlank()) this else ApiError(code, message.orEmpty(), bodyError, error)
            .also { it.httpStatusCode = httpStatusCode }

    /** The HTTP status of the failed request (a handler's own code when there was no HTTP answer). */
    var httpStatusCode: Int = 0

    /** The title shown over the message: the server's own error text, "" when it gave none. */
    fun getErrorTitle(context: Context): String = errorMsg
}
