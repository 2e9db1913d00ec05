/*
 * Handles the request and response halves of response decryption. On the request side, the AES
 * variant appends encryptResponseType. On the response side, it reads the body and, when the JSON
 * has encryption set to true, replaces "data" with decrypted, parsed JSON. GLOBAL_SETTING defers
 * to AES only while PLVSignCreator.isEncryptResponseEnabled() is true. That flag is checked
 * separately in each phase, so a change between the two calls splits them.
 */
package com.pelrinex.foundationsdk.net.security

import androidx.annotation.RestrictTo
import com.google.gson.JsonElement
import com.pelrinex.foundationsdk.sign.PLVSignCreator
import com.pelrinex.foundationsdk.utils.PLVGsonUtil
import com.pelrinex.foundationsdk.utils.PLVUtils
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import java.io.IOException

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
enum class ResponseEncryptionType {
    GLOBAL_SETTING {
        override fun handleRequest(context: PLVSecurityRequestContext) {
            if (PLVSignCreator.isEncryptResponseEnabled()) {
                ENCRYPTION_RESPONSE_TYPE_AES.handleRequest(context)
            }
        }

        @Throws(IOException::class)
        override fun handleResponse(context: PLVSecurityRequestContext, response: Response): Response {
            return if (PLVSignCreator.isEncryptResponseEnabled()) {
                ENCRYPTION_RESPONSE_TYPE_AES.handleResponse(context, response)
            } else {
                response
            }
        }
    },
    ENCRYPTION_RESPONSE_TYPE_AES {
        override fun handleRequest(context: PLVSecurityRequestContext) {
            // This parameter is signed only if this call runs before
            // RequestSignature.handleRequest gathers parameters. It also requires a non-null
            // requestMethodHandler.
            context.requestMethodHandler!!.appendRequestParam(
                context = context,
                key = "encryptResponseType",
                value = PLVSignCreator.getResponseEncryptType()
            )
        }

        @Throws(IOException::class)
        override fun handleResponse(context: PLVSecurityRequestContext, response: Response): Response {

            // string() consumes the body, so every return path below must attach a fresh body.
            val responseBodyString = response.body?.string()

            val responseJsonElement = PLVGsonUtil.fromJson(JsonElement::class.java, responseBodyString)
            // Responses pass through with their original text and content type when they are not
            // JSON, not a JSON object, lack "encryption", or have it set to false. For example,
            // {"code":200,"data":{}} is returned as it is.
            if (responseJsonElement == null
                || !responseJsonElement.isJsonObject
                || !responseJsonElement.asJsonObject.has("encryption")
                || !responseJsonElement.asJsonObject.get("encryption").asBoolean) {
                // 原响应体已被读取，需重新设置
                return response.newBuilder()
                    .body((responseBodyString ?: "").toResponseBody(response.body?.contentType()))
                    .build()
            }
            // For {"encryption":true,"data":"<ciphertext string>"}, "data" becomes the parsed
            // decrypted JSON, and the other fields, including encryption, are kept.
            val newResponseBody = responseJsonElement.asJsonObject.get("data").asString
                .let { encryptText ->
                    PLVUtils.parseEncryptData(encryptText)
                }
                .let { decryptText ->
                    PLVGsonUtil.fromJson(JsonElement::class.java, decryptText)
                }.let { decryptJsonElement ->
                    responseJsonElement.asJsonObject.add("data", decryptJsonElement)
                    // The original JsonObject is modified in place and returned, so
                    // newResponseBody is the same object.
                    responseJsonElement
                }
            // The new body is created without a media type. newBuilder keeps the original
            // response's headers.
            return response.newBuilder()
                .body(
                    PLVGsonUtil.toJson(newResponseBody).let { newResponseBodyString ->
                        newResponseBodyString.toResponseBody()
                    }
                )
                .build()

        }
    };

    abstract fun handleRequest(context: PLVSecurityRequestContext)

    @Throws(IOException::class)
    abstract fun handleResponse(
        context: PLVSecurityRequestContext,
        response: Response
    ): Response
}
