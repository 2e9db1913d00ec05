/*
 * Runs one GET for course terms and turns every outcome into an ApiResponse<Terms>.
 * TermsQueryParams fills in the URL, and failures are reported by setting code to
 * successStatusCode + 1, so with 200 a failure reads 201. Before that it checks forceFail and the
 * network state, then turns IO errors and non-2xx statuses into error responses. It then decodes
 * the body, tries again from the first {"code" when the JSON error carries a SQL state, and last
 * of all hands the raw body to errorParser. When a status or body code is in errorCodes,
 * client.kickOff gets the request path, but processing carries on.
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
import kotlinx.serialization.json.Json
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.sdyk.Terms
import org.zennevex.compose.network.helper.extractSqlState
import org.zennevex.compose.network.helper.handlePlatformError
import org.zennevex.compose.network.helper.json

/**
 * errorParser gets the shared json and the raw body and returns (isSuccessful, message); a null
 * parser means JSON failures become plain error responses.
 */
class TermsApiErrorHandler(
    private val forceFail: Boolean,
    private val successStatusCode: Int,
    private val client: BaseClient,
    private val errorCodes: IntArray,
    private val errorParser: ((Json, String) -> Pair<Boolean, Any?>)?,
    private val sdykClient: SdykClient,
    private val examType: Int,
    private val level: Int?,
    private val teachingPlanId: Int?
) {
    suspend fun execute(): ApiResponse<Terms> {
        // This check comes before the network check, so a forced failure gives an empty message
        // even when offline.
        if (forceFail) return ApiResponse(successStatusCode, null, successStatusCode + 1, "")
        if (!client.isNetworkConnected()) return ApiResponse(
            successStatusCode,
            null,
            successStatusCode + 1,
            "当前无网络连接"
        )

        // Only IOException is caught here; any other exception from building or sending the
        // request leaves execute.
        val response: HttpResponse = try {
            val client = sdykClient.ktorClient
            val request = HttpRequestBuilder().apply {
                val queryParams = TermsQueryParams(sdykClient, examType, level, teachingPlanId)

                url {
                    queryParams.applyQueryParams(this, it)
                }

                method = HttpMethod.Get
            }
            val httpStatement = HttpStatement(request, client)
            httpStatement.execute()
        } catch (e: IOException) {
            val msg = handlePlatformError(client, e) ?: e.message
            e.printStackTrace()
            return ApiResponse(
                successStatusCode,
                null,
                successStatusCode + 1,
                "ServiceUnavailable: $msg"
            )
        }

        // A kick-off status still goes on to parse the body
        if (response.status.value in errorCodes) {
            client.kickOff(response.request.url.fullPath)
        } else if (response.status.value !in 200..<300) {
            // Statuses in errorCodes never reach here. A 404 logs its body and gives ClientError,
            // only exactly 500 gives ServerError, and a 3xx or 503 gives UnknownError.
            return if (response.status.value in 400..499) {
                println("请求错误:${response.status.value} ${response.bodyAsText()}")
                ApiResponse(successStatusCode, null, successStatusCode + 1, "ClientError")
            } else if (response.status.value == 500) {
                ApiResponse(successStatusCode, null, successStatusCode + 1, "ServerError")
            } else {
                ApiResponse(successStatusCode, null, successStatusCode + 1, "UnknownError")
            }
        }

        // A successful decode returns from inside the try. The catch keeps the exception as a
        // value so that the code below can pick a recovery by its type.
        val error = try {
            val resp: ApiResponse<Terms> = response.call.body()
            // A body code in errorCodes triggers kickOff, but the decoded response is still
            // returned.
            if (resp.code in errorCodes) client.kickOff(response.request.url.fullPath)
            // The caller's successStatusCode overwrites any value decoded from the body.
            resp.successStatusCode = successStatusCode
            return resp
        } catch (e: Exception) {
            e
        }

        var msg: String
        // Only JsonConvertException gets the recovery steps; any other decode failure drops to the
        // generic ServerError branch.
        if (error is JsonConvertException) {
            val exMsg = error.message ?: ""
            val sqlState = exMsg.extractSqlState()
            if (sqlState != null) {
                // Try again from the part of the body that starts at {"code"
                val responseBody = response.bodyAsText()
                // For a body like xyz{"code":1,...}, split[1] is :1,...} and the prefix is
                // re-added below; text after a second {"code" is kept.
                val split = responseBody.split("{\"code\"", limit = 2)
                // If {"code" never occurs in the body, there is nothing to cut from, and the retry
                // is skipped.
                if (split.getOrNull(1) != null) {
                    try {
                        val targetJson = """{"code"${split[1]}"""
                        val resp: ApiResponse<Terms> = json.decodeFromString(targetJson)
                        if (resp.code in errorCodes) client.kickOff(response.request.url.fullPath)
                        resp.successStatusCode = successStatusCode
                        return resp
                    } catch (e: Exception) {
                        // A failed retry is only logged and control falls through to errorParser
                        // or the format-error response.
                        println("Json format error:${e.message}")
                    }
                }
            }

            return if (errorParser == null) {
                msg = if (sqlState != null) "数据库查询错误:${sqlState}" else error.message ?: ""
                ApiResponse(successStatusCode, null, successStatusCode + 1, "Json format error:$msg")
            } else {
                val responseBody = response.bodyAsText()
                val isSuccessful: Pair<Boolean, Any?> = errorParser.invoke(json, responseBody)
                // If the parser returns (false, "bad") and successStatusCode is 200, then code is
                // 201 and msg is "bad".
                val code: Int = if (!isSuccessful.first) successStatusCode + 1 else successStatusCode
                // A non-String second element falls back to the original exception message.
                msg = isSuccessful.second as? String ?: (error.message ?: "")
                val data = if (isSuccessful.first) {
                    // The whole body is decoded as Terms here, not as ApiResponse, and a failure
                    // at this point propagates out of execute.
                    json.decodeFromString<Terms>(responseBody)
                } else {
                    null
                }
                ApiResponse(
                    successStatusCode,
                    data,
                    code,
                    msg
                )
            }
        } else {
            error.printStackTrace()
            return ApiResponse(
                successStatusCode,
                null,
                successStatusCode + 1,
                "ServerError:${error.message}"
            )
        }


    }

}
