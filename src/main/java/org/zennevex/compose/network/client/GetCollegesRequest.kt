/*
 * Fetches colleges for an id and maps each handled outcome to an ApiResponse<CollegesData>, with
 * null data and a code of successCode + 1 on failure. Mock and offline calls return before any
 * request. Otherwise the GET is built through GetCollegesUrl and filtered by HTTP status. The body
 * is then decoded as JSON, with two fallbacks: a re-parse from the first code object, then the
 * caller's parseMockData. A status or decoded code in retryCode makes baseClient.kickOff receive
 * the request's full path.
 */
package org.zennevex.compose.network.client

import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.fullPath
import io.ktor.serialization.JsonConvertException
import java.io.IOException
import kotlinx.serialization.json.Json
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.CollegesData
import org.zennevex.compose.network.helper.extractSqlState
import org.zennevex.compose.network.helper.handlePlatformError
import org.zennevex.compose.network.helper.json

internal suspend fun UoocClient.getCollegesRequest(
    isMock: Boolean,
    successCode: Int,
    baseClient: BaseClient,
    retryCode: IntArray,
    parseMockData: ((Json, String) -> Pair<Boolean, Any?>)?,
    client: UoocClient,
    id: String,
): ApiResponse<CollegesData> {
    // Mock mode sends nothing and returns null data with an empty message.
    val response = if (isMock) return ApiResponse(
        successCode,
        null,
        successCode + 1,
        ""
    ) else if (baseClient.isNetworkConnected()) {
        try {
            client.httpClient.get { url(GetCollegesUrl(client, id)) }
        } catch (e: IOException) {
            // Prefers the message from handlePlatformError and falls back to the exception's own
            // message when that is null.
            val errorMessage = baseClient.handlePlatformError(e) ?: e.message
            e.printStackTrace()
            return ApiResponse(successCode, null, successCode + 1, "ServiceUnavailable: $errorMessage")
        }
    } else {
        return ApiResponse(successCode, null, successCode + 1, "当前无网络连接")
    }

    // when http return code not in 200..<300,
    // it is meant that some error occurs
    when (response.status.value) {
        in retryCode -> {
            // Because retryCode is matched first, a listed status such as 401 skips the 4xx early
            // return, and its body is still parsed below.
            baseClient.kickOff(response.request.url.fullPath)
        }

        in 200..<300 -> {
        }

        in 400..<500 -> {
            val errorMessage = response.bodyAsText()
            println("请求错误:${response.status.value} $errorMessage")
            return ApiResponse(
                successCode,
                null,
                successCode + 1,
                "ClientError"
            )
        }

        // Only exactly 500 maps to ServerError; any other status outside retryCode and the ranges
        // above, such as 503, gives UnknownError.
        500 -> {
            return ApiResponse(
                successCode,
                null,
                successCode + 1,
                "ServerError"
            )
        }

        else -> {
            return ApiResponse(
                successCode,
                null,
                successCode + 1,
                "UnknownError"
            )
        }
    }
    return try {
        val res = response.body<ApiResponse<CollegesData>>()
        if (res.code in retryCode) {
            baseClient.kickOff(response.request.url.fullPath)
        }
        res.successStatusCode = successCode
        res
    } catch (e: JsonConvertException) {
        val errorMessage = e.message ?: ""
        // The re-parse below is tried only when extractSqlState finds something in the exception
        // message.
        val sqlState = errorMessage.extractSqlState()
        if (sqlState != null) {
            // retry parsing from the first "code" object found in the body
            val file = response.bodyAsText().split("""{"code"""", limit = 2).getOrNull(1)
            if (file != null) {
                try {
                    // Prepending the marker rebuilds the object: for a body
                    // x{"code":1,"data":null} the remainder :1,"data":null} becomes
                    // {"code":1,"data":null}; limit = 2 keeps later markers inside the remainder.
                    val sqlResponse = json.decodeFromString<ApiResponse<CollegesData>>(
                        ApiResponse.serializer(CollegesData.serializer()), """{"code"$file"""
                    )
                    if (sqlResponse.code in retryCode) {
                        baseClient.kickOff(response.request.url.fullPath)
                    }
                    sqlResponse.successStatusCode = successCode
                    return sqlResponse
                } catch (e: Exception) {
                    println("Json format error:${e.message}")
                }
            }
        }
        // Without parseMockData, the message carries the SQL state when one was found, otherwise
        // the exception message.
        if (parseMockData == null) {
            return ApiResponse(
                successCode,
                null,
                successCode + 1,
                "Json format error:${sqlState?.let { "数据库查询错误:$it" } ?: (e.message ?: "")}"
            )
        } else {
            return response.bodyAsText().run {
                val result = parseMockData(json, this)
                // A true flag decodes the whole body as CollegesData itself, not wrapped in
                // ApiResponse, and sets the code to successCode.
                val data = if (result.first) {
                    json.decodeFromString(CollegesData.serializer(), this)
                } else {
                    null
                }
                ApiResponse(
                    successCode,
                    data,
                    if (result.first) successCode else successCode + 1,
                    result.second as? String ?: (e.message ?: "")
                )
            }
        }
    } catch (e: Exception) {
        // Other exceptions from reading or decoding the body end here with a ServerError message.
        e.printStackTrace()
        ApiResponse(
            successCode,
            null,
            successCode + 1,
            "ServerError:${e.message}"
        )
    }
}
