/*
 * Performs the getSchools GET request and reports its outcome as an ApiResponse, using baseCode as
 * the success code and baseCode + 1 for the failures it builds itself. execute returns early when
 * skipNetwork is set or there is no connection. Otherwise it maps transport errors and HTTP
 * statuses to messages, then decodes the body. Decode failures go to handleFailure, which tries to
 * salvage the JSON or defers to parser. Any code listed in kickOffCodes triggers client.kickOff
 * with the request path.
 */
package org.zennevex.compose.network.client

import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.HttpMethod
import io.ktor.http.fullPath
import io.ktor.serialization.JsonConvertException
import java.io.IOException
import kotlin.collections.getOrNull
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.SchoolData
import org.zennevex.compose.network.helper.extractSqlState
import org.zennevex.compose.network.helper.handlePlatformError
import org.zennevex.compose.network.helper.json

/**
 * `getSchools`接口：
 * 1. 构造ApiResponse
 * 2. 异常处理
 */
class SchoolsInlinedRequest(
    val skipNetwork: Boolean,
    val baseCode: Int,
    val client: BaseClient,
    val kickOffCodes: IntArray,
    val parser: ((Json, String) -> Pair<Boolean, Any?>)?,
    private val uoocClient: UoocClient
) {
    suspend fun execute(): ApiResponse<List<SchoolData>> {
        if (skipNetwork) {
            return ApiResponse(baseCode + 0, null, baseCode + 1, "")
        } else if (!client.isNetworkConnected()) {
            return ApiResponse(baseCode + 0, null, baseCode + 1, "当前无网络连接")
        }
        val httpResp: io.ktor.client.statement.HttpResponse = try {
            val builder = HttpRequestBuilder()
            builder.url(SchoolsEnvironmentBlock(uoocClient))
            builder.method = io.ktor.http.HttpMethod.Get
            // Only IOException is caught here, turning connection or send errors into a
            // ServiceUnavailable response; other exceptions propagate to the caller.
            HttpStatement(builder, uoocClient.httpClient).execute()
        } catch (e: IOException) {
            val excuse = handlePlatformError(client, e) ?: e.message
            e.printStackTrace()
            return ApiResponse(baseCode + 0, null, baseCode + 1, "ServiceUnavailable: $excuse")
        }
        val status = httpResp.status.value
        // A status in kickOffCodes only notifies the client and then falls through to decoding
        // like a 2xx. Because this check comes first, a listed 401 never reaches the ClientError
        // branch.
        if (kickOffCodes.contains(status)) {
            client.kickOff(httpResp.request.url.fullPath)
        } else if (status in 200..299) {

        } else if (status in 400..499) {
            println("请求错误:$status ${httpResp.bodyAsText()}")
            return ApiResponse(baseCode + 0, null, baseCode + 1, "ClientError")
        } else if (status == 500) {
            return ApiResponse(baseCode + 0, null, baseCode + 1, "ServerError")
        } else {
            // Any other status, for example 503, ends as UnknownError.
            return ApiResponse(baseCode + 0, null, baseCode + 1, "UnknownError")
        }
        return try {
            // The code inside the decoded body is checked against kickOffCodes as well, so one
            // response can call kickOff twice.
            val resp = httpResp.body<ApiResponse<List<SchoolData>>>()
            if (kickOffCodes.contains(resp.code)) {
                client.kickOff(httpResp.request.url.fullPath)
            }
            resp.successStatusCode = baseCode + 0
            resp
        } catch (e: kotlin.coroutines.cancellation.CancellationException) {
            throw e
        } catch (e: Exception) {
            handleFailure(httpResp, e)
        }
    }

    private suspend fun handleFailure(
        httpResp: HttpResponse,
        e: Exception,
    ): ApiResponse<List<SchoolData>> {
        if (e is io.ktor.serialization.JsonConvertException) {
            var msg = e.message ?: ""
            val sqlState = msg.extractSqlState()
            if (sqlState != null) {
                val failure = httpResp.bodyAsText()
                // Keeps what follows the first {"code" and puts that prefix back, so a body like
                // text{"code":5} is decoded from {"code":5}.
                failure.split("""{"code"""", limit = 2).getOrNull(1)?.let { errJson ->
                    try {
                        val actualResp = json.decodeFromString<ApiResponse<List<SchoolData>>>("""{"code"$errJson""")
                        if (kickOffCodes.contains(actualResp.code)) {
                            client.kickOff(httpResp.request.url.fullPath)
                        }
                        actualResp.successStatusCode = baseCode + 0
                        return actualResp
                    } catch (e: Exception) {
                        println("Json format error:" + e.message)
                    }
                }
            }
            val parser = parser ?: return ApiResponse(
                baseCode + 0,
                null,
                baseCode + 1,
                "Json format error:" + (sqlState?.let { "数据库查询错误:$it" } ?: (e.message ?: ""))
            )
            val failure = httpResp.bodyAsText()
            // When the parser reports ok, the body is decoded as a bare SchoolData list rather
            // than a wrapped response; a String second value becomes the message.
            val (ok, err) = parser.invoke(json, failure)
            return ApiResponse(
                baseCode + 0,
                if (ok) json.decodeFromString(ListSerializer(SchoolData.serializer()), failure) else null,
                if (ok) baseCode + 0 else baseCode + 1,
                (err as? String) ?: (e.message ?: "")
            )
        } else {
            e.printStackTrace()
            return ApiResponse(baseCode + 0, null, baseCode + 1, "ServerError:" + e.message)
        }
    }
}
