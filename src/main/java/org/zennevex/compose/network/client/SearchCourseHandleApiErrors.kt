/*
 * Runs one keyword course search and returns every outcome as an ApiResponse<KeywordSearchResp>
 * rather than throwing. invoke checks the skip flag and connectivity, then sends a GET built by
 * SearchUrlBlock through uoocClient's HttpClient. Non-2xx statuses become error responses;
 * otherwise the body is deserialized. If deserialization fails and the error carries an SQL state,
 * the body is reparsed from its first {"code" marker; if that also fails, the optional parser is
 * tried. Failures pass baseCode + 1 as the third argument, and successes get successStatusCode set
 * to baseCode.
 */
package org.zennevex.compose.network.client

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.HttpMethod
import io.ktor.http.fullPath
import io.ktor.serialization.JsonConvertException
import io.ktor.util.reflect.typeInfo
import java.io.IOException
import kotlinx.serialization.json.Json
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.KeywordSearchResp
import org.zennevex.compose.network.helper.extractSqlState
import org.zennevex.compose.network.helper.handlePlatformError
import org.zennevex.compose.network.helper.json

 /**
  * Holds the inputs for one call. kickOffCodes is checked against both the HTTP status and the
  * code decoded from the body.
  */
 class SearchCourseHandleApiErrors(
    private val skipRequest: Boolean,
    private val baseCode: Int,
    private val client: BaseClient,
    private val kickOffCodes: IntArray,
    private val parser: ((Json, String) -> Pair<Boolean, Any?>)?,
    private val uoocClient: UoocClient,
    private val keyword: String,
    private val page: Int,
    private val pageSize: Int
) {

    suspend operator fun invoke(): ApiResponse<KeywordSearchResp> {
        // Returns the failure shape with an empty message and makes no network call; with baseCode
        // 100 the third argument is 101.
        if (skipRequest) return ApiResponse(baseCode, null, baseCode + 1, "")
        if (!client.isNetworkConnected()) return ApiResponse(baseCode, null, baseCode + 1, "当前无网络连接")

        val response: HttpResponse = try {
            val builder = HttpRequestBuilder()
            builder.url(SearchUrlBlock(keyword, page, pageSize))
            builder.method = HttpMethod.Get
            HttpStatement(builder, uoocClient.httpClient).execute()
        } catch (e: IOException) {
            // The platform's description is preferred, and the exception message is used only when
            // handlePlatformError returns null.
            val platformError = client.handlePlatformError(e)
            val errorDetail = platformError ?: e.message
            e.printStackTrace()
            return ApiResponse(baseCode, null, baseCode + 1, "ServiceUnavailable: $errorDetail")
        }

        // Branches are tried in order, so a status listed in kickOffCodes calls kickOff and then
        // goes on to body parsing, even if it is outside 200..299.
        when (response.status.value) {
            in kickOffCodes -> client.kickOff(response.request.url.fullPath)
            !in 200..299 -> {
                // Only exactly 500 maps to ServerError; 501–599 and 1xx/3xx statuses become
                // UnknownError.
                when (response.status.value) {
                    in 400..499 -> {
                        val errorBody = response.bodyAsText()
                        println("请求错误:${response.status.value} $errorBody")
                        return ApiResponse(baseCode, null, baseCode + 1, "ClientError")
                    }

                    500 -> return ApiResponse(baseCode, null, baseCode + 1, "ServerError")
                    else -> return ApiResponse(baseCode, null, baseCode + 1, "UnknownError")
                }
            }
        }

        return try {
            val typeInfo = typeInfo<ApiResponse<KeywordSearchResp>>()
            @Suppress("UNCHECKED_CAST")
            val result = response.call.bodyNullable(typeInfo) as ApiResponse<KeywordSearchResp>
            // successStatusCode is overwritten with baseCode whatever value the payload carried.
            if (result.code in kickOffCodes) client.kickOff(response.request.url.fullPath)
            result.successStatusCode = baseCode
            result
        } catch (e: JsonConvertException) {
            val sqlState = extractSqlState(e.message ?: "")
            if (sqlState != null) {
                // The body may carry a valid API response after some leading noise; retry from the "code" key
                val body = response.bodyAsText()
                // Takes the text after the first {"code" marker, so a body like
                // noise{"code":0,...} yields :0,... and is rebuilt below; a second marker later in
                // the body stays in the fragment.
                val jsonFragment = body.split("""{"code"""", limit = 2).getOrNull(1)
                // This is null when the body has no marker, and control goes straight to the
                // fallback below.
                if (jsonFragment != null) {
                    try {
                        // Prepending the marker restores a complete object, e.g. :0,"data":{}}
                        // becomes {"code":0,"data":{}}.
                        val resp = json.decodeFromString(
                            ApiResponse.serializer(KeywordSearchResp.serializer()),
                            """{"code"$jsonFragment"""
                        )
                        if (resp.code in kickOffCodes) client.kickOff(response.request.url.fullPath)
                        resp.successStatusCode = baseCode
                        return resp
                    } catch (e2: Exception) {
                        // The failure is only logged, and control falls through to the parser
                        // fallback.
                        println("Json format error:${e2.message}")
                    }
                }
            }
            if (parser == null) {
                // An extracted SQL state replaces the raw exception text in the message.
                val errMsg = if (sqlState != null) "数据库查询错误:$sqlState" else (e.message ?: "")
                ApiResponse(baseCode, null, baseCode + 1, "Json format error:$errMsg")
            } else {
                val body = response.bodyAsText()
                // The parser decides success, and its second value becomes the message only when
                // it is a String.
                val (isSuccess, result) = parser.invoke(json, body)
                val data = if (isSuccess) {
                    // The body is decoded as a bare KeywordSearchResp, not a wrapped ApiResponse.
                    // A failed decode yields null data, which gives baseCode + 1 even when the
                    // parser reported success.
                    runCatching { json.decodeFromString(KeywordSearchResp.serializer(), body) }.getOrNull()
                } else null
                ApiResponse(
                    baseCode,
                    data,
                    baseCode + if (data != null) 0 else 1,
                    result as? String ?: (e.message ?: "")
                )
            }
        } catch (e: Exception) {
            // Catches other exceptions from the try block, such as those from bodyNullable or
            // kickOff.
            e.printStackTrace()
            ApiResponse(baseCode, null, baseCode + 1, "ServerError:${e.message}")
        }
    }
}
