/*
 * Sends the registration form as a POST and turns every outcome into an ApiResponse<RegisterData>.
 * Each locally built failure carries code baseCode + 1 and a message, while a reply decoded from
 * the server has successStatusCode set to baseCode. Control passes through pre-checks, the request
 * with IOException handling, and status-code dispatch, then decodes the body with fallbacks for
 * conversion errors. kickOff runs whenever the HTTP status or the decoded code is in kickOffCodes.
 */
package org.zennevex.compose.network.client

import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.Parameters
import io.ktor.http.contentType
import io.ktor.http.fullPath
import io.ktor.serialization.JsonConvertException
import io.ktor.util.reflect.TypeInfo

import java.io.IOException

import kotlin.reflect.typeOf

import kotlinx.serialization.json.Json

import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.RegisterData
import org.zennevex.compose.network.helper.extractSqlState
import org.zennevex.compose.network.helper.handlePlatformError
import org.zennevex.compose.network.helper.json

suspend fun UoocClient.registerRequest(
    skipRequest: Boolean,
    baseCode: Int,
    kickOffCodes: IntArray,
    errorParser: ((json: Json, body: String) -> Pair<Boolean, Any?>)?,
    account:String,
    passwd:String,
    code: String,
    inviteCode: String
): ApiResponse<RegisterData> {
    // No request is made here, and the caller gets the failure code with an empty message; for
    // example, baseCode 100 gives code 101.
    if (skipRequest) {
        return ApiResponse(baseCode, null, code = baseCode + 1, msg = "")
    }
    if (!isNetworkConnected()) {
        return ApiResponse(baseCode, null, code = baseCode + 1, msg = "当前无网络连接")
    }

    // 第一步：执行请求
    val method = HttpMethod.Post
    val response: HttpResponse
    try {
        val httpClient = httpClient
        // prepareRequest builds the statement and execute() sends it; only IOException is caught,
        // so other exceptions reach the caller.
        response = httpClient.prepareRequest {
            this.method = method
            url {
                // The path comes from RegisterPath through environment.segment, which receives
                // this URLBuilder.
                environment.segment(this, ::RegisterPath)
            }
            contentType(ContentType.Application.FormUrlEncoded)
            val params = Parameters.build {
                append("account", account)
                append("passwd", passwd)
                append("code", code)
                append("invite_code", inviteCode)
            }
            setBody(FormDataContent(params))
        }.execute()
    } catch (e: IOException) {
        // 使用平台特定的错误处理
        val customError = handlePlatformError(e)
        // The text from handlePlatformError takes priority; if it is null the exception message is
        // used, and a null message appears as "null" in the template.
        val errorMessage = customError ?: e.message
        e.printStackTrace()
        return ApiResponse(
            baseCode, null, code = baseCode + 1,
            msg = "ServiceUnavailable: $errorMessage"
        )
    }

    // 检查HTTP响应状态码
    val statusCode = response.status.value
    // Kick-off statuses are checked before the 2xx range, and this branch does not return, so they
    // still go on to body parsing.
    if (statusCode in kickOffCodes) {
        kickOff(response.request.url.fullPath)
    } else if (statusCode in 200..299) {
        // 继续
    } else if (statusCode in 400..499) {
        // For 4xx responses the body is only printed; the caller sees just "ClientError".
        val errorBody = response.bodyAsText()
        println("请求错误:$statusCode $errorBody")
        return ApiResponse(
            baseCode, null, code = baseCode + 1,
            msg = "ClientError"
        )
    } else if (statusCode == 500) {
        // Only exactly 500 lands here; 1xx, 3xx and 501–599 fall through to UnknownError.
        return ApiResponse(
            baseCode, null, code = baseCode + 1,
            msg = "ServerError"
        )
    } else {
        return ApiResponse(
            baseCode, null, code = baseCode + 1,
            msg = "UnknownError"
        )
    }

    // 解析响应体的数据类
    try {
        // The cast assumes a non-null decoded body.
        val result =
            response.call.bodyNullable(TypeInfo(ApiResponse::class, typeOf<ApiResponse<RegisterData>>()))
                    as ApiResponse<RegisterData>
        // This second check covers an application-level kick-off code carried inside a successful
        // HTTP response.
        if (kickOffCodes.contains(result.code)) {
            kickOff(response.request.url.fullPath)
        }
        result.successStatusCode = baseCode
        return result
    } catch (e: Exception) {
        // Only JsonConvertException gets the recovery steps below; any other failure ends as
        // ServerError.
        if (e !is JsonConvertException) {
            e.printStackTrace()
            return ApiResponse(
                baseCode, null, code = baseCode + 1,
                msg = "ServerError:${e.message}"
            )
        }
        var mysqlError: String? = e.message ?: ""
        // A non-null result here marks the conversion error as database-related and triggers the
        // recovery attempt.
        mysqlError = mysqlError?.extractSqlState()
        if (mysqlError != null) {
            // Keeps the text after the first "{\"code\"" and restores that prefix, so xx{"code":0}
            // becomes {"code":0}; without the marker it is null and nothing is tried.
            val jsonBody = response.bodyAsText().split("{\"code\"", limit = 2).getOrNull(1)
            jsonBody?.let {
                try {
                    val result = json.decodeFromString(
                        ApiResponse.serializer(RegisterData.serializer()),
                        "{\"code\"$it"
                    )
                    if (kickOffCodes.contains(result.code)) {
                        kickOff(response.request.url.fullPath)
                    }
                    result.successStatusCode = baseCode
                    return result
                } catch (e: Exception) {
                    // A failed second decode is only printed and falls through to the errorParser
                    // handling.
                    println("Json format error:${e.message}")
                }
            }
        }
        // Without errorParser the message shows the extracted database error if there is one,
        // otherwise the conversion message.
        if (errorParser == null) {
            return ApiResponse(
                baseCode, null, code = baseCode + 1,
                msg = "Json format error:${
                    if (mysqlError != null) "数据库查询错误:$mysqlError"
                    else e.message ?: ""
                }"
            )
        } else {
            val msgBody = response.bodyAsText()
            // A true first value makes the whole body decode as RegisterData with code baseCode; a
            // non-String second value is replaced by the exception message.
            val (needShowMsg, msg) = errorParser(json, msgBody)
            return ApiResponse(
                successStatusCode = baseCode,
                data = if (needShowMsg) json.decodeFromString(
                    RegisterData.serializer(),
                    msgBody
                ) else null,
                code = if (needShowMsg) baseCode else baseCode + 1,
                msg = if (msg is String) msg else e.message ?: ""
            )
        }
    }
}
