/*
 * Posts cid and pid as form fields to the del_post path and turns every outcome into an
 * ApiResponse<Unit>. The skip flag, no network, an IOException, a non-2xx status or an unreadable
 * body all return code successStatusCode+1, so that code never equals successStatusCode. A code
 * found in kickOffCodes, whether it is the HTTP status or the body's code field, calls
 * client.kickOff with the request path. When the body cannot be converted directly, the raw text
 * is parsed again for its code and msg fields.
 */
package org.zennevex.compose.network.client

import io.ktor.client.call.body
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.ContentType
import io.ktor.http.Parameters
import io.ktor.http.contentType
import io.ktor.http.fullPath
import io.ktor.serialization.JsonConvertException
import java.io.IOException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.network.helper.handlePlatformError

/**
 * successStatusCode is the code callers treat as success, and it is copied onto every returned
 * response.
 */
class DelPostRequest(
    private val skipRequest:Boolean,
    private val successStatusCode:Int,
    private val client: BaseClient,
    private val kickOffCodes: IntArray,
    private val errorParser: ((json: Json, body: String) -> Pair<Boolean, Any?>)?,
    private val uoocClient:UoocClient, private val cid:Int, private val pid:String
) {
    suspend operator fun invoke(): ApiResponse<Unit> {
        // Skipping sends no request and returns the failure code (successStatusCode+1) with an
        // empty message.
        if (skipRequest){
            return ApiResponse(successStatusCode, null,
                successStatusCode+1,
                ""
            )
        }
        if (client.isNetworkConnected()){
            val response = try {
                uoocClient.httpClient.post {
                    // DelPostUrl is the URL configuration block, so the path is set through the
                    // client environment.
                    url(DelPostUrl(uoocClient))
                    contentType(ContentType.Application.FormUrlEncoded)
                    setBody(FormDataContent(
                        formData = Parameters.build {
                            append("cid",cid.toString())
                            append("pid",pid)
                        }
                    ))
                }
            }catch (e:IOException){
                // Only IOException is caught here, and any other exception from the call
                // propagates. The platform handler may supply a message, and otherwise the
                // exception's own message is used.
                val message = handlePlatformError(client,e) ?: e.message
                e.printStackTrace()
                return ApiResponse(successStatusCode, null,
                    successStatusCode+1,
                    "ServiceUnavailable: $message"
                )
            }

            val responseStatusCode = response.status.value
            // Kick-off codes are checked before the range tests. So a 401 listed in kickOffCodes
            // skips the ClientError return and goes on to body parsing.
            if (kickOffCodes.contains(responseStatusCode)){
                client.kickOff(response.request.url.fullPath)
            }else if (responseStatusCode !in 200..299){
                // A 4xx status logs the body text and returns ClientError. Exactly 500 gives
                // ServerError, and other non-2xx statuses such as 503 give UnknownError.
                if (responseStatusCode in 400..499){
                    val error = "请求错误:${response.status.value} ${response.bodyAsText()}"
                    println(error)
                    return ApiResponse(successStatusCode, null, successStatusCode+1, "ClientError")
                }else if (responseStatusCode == 500){
                    return ApiResponse(successStatusCode, null, successStatusCode+1, "ServerError")
                }else{
                    return ApiResponse(successStatusCode, null, successStatusCode+1, "UnknownError")
                }
            }

            try {
                val r = response.body<ApiResponse<Unit>>()
                // The body's own code is checked against kickOffCodes separately from the HTTP
                // status.
                if (kickOffCodes.contains(r.code)){
                    client.kickOff(response.request.url.fullPath)
                }
                // This request's value is written onto the response so callers compare code
                // against it.
                r.successStatusCode = successStatusCode
                return r
            }catch (jsonError:Exception){
                when(jsonError){
                    is JsonConvertException -> {
                        val message:String = jsonError.message ?:""
                        val rString:String = response.bodyAsText()
                        return try {
                            // Example: with successStatusCode 1 and body {"msg":"x"}, code becomes
                            // 2 and msg becomes "x". A non-integer code is treated the same way as
                            // a missing one.
                            val rJson = Json.parseToJsonElement(rString).jsonObject
                            val rCode: Int = rJson["code"]?.jsonPrimitive?.intOrNull ?: (successStatusCode+1)
                            val rMsg:String = rJson["msg"]?.jsonPrimitive?.contentOrNull ?: ""
                            val rData:Unit = Unit
                            ApiResponse(successStatusCode, rData, rCode, rMsg)
                        }catch (e:Exception){
                            // Unparseable JSON returns code successStatusCode+1, so this case
                            // reads as a failure to callers.
                            ApiResponse(successStatusCode, Unit, successStatusCode+1, "Json format error:${e.message}")
                        }
                    }
                    else ->{
                        // Any other exception from conversion is printed and reported as
                        // ServerError with its message.
                        jsonError.printStackTrace()
                        return ApiResponse(successStatusCode, null, successStatusCode+1, "ServerError:${jsonError.message}")
                    }
                }
            }
        }else{
            // With no network, no request is made, and the fixed message means that there is
            // currently no network connection.
            return ApiResponse(successStatusCode, null,
                successStatusCode+1,
                "当前无网络连接"
            )
        }
    }
}
