/*
 * Sends an identity-verification form as a URL-encoded POST to the "home/identify/submit" path and
 * turns the outcome into an ApiResponse whose success code is baseCode. Early exits, transport
 * errors, non-2xx statuses and unreadable bodies come back as code baseCode + 1 instead of being
 * thrown. kickOffCodes is checked twice, first against the HTTP status and then against the code
 * in the parsed body, and each match calls networkClient.kickOff with the request path.
 */
package org.zennevex.compose.network.client

import io.ktor.client.call.body
import io.ktor.client.request.preparePost
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.Parameters
import io.ktor.http.contentType
import io.ktor.http.formUrlEncode
import io.ktor.http.fullPath
import io.ktor.serialization.JsonConvertException
import java.io.IOException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.network.helper.handlePlatformError

internal suspend fun submitCertificationRequest(
    aborted: Boolean,
    baseCode: Int,
    networkClient: BaseClient,
    kickOffCodes: IntArray,
    uoocClient: UoocClient,
    name: String,
    gender: Int,
    userNo: String,
    orgId: Int,
    collegeId: Int,
    majorId: Int,
    identifyCard: String,
    emailOrPhone: String,
    vcode: String,
    self: Int
): ApiResponse<Unit> {
    // The aborted flag is checked before connectivity, so an aborted call never touches the
    // network and carries an empty msg.
    if (aborted) return ApiResponse(baseCode, data = null, code = baseCode + 1, msg = "")
    if (!networkClient.isNetworkConnected()) return ApiResponse(
        baseCode,
        data = null,
        code = baseCode + 1,
        msg = "当前无网络连接"
    )
    val response: HttpResponse = try {
        uoocClient.httpClient.preparePost {
            url { uoocClient.environment.segment(this) { "home/identify/submit" } }
            contentType(ContentType.Application.FormUrlEncoded)
            // Numeric fields such as gender, the three ids and self are sent as decimal strings,
            // for example orgId 12 becomes "12".
            setBody(
                Parameters.build {
                    append("name", name)
                    append("gender", gender.toString())
                    append("user_no", userNo)
                    append("org_id", orgId.toString())
                    append("college_id", collegeId.toString())
                    append("major_id", majorId.toString())
                    append("identify_card", identifyCard)
                    append("email_or_phone", emailOrPhone)
                    append("vcode", vcode)
                    append("self", self.toString())
                }.formUrlEncode()
            )
            method = HttpMethod.Post
        }.execute()
    } catch (e: IOException) {
        // handlePlatformError may return null, in which case the exception message is used; if
        // that is also null the string template renders "null".
        val errorMessage = handlePlatformError(networkClient, e) ?: e.message
        e.printStackTrace()
        return ApiResponse(baseCode, data = null, code = baseCode + 1, msg = "ServiceUnavailable: $errorMessage")
    }
    // kickOffCodes is matched before the 2xx range, so a matching status does not return early:
    // after kickOff it falls through to body parsing. For example, if kickOffCodes holds 401, a
    // 401 response is parsed like a success instead of yielding ClientError.
    when (response.status.value) {
        in kickOffCodes -> {
            networkClient.kickOff(response.request.url.fullPath)
        }

        in 200..299 -> {}
        in 400..499 -> {
            val message = "请求错误:${response.status.value} ${response.bodyAsText()}"
            println(message)
            return ApiResponse(baseCode, data = null, code = baseCode + 1, msg = "ClientError")
        }

        // Only 500 maps to ServerError; 501 to 599, 1xx and 3xx all fall to UnknownError.
        500 -> return ApiResponse(baseCode, data = null, code = baseCode + 1, msg = "ServerError")
        else -> return ApiResponse(baseCode, data = null, code = baseCode + 1, msg = "UnknownError")
    }
    try {
        val body: ApiResponse<Unit> = response.body()
        if (body.code in kickOffCodes) networkClient.kickOff(response.request.url.fullPath)
        // successStatusCode is overwritten with baseCode so callers compare the server's code
        // against the value this call was given.
        body.successStatusCode = baseCode
        return body
    } catch (e: Exception) {
        // When typed decoding fails, the raw text is read again as loose JSON, taking code and
        // msg. A missing or non-integer code becomes baseCode + 1, and data is Unit even on a
        // failure code.
        if (e is JsonConvertException) {
            val text = response.bodyAsText()
            return try {
                val jsonObject = Json.parseToJsonElement(text).jsonObject
                val code =
                    jsonObject["code"]?.jsonPrimitive?.intOrNull ?: (baseCode + 1)
                val msg = jsonObject["msg"]?.jsonPrimitive?.contentOrNull ?: ""
                ApiResponse(baseCode, data = Unit, code = code, msg = msg)
            } catch (e: Exception) {
                // Text that is not a JSON object yields code baseCode + 1, a failure, with the
                // parse error in msg.
                ApiResponse(
                    baseCode, data = Unit, code = baseCode + 1, msg = "Json format error:${e.message}"
                )
            }
        }
        // Reached only for exceptions other than JsonConvertException, because that branch always
        // returns.
        e.printStackTrace()
        return ApiResponse(baseCode, data = null, code = baseCode + 1, msg = "ServerError:${e.message}")
    }
}
