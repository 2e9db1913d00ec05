/*
 * Fetches the unit list for a course catalog with a GET request and turns every outcome into an
 * ApiResponse. Checks run in a set order: cancellation, connectivity, transport errors, HTTP
 * status, and then body decoding with two fallbacks. Failures carry code = successCodeString + 1
 * and null data. Decoded responses get successCodeString stamped as their success status code.
 */
package org.zennevex.compose.network.client

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.HttpMethod
import io.ktor.http.fullPath
import io.ktor.serialization.JsonConvertException
import io.ktor.util.reflect.TypeInfo
import java.io.IOException
import kotlin.reflect.typeOf
import kotlinx.serialization.json.Json
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.UnitCourseItem
import org.zennevex.compose.network.helper.extractSqlState
import org.zennevex.compose.network.helper.handlePlatformError
import org.zennevex.compose.network.helper.json

/**
 * Every failure result uses a code one above successCodeString, so 0 becomes 1.
 */
private suspend fun handleUnitLearnRequest(
    cancelled: Boolean,
    successCodeString: Int,
    client: BaseClient,
    kickOffCodes: IntArray,
    customParser: ((Json, String) -> Pair<Boolean, Any?>)?,
    uoocClient: UoocClient,
    courseId: Int,
    catalogId: Int
): ApiResponse<List<UnitCourseItem>> {
    // A cancelled call fails with an empty message before connectivity is checked.
    if (cancelled) return ApiResponse(
        successCodeString,
        null,
        code = successCodeString + 1,
        msg = ""
    )

    // No request is sent without a connection, and the message says there is no network
    // connection.
    if (!client.isNetworkConnected()) return ApiResponse(
        successCodeString,
        null,
        code = successCodeString + 1,
        msg = "当前无网络连接"
    )

    var response: HttpResponse
    try {
        val httpClient = uoocClient.httpClient
        // UnitLearnParamsApplier adds the path segment and the cid and catalog_id parameters.
        val requestBuilder = HttpRequestBuilder().apply {
            url(UnitLearnParamsApplier(uoocClient, courseId, catalogId))
            method = HttpMethod.Get
        }
        val httpStatement = HttpStatement(requestBuilder, httpClient)
        response = httpStatement.execute()
    } catch (e: IOException) {
        val response = handlePlatformError(client, e) ?: e.message
        e.printStackTrace()
        return ApiResponse(successCodeString, null, code = successCodeString + 1, msg = "ServiceUnavailable: $response")
    }

    val statusCode = response.status.value
    // Kick-off status codes call kickOff with the request path but don't return, so the body is
    // still decoded below.
    if (kickOffCodes.contains(statusCode)) {
        client.kickOff(response.request.url.fullPath)
    } else if(statusCode !in 200..299) {
        // A 4xx body is read only to be logged. Only exactly 500 maps to ServerError, so 503
        // yields UnknownError.
        if(statusCode in 400..499) {
            val body = response.bodyAsText()
            println("请求错误:$statusCode $body")
            return ApiResponse(successCodeString, null, code = successCodeString + 1, msg = "ClientError")
        }else if(statusCode == 500) {
            return ApiResponse(successCodeString, null, code = successCodeString + 1, msg = "ServerError")
        }else {
            return ApiResponse(successCodeString, null, code = successCodeString + 1, msg = "UnknownError")
        }
    }

    return try {
        // The full generic type is passed when typeOf succeeds. Otherwise the reflected type is
        // null and only the raw class is given.
        val data: ApiResponse<List<UnitCourseItem>> = response.call.bodyNullable(
            TypeInfo(
                ApiResponse::class,
                try {
                    typeOf<ApiResponse<List<UnitCourseItem>>>()
                } catch (e: Throwable) {
                    null
                }
            )
        ) as ApiResponse<List<UnitCourseItem>>
        // The payload's own code can also trigger kickOff, apart from the HTTP status.
        if (kickOffCodes.contains(data.code)) {
            client.kickOff(response.request.url.fullPath)
        }
        data.successStatusCode = successCodeString
        data
    } catch (e: Exception) {
        // Only conversion errors get fallbacks, and every other exception becomes a ServerError
        // result below.
        if (e as? JsonConvertException != null) {
            val message = e.message ?: ""
            val sqlState = extractSqlState(message)
            if (sqlState != null) {
                val body = response.bodyAsText()
                // When the message carries an SQL state, text before the first {"code" is dropped
                // and the rest is reparsed. For example, a body of 'warn{"code":0,...}' is
                // reparsed as '{"code":0,...}'.
                val split = body.split("""{"code"""", limit = 2)

                val last = split.getOrNull(1)
                if (last != null) {
                    try {
                        val data = json.decodeFromString<ApiResponse<List<UnitCourseItem>>>(
                            """{"code"$last"""
                        )
                        if (kickOffCodes.contains(data.code)) {
                            client.kickOff(response.request.url.fullPath)
                        }
                        data.successStatusCode = successCodeString
                        return data
                    } catch (e: Exception) {
                        // A failed reparse falls through to the custom-parser path.
                        println("Json format error:${e.message}")
                    }
                }
            }

            //自定义解析器
            if (customParser == null) {
                // Without a custom parser, the message names the SQL state if one was found, and
                // otherwise the conversion error text.
                return ApiResponse(
                    successCodeString,
                    null,
                    code = successCodeString + 1,
                    msg = "Json format error:${sqlState?.let { "数据库查询错误:$it" } ?: e.message ?: ""}"
                )
            }

            val rawBody = response.bodyAsText()

            // The parser gets the shared json instance and the raw body, and returns a success
            // flag and an optional message.
            val pair = customParser.invoke(json, rawBody)
            val code = pair.first
            val parsedMessage = pair.second

            // On success the whole raw body is decoded as a plain list and the code equals
            // successCodeString. Otherwise data is null and the code is one higher. A message that
            // isn't a String falls back to the exception message.
            ApiResponse(
                successCodeString, if (code) {
                    json.decodeFromString<List<UnitCourseItem>>(
                        rawBody
                    )
                } else null, code = successCodeString + if (code) 0 else 1, msg = if (parsedMessage is String) {
                    parsedMessage
                } else {
                    e.message ?: ""
                }
            )
        } else {
            e.printStackTrace()
            // Non-conversion exceptions are printed and reported with their message.
            ApiResponse(successCodeString, null, code = successCodeString + 1, msg = "ServerError:${e.message}")
        }
    }
}
