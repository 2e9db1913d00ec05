/*
 * Sends a batch of viewing records as one JSON PUT and turns the outcome into an
 * ApiResponse<VideoRecordResp>. Early exits (skip flag, no network, IOException, non-2xx status)
 * return a response whose code is successCode + 1, so failure is reported as a value rather than
 * thrown. A 2xx body is decoded directly. On a JSON conversion error, the code first tries to
 * recover a response embedded after a SQL state message, then falls back to the optional caller
 * parser.
 */
package org.zennevex.compose.network.client

import io.ktor.client.call.body
import io.ktor.client.request.preparePut
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.content.TextContent
import io.ktor.http.contentType
import io.ktor.http.fullPath
import io.ktor.serialization.JsonConvertException
import java.io.IOException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.zennevex.compose.core.database.ViewingRecordModel
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.sdyk.VideoRecordResp
import org.zennevex.compose.network.helper.extractSqlState
import org.zennevex.compose.network.helper.handlePlatformError
import org.zennevex.compose.network.helper.json
import org.zennevex.compose.utils.toJsonObject
import kotlin.math.roundToInt

/**
 * ignoreErrorCode is matched against both the HTTP status and the decoded body code, and a match
 * calls client.kickOff with the request path.
 */
private suspend fun SdykClient.markVideoLearnRequest(
    successCode: Int,
    skipRequest: Boolean,
    client: BaseClient,
    ignoreErrorCode: IntArray,
    jsonParser: (Json.(String) -> Pair<Boolean, Any>)?,
    records: List<ViewingRecordModel>,
): ApiResponse<VideoRecordResp> {
    // Skipping sends nothing and still returns the failure code successCode + 1 with an empty
    // message.
    if (skipRequest) return ApiResponse(successCode, null, successCode + 1, "")
    if (!client.isNetworkConnected()) return ApiResponse(successCode, null, successCode + 1, "当前无网络连接")

    val response = try {
        ktorClient.preparePut {
            method = HttpMethod.Put
            url(MarkVideoLearnUrlConfigurer(this@markVideoLearnRequest))
            contentType(ContentType.Application.Json)
            setBody(
                TextContent(
                    json.encodeToString(
                        mapOf(
                            "viewingRecords" to records.map {
                                // Progress and watch time are rounded to whole numbers, so 12.5
                                // becomes 13 and 12.4 becomes 12.
                                mapOf(
                                    "eventName" to it.action,
                                    "eventTime" to it.timestamp,
                                    "progress" to it.progress.roundToInt(),
                                    "watchTime" to it.watchTime.roundToInt(),
                                    "videoId" to it.fid,
                                    "studentId" to it.operator_,
                                    "recordId" to it.recordId,
                                ).toJsonObject()
                            }
                        ).toJsonObject()
                    ),
                    ContentType.Application.Json,
                )
            )
        }.execute()
    } catch (e: IOException) {
        // A message from handlePlatformError takes priority, and the exception's own message is
        // the fallback.
        val platformMessage = handlePlatformError(client, e)
        val message = platformMessage ?: e.message
        e.printStackTrace()
        return ApiResponse(successCode, null, successCode + 1, "ServiceUnavailable: $message")
    }
    // ignoreErrorCode is tested first, so a listed status such as 401 calls kickOff and then goes
    // on to body decoding instead of returning ClientError. Only exactly 500 maps to ServerError,
    // so 503 ends up as UnknownError.
    when (response.status.value) {
        in ignoreErrorCode -> client.kickOff(response.request.url.fullPath)
        in 200..299 -> Unit
        in 400..499 -> {
            println("请求错误:${response.status.value} ${response.bodyAsText()}")
            return ApiResponse(successCode, null, successCode + 1, "ClientError")
        }
        500 -> return ApiResponse(successCode, null, successCode + 1, "ServerError")
        else -> return ApiResponse(successCode, null, successCode + 1, "UnknownError")
    }
    return try {
        response.body<ApiResponse<VideoRecordResp>>().also {
            if (it.code in ignoreErrorCode) {
                client.kickOff(response.request.url.fullPath)
            }
            // The response is stamped with this request's successCode so that its code can be
            // compared against it.
            it.successStatusCode = successCode
        }
    } catch (e: JsonConvertException) {
        val msg = e.message ?: ""
        val dbError = extractSqlState(msg)
        if (dbError != null) {
            //尝试再次解析
            val bodyText = response.bodyAsText()
            // Keeps only the text after the first {"code" and adds that prefix back below, so a
            // body such as ERROR... {"code":500,...} yields :500,...}.
            val errorJson = bodyText.split("{\"code\"", limit = 2).getOrNull(1)
            if (errorJson != null) {
                try {
                    //尝试再次解析
                    val errorData = json.decodeFromString<ApiResponse<VideoRecordResp>>("{\"code\"" + errorJson)
                    if (errorData.code in ignoreErrorCode) {
                        client.kickOff(response.request.url.fullPath)
                    }
                    errorData.successStatusCode = successCode
                    return errorData
                } catch (ee: Exception) {
                    // A failed re-parse falls through to the jsonParser path below.
                    println("Json format error:${ee.message}")
                }
            }
        }
        // Without a parser, the SQL state (when one is found) is used as the message instead of
        // the raw conversion message.
        if (jsonParser == null) {
            return ApiResponse(
                successCode,
                null,
                successCode + 1,
                "Json format error:" + if (dbError != null) "数据库查询错误:$dbError" else (e.message
                    ?: "")
            )
        }
        // The caller's parser decides whether the raw body can still be used as data
        val bodyText = response.bodyAsText()
        // The parser runs with json as its receiver. Its Boolean decides whether the body is
        // decoded and given the success code, and its second value becomes the message only if it
        // is a String.
        val (parsed, info) = json.jsonParser(bodyText)
        ApiResponse(
            successCode,
            if (parsed) json.decodeFromString<VideoRecordResp>(bodyText) else null,
            if (parsed) successCode else successCode + 1,
            info as? String ?: e.message ?: "",
        )
    } catch (e: Exception) {
        e.printStackTrace()
        ApiResponse(successCode, null, successCode + 1, "ServerError:${e.message}")
    }
}
