/*
 * Sends a note's id and new content as a form-encoded POST to the edit-notes path and reduces
 * every outcome to an ApiResponse<Unit>. It checks the exhausted flag and connectivity before any
 * request, then sorts the HTTP status, then decodes the body. Each failure it builds itself
 * carries fallbackCode first and fallbackCode + 1 as its code. A code in kickOffCodes calls
 * baseClient.kickOff with the request's full path, whether it comes from the HTTP status or from
 * the decoded body.
 */
package org.zennevex.compose.network.client

import io.ktor.client.call.body
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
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

/**
 * Posts an edited note and turns network, HTTP and parsing failures into [ApiResponse] values.
 */
private class EditNotesApiErrorsHandler(
  private val exhausted: Boolean,
  private val fallbackCode: Int,
  private val baseClient: BaseClient,
  private val kickOffCodes: IntArray,
  private val errorParser: ((Json, String) -> Pair<Boolean, Any?>)?,
  private val uoocClient: UoocClient,
  private val noteId: Int,
  private val content: String
) {
  suspend operator fun invoke(): ApiResponse<Unit> {
    if (exhausted) {
      // No request is sent and the message is left empty, unlike the offline case below.
      return ApiResponse(fallbackCode, null, fallbackCode + 1, "")
    }
    if (!baseClient.isNetworkConnected()) {
      return ApiResponse(fallbackCode, null, fallbackCode + 1, "当前无网络连接")
    }
    val httpResponse: HttpResponse =
      try {
        uoocClient.httpClient.post {
          url { uoocClient.environment.segment(this, EditNotesPath) }
          contentType(ContentType.Application.FormUrlEncoded)
          setBody(FormDataContent(Parameters.build {
            append("id", noteId.toString())
            append("content", content)
          }))
        }
      } catch (e: IOException) {
        return serviceUnavailable(e)
      }

    // A status in kickOffCodes calls kickOff and then falls through to body decoding instead of
    // returning; a 2xx status matches no branch and goes straight to decoding.
    when (val code = httpResponse.status.value) {
      in kickOffCodes -> {
        baseClient.kickOff(httpResponse.request.url.fullPath)
      }

      !in 200..299 -> {
        // A 404 gives ClientError after printing the body, 500 gives ServerError, and any other
        // non-2xx status such as 302 or 503 gives UnknownError.
        when (code) {
          in 400..499 -> {
            println("请求错误:${code} ${httpResponse.bodyAsText()}")
            return ApiResponse(fallbackCode, null, fallbackCode + 1, "ClientError")
          }

          500 -> {
            return ApiResponse(fallbackCode, null, fallbackCode + 1, "ServerError")
          }

          else -> {
            return ApiResponse(fallbackCode, null, fallbackCode + 1, "UnknownError")
          }
        }
      }
    }

    return try {
      val apiResponse = httpResponse.body<ApiResponse<Unit>>()
      // The body's own code can trigger kickOff even when the HTTP status was 2xx, and the decoded
      // response is still returned.
      if (apiResponse.code in kickOffCodes) {
        baseClient.kickOff(httpResponse.request.url.fullPath)
      }
      // This matches the fallbackCode passed first to each ApiResponse built in this class.
      apiResponse.successStatusCode = fallbackCode
      apiResponse
    } catch (e: Exception) {
      bodyFailure(e, httpResponse)
    }
  }

  private fun serviceUnavailable(e: IOException): ApiResponse<Unit> {
    // Uses the platform helper's text when it returns one, otherwise the exception's own message.
    val message = baseClient.handlePlatformError(e) ?: e.message
    e.printStackTrace()
    return ApiResponse(fallbackCode, null, fallbackCode + 1, "ServiceUnavailable: $message")
  }

  /**
   * Only a JsonConvertException gets the raw-JSON retry. For example, a body {"code":5,"msg":"x"}
   * gives code 5 and message "x", and a missing code gives fallbackCode + 1. Any other exception
   * yields null data and a ServerError message.
   */
  private suspend fun bodyFailure(e: Exception, httpResponse: HttpResponse): ApiResponse<Unit> =
    if (e is JsonConvertException) {
      // The body did not match ApiResponse<Unit>; read code and msg straight from the raw JSON.
      val str = httpResponse.bodyAsText()
      try {
        val jsonObject = Json.parseToJsonElement(str).jsonObject
        ApiResponse(
          fallbackCode,
          Unit,
          jsonObject["code"]?.jsonPrimitive?.intOrNull ?: fallbackCode + 1,
          jsonObject["msg"]?.jsonPrimitive?.contentOrNull ?: "",
        )
      } catch (parseError: Exception) {
        // Unparseable JSON reports fallbackCode + 1 as its code, like the other failure paths.
        ApiResponse(
          fallbackCode,
          Unit,
          fallbackCode + 1,
          "Json format error:${parseError.message}"
        )
      }
    } else {
      e.printStackTrace()
      ApiResponse(fallbackCode, null, fallbackCode + 1, "ServerError:${e.message}")
    }
}
