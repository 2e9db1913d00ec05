package org.zennevex.compose.network.client

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.HttpMethod
import io.ktor.http.fullPath
import io.ktor.serialization.JsonConvertException
import io.ktor.util.reflect.typeInfo
import java.io.IOException
import kotlinx.serialization.json.Json
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.TestListData
import org.zennevex.compose.network.helper.extractSqlState
import org.zennevex.compose.network.helper.handlePlatformError
import org.zennevex.compose.network.helper.json

/**
 * Network request flow outline:
 *
 * 1. Check isNetworkConnected:
 *    - If not, return an ApiResponse with a no-connection message.
 *
 * 2. Build and execute the request:
 *    - Set the target URL, query parameters, and method.
 *    - On IOException, return a "ServiceUnavailable" response.
 *
 * 3. Process HTTP Response Code:
 *    - If the status is in successCodes, call kickOff(url of the request).
 *    - For 4xx, 500 and other non-2xx codes, return an error ApiResponse.
 *
 * 4. Parse the response into ApiResponse<TestListData> and return it.
 *
 * 5. Handle Parsing Exception:
 *    - On JsonConvertException with an SQL state, try to decode the JSON that follows it in the body.
 *    - Otherwise use the custom parser if given, else return a "Json format error" message.
 *    - For other exceptions, return the exception message as "ServerError".
 */
internal suspend fun handleTestListApiErrors(
    skipRequest: Boolean,
    defaultCode: Int,
    client: BaseClient,
    successCodes: IntArray,
    customParser: (Json.(String) -> Pair<Boolean, Any?>)? = null,
    uoocClient: UoocClient,
    cid: Int,
    page: Int,
    pageSize: Int
): ApiResponse<TestListData> {
    // Every error result uses code defaultCode + 1 against successStatusCode defaultCode, so
    // callers can tell failure by the two values differing.
    if (skipRequest) {
        return ApiResponse(defaultCode, null, defaultCode + 1, "")
    }
    // Step 1: network state check
    if (!client.isNetworkConnected()) {
        return ApiResponse(
            defaultCode,
            null,
            defaultCode + 1,
            "当前无网络连接"
        )
    }
    // Step 2: request
    var response: HttpResponse
    try {
        response = HttpStatement(HttpRequestBuilder().also {
            it.url {
                TestListUrlConfigurer(uoocClient, cid, page, pageSize).applyRequestParams(this, it)
            }
            it.method = HttpMethod.Get
        }, uoocClient.httpClient).execute()
    } catch (e: IOException) {
        // A platform-specific message is preferred; the raw exception message is the fallback.
        val errorMsg = handlePlatformError(client, e) ?: e.message
        e.printStackTrace()
        return ApiResponse(defaultCode, null, defaultCode + 1, "ServiceUnavailable: $errorMsg")
    }

    // Step 3: process HTTP Status code
    when (response.status.value) {
        in successCodes -> {
            client.kickOff(response.request.url.fullPath)
        }

        in 200..299 -> {}
        in 400..499 -> {
            println("请求错误:${response.status.value} ${response.bodyAsText()}")
            return ApiResponse(defaultCode, null, defaultCode + 1, "ClientError")
        }

        // Only status 500 is reported as ServerError; other 5xx and 1xx/3xx codes give
        // UnknownError.
        500 -> {
            return ApiResponse(
                defaultCode,
                null,
                defaultCode + 1,
                "ServerError"
            )
        }

        else -> {
            return ApiResponse(
                defaultCode,
                null,
                defaultCode + 1,
                "UnknownError"
            )
        }
    }

    val exception: Exception
    try {
        val responseData =
            response.call.bodyNullable(
                typeInfo<ApiResponse<TestListData>>()
            ) as ApiResponse<TestListData>
        // A success code inside the body counts as well as an HTTP status in successCodes, so
        // kickOff can run twice for one response.
        if (responseData.code in successCodes) {
            client.kickOff(response.request.url.fullPath)
        }
        // Marks the result as successful against defaultCode, whatever the server put in the
        // field.
        responseData.successStatusCode = defaultCode
        return responseData
    } catch (e: Exception) {
        exception = e
    }
    // Step 5-a: handling data error
    if (exception is JsonConvertException) {
        val errSql: String? = extractSqlState(exception.message ?: "")
        if (errSql != null) {
            // Step 5-b-1: parsing Sql error
            val rawData = response.bodyAsText()
            // The SQL-state text precedes the JSON in the body, so everything after the first
            // {"code" is taken as the payload; with no such marker the split has no second element
            // and this branch is skipped.
            rawData.split("{\"code\"", limit = 2).getOrNull(1)?.let { extractedJson ->
                try {
                    // Splitting removed the {"code" prefix, so it is put back to make a complete
                    // JSON object again.
                    val jsonWithHeader = "{\"code\"$extractedJson"
                    val successJsonObj = json.decodeFromString(
                        ApiResponse.serializer(TestListData.serializer()),
                        jsonWithHeader
                    )
                    if (successJsonObj.code in successCodes) {
                        client.kickOff(response.request.url.fullPath)
                    }
                    successJsonObj.successStatusCode = defaultCode
                    return successJsonObj
                } catch (ce: Exception) {
                    println("Json format error:${ce.message}")
                }
            }
        }
        if (customParser != null) {
            // Step 5-b-2: passing custom parser
            val responseText = response.bodyAsText()
            val parserResult = json.customParser(responseText)
            val isSuccess = parserResult.first
            // A non-String second value from the parser falls back to the exception message, then
            // to an empty string.
            val message = parserResult.second as? String ?: exception.message ?: ""
            // On success the whole body is decoded as TestListData, not as an ApiResponse wrapper;
            // if that decode throws, the exception leaves this function.
            val data = if (isSuccess) {
                json.decodeFromString(
                    deserializer = TestListData.serializer(),
                    string = responseText
                )
            } else null
            return ApiResponse(
                defaultCode,
                data,
                defaultCode + (if (isSuccess) 0 else 1),
                message
            )

        } else {
            // Step 5-b-3: no custom parser
            val sqlAdditionHint = if (errSql != null) "数据库查询错误:$errSql" else (exception.message ?: "")
            val templatedErrorMessage = "Json format error:$sqlAdditionHint"
            return ApiResponse(
                defaultCode,
                null,
                defaultCode + 1,
                templatedErrorMessage
            )
        }
    } else {
        // Step 5-c: Unhandled exception
        exception.printStackTrace()
        return ApiResponse(
            defaultCode,
            null,
            defaultCode + 1,
            "ServerError:${exception.message}"
        )
    }
}
