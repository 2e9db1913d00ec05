/*
 * Fetches the micro-course list over Ktor and turns every outcome into an ApiResponse. Early exits
 * cover a cached file, no network and I/O failures; the HTTP status is then sorted, and the body
 * is decoded with fallbacks for database-error text and an optional caller parser. Failures carry
 * the caller's code plus one as status.
 */
package org.zennevex.compose.network.client

import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.URLBuilder
import io.ktor.http.fullPath
import io.ktor.serialization.JsonConvertException
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.sdyk.MicroCourse
import org.zennevex.compose.network.helper.extractSqlState
import org.zennevex.compose.network.helper.handlePlatformError
import org.zennevex.compose.network.helper.json

/**
 * With code 0, a success ends with status 0 and a failure with status 1; an unauthorized HTTP
 * status or body code calls kickOff with the request path.
 */
internal suspend fun CoroutineScope.fetchMicroCourses(
    isFileCached: Boolean,
    code: Int,
    networkClient: BaseClient,
    unauthorizedCodes: IntArray,
    errorResponse: ((Json, String) -> Pair<Boolean, Any?>)?,
    sdykClient: SdykClient
): ApiResponse<List<MicroCourse>> {

    // A cached file returns the failure status with an empty message, so no request is made.
    if (isFileCached) {
        return ApiResponse(code, null, code + 1, "")
    }

    if (!networkClient.isNetworkConnected()) {
        return ApiResponse(code, null, code + 1, "当前无网络连接")
    }

    val response: HttpResponse

    try {
        // The lambda runs with the request's URLBuilder as receiver and passes it to buildUrl with
        // the client's environment and the path provider.
        val urlBuilder: URLBuilder.(URLBuilder) -> Unit = { sdykClient.buildUrl(sdykClient.environment, this, MicroCoursePathProvider) }
        response = sdykClient.ktorClient.get { url(urlBuilder) }
    } catch (e: IOException) {
        val platformMessage = networkClient.handlePlatformError(e)
        val message = platformMessage ?: e.message
        e.printStackTrace()
        return ApiResponse(code, null, code + 1, "ServiceUnavailable: $message")
    }

    val statusCode = response.status.value
    // Unauthorized codes are matched first, so a 401 listed there calls kickOff and then goes on
    // to body decoding instead of returning ClientError.
    when (statusCode) {
        in unauthorizedCodes -> networkClient.kickOff(response.request.url.fullPath)
        // Outside 2xx, 4xx logs the body, only 500 is ServerError, and any other code such as 302
        // or 503 is UnknownError.
        !in 200..299 -> when (statusCode) {
            in 400..499 -> {
                val body = response.bodyAsText()
                println("请求错误:$statusCode $body")
                return ApiResponse(code, null, code + 1, "ClientError")
            }

            500 -> return ApiResponse(code, null, code + 1, "ServerError")

            else -> return ApiResponse(code, null, code + 1, "UnknownError")
        }

        else -> {}
    }

    try {
        val apiResponse: ApiResponse<List<MicroCourse>> = response.body()
        apiResponse.apply {
            if (apiResponse.code in unauthorizedCodes) {
                networkClient.kickOff(response.request.url.fullPath)
            }
            successStatusCode = code
        }
        return apiResponse
    } catch (e: Exception) {
        // Only JSON conversion failures reach the recovery paths; any other exception returns at
        // once with its message.
        if (e !is JsonConvertException) {
            e.printStackTrace()
            return ApiResponse(
                code,
                null,
                code + 1,
                "ServerError:${e.message}"
            )
        }

        val cause = extractSqlState(e.message ?: "")
        if (cause != null) {
            // The body may still hold an API response after the database error text; parse it from its "code" key.
            val msg = response.bodyAsText()
            // Splitting once on the "code" key keeps everything after its first occurrence, so
            // a nested "code" key stays in the text.
            val list = msg.split("{\"code\"", limit = 2)
            try {
                if (list.size > 1) {
                    // The split drops the key prefix, so it is put back: a body of SQL text
                    // followed by {"code":0,"data":[]} becomes {"code":0,"data":[]}.
                    val another = "{\"code\"${list[1]}"
                    val apiResponse =
                        json.decodeFromString(ApiResponse.serializer(ListSerializer(MicroCourse.serializer())), another)
                    apiResponse.apply {
                        if (apiResponse.code in unauthorizedCodes) {
                            networkClient.kickOff(response.request.url.fullPath)
                        }
                        successStatusCode = code
                    }
                    return apiResponse
                }
            } catch (e: Exception) {
                println("Json format error:${e.message}")
            }
        }

        if (errorResponse == null) {
            // The database cause is preferred over the exception message, and an empty string is
            // the last resort.
            val realcase = cause?.let { "数据库查询错误:$cause" } ?: e.message ?: ""
            return ApiResponse(
                code,
                null,
                code + 1,
                "Json format error:${realcase}"
            )
        }

        val msg = response.bodyAsText()
        /**
         * 考虑用户自定义的解析能力
         * 由调用者来判断 Http 的 success 状态码和 content 中的 code 状态，并进行自定义解析。
         */
        val (success, result) = errorResponse(json, msg)
        val statusCode = if (success) code else code + 1
        val message = result as? String ?: e.message ?: ""
        // On success the raw body is decoded as a bare micro-course list, not the wrapper, and
        // code fills both the first and the status slots.
        val jsonElement = if (success) json.decodeFromString(
            ListSerializer(MicroCourse.serializer()),
            msg
        ) else null
        return ApiResponse(code, jsonElement, statusCode, message)
    }
}
