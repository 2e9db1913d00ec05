/*
 * Sends a password-change request as a form-encoded POST carrying the old and new password, and
 * turns every outcome into an ApiResponse. The value attempt marks success, and failures carry
 * code attempt + 1 with a message. Control runs through the exhausted check, the connectivity
 * check, sending, HTTP status dispatch and then body decoding, with manual JSON parsing as a
 * fallback. Kick codes trigger client.kickOff both from the HTTP status and from the decoded body
 * code.
 */
package org.zennevex.compose.network.client

import io.ktor.client.call.body
import io.ktor.client.request.preparePost
import io.ktor.client.request.setBody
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

private suspend fun handleModifyPasswordErrors(
	isExhausted: Boolean,
	attempt: Int,
	client: BaseClient,
	kickCodes: IntArray,
	uoocClient: UoocClient,
	oldPassword: String,
	newPassword: String,
): ApiResponse<Unit> {
	if (isExhausted) {
		// With attempt 0 this returns code 1 and an empty message.
		return ApiResponse(attempt, null, attempt + 1, "")
	} else {
		if (!client.isNetworkConnected()) {
			return ApiResponse(attempt, null, attempt + 1, "当前无网络连接")
		} else {
			// Only sending the request maps I/O failures to ServiceUnavailable
			val response = try {
				uoocClient
					.httpClient
					.preparePost {
						url { uoocClient.environment.segment(this) { "home/member/modifyPassword" } }
						contentType(ContentType.Application.FormUrlEncoded)
						setBody(
							Parameters.build {
								append("pass", oldPassword)
								append("newpass", newPassword)
							}.formUrlEncode()
						)
						method = HttpMethod.Post
					}.execute()
			} catch (e: IOException) {
				val message = handlePlatformError(client, e) ?: e.message
				e.printStackTrace()
				return ApiResponse(attempt, null, attempt + 1, "ServiceUnavailable: $message")
			}
			// Kick-off codes still go on to parse the body
			when (response.status.value) {
				in kickCodes -> client.kickOff(fullPath = response.request.url.fullPath)
				in 200..<300 -> Unit

				in 400..<500 -> {
					val body = response.bodyAsText()
					println("请求错误:${response.status.value} $body")
					return ApiResponse(attempt, null, attempt + 1, "ClientError")
				}

				// Only exactly 500 maps here; other 5xx statuses such as 503 fall to UnknownError.
				500 -> {
					return ApiResponse(attempt, null, attempt + 1, "ServerError")
				}

				else -> {
					return ApiResponse(attempt, null, attempt + 1, "UnknownError")
				}
			}
			try {
				return response.body<ApiResponse<Unit>>().apply {
					if (code in kickCodes) {
						client.kickOff(fullPath = response.request.url.fullPath)
					}
					// Setting successStatusCode to attempt means the response counts as a success
					// only when the server's code equals attempt.
					successStatusCode = attempt
				}
			} catch (e: Exception) {
				// Other exceptions skip the fallback and become ServerError.
				if (e is JsonConvertException) {
					val responseBody = response.bodyAsText()
					var code = attempt
					var msg = ""
					try {
						val jsonElement = Json.parseToJsonElement(responseBody).jsonObject
						// A body without an integer code gets attempt + 1, so it reads as a
						// failure; a code equal to attempt reads as success.
						code = jsonElement["code"]?.jsonPrimitive?.intOrNull ?: (attempt + 1)
						msg = jsonElement["msg"]?.jsonPrimitive?.contentOrNull ?: ""
					} catch (e: Exception) {
						// A body that is not a JSON object returns with code attempt + 1, so the
						// result reads as a failure.
						return ApiResponse(attempt, null, attempt + 1, "Json format error:${e.message}")
					}
					// This returns Unit data with the server's own code and msg, so the caller
					// still judges success by comparing code with attempt.
					return ApiResponse(attempt, Unit, code, msg)
				}
				e.printStackTrace()
				return ApiResponse(attempt, null, attempt + 1, "ServerError:${e.message}")
			}
		}
	}
}
