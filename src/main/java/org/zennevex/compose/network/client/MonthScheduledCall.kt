/*
 * Fetches one month's schedule over sdykClient's Ktor client and reports each failure it handles
 * as an ApiResponse with code successStateCode + 1, so callers compare code with
 * successStatusCode. Repair-mode and connectivity guards run first, then the HTTP status is
 * classified, then the body is decoded, with two fallback decoders after a JSON conversion error.
 * Any status or decoded code found in errorHandledStates makes jwClient.kickOff receive the
 * request's full path.
 */
package org.zennevex.compose.network.client

import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.fullPath
import io.ktor.serialization.JsonConvertException
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.sdyk.MonthScheduled
import org.zennevex.compose.network.helper.extractSqlState
import org.zennevex.compose.network.helper.handlePlatformError
import org.zennevex.compose.network.helper.json
import java.io.IOException

/**
 * 该SuspendFunction用于请求某月排课信息
 */
internal suspend fun CoroutineScope.monthScheduledCall(
    isRepairing: Boolean,
    successStateCode: Int,
    jwClient: BaseClient,
    errorHandledStates: IntArray,
    errorHandler: ((Json, String) -> Pair<Boolean, Any?>)? = null,
    sdykClient: SdykClient,
    month: String,
): ApiResponse<MonthScheduled> {

    // Repair mode returns a failure with an empty message before any network access.
    if (isRepairing) {
        return ApiResponse(
            code = successStateCode + 1,
            data = null,
            msg = "",
            successStatusCode = successStateCode
        )
    }

    if (!jwClient.isNetworkConnected()) {
        return ApiResponse(
            code = successStateCode + 1,
            data = null,
            msg = "当前无网络连接",
            successStatusCode = successStateCode
        )
    }

    // Set only on IOException, from handlePlatformError; when it is null the message uses the
    // exception text instead.
    var errorListener: String? = null
    val response = try {

        // Only IOException is caught here; other exceptions from the request reach the caller.
        sdykClient.ktorClient.get {
            this.url(MonthScheduledUrlConfigurer(sdykClient, month))
        }

    } catch (e: IOException) {
        errorListener = handlePlatformError(jwClient, e)
        e.printStackTrace()
        return ApiResponse(
            code = successStateCode + 1,
            data = null,
            msg = "ServiceUnavailable: " + (errorListener ?: e.message),
            successStatusCode = successStateCode
        )
    }

    val statusCodeValue = response.status.value
    // return@err leaves only this block, so a 2xx status continues to body decoding, as does a
    // status in errorHandledStates after kickOff; every other branch returns from the whole
    // function.
    kotlin.run err@{
        if (errorHandledStates.contains(statusCodeValue)) {
            jwClient.kickOff((response.request.url).fullPath)
        } else if (statusCodeValue in 200..299) {
            return@err
        } else {
            if (statusCodeValue in 400..499) {
                return handleClientErrorBody<MonthScheduled>(
                    successStateCode = successStateCode,
                    jwClient = jwClient,
                    errorHandledStates = errorHandledStates,
                    errorHandler = errorHandler,
                    body = response.bodyAsText(),
                    response = response
                )
            }
            if (statusCodeValue == 500) {
                return ApiResponse(
                    code = successStateCode + 1,
                    data = null,
                    msg = "ServerError",
                    successStatusCode = successStateCode
                )
            }
            return ApiResponse(
                code = successStateCode + 1,
                data = null,
                msg = "UnknownError",
                successStatusCode = successStateCode
            )
        }
    }

    try {
        val ordinaryResponse: ApiResponse<MonthScheduled> = response.body()

        if (errorHandledStates.contains(ordinaryResponse.code)) {
            jwClient.kickOff(response.request.url.fullPath)
        }

        // Overwriting successStatusCode makes the result be judged against the caller's value, not
        // the server's.
        ordinaryResponse.successStatusCode = successStateCode
        return ordinaryResponse
    } catch (e: Exception) {
        // Errors other than JSON conversion skip both fallbacks and report ServerError with the
        // exception text.
        if (e !is JsonConvertException) {
            e.printStackTrace()
            return ApiResponse(
                code = successStateCode + 1,
                data = null,
                msg = "ServerError:" + e.message,
                successStatusCode = successStateCode
            )
        }

        // When extractSqlState finds a code in the exception message, one retry decodes from the
        // first {"code" onward; that code also appears in the final message if every fallback
        // fails.
        val errorCode = extractSqlState(e.message ?: "")

        //如果符合标准，尝试单次Json序列化
        if (errorCode != null) {
            // Splitting on {"code" with limit 2 and re-prefixing it drops any text before the
            // first match: xyz{"code":0,...} becomes {"code":0,...}.
            response.bodyAsText().split("""{"code"""", limit = 2).getOrNull(1)
                ?.let {
                    val item = """{"code"$it"""
                    try {
                        val serializer = ApiResponse.serializer(
                            MonthScheduled.serializer()
                        )
                        val ordinaryResponse =
                            json.decodeFromString(serializer, item)
                        if (ordinaryResponse.code in errorHandledStates) {
                            jwClient.kickOff(response.request.url.fullPath)
                        }
                        ordinaryResponse.successStatusCode = successStateCode
                        return ordinaryResponse
                    } catch (e: Exception) {
                        println("Json format error:" + e.message)
                    }
                }
        }

        // errorHandler receives the shared json instance and the raw text, and returns a success
        // flag with either a decoded object or a message string.
        errorHandler?.let {

            val text = response.bodyAsText()

            //如果设定了json手动解析器，则交由手动解析
            val pair = it(json, text)

            // 解析成功时，返回MonthScheduled，否则返回文本
            val (success, obj) = pair
            //构建服务状态码, 失败加1
            val state = successStateCode + if (success) 0 else 1
            //并设定错误文本
            val msg = (obj as? String) ?: (e.message ?: "")
            return ApiResponse(
                code = state,
                data = if (success) obj as? MonthScheduled ?: try {
                    json.decodeFromString(MonthScheduled.serializer(), text)
                } catch (ignored: Exception) {
                    null
                }
                else null,
                msg = msg,
                successStatusCode = successStateCode
            )
        }

        // Reached only when errorHandler is null; a found SQL state replaces the exception text in
        // the message.
        return ApiResponse(
            code = successStateCode + 1,
            data = null,
            msg = "Json format error:" + (if (errorCode != null)
                "数据库查询错误:$errorCode"
            else e.message ?: ""),
            successStatusCode = successStateCode
        )
    }
}

private suspend inline fun <reified R> handleClientErrorBody(
    successStateCode: Int,
    jwClient: BaseClient,
    errorHandledStates: IntArray,
    noinline errorHandler: ((Json, String) -> Pair<Boolean, Any?>)?,
    body: String,
    response: HttpResponse,
): ApiResponse<R> {
    // Logs the status and body, then returns the generic ClientError failure with code
    // successStateCode + 1.
    println("请求错误:" + response.status.value + " " + body)
    return ApiResponse(
        code = successStateCode + 1,
        data = null,
        msg = "ClientError",
        successStatusCode = successStateCode
    )
}
