/*
 * Turns a Retrofit response for a user crypto key request into calls on three plain function
 * handlers. A successful response with data becomes a UserCryptoKey passed to cacheHandler. A
 * successful response without data goes to dataMissingHandler. HTTP errors and transport failures
 * both go to failureHandler with a code and message.
 */
package com.syvonix.lib.applet.api.crypto

import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.rest.model.ApiError
import com.syvonix.lib.applet.rest.model.ApiResponse
import com.syvonix.lib.applet.rest.model.UserCryptoKey
import com.syvonix.lib.applet.rest.model.UserCryptoKeyResp
import retrofit2.Call as ApiCall
import retrofit2.Callback as ApiCallback
import retrofit2.Response as ApiCallResponse

class UserKeyResponseCallback(private val dataMissingHandler : (Int, String?) -> Unit,
                              private val cacheHandler : (UserCryptoKey) -> Unit,
                              private val failureHandler : (Int, String?) -> Unit)
    : ApiCallback<ApiResponse<UserCryptoKeyResp>> {

    override fun onFailure(call: ApiCall<ApiResponse<UserCryptoKeyResp>>, e: Throwable) {
        FLog.d("RestUtil", "request onFailure:${e.localizedMessage}")
        // Transport failures carry no server code, so -1 and a null message are reported; the
        // exception text only reaches the log.
        failureHandler(-1, null)
    }

    override fun onResponse(call: ApiCall<ApiResponse<UserCryptoKeyResp>>, response: ApiCallResponse<ApiResponse<UserCryptoKeyResp>>) {
        if (response.isSuccessful()) {
            val body = response.body() as ApiResponse<UserCryptoKeyResp>
            val t = body.data
            // An HTTP success with a null data field is reported as code -1 instead of producing a
            // key.
            if (t == null) {
                dataMissingHandler(-1, "UserCryptoKeyResp is null")
                return
            }
            // Copies encryptKey, iv, version and expireTime from the response into a new
            // UserCryptoKey.
            cacheHandler(
                UserCryptoKey(t.encryptKey, t.iv, t.version, t.expireTime)
            )
        } else {
            FLog.d("RestUtil", "response is not successful:$response")
            val apiError = ApiError.convert(response)
            val errorMsg =
                if (apiError.errorMsg.isNotBlank()) apiError.errorMsg else apiError.bodyError
            // This Throwable is neither thrown nor used.
            Throwable(errorMsg)
            // Passes the server errorCode and errorMsg, falling back to bodyError when errorMsg
            // is blank.
            failureHandler(apiError.errorCode, errorMsg)

        }
    }

}
