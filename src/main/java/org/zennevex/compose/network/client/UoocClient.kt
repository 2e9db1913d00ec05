package org.zennevex.compose.network.client

import io.ktor.client.call.body
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.plugins.onUpload
import io.ktor.client.plugins.timeout
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.URLBuilder
import io.ktor.http.appendPathSegments
import io.ktor.http.content.PartData
import io.ktor.http.fullPath
import io.ktor.serialization.JsonConvertException
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.readFully
import java.io.File
import java.io.IOException
import kotlinx.serialization.json.Json
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.SimpleUploadFileModel
import org.zennevex.compose.network.helper.extractSqlState
import org.zennevex.compose.network.helper.handlePlatformError
import org.zennevex.compose.network.helper.json
import org.zennevex.compose.utils.formDataFix

suspend fun uploadFeedbackFileResult(
    skipUpload: Boolean,
    failureCode: Int,
    baseClient: BaseClient,
    kickOffCodes: IntArray,
    parseErrorBody: ((Json, String) -> Pair<Boolean, Any?>)?,
    localFile: File,
    uoocClient: UoocClient,
    fileSource: Any,
    fieldName: String,
    onProgress: (Float) -> Unit
):ApiResponse<SimpleUploadFileModel>
{
    // Skipping returns a failure result whose message is the empty string.
    if(skipUpload) return ApiResponse(failureCode,null,failureCode+1,"")
    if(!baseClient.isNetworkConnected())
    {
        return ApiResponse(
            failureCode,
            null,
            failureCode+1,
            "当前无网络连接"
        )
    }
    val response: HttpResponse = try {
        val fileLength = localFile.length()
        if( fileLength == 0L) {
            // A zero-length file is rejected before any request; this is not an IOException, so
            // the outer catch skips it and the caller receives the exception.
            throw Exception("File is empty")
        }
        val client = uoocClient.httpClient
        val requestUrl = URLBuilder().apply {
            uoocClient.environment.segment(this) {
                appendPathSegments(UploadFeedbackPathSegment)
            }
        }.buildString()
        val parts: List<PartData> = when (fileSource) {
            is ByteReadChannel -> {
                // The whole channel is read into memory, so fileLength must fit in an Int;
                // readFully fails if the channel ends before fileLength bytes arrive.
                val array = ByteArray(fileLength.toInt())
                fileSource.readFully(array)
                formDataFix {
                    append(fieldName, array)
                }
            }

            else -> formDataFix {
                append(fieldName, fileSource)
            }
        }
        client.post {
            setBody(MultiPartFormDataContent(parts))
            url(requestUrl)
            timeout {
                // Uploads can take arbitrarily long, so only the request timeout is lifted; other
                // timeouts keep their configured values.
                requestTimeoutMillis = HttpTimeoutConfig.INFINITE_TIMEOUT_MS
            }
            onUpload { bytesSentTotal, contentLength ->
                if (contentLength != null && contentLength > 0) {
                    onProgress(bytesSentTotal.toFloat() / contentLength)
                }
            }
        }
    } catch (e: IOException) {
        val prefix = baseClient.handlePlatformError(e)
        val text = prefix ?: e.message
        e.printStackTrace()
        return ApiResponse(
            failureCode,
            null,
            failureCode + 1,
            "ServiceUnavailable: $text"
        )
    }
    val status = response.status.value
    // A kick-off status skips the error branches, so the body is still parsed below and a second
    // kickOff can follow if the body's code also matches.
    if (status in kickOffCodes) {
        baseClient.kickOff(response.request.url.fullPath)
    } else if (status !in 200..299) {
        if (status in 400..499) {
            println("请求错误:${response.status.value} ${response.bodyAsText()}")
            return ApiResponse(failureCode, null, failureCode + 1, "ClientError")
        }
        // Only status 500 is reported as ServerError; other statuses outside 200..299 and
        // 400..499, such as 3xx, 502 or 503, fall through to UnknownError.
        if (status == 500) {
            return ApiResponse(failureCode, null, failureCode + 1, "ServerError")
        }
        return ApiResponse(failureCode, null, failureCode + 1, "UnknownError")
    }
    try {
        val result = response.body<ApiResponse<SimpleUploadFileModel>>()
        if (result.code in kickOffCodes) {
            baseClient.kickOff(response.request.url.fullPath)
        }
        result.successStatusCode = failureCode
        return result
    } catch (e: Exception) {
        if (e is JsonConvertException) {
            val msg = e.message ?: ""
            val sqlState: String? = msg.extractSqlState()
            if (sqlState != null) {
                // The body may carry a prefix before the actual JSON response; retry from the "code" key on.
                val jsonPart = response.bodyAsText().split("{\"code\"").getOrNull(1)
                if (jsonPart != null) {
                    try {
                        // The split removed the "{\"code\"" marker, so it is added back before
                        // decoding; text after a second occurrence of the marker is dropped.
                        val recovered = json.decodeFromString<ApiResponse<SimpleUploadFileModel>>("{\"code\"" + jsonPart)
                        if (recovered.code in kickOffCodes) {
                            baseClient.kickOff(response.request.url.fullPath)
                        }
                        recovered.successStatusCode = failureCode
                        return recovered
                    } catch (formatError: Exception) {
                        println("Json format error:" + formatError.message)
                    }
                }
            }
            if (parseErrorBody == null) {
                val text = if (sqlState != null) "数据库查询错误:$sqlState" else e.message ?: ""
                return ApiResponse(
                    failureCode,
                    null,
                    failureCode + 1,
                    "Json format error:$text"
                )
            }
            val bodyText = response.bodyAsText()
            val (success, data) = parseErrorBody(json, bodyText)
            // Every response carries failureCode as its first field, and the third field is
            // failureCode for success and failureCode + 1 otherwise, e.g. 7 gives 7 and 8.
            val code = if (success) failureCode else failureCode + 1
            val message = (data as? String) ?: e.message ?: ""
            // When parseErrorBody reports success, the whole body is decoded again as a bare
            // SimpleUploadFileModel, and a failure there is not caught here.
            val parsed = if (success) json.decodeFromString<SimpleUploadFileModel>(bodyText) else null
            return ApiResponse(failureCode, parsed, code, message)
        }
        e.printStackTrace()
        return ApiResponse(
            failureCode,
            null,
            failureCode + 1,
            "ServerError:${e.message}"
        )
    }
}
