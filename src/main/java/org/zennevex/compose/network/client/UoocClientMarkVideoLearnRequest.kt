/*
 * Posts a course resource's video position as a form-encoded body and returns an ApiResponse for
 * the failures it handles instead of throwing them. The request passes through early exits (the
 * skip flag, no network, an IOException), then an HTTP status check, then body decoding. If
 * decoding fails, a fallback re-parses the body from its first {"code" key when the error carries
 * an SQL state, and an optional callback can judge the raw text. In every returned response,
 * successStatusCode equal to attemptCount means success and attemptCount+1 means failure.
 */
package org.zennevex.compose.network.client

import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.formUrlEncode
import io.ktor.http.fullPath
import io.ktor.http.parameters
import io.ktor.serialization.JsonConvertException
import java.io.IOException
import kotlinx.serialization.json.Json
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.UnitCourseMarkResp
import org.zennevex.compose.network.helper.extractSqlState
import org.zennevex.compose.network.helper.handlePlatformError
import org.zennevex.compose.network.helper.json

suspend fun BaseClient.markVideoLearnRequest(
    skipRequest: Boolean,
    attemptCount: Int,
    kickOffCodes: IntArray,
    baseClient: BaseClient,
    client: UoocClient,
    cid: Int,
    resourceId: Int,
    videoPosition: Float,
    videoLength: Float,
    network: Int,
    source: Int,
    callback: ((json: Json, jsonString: String) -> Pair<Boolean, Any?>)?
):ApiResponse<UnitCourseMarkResp> {
    // Skipping sends nothing and reports failure with an empty message.
    if (skipRequest){
        return ApiResponse(attemptCount, null, attemptCount+1, "")
    }
    if (!baseClient.isNetworkConnected()){
        return ApiResponse(attemptCount, null, attemptCount+1, "当前无网络连接")
    }

    // Only IOException is caught here, so any other exception thrown by post leaves this function.
    val response: HttpResponse = try {
        client.httpClient.post {
            url(MarkVideoLearnUrlBuilder(client))
            contentType(ContentType.Application.FormUrlEncoded)
            // Float values go through toString, so 12.5f is sent as "12.5" and 30f as "30.0".
            setBody(parameters {
                append("cid", cid.toString())
                append("resource_id", resourceId.toString())
                append("video_pos", videoPosition.toString())
                append("video_length", videoLength.toString())
                append("network", network.toString())
                append("source", source.toString())
            }.formUrlEncode())
            method = HttpMethod.Post
        }
    } catch (e: IOException) {
        // The platform-specific cause is used first and the exception message second; if both are
        // null, the text reads "ServiceUnavailable: null".
        val cause = handlePlatformError(baseClient, e)?: e.message
        e.printStackTrace()
        return ApiResponse(attemptCount, null, attemptCount+1, "ServiceUnavailable: $cause")
    }

    val code = response.status.value
    // The kick-off check comes before the 2xx test, so a listed status such as 401 calls kickOff
    // and then still tries to decode the body instead of returning ClientError.
    if (code in kickOffCodes){
        baseClient.kickOff(response.request.url.fullPath)
    }else if (code !in 200..<300){
        // Any status that is not 2xx or 4xx falls to the lower branches, where only exactly 500
        // maps to ServerError and 302 or 503 become UnknownError.
        return if (code in 400..<500){
            println("请求错误:$code ${response.bodyAsText()}")
            ApiResponse(attemptCount, null, attemptCount+1, "ClientError")
        }else if(code == 500){
            ApiResponse(attemptCount, null, attemptCount+1, "ServerError")
        }else{
            ApiResponse(attemptCount, null, attemptCount+1, "UnknownError")
        }
    }

    try {
        val resp:ApiResponse<UnitCourseMarkResp> = response.body()
        // The body's own code is checked too, so kickOff can run twice when both the status and
        // resp.code are listed.
        if (resp.code in kickOffCodes){
            baseClient.kickOff(response.request.url.fullPath)
        }
        resp.successStatusCode = attemptCount
        return resp
    }catch (e: Exception){
    // Only JsonConvertException gets any recovery.
    when(e){
        is JsonConvertException -> {
            //引发问题的根本
            var message: String = e.message ?: ""
            val sqlState = extractSqlState(message)
            if (sqlState!=null){
                //从服务器获取的数据
                val resBodyAsText: String = response.bodyAsText()

                //提取错误位置后忽略错误的json数据
                val afterError: String? =
                    resBodyAsText.split("{\"code\"", limit = 2).getOrNull(1)

                if (afterError != null) {
                    val jsonText = "{\"code\"$afterError"
                    try {
                        val resp: ApiResponse<UnitCourseMarkResp> = json.decodeFromString(jsonText)
                        if (resp.code in kickOffCodes){
                            baseClient.kickOff(response.request.url.fullPath)
                        }
                        resp.successStatusCode = attemptCount
                        return resp
                    } catch (innerException: Exception) {
                        // A failed re-parse is only logged, and control falls through to the
                        // callback or diagnosis with sqlState still set.
                        println("Json format error:${innerException.message}")
                    }
                }
            }

            //Json数据错误诊断→判定是否为成功的数据
            var successStatusCode: Int
            var data: UnitCourseMarkResp? = null
            if (callback!=null){
                val responseBodyString: String = response.bodyAsText()
                // The callback returns whether the raw body counts as success and, optionally, a
                // message to report.
                val result: Pair<Boolean, Any?> = callback.invoke(json,responseBodyString)
                result.first.let { isSuccess ->
                    successStatusCode = if(isSuccess){
                        attemptCount
                    }else{
                        attemptCount+1
                    }
                }
                // The callback's message is used if it is a String, then the exception message,
                // then an empty string.
                message = result.second as? String ?: e.message ?: ""
                if (successStatusCode == attemptCount){
                    // The whole body is decoded as a bare UnitCourseMarkResp, and a failure here
                    // propagates out of this function.
                    data = json.decodeFromString<UnitCourseMarkResp>(responseBodyString)
                }
            }else{
                // Without a callback, a decode error always reports failure.
                successStatusCode = attemptCount+1
                if (sqlState != null){
                    message = "Json format error:数据库查询错误:$sqlState"
                }else{
                    message = "Json format error:$message"
                }
            }

            return ApiResponse(attemptCount, data, successStatusCode, message)
        }
        else -> {
            e.printStackTrace()
            // Any other exception becomes a failed response carrying its message.
            return ApiResponse(attemptCount, null, attemptCount+1, "ServerError:${e.message}")
        }
    }
    }

}
