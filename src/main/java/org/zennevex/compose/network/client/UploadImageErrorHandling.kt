/*
 * Uploads one image as multipart form data and turns every outcome into an
 * ApiResponse<UploadModel>. The function returns early when skipBearerToken is set or there is no
 * network, then posts the bytes while reporting upload progress through onProgress. It maps the
 * HTTP status to a result and calls baseClient.kickOff for the kick-off codes, checking them
 * against both the HTTP status and the decoded body code. When JSON decoding fails it tries to
 * recover the JSON after a "{\"code\"" marker, then falls back to parseBody or an error message.
 */
package org.zennevex.compose.network.client

import io.ktor.client.call.body
import io.ktor.client.plugins.onUpload
import io.ktor.client.request.forms.formData
import io.ktor.client.request.forms.submitFormWithBinaryData
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.URLBuilder
import io.ktor.http.fullPath
import io.ktor.http.path
import io.ktor.http.takeFrom
import io.ktor.serialization.JsonConvertException
import kotlinx.serialization.json.Json
import java.io.IOException
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.UploadModel
import org.zennevex.compose.network.helper.extractSqlState
import org.zennevex.compose.network.helper.handlePlatformError
import org.zennevex.compose.network.helper.json

suspend fun uploadImageResponse(
    skipBearerToken: Boolean,
    statusCode:Int,
    baseClient: BaseClient,
    kickOffStatusCode: IntArray,
    parseBody:((Json,String)->Pair<Boolean,Any>)?,
    uoocClient: UoocClient,
    imageBytes: ByteArray,
    fileType: String,
    onProgress: (Long) -> Unit,
):ApiResponse<UploadModel>{
    //kickOffStatusCode 服务端判断用户被踢下线的状态码
    val successStatusCode = statusCode
    // Each failure path reports statusCode + 1 as the code, so with statusCode 200 a failure
    // carries 201 while successStatusCode stays 200.
    val errorStatusCode = statusCode + 1
    // No request is sent in this branch: it returns at once with code errorStatusCode and an empty
    // message.
    return if (skipBearerToken) {
        ApiResponse(successStatusCode,null,errorStatusCode,"")
    } else {
        if (!baseClient.isNetworkConnected()){
            return ApiResponse(
                statusCode,
                null,
                errorStatusCode,
                "当前无网络连接"
            )
        }
        val statusResponse = try {
            // 执行 POST 请求
            val uploadUrl = URLBuilder().apply {
                takeFrom(uoocClient.environment.docPath)
                // Ktor's path() replaces the path segments taken from docPath with upload/index
                // instead of appending to them.
                path("upload/index")
            }.buildString()
            uoocClient.httpClient.submitFormWithBinaryData(
                url = uploadUrl,
                formData = formData {
                    // The part header always says filename image.jpg and image/jpeg; fileType
                    // reaches the server only as the separate type field.
                    append("imgfile", imageBytes, Headers.build {
                        append(HttpHeaders.ContentDisposition,
                            "form-data; name=\"upfile\"; filename=\"" + "image.jpg" + "\"")
                        append(HttpHeaders.ContentType, "image/jpeg")
                    })
                    append("type", fileType)
                }
            ) {
                // The total is ignored, so onProgress receives the cumulative byte count sent, not
                // a fraction.
                onUpload{ receivedFirst, totalFirst ->
                    onProgress(receivedFirst)
                }
            }
        }catch (e:IOException){
            // Connection failures surface as IOException; a platform-specific message is preferred
            // when handlePlatformError gives one.
            val platformMessage = baseClient.handlePlatformError(e)
            val error = platformMessage ?: e.message
            e.printStackTrace()
            return ApiResponse(statusCode, null, statusCode + 1, "ServiceUnavailable: $error")
        }
        // The kick-off codes are matched first, so a kick-off code in 400..499 calls kickOff and
        // then falls through to body decoding instead of returning ClientError. Only 500 exactly
        // gives ServerError; 3xx and other 5xx give UnknownError.
        when (statusResponse.status.value) {
            in kickOffStatusCode -> {
                baseClient.kickOff(statusResponse.request.url.fullPath)
            }
            in 200..299 -> { }
            in 400..499 -> {
                val textResponse = statusResponse.bodyAsText()
                println("请求错误:${statusResponse.status.value} $textResponse")
                return ApiResponse(statusCode, null, statusCode + 1, "ClientError")
            }
            500 -> {
                return ApiResponse(statusCode, null, statusCode + 1, "ServerError")
            }
            else -> {
                return ApiResponse(statusCode, null, statusCode + 1, "UnknownError")
            }
        }
        try {
            // A 2xx reply can still carry a kick-off code in its JSON, so the body code is checked
            // as well. successStatusCode is set to the caller's statusCode for later comparison.
            val response = statusResponse.body<ApiResponse<UploadModel>>()
            if (response.code in kickOffStatusCode){
                baseClient.kickOff(statusResponse.request.url.fullPath)
            }
            response.successStatusCode = statusCode
            response
        }catch (e:Exception){
           if (e is JsonConvertException){
               val exception = e as? JsonConvertException
               val errorMessage = exception?.message ?: ""
               // 提取 SQLSTATE
               val sqlState = extractSqlState(errorMessage)
               if (sqlState!=null) {
                   val textResponse = statusResponse.bodyAsText()
                   // Takes all the text after the first "{\"code\"" marker, later markers
                   // included.
                   val jsonResponse = textResponse.split("{\"code\"", limit = 2).getOrNull(1)
                   if (jsonResponse != null) {
                       try {
                           val jsonString =
                               "{\"code\"" + jsonResponse // 不要去掉结尾的“}”
                           val res = json.decodeFromString<ApiResponse<UploadModel>>(jsonString)
                           if (res.code in kickOffStatusCode) {
                               baseClient.kickOff(statusResponse.request.url.fullPath)
                           }
                           res.successStatusCode = statusCode
                           return res
                       } catch (e: Exception) {
                           println("Json format error:${e.message}")
                       }
                   }
               }
               // parseBody returns a status and a message. The status selects the success or error
               // code, the message is used only if it is a String, and on success the body is
               // decoded a second time as a bare UploadModel.
               return if (parseBody!=null) {
                   val bodyText = statusResponse.bodyAsText()
                   val (status,msg) = parseBody.invoke(json,bodyText)
                   val code = if (status) successStatusCode else errorStatusCode
                   val message = msg as? String ?: e.message ?: ""
                   ApiResponse<UploadModel>(
                       statusCode,
                       if (status) json.decodeFromString<UploadModel>(bodyText) else null,
                       code,
                       message
                   )
               }else{
                   // sqlState is non-null here only when the salvage attempt failed, and then it
                   // replaces the exception message.
                   ApiResponse(statusCode,null,statusCode+1,"Json format error:${sqlState?.let {
                       "数据库查询错误:$it"
                   }?:e.message ?:""}")
               }
           }
            // Any exception other than JsonConvertException ends here as a ServerError with its
            // message.
            e.printStackTrace()
            return  ApiResponse(statusCode,null,statusCode+1,"ServerError:${e.message}")
        }
    }
}
