/*
 * Performs one guarded GET for a schedule's course material and turns each handled outcome into an
 * ApiResponse<CourseMaterial>. Failures carry null data and retryCount + 1 as the third argument,
 * while success keeps retryCount there or in successStatusCode. An exit code, whether it is the
 * HTTP status or the body's code, calls kickOff on the base client. A body that fails to convert
 * is first salvaged from the JSON after an SQL error, then handed to the optional parser.
 */
package org.zennevex.compose.network.client

import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.client.statement.HttpResponse
import io.ktor.client.call.body
import io.ktor.http.fullPath
import io.ktor.serialization.JsonConvertException
import kotlinx.serialization.json.Json
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.sdyk.CourseMaterial
import org.zennevex.compose.network.helper.extractSqlState
import org.zennevex.compose.network.helper.handlePlatformError
import org.zennevex.compose.network.helper.json
import java.io.IOException

/**
 * The caller owns lock and retryCount, and this function makes at most one request per call.
 */
private suspend fun handleCourseMaterialRequest(
    lock: Boolean, retryCount: Int,
    baseClient: BaseClient, exitCodes: IntArray, parser: ((Json, String) -> Pair<Boolean, Any?>)?,
    sdykClient: SdykClient, scheduleId: String, courseId: String
) : ApiResponse<CourseMaterial> {
    // A held lock returns before the network check, with an empty message.
    if (lock) {
        return ApiResponse(retryCount, null, retryCount + 1, "")
    }
    if(!baseClient.isNetworkConnected()){
        return ApiResponse(retryCount, null, retryCount + 1, "当前无网络连接")
    }
    val response: HttpResponse = try {
        sdykClient.ktorClient.get{
            url {
                // The placeholder becomes the scheduleId, so "42" gives
                // api/app/files/42/schedule/detail, and the same id is also sent as a query
                // parameter.
                sdykClient.buildUrl(sdykClient.environment, this){ _, _ ->
                    "api/app/files/&scheduleId/schedule/detail".replace("&scheduleId", scheduleId)
                }
                this.parameters.append("scheduleId",scheduleId)
                this.parameters.append("courseId",courseId)
            }
        }
    }catch (e: IOException){
        val msg = baseClient.handlePlatformError(e) ?: e.message
        e.printStackTrace()
        return ApiResponse(retryCount, null, retryCount + 1, "ServiceUnavailable: $msg")
    }
    val statusCode = response.status.value
    // Exit codes are tested before the 2xx range, so a listed 401 calls kickOff instead of giving
    // ClientError, and parsing still continues afterwards.
    if(statusCode in exitCodes){
        baseClient.kickOff(response.request.url.fullPath)
    }else if(statusCode !in 200..299) {
        if (statusCode in 400..499) {
            val errorMessage = response.bodyAsText()
            println("请求错误:$statusCode $errorMessage")
            return ApiResponse(retryCount, null, retryCount + 1, "ClientError")
        } else if(statusCode == 500) {
            return ApiResponse(retryCount, null, retryCount + 1, "ServerError")
        }
        // Statuses outside 2xx, 4xx and 500, such as 302 or 503, end here.
        return ApiResponse(retryCount, null, retryCount + 1, "UnknownError")
    }
    try {
        val body = response.body<ApiResponse<CourseMaterial>>()
        if(body.code in exitCodes){
            baseClient.kickOff(response.request.url.fullPath)
        }
        body.successStatusCode = retryCount
        return body
    }catch (e: Exception){
        if(e is JsonConvertException){
            val sqlState = extractSqlState(e.message ?: "")
            if (sqlState != null) {
                // The body may still contain the API's JSON after the SQL error text
                val jsonPart = response.bodyAsText().split("{\"code\"", limit = 2).getOrNull(1)
                if (jsonPart != null) {
                    try {
                        val recovered = json.decodeFromString(
                            ApiResponse.serializer(CourseMaterial.serializer()),
                            "{\"code\"$jsonPart"
                        )
                        if(recovered.code in exitCodes){
                            baseClient.kickOff(response.request.url.fullPath)
                        }
                        recovered.successStatusCode = retryCount
                        return recovered
                    } catch (decodeError: Exception) {
                        println("Json format error:${decodeError.message}")
                    }
                }
            }
            // Without a parser, the SQL state is reported when one was found, and otherwise the
            // conversion message is used.
            if (parser == null) {
                val message = if (sqlState != null) "数据库查询错误:$sqlState" else e.message ?: ""
                return ApiResponse(retryCount, null, retryCount + 1, "Json format error:$message")
            }
            val text = response.bodyAsText()
            val (success, result) = parser(json, text)
            // A result that is not a String falls back to the exception message.
            val message = result as? String ?: e.message ?: ""
            // On success, the raw text is decoded as a bare CourseMaterial rather than a wrapped
            // ApiResponse.
            val data = if (success) json.decodeFromString(CourseMaterial.serializer(), text) else null
            return ApiResponse(retryCount, data, if (success) retryCount else retryCount + 1, message)
        }
        // Exceptions other than JsonConvertException are reported as ServerError with their
        // message.
        e.printStackTrace()
        return ApiResponse(retryCount, null, retryCount + 1, "ServerError:${e.message}")
    }
}
