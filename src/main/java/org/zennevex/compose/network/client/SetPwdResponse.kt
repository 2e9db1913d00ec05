/*
 * Sends a set-password request and turns I/O, HTTP-status and body-decoding failures into
 * ApiResponse<Unit> values. The URL comes from SetPwdEnvironmentSegment, and the password travels
 * Base64-encoded in a form body. The status is checked before the body is decoded. Failures put
 * requestCount + 1 in the code slot, and success codes trigger the client's kickOff with the
 * request path.
 */
package org.zennevex.compose.network.client

import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.Parameters
import io.ktor.http.contentType
import io.ktor.http.formUrlEncode
import io.ktor.http.fullPath
import io.ktor.serialization.JsonConvertException
import io.ktor.utils.io.core.toByteArray

import java.io.IOException

import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.network.helper.handlePlatformError

@OptIn(ExperimentalEncodingApi::class)
internal suspend fun UoocClient.handleSetPwdResponse(
    skipRequest:Boolean,
    requestCount:Int,
    client: BaseClient,
    successCodes: IntArray,
    password: String
):ApiResponse<Unit>{
    // 判断是否退出请求
    if (skipRequest) return ApiResponse(requestCount, null, requestCount + 1,"")
    // Checked before any request is built, so no HTTP call is attempted while offline.
    if (!client.isNetworkConnected())return ApiResponse(requestCount, null, requestCount + 1,"当前无网络连接")
    val response = try {
        this.httpClient.post{
            url(SetPwdEnvironmentSegment(this@handleSetPwdResponse))
            contentType(ContentType.Application.FormUrlEncoded)
            Parameters.build {
                // The password bytes are Base64-encoded first, so any + / = in that output is
                // percent-escaped again by formUrlEncode.
                append("passwd",Base64.encode(password.toByteArray()))
            }.also { setBody(it.formUrlEncode()) }
            method =HttpMethod.Post
        }
    } catch (e: IOException) {
        // The platform helper's text is preferred, and the exception message is used only when the
        // helper returns null.
        val errorMsg = "ServiceUnavailable: ${handlePlatformError(client,e)?:e.message}"
        e.printStackTrace()
        return ApiResponse(requestCount, null, requestCount + 1, errorMsg)
    }

    // Statuses in successCodes call kickOff and then go on to decoding, as do 2xx statuses outside
    // successCodes; other statuses return below.
    when(response.status.value){
        in successCodes->{
            client.kickOff(response.request.url.fullPath)
        }
        !in 200..299->{
            when(response.status.value){
                in 400..499->{
                    println("请求错误:${response.status.value} ${response.bodyAsText()}")
                    return ApiResponse(requestCount,null,requestCount + 1,"ClientError")
                }
                // Only exactly 500 maps here, so a 503, for example, ends as UnknownError.
                500->{
                    return ApiResponse(requestCount,null,requestCount + 1,"ServerError")
                }
                else->{
                    return ApiResponse(requestCount,null,requestCount + 1,"UnknownError")
                }
            }
        }
    }
    return try {
        val data = response.call.body<ApiResponse<Unit>>()
        // kickOff can run a second time here if the HTTP status already matched successCodes.
        if (data.code in successCodes){
            client.kickOff(response.request.url.fullPath)
        }
        data.successStatusCode = requestCount
        data
    }catch (noData:Exception){
        // The body did not fit ApiResponse, so it is reread as raw JSON; a missing code becomes
        // requestCount + 1 and a missing msg an empty string.
        if (noData is JsonConvertException){
            val error = response.bodyAsText()

            try {
                val json = Json.parseToJsonElement(error).jsonObject
                return ApiResponse(
                    requestCount, Unit,
                    json["code"]?.jsonPrimitive?.intOrNull?:(requestCount + 1),
                    json["msg"]?.jsonPrimitive?.contentOrNull?:""
                )
            }catch (e:Exception){
                return ApiResponse(
                    requestCount, Unit,
                    requestCount + 1, "Json format error:${e.message}"
                )
            }
        }
        // Any other decoding failure returns null data with a ServerError message.
        noData.printStackTrace()
        ApiResponse(requestCount, null, requestCount + 1, "ServerError:${noData.message}")
    }
}
