/*
 * Uploads one file as a multipart POST to the environment's ueditor/upload endpoint and turns the
 * outcome into an ApiResponse<UploadFileModel>. A caller builds UploadFileResponseHandler with the
 * file, a ByteReadChannel holding its bytes and a progress callback, then calls it as a suspend
 * function. The call returns early on skipRequest or when there is no network, otherwise sends the
 * request and picks a branch by HTTP status. Every failure path returns a response whose code is
 * successStatusCode + 1, so callers tell success from failure by comparing the code with
 * successStatusCode. Bodies that fail to decode are retried after cutting away the text before the
 * first {"code" marker, and are then handed to customErrorParser if one was given.
 */
package org.zennevex.compose.network.client

import io.ktor.client.call.body
import io.ktor.client.plugins.onUpload
import io.ktor.client.request.forms.ChannelProvider
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.preparePost
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.URLBuilder
import io.ktor.http.fullPath
import io.ktor.http.path
import io.ktor.http.takeFrom
import io.ktor.serialization.JsonConvertException
import io.ktor.utils.io.ByteReadChannel
import java.io.File
import java.io.IOException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.UploadFileModel
import org.zennevex.compose.network.helper.extractSqlState
import org.zennevex.compose.network.helper.handlePlatformError
import org.zennevex.compose.network.helper.json
import org.zennevex.compose.utils.formDataFix

/**
 * Holds the inputs for one upload. The file is read only for its length, while the bytes sent come
 * from channel, so both must describe the same content or the declared part size will not match
 * what is streamed. kickOffCodes is matched against both the HTTP status and the decoded body
 * code.
 */
internal class UploadFileResponseHandler(
    private val skipRequest: Boolean,
    private val successStatusCode: Int,
    private val baseClient: BaseClient,
    private val kickOffCodes: IntArray,
    private val customErrorParser: ((json: Json, responseText: String) -> Pair<Boolean, Any?>)?,

    private val file: File,
    private val uoocClient: UoocClient,
    private val fileName: String,
    private val channel: ByteReadChannel,
    private val onProgress: (Long) -> Unit
) {
    /**
     * Callable as handler(). It neither retries nor caches, so each call runs the whole flow
     * again.
     */
    suspend operator fun invoke(): ApiResponse<UploadFileModel> {

        // The early exits return directly from invoke, so response is only ever an executed HTTP
        // response.
        val response = when {
            // skipRequest yields a failure-shaped response with an empty message and touches
            // neither the network nor the file. For a successStatusCode of 200, its code is 201.
            skipRequest -> {
                return ApiResponse(
                    successStatusCode,
                    null,
                    successStatusCode + 1,
                    ""
                )
            }

            // No connection gives the same failure shape, carrying a fixed message string.
            !baseClient.isNetworkConnected() -> {
                return ApiResponse(
                    successStatusCode,
                    null,
                    successStatusCode + 1,
                    "当前无网络连接"
                )
            }
            else -> {
                // Only IOException is caught here, so any other exception thrown while sending
                // leaves invoke.
                try {
                    val fileSize = file.length()

                    when {
                        // A zero-length file throws a plain Exception, which is not an
                        // IOException, so it propagates to the caller instead of becoming an
                        // ApiResponse.
                        fileSize == 0L -> {
                            throw Exception("File is empty")
                        }
                        else -> {
                            val client = uoocClient.httpClient
                            val url = URLBuilder().apply {
                                // takeFrom copies the base URL, and path() then replaces its whole
                                // path, so any path segments in the base URL are dropped before
                                // ueditor/upload is set.
                                takeFrom(uoocClient.environment.baseUrl).path("ueditor/upload")
                                parameters.append("encode", "utf-8")
                            }.buildString()
                            val formData = formDataFix {
                                // ChannelProvider declares fileSize as the part length, and its
                                // block returns the same channel object on every call.
                                append(
                                    "file",
                                    ChannelProvider(fileSize) { channel },
                                    Headers.build {
                                        // The header value is just filename="..." with fileName
                                        // inserted as given, without escaping any quotes it
                                        // contains.
                                        append(HttpHeaders.ContentDisposition, "filename=\"$fileName\"")
                                    }
                                )
                            }
                            client.preparePost {
                                setBody(MultiPartFormDataContent(formData))
                                url(url)
                                // bytesSentTotal is cumulative, so onProgress receives a running
                                // total (for example 4096 and then 8192), not per-chunk sizes. The
                                // content-length argument is ignored.
                                onUpload { bytesSentTotal, _ ->
                                    onProgress(bytesSentTotal)
                                }
                            }.execute()
                        }
                    }
                } catch (e: IOException) {
                    // handlePlatformError may return null, and then the exception's own message is
                    // used. Either way the text is prefixed with "ServiceUnavailable: ".
                    val msg = handlePlatformError(baseClient, e) ?: e.message
                    e.printStackTrace()
                    return ApiResponse(
                        successStatusCode,
                        null,
                        successStatusCode + 1,
                        "ServiceUnavailable: $msg"
                    )
                }
            }
        }

        // Branch order matters: a status listed in kickOffCodes is handled here even if it also
        // lies in 200..299 or 400..499.
        return when (response.status.value) {
            in kickOffCodes -> {
                // kickOff runs on the status alone before the body is read, and runs again below
                // if the decoded code is also a kick-off code.
                baseClient.kickOff(response.request.url.fullPath)
                try {
                    val res = response
                        .body<ApiResponse<UploadFileModel>>()
                    if (kickOffCodes.contains(res.code))
                        baseClient.kickOff(response.request.url.fullPath)
                    // Each decoded body gets this handler's successStatusCode written in, so
                    // callers compare the code against the same value that the failure paths
                    // offset from.
                    res.successStatusCode = successStatusCode
                    res
                } catch (e: Exception) {
                    // Only decode failures get the recovery path. Any other exception is printed
                    // and becomes "ServerError:" followed by its message.
                    if (e is JsonConvertException) {
                        val msg = e.message ?: ""
                        val sqlState = extractSqlState(msg)

                        // The body carries SQL error text in front of the actual JSON payload
                        val jsonStr = if (sqlState != null) {
                            val responseStr = response.bodyAsText()
                            // Splitting on the "{\"code\"" literal drops that prefix, so it is
                            // re-added before decoding. All the text after the first occurrence
                            // is kept, and no
                            // occurrence yields null, which falls through to the generic error
                            // response.
                            responseStr.split("{\"code\"", limit = 2).getOrNull(1)
                        } else null

                        (if (jsonStr != null) {
                            try {
                                // Example: a body of text{"code":5} splits into "text" and :5},
                                // and prepending {"code" restores {"code":5} for decoding.
                                val jsonStr1 = "{\"code\"$jsonStr"
                                val res: ApiResponse<UploadFileModel> =
                                    json.decodeFromString(jsonStr1)
                                if (kickOffCodes.contains(res.code))
                                    baseClient.kickOff(response.request.url.fullPath)
                                res.successStatusCode = successStatusCode
                                res
                            } catch (e: Exception) {
                                // A failed retry only prints and yields null, so the elvis below
                                // chooses the fallback.
                                println("Json format error:${e.message}")
                                null
                            }
                        } else null)
                            ?: if (customErrorParser == null) {
                                // Without a custom parser, the message names the SQL state when
                                // one was found, and otherwise carries the converter's message.
                                ApiResponse(
                                    successStatusCode,
                                    null,
                                    successStatusCode + 1,
                                    "Json format error:" + if (sqlState != null) "数据库查询错误:$sqlState" else msg
                                )
                            } else {
                                val responseStr = response.bodyAsText()
                                // The parser sees the whole raw body. A true first value decodes
                                // that same body directly as UploadFileModel, not as an
                                // ApiResponse wrapper, and gives the result successStatusCode. A
                                // second value that is not a String falls back to msg.
                                val pair = customErrorParser.invoke(json, responseStr)
                                ApiResponse(
                                    successStatusCode,
                                    if (pair.first) json.decodeFromString<UploadFileModel>(responseStr) else null,
                                    if (pair.first) successStatusCode else successStatusCode + 1,
                                    pair.second as? String ?: msg
                                )
                            }
                    } else {
                        e.printStackTrace()
                        ApiResponse(
                            successStatusCode,
                            null,
                            successStatusCode + 1,
                            "ServerError:${e.message}"
                        )
                    }
                }
            }
            in 200..299 -> {
                try {
                    // Same decode, recovery and fallback steps as the kick-off branch, but without
                    // the kickOff call made before the body is read.
                    val res = response.body<ApiResponse<UploadFileModel>>()
                    if (kickOffCodes.contains(res.code))
                        baseClient.kickOff(response.request.url.fullPath)
                    res.successStatusCode = successStatusCode
                    res
                } catch (e: Exception) {
                    if (e is JsonConvertException) {
                        val msg = e.message ?: ""
                        val sqlState = extractSqlState(msg)

                        // The body carries SQL error text in front of the actual JSON payload
                        val jsonStr = if (sqlState != null) {
                            val responseStr = response.bodyAsText()
                            // With limit = 2, any later {"code" occurrences stay inside the kept
                            // remainder.
                            responseStr.split("{\"code\"", limit = 2).getOrNull(1)
                        } else null

                        (if (jsonStr != null) {
                            try {
                                val jsonStr1 = "{\"code\"$jsonStr"
                                val res: ApiResponse<UploadFileModel> =
                                    json.decodeFromString(jsonStr1)
                                if (kickOffCodes.contains(res.code))
                                    baseClient.kickOff(response.request.url.fullPath)
                                res.successStatusCode = successStatusCode
                                res
                            } catch (e: Exception) {
                                println("Json format error:${e.message}")
                                null
                            }
                        } else null)
                            ?: if (customErrorParser == null) {
                                ApiResponse(
                                    successStatusCode,
                                    null,
                                    successStatusCode + 1,
                                    "Json format error:" + if (sqlState != null) "数据库查询错误:$sqlState" else msg
                                )
                            } else {
                                val responseStr = response.bodyAsText()
                                val pair = customErrorParser.invoke(json, responseStr)
                                ApiResponse(
                                    successStatusCode,
                                    if (pair.first) json.decodeFromString<UploadFileModel>(responseStr) else null,
                                    if (pair.first) successStatusCode else successStatusCode + 1,
                                    pair.second as? String ?: msg
                                )
                            }
                    } else {
                        e.printStackTrace()
                        ApiResponse(
                            successStatusCode,
                            null,
                            successStatusCode + 1,
                            "ServerError:${e.message}"
                        )
                    }
                }
            }
            in 400..499 -> {
                // The status and body are only printed; the returned message is just ClientError.
                println("请求错误:${response.status.value} ${response.bodyAsText()}")
                ApiResponse(
                    successStatusCode,
                    null,
                    successStatusCode + 1,
                    "ClientError"
                )
            }
            // Only exactly 500 maps to ServerError. Statuses such as 503, 1xx and 3xx fall through
            // to UnknownError.
            500 -> {
                ApiResponse(
                    successStatusCode,
                    null,
                    successStatusCode + 1,
                    "ServerError"
                )
            }
            else -> {
                ApiResponse(
                    successStatusCode,
                    null,
                    successStatusCode + 1,
                    "UnknownError"
                )
            }
        }
    }
}
