/*
 * Fetches the live course list with one GET and reports most failures as ApiResponse values.
 * invoke checks skipRequest and connectivity, builds the URL through CourseListUrlBuilder, runs it
 * on the sdyk Ktor client, sorts the HTTP status and then decodes the body. When decoding fails,
 * handleBodyError may recover a JSON tail that follows database error text, or it may use the
 * optional parser. A code in kickOffCodes, whether it arrives as the HTTP status or as the decoded
 * code, calls client.kickOff with the request path.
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
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.sdyk.LiveCourse
import org.zennevex.compose.network.helper.extractSqlState
import org.zennevex.compose.network.helper.handlePlatformError
import org.zennevex.compose.network.helper.json
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

class CourseListRequest(
    private val skipRequest: Boolean,
    private val fallbackCode: Int,
    private val client: BaseClient,
    private val kickOffCodes: IntArray,
    private val parser:((Json,String) -> Pair<Boolean, Any?>)?,
    private val sdykClient:SdykClient,
    private val examType:Int,
    private val level:Int,
    private val termCode:String,
    private val teachingPlanId:Int
) {
    suspend operator fun invoke(): ApiResponse<LiveCourse> {
        // Failures pass fallbackCode + 1 as the result code, the same value the parser path uses
        // for an unsuccessful parse; fallbackCode 200 gives 201.
        if (skipRequest) return ApiResponse(fallbackCode, null, fallbackCode + 1, "")
        if (!client.isNetworkConnected()) return ApiResponse(fallbackCode, null, fallbackCode + 1, "当前无网络连接")


        val response = try {
            val request = HttpRequestBuilder().apply {
                url(CourseListUrlBuilder(
                    sdykClient,
                    examType,level,termCode,teachingPlanId
                ))
                method = HttpMethod.Get
            }
            val httpStatement = HttpStatement(request, sdykClient.ktorClient)
            httpStatement.execute()
        } catch (e: IOException) {
            return serviceUnavailable(e)
        }

        // kickOffCodes is tested first, so a status that is also 4xx or 500 calls kickOff and then
        // falls through to body decoding.
        when (response.status.value) {
            in kickOffCodes                 -> client.kickOff(response.request.url.fullPath)
            in 200..299                     -> {}
            in 400..499                     -> return ApiResponse<LiveCourse>(fallbackCode, null, fallbackCode + 1,"ClientError").also {
                println("请求错误:${response.status.value} ${response.bodyAsText()}")
            }
            // Only 500 exactly becomes ServerError; other 5xx, 1xx and 3xx statuses end up as
            // UnknownError.
            500                             -> return ApiResponse(fallbackCode, null, fallbackCode + 1, "ServerError")
            else                            -> return ApiResponse(fallbackCode, null, fallbackCode + 1, "UnknownError")
        }

        return try {
            val apiResponse = response.body<ApiResponse<LiveCourse>>()
            // A 2xx response can still carry a kick-off code inside its JSON, so the decoded code
            // is checked as well.
            if (apiResponse.code in kickOffCodes) client.kickOff(response.request.url.fullPath)
            apiResponse.apply { successStatusCode = fallbackCode }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            handleBodyError(e, response)
        }
    }

    private suspend fun handleBodyError(
        e: Exception,
        response: HttpResponse
    ): ApiResponse<LiveCourse> {
        return if (e is JsonConvertException) {
            val errorMessage = e.message?:""
            val sqlError = extractSqlState(errorMessage)
            if (sqlError != null) {
                // The body may hold an API response after the database error text
                val jsonTail = response.bodyAsText().split("{\"code\"", limit = 2).getOrNull(1)
                if (jsonTail != null) {
                    try {
                        val apiResponse = json.decodeFromString<ApiResponse<LiveCourse>>("{\"code\"$jsonTail")
                        if (apiResponse.code in kickOffCodes)
                            client.kickOff(response.request.url.fullPath)
                        apiResponse.apply { successStatusCode = fallbackCode }
                        return apiResponse
                    } catch (e:Exception){
                        // A failed recovery is only logged, and control continues to the parser or
                        // generic error below.
                        println("Json format error:${e.message}")

                    }
                }
            }

            if (parser == null) {
                val error = if (sqlError != null) "数据库查询错误:${sqlError}" else (e.message?:"")
                ApiResponse(fallbackCode, null, fallbackCode + 1, "Json format error:$error")
            } else {
                val bodyStr = response.bodyAsText()
                val (success, value) = parser(json,bodyStr)
                // A String value from the parser becomes the message; any other value falls back
                // to the exception text.
                val message = (value as? String) ?: e.message ?: ""
                val resultCode = if (success) fallbackCode else fallbackCode + 1
                // On success the whole body is decoded directly as LiveCourse, not as the
                // ApiResponse wrapper.
                val data = if (success) json.decodeFromString<LiveCourse>(bodyStr) else null
                ApiResponse(fallbackCode, data, resultCode, message)
            }
        } else {
            // Any exception other than JsonConvertException is printed and reported as ServerError
            // with its message.
            e.printStackTrace()
            ApiResponse(fallbackCode, null, fallbackCode + 1, "ServerError:${e.message}")
        }
    }


    private fun serviceUnavailable(e: IOException): ApiResponse<LiveCourse> {
        // When handlePlatformError returns null, the IOException's own message is used.
        val error = handlePlatformError(client, e) ?: e.message
        e.printStackTrace()
        return ApiResponse(fallbackCode, null, fallbackCode + 1, "ServiceUnavailable: $error")
    }
}
