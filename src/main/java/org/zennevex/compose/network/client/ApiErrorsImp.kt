/*
 * Sends a form-encoded POST to the home/threads/aiLike path with course, thread and post ids and
 * an action string, and turns every outcome into an ApiResponse<Unit> instead of throwing. Checks
 * run in order: re-login flag, network state, transport errors, HTTP status, then body decoding
 * with a manual JSON fallback. Every locally built failure uses unLoginStatusCode + 1 as its code.
 */
package org.zennevex.compose.network.client

import io.ktor.client.call.body
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.ContentType
import io.ktor.http.Parameters
import io.ktor.http.contentType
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

private suspend inline fun UoocClient.handleApiErrorsWithStateImp(
    isReLogin: Boolean,
    unLoginStatusCode: Int,
    loginExpireStatusCodes: IntArray,
    noinline parseFallback: ((Json, body: String) -> Pair<Boolean, Any?>)? = null,
    client: BaseClient,
    courseId: Int,
    threadId: Int,
    postId: String,
    action: String,
): ApiResponse<Unit> {
  // While a re-login is pending, no request is sent and the failure carries an empty message.
  if (isReLogin) {
    return ApiResponse(unLoginStatusCode, null, unLoginStatusCode + 1, "")
  } else if (!client.isNetworkConnected()) {
    return ApiResponse(unLoginStatusCode, null, unLoginStatusCode + 1, "当前无网络连接")
  }
  val response =
      try {
        // 使用 Ktor 客户端发送 form-data 请求
        httpClient.post {
          url { environment.segment(this) { "home/threads/aiLike" } }
          contentType(ContentType.Application.FormUrlEncoded)
          setBody(
              FormDataContent(
                  Parameters.build {
                    append("cid", courseId.toString())
                    append("tid", threadId.toString())
                    append("pid", postId)
                    append("ac", action)
                  }
              )
          )
        }
      } catch (e: IOException) {
        // The platform helper's message is preferred; e.message is used only when the helper
        // returns null.
        val msg = handlePlatformError(client, e)
        e.printStackTrace()
        return ApiResponse(
            unLoginStatusCode,
            null,
            unLoginStatusCode + 1,
            "ServiceUnavailable: ${msg ?: e.message}",
        )
      }

  val status = response.status.value
  // An expired-login status does not return here, so after kickOff the body is still decoded
  // below.
  if (status in loginExpireStatusCodes) {
    client.kickOff(response.request.url.fullPath)
  } else if (status !in 200..299) {
    // Only exactly 500 maps to ServerError, so 503, for example, falls through to UnknownError;
    // any 4xx prints the body text and reports ClientError.
    if (status in 400..499) {
      val message = response.bodyAsText()
      val errMsg = "请求错误:$status $message"
      println(errMsg)
      return ApiResponse(unLoginStatusCode, null, unLoginStatusCode + 1, "ClientError")
    } else if (status == 500) {
      return ApiResponse(unLoginStatusCode, null, unLoginStatusCode + 1, "ServerError")
    }
    return ApiResponse(unLoginStatusCode, null, unLoginStatusCode + 1, "UnknownError")
  }

  try {
    val result: ApiResponse<Unit> = response.body()

    if (result.code in loginExpireStatusCodes) {
      client.kickOff(response.request.url.fullPath)
    }
    // Overwrites the decoded value so the response carries the same success code as the locally
    // built ones.
    result.successStatusCode = unLoginStatusCode
    return result
  } catch (e: Exception) {
    when (e) {
      is JsonConvertException -> {
        val body = response.bodyAsText()
        try {
          val json = Json.parseToJsonElement(body).jsonObject
          // With unLoginStatusCode 0, a missing or non-integer code becomes 1 and a missing msg
          // becomes empty; data is Unit here, unlike the null used by other failures.
          val code = json["code"]?.jsonPrimitive?.intOrNull ?: (unLoginStatusCode + 1)
          val msg = json["msg"]?.jsonPrimitive?.contentOrNull ?: ""
          return ApiResponse(unLoginStatusCode, Unit, code, msg)
        } catch (e1: Exception) {
          // An unparseable body uses unLoginStatusCode + 1 as the code, marking a local failure.
          return ApiResponse(
              unLoginStatusCode,
              Unit,
              unLoginStatusCode + 1,
              "Json format error:${e1.message}",
          )
        }
      }
      else -> {
        // Any non-conversion decoding error is reported as ServerError with the exception message.
        e.printStackTrace()
        return ApiResponse(unLoginStatusCode, null, unLoginStatusCode + 1, "ServerError:${e.message}")
      }
    }
  }
}
