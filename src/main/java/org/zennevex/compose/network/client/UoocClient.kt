/*
 * Wraps the server's HTTP API for the app: each suspend method pairs one path with an Endpoint,
 * builds the call through request or upload, and hands the resulting HttpResponse lambda to
 * handleApiErrorsImp. The method's declared return type picks the answer type that
 * handleApiErrorsImp passes on to the shared handleApiErrors helper, together with the default
 * kick-off status codes 400, 401 and 420. Multipart uploads go through upload, which adds the file
 * part, an unlimited request timeout and percentage progress. The top-level
 * uploadFeedbackFileResult is a separate upload path that does its own status handling and JSON
 * recovery. Session and user data come from a Koin-provided UoocRepository in getInfo and rebuild.
 */
package org.zennevex.compose.network.client

import android.content.Context
import com.github.milerex.filepicker.base.inputStream
import com.github.milerex.filepicker.base.source
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.plugins.onUpload
import io.ktor.client.plugins.timeout
import io.ktor.client.request.forms.ChannelProvider
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.forms.submitFormWithBinaryData
import io.ktor.client.request.post
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.Parameters
import io.ktor.http.URLBuilder
import io.ktor.http.appendPathSegments
import io.ktor.http.content.PartData
import io.ktor.http.fullPath
import io.ktor.serialization.JsonConvertException
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.InternalAPI
import io.ktor.utils.io.cancel
import io.ktor.utils.io.readFully
import java.io.File
import java.io.IOException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import org.koin.core.component.get
import org.zennevex.compose.base.isAndroid
import org.zennevex.compose.data.repository.UoocRepository
import org.zennevex.compose.models.Advertisement
import org.zennevex.compose.models.AnnounceList
import org.zennevex.compose.models.AnnounceResp
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.AuthResp
import org.zennevex.compose.models.BaseApiResponse
import org.zennevex.compose.models.CollegeConfigResp
import org.zennevex.compose.models.CollegesData
import org.zennevex.compose.models.CosUploadEntry
import org.zennevex.compose.models.CourseCategoryListItem
import org.zennevex.compose.models.CourseDialogResp
import org.zennevex.compose.models.CourseInfoResp
import org.zennevex.compose.models.CourseLearn
import org.zennevex.compose.models.CourseNote
import org.zennevex.compose.models.CourseProgress
import org.zennevex.compose.models.CourseRule
import org.zennevex.compose.models.CreditCategory
import org.zennevex.compose.models.CreditCourse
import org.zennevex.compose.models.ExamListItem
import org.zennevex.compose.models.HomeworkData
import org.zennevex.compose.models.Info
import org.zennevex.compose.models.JoinLearn
import org.zennevex.compose.models.KeywordSearchResp
import org.zennevex.compose.models.LiveListResp
import org.zennevex.compose.models.LoginResp
import org.zennevex.compose.models.MajorsData
import org.zennevex.compose.models.MoocIndex
import org.zennevex.compose.models.NoteId
import org.zennevex.compose.models.OrgListRespItem
import org.zennevex.compose.models.PrivateMessageResp
import org.zennevex.compose.models.PrivateMsgDetailList
import org.zennevex.compose.models.RegisterData
import org.zennevex.compose.models.RegisteredCourse
import org.zennevex.compose.models.SchoolData
import org.zennevex.compose.models.Signin
import org.zennevex.compose.models.SimpleUploadFileModel
import org.zennevex.compose.models.TestInfo
import org.zennevex.compose.models.TestListData
import org.zennevex.compose.models.TestPaper
import org.zennevex.compose.models.ThreadList
import org.zennevex.compose.models.ThreadsDetail
import org.zennevex.compose.models.TodoTask
import org.zennevex.compose.models.TorlevoLiveResp
import org.zennevex.compose.models.TorlevoPlaybackResp
import org.zennevex.compose.models.UnitCourseItem
import org.zennevex.compose.models.UnitCourseMarkResp
import org.zennevex.compose.models.UnreadCountResp
import org.zennevex.compose.models.UpdateResp
import org.zennevex.compose.models.UploadFileModel
import org.zennevex.compose.models.UploadModel
import org.zennevex.compose.models.ValidCode
import org.zennevex.compose.models.ViewScore
import org.zennevex.compose.models.sdyk.NoteResp
import org.zennevex.compose.network.NetworkContainer
import org.zennevex.compose.network.NetworkEnvironmental
import org.zennevex.compose.network.helper.extractSqlState
import org.zennevex.compose.network.helper.handleApiErrors
import org.zennevex.compose.network.helper.handleErrors
import org.zennevex.compose.network.helper.handlePlatformError
import org.zennevex.compose.network.helper.json
import org.zennevex.compose.utils.NetworkUtils
import org.zennevex.compose.utils.compressToSize
import org.zennevex.compose.utils.convertToJpg
import org.zennevex.compose.utils.formDataFix
import org.zennevex.compose.utils.readAllBytes
import org.zennevex.compose.utils.toByteReadChannel

/**
 * Posts localFile's content, taken from fileSource, as one multipart field named fieldName and
 * turns every outcome into an ApiResponse. Success answers get successStatusCode set to
 * failureCode. Every failure built here is ApiResponse(failureCode, null, failureCode + 1,
 * message), so its code sits one above the success code; with failureCode 1, a failure carries
 * code 2. Progress is reported as a fraction from 0 to 1. Status codes or body codes found in
 * kickOffCodes make baseClient kick the session off, using the request's full path.
 */
@OptIn(InternalAPI::class)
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
    // Returns before the network check and before the file is read, with an empty message.
    if(skipUpload) return ApiResponse(failureCode,null,failureCode+1,"")
    // Checked before the file is touched. Without a connection, the answer carries the fixed
    // no-connection text instead of attempting the request.
    if(!baseClient.isNetworkConnected())
    {
        return ApiResponse(
            failureCode,
            null,
            failureCode+1,
            "当前无网络连接"
        )
    }
    // Only IOException is turned into an answer here. Any other exception thrown inside this block
    // reaches the caller.
    val response: HttpResponse = try {
        val fileLength = localFile.length()
        // A zero-length file stops the upload. The plain Exception thrown here is not an
        // IOException, so the catch below does not handle it and the caller receives it.
        if( fileLength == 0L) {
            throw Exception("File is empty")
        }
        val client = uoocClient.httpClient
        // The upload URL is built by the client's environment from UploadFeedbackFilePath. It is
        // rendered to a string and set on the request later.
        val requestUrl = URLBuilder().apply {
            uoocClient.environment.segment(this, UploadFeedbackFilePath)
        }.buildString()
        val parts: List<PartData> = when (fileSource) {
            is ByteReadChannel -> {
                // A channel is drained into an array of exactly fileLength bytes. readFully waits
                // until the array is full, so the channel must hold at least that many bytes.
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
            // Lifts the request timeout for this call only, so a slow upload is not cut off by the
            // client's default timeout.
            timeout {
                requestTimeoutMillis = HttpTimeoutConfig.INFINITE_TIMEOUT_MS
            }
            // A fraction is reported only when the total length is known and positive. For
            // example, 512 of 2048 bytes gives 0.25.
            onUpload { bytesSentTotal, contentLength ->
                if (contentLength != null && contentLength > 0) {
                    onProgress(bytesSentTotal.toFloat() / contentLength)
                }
            }
        }
    } catch (e: IOException) {
        // handlePlatformError may supply a text for the error. When it returns null, the
        // exception's own message is used instead.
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
    // A kick-off status does not return here. The body is still parsed below. For any other status
    // outside 200..299, the answer depends on the range: 404 gives ClientError, 500 gives
    // ServerError, and 302 or 503 give UnknownError.
    val status = response.status.value
    if (status in kickOffCodes) {
        baseClient.kickOff(response.request.url.fullPath)
    } else if (status !in 200..299) {
        if (status in 400..499) {
            // Logs the status and raw body before giving the generic client error.
            println("请求错误:${response.status.value} ${response.bodyAsText()}")
            return ApiResponse(failureCode, null, failureCode + 1, "ClientError")
        }
        if (status == 500) {
            return ApiResponse(failureCode, null, failureCode + 1, "ServerError")
        }
        return ApiResponse(failureCode, null, failureCode + 1, "UnknownError")
    }
    try {
        // Decodes the whole body with the client's content negotiation. A body code in
        // kickOffCodes also triggers a kick-off, even after an HTTP 200.
        val result = response.body<ApiResponse<SimpleUploadFileModel>>()
        if (result.code in kickOffCodes) {
            baseClient.kickOff(response.request.url.fullPath)
        }
        // Stamps the success code onto the decoded answer so that callers compare the body's code
        // against the same failureCode that failures sit one above.
        result.successStatusCode = failureCode
        return result
    } catch (e: Exception) {
        // Only JSON conversion failures get the recovery paths below. Every other exception
        // becomes a ServerError answer.
        if (e is JsonConvertException) {
            val msg = e.message ?: ""
            // When the helper finds an SQL state in the exception message, the body is taken to
            // hold text before the JSON object, and recovery is tried.
            val sqlState: String? = msg.extractSqlState()
            if (sqlState != null) {
                // The body may carry a prefix before the actual JSON response; retry from the "code" key on.
                val jsonPart = response.bodyAsText().split("{\"code\"", limit = 2).getOrNull(1)
                // The split keeps everything after the first {"code" key. For example, a body of
                // warning text followed by {"code":1,"data":{...}} yields the tail
                // :1,"data":{...}}, and the prefix is put back before decoding.
                if (jsonPart != null) {
                    try {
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
            // Without a parser for error bodies, the message is either the database error text
            // with the SQL state or the conversion message. If the message is also null, it is
            // empty.
            if (parseErrorBody == null) {
                val text = if (sqlState != null) "数据库查询错误:$sqlState" else e.message ?: ""
                return ApiResponse(
                    failureCode,
                    null,
                    failureCode + 1,
                    "Json format error:$text"
                )
            }
            // parseErrorBody receives the shared Json and the raw body. On success, the body is
            // decoded again as SimpleUploadFileModel and the code equals failureCode. A String in
            // the pair's second slot becomes the message.
            val bodyText = response.bodyAsText()
            val (success, data) = parseErrorBody(json, bodyText)
            val code = if (success) failureCode else failureCode + 1
            val message = (data as? String) ?: e.message ?: ""
            val parsed = if (success) json.decodeFromString<SimpleUploadFileModel>(bodyText) else null
            return ApiResponse(failureCode, parsed, code, message)
        }
        // Non-JSON failures while reading the body are printed and reported with the exception's
        // message.
        e.printStackTrace()
        return ApiResponse(
            failureCode,
            null,
            failureCode + 1,
            "ServerError:${e.message}"
        )
    }
}

/**
 * UOOC Client.
 *
 * @param httpClient HttpClient used to send the requests.
 * @param environment Environment provided for the client.
 * @param networkUtils The utilities to keep client functional runs smoothly.
 * @param platformContext Android Context.
 * */
class UoocClient(
    internal val httpClient: HttpClient,
    environment: NetworkContainer.Box,
    networkUtils: NetworkUtils,
    platformContext: Context,
) : BaseClient(
    httpClient = httpClient,
    environmentInternal = environment,
    networkUtils = networkUtils,
    platformContext = platformContext,
) {

    /**
     * Posts cid, catalogId and content as form fields, because request sends parameters as a form
     * for any method other than GET.
     */
    @PathPattern("note/add", Endpoint.Uooc)
    suspend fun addNote(
        cid: Int,
        catalogId: Int,
        content: String,
    ): ApiResponse<NoteResp> = handleApiErrorsImp { request("note/add", Endpoint.Uooc, HttpMethod.Post, "cid" to cid, "catalogId" to catalogId, "content" to content) }

    @PathPattern("/user/safe/bind-email", Endpoint.Uooc)
    suspend fun bindingEmail(
        email: String,
        code: String,
    ): ApiResponse<Unit> = handleApiErrorsImp { request("/user/safe/bind-email", Endpoint.Uooc, HttpMethod.Post, "email" to email, "code" to code) }

    /**
     * status is sent as a form field and defaults to 2 unless the caller passes another value.
     */
    @PathPattern("/user/safe/bind/code", Endpoint.Uooc)
    suspend fun cancelAccount(
        code: String,
        status: Int = 2,
    ): ApiResponse<Unit> = handleApiErrorsImp { request("/user/safe/bind/code", Endpoint.Uooc, HttpMethod.Post, "code" to code, "status" to status) }

    /**
     * Sends no parameters. Because the method is POST, request still attaches an empty form body.
     */
    @PathPattern("/user/safe/verify/cancel", Endpoint.Uooc)
    suspend fun cancelAuth(): ApiResponse<Unit> = handleApiErrorsImp { request("/user/safe/verify/cancel", Endpoint.Uooc, HttpMethod.Post) }


    /**
     * include defaults to course_category and goes into the query string of a GET against the
     * Portal root.
     */
    @PathPattern("/pub/category", Endpoint.Portal)
    suspend fun category(
        include: String = "course_category",
    ): ApiResponse<CreditCategory> = handleApiErrorsImp { request("/pub/category", Endpoint.Portal, HttpMethod.Get, "include" to include) }

    @PathPattern("/user/safe/switch", Endpoint.Uooc)
    suspend fun changeAccount(
        account: String,
        code: String,
    ): ApiResponse<Unit> = handleApiErrorsImp { request("/user/safe/switch", Endpoint.Uooc, HttpMethod.Post, "account" to account, "code" to code) }

    @PathPattern("/user/user_info/check_email", Endpoint.Uooc)
    suspend fun checkEmail(): ApiResponse<Boolean> = handleApiErrorsImp { request("/user/user_info/check_email", Endpoint.Uooc, HttpMethod.Get) }

    @PathPattern("/pub/app-upgrade/check", Endpoint.Uooc)
    suspend fun checkUpdate(): ApiResponse<UpdateResp> = handleApiErrorsImp { request("/pub/app-upgrade/check", Endpoint.Uooc, HttpMethod.Get) }

    @PathPattern("user/user_info/check", Endpoint.Uooc)
    suspend fun checkUserPwd(
        phone: String,
    ): ApiResponse<Boolean> = handleApiErrorsImp { request("user/user_info/check", Endpoint.Uooc, HttpMethod.Get, "phone" to phone) }

    /**
     * account, type and code go into the query string. type defaults to 30 when the caller does
     * not pass one.
     */
    @PathPattern("/pub/api/v2/check-code", Endpoint.Uooc)
    suspend fun checkValidCode(
        account: String,
        code: String,
        type: Int = 30,
    ): ApiResponse<ValidCode> = handleApiErrorsImp { request("/pub/api/v2/check-code", Endpoint.Uooc, HttpMethod.Get, "account" to account, "type" to type, "code" to code) }

    @PathPattern("/pub/user/msg/reset-unread", Endpoint.Portal)
    suspend fun clearUnread(): ApiResponse<Unit> = handleApiErrorsImp { request("/pub/user/msg/reset-unread", Endpoint.Portal, HttpMethod.Post) }

    /**
     * Pages default to PageSize, which is 15, items each.
     */
    @PathPattern("/course/announcement/list", Endpoint.Uooc)
    suspend fun courseAnnounceList(
        cid: Int,
        page: Int,
        pageSize: Int = PageSize,
    ): ApiResponse<AnnounceList> = handleApiErrorsImp { request("/course/announcement/list", Endpoint.Uooc, HttpMethod.Get, "cid" to cid, "page" to page, "pageSize" to pageSize) }

    @PathPattern("course/rule/info", Endpoint.Uooc)
    suspend fun courseRule(
        cid: Int,
    ): ApiResponse<CourseRule> = handleApiErrorsImp { request("course/rule/info", Endpoint.Uooc, HttpMethod.Get, "cid" to cid) }

    /**
     * Its return type is BaseApiResponse<Unit, Signin>, so handleApiErrorsImp infers Unit as T,
     * Signin as Y and the full response as P.
     */
    @PathPattern("course/signin/", Endpoint.Uooc)
    suspend fun courseSignin(
        cid: Int,
    ): BaseApiResponse<Unit, Signin> = handleApiErrorsImp { request("course/signin/", Endpoint.Uooc, HttpMethod.Post, "cid" to cid) }

    @PathPattern("pub/orgs", Endpoint.Uooc)
    suspend fun createOrgList(): ApiResponse<List<OrgListRespItem>> = handleApiErrorsImp { request("pub/orgs", Endpoint.Uooc, HttpMethod.Get) }

    /**
     * pid is a String, unlike the Int cid, and both are sent as form fields.
     */
    @PathPattern("/forum/threads/remove", Endpoint.Uooc)
    suspend fun delPost(
        cid: Int,
        pid: String,
    ): ApiResponse<Unit> = handleApiErrorsImp { request("/forum/threads/remove", Endpoint.Uooc, HttpMethod.Post, "cid" to cid, "pid" to pid) }

    @PathPattern("note/delete", Endpoint.Uooc)
    suspend fun deleteNote(
        id: Int,
    ): ApiResponse<Unit> = handleApiErrorsImp { request("note/delete", Endpoint.Uooc, HttpMethod.Post, "id" to id) }

    @PathPattern("/note/edit", Endpoint.Uooc)
    suspend fun editNotes(
        id: Int,
        content: String,
    ): ApiResponse<Unit> = handleApiErrorsImp { request("/note/edit", Endpoint.Uooc, HttpMethod.Post, "id" to id, "content" to content) }

    @PathPattern("paper/task/list", Endpoint.Uooc)
    suspend fun examList(
        cid: Int,
    ): ApiResponse<List<ExamListItem>> = handleApiErrorsImp { request("paper/task/list", Endpoint.Uooc, HttpMethod.Get, "cid" to cid) }

    /**
     * explainImages is a list, so request sends one explainImages[] entry per item. The default
     * empty list sends no entry at all.
     */
    @PathPattern("/forum/threads/summary", Endpoint.Uooc)
    suspend fun forAiExplain(
        cid: Int,
        tid: Int,
        pid: String,
        explain: String,
        explainImages: List<String> = emptyList(),
    ): ApiResponse<Unit> = handleApiErrorsImp { request("/forum/threads/summary", Endpoint.Uooc, HttpMethod.Post, "cid" to cid, "tid" to tid, "pid" to pid, "explain" to explain, "explainImages" to explainImages) }

    @PathPattern("/user/curiosity/award", Endpoint.Uooc)
    suspend fun forAiLike(
        cid: Int,
        tid: Int,
        pid: String,
        action: String,
    ): ApiResponse<Unit> = handleApiErrorsImp { request("/user/curiosity/award", Endpoint.Uooc, HttpMethod.Post, "cid" to cid, "tid" to tid, "pid" to pid, "action" to action) }

    /**
     * objection goes out as repeated objection[] form entries, one per string.
     */
    @PathPattern("/user/curiosity/select", Endpoint.Uooc)
    suspend fun forAiObjection(
        cid: Int,
        tid: Int,
        pid: String,
        objection: List<String>,
    ): ApiResponse<Unit> = handleApiErrorsImp { request("/user/curiosity/select", Endpoint.Uooc, HttpMethod.Post, "cid" to cid, "tid" to tid, "pid" to pid, "objection" to objection) }

    @PathPattern("user/advert/get", Endpoint.Uooc)
    suspend fun getAdvertisement(): ApiResponse<Advertisement> = handleApiErrorsImp { request("user/advert/get", Endpoint.Uooc, HttpMethod.Get) }

    /**
     * Only cate is required. page starts at 1 and pageSize at PageSize.
     */
    @PathPattern("announcement/list", Endpoint.Uooc)
    suspend fun getAnnounceList(
        cate: Int,
        page: Int = 1,
        pageSize: Int = PageSize,
    ): ApiResponse<AnnounceResp> = handleApiErrorsImp { request("announcement/list", Endpoint.Uooc, HttpMethod.Get, "page" to page, "pageSize" to pageSize, "cate" to cate) }

    @PathPattern("user/safe/verify-status", Endpoint.Uooc)
    suspend fun getAuthStatus(): ApiResponse<List<AuthResp>> = handleApiErrorsImp { request("user/safe/verify-status", Endpoint.Uooc, HttpMethod.Get) }

    @PathPattern("course/catalog/list", Endpoint.Uooc)
    suspend fun getCatalogList(
        cid: Int,
    ): ApiResponse<List<CourseCategoryListItem>> = handleApiErrorsImp { request("course/catalog/list", Endpoint.Uooc, HttpMethod.Get, "cid" to cid) }

    @PathPattern("/pub/config", Endpoint.Uooc)
    suspend fun getCollegeConfig(): ApiResponse<CollegeConfigResp> = handleApiErrorsImp { request("/pub/config", Endpoint.Uooc, HttpMethod.Get) }

    @PathPattern("colleges", Endpoint.Uooc)
    suspend fun getColleges(
        id: String,
    ): ApiResponse<CollegesData> = handleApiErrorsImp { request("colleges", Endpoint.Uooc, HttpMethod.Get, "id" to id) }

    @PathPattern("course/course-dialog/id", Endpoint.Uooc)
    suspend fun getCourseDialogId(
        course_id: String,
    ): ApiResponse<CourseDialogResp> = handleApiErrorsImp { request("course/course-dialog/id", Endpoint.Uooc, HttpMethod.Get, "course_id" to course_id) }

    @PathPattern("/course/course-info/index", Endpoint.Uooc)
    suspend fun getCourseInfo(
        cid: Int,
    ): ApiResponse<CourseInfoResp> = handleApiErrorsImp { request("/course/course-info/index", Endpoint.Uooc, HttpMethod.Get, "cid" to cid) }

    @PathPattern("course/course-dialog/learn", Endpoint.Uooc)
    suspend fun getCourseLearn(
        cid: Int,
    ): ApiResponse<CourseLearn> = handleApiErrorsImp { request("course/course-dialog/learn", Endpoint.Uooc, HttpMethod.Get, "cid" to cid) }

    @PathPattern("/course/course-info/record", Endpoint.Uooc)
    suspend fun getCourseProgress(
        cid: Int,
    ): ApiResponse<CourseProgress> = handleApiErrorsImp { request("/course/course-info/record", Endpoint.Uooc, HttpMethod.Get, "cid" to cid) }

    /**
     * The answer data is kept as a raw JsonElement, so callers read its fields themselves.
     */
    @PathPattern("course/getCycleInfo", Endpoint.Uooc)
    suspend fun getCycleInfo(
        cid: String,
    ): ApiResponse<JsonElement> = handleApiErrorsImp { request("course/getCycleInfo", Endpoint.Uooc, HttpMethod.Get, "cid" to cid) }

    @PathPattern("course/live/list", Endpoint.Uooc)
    suspend fun getLiveCourseList(
        cid: String,
        page: Int = 1,
        pageSize: Int = PageSize,
    ): ApiResponse<List<LiveListResp>> = handleApiErrorsImp { request("course/live/list", Endpoint.Uooc, HttpMethod.Get, "cid" to cid, "page" to page, "pageSize" to pageSize) }

    @PathPattern("/pub/majors", Endpoint.Uooc)
    suspend fun getMajors(
        id: String,
    ): ApiResponse<List<MajorsData>> = handleApiErrorsImp { request("/pub/majors", Endpoint.Uooc, HttpMethod.Get, "id" to id) }

    @PathPattern("public/index", Endpoint.Uooc)
    suspend fun getMoocIndex(): ApiResponse<MoocIndex> = handleApiErrorsImp { request("public/index", Endpoint.Uooc, HttpMethod.Get) }

    @PathPattern("/note/list/course", Endpoint.Uooc)
    suspend fun getNoteList(
        cid: Int,
        page: Int = 1,
        pageSize: Int = PageSize,
    ): ApiResponse<CourseNote> = handleApiErrorsImp { request("/note/list/course", Endpoint.Uooc, HttpMethod.Get, "cid" to cid, "page" to page, "pageSize" to pageSize) }

    @PathPattern("/personal/letter/list", Endpoint.Uooc)
    suspend fun getPMDetailMessages(
        dialogId: String,
        page: Int = 1,
        pageSize: Int = PageSize,
    ): ApiResponse<PrivateMsgDetailList> = handleApiErrorsImp { request("/personal/letter/list", Endpoint.Uooc, HttpMethod.Get, "dialogId" to dialogId, "page" to page, "pageSize" to pageSize) }

    @PathPattern("personal/letter/dialog-list", Endpoint.Uooc)
    suspend fun getPMList(
        page: Int = 1,
        pageSize: Int = PageSize,
    ): ApiResponse<PrivateMessageResp> = handleApiErrorsImp { request("personal/letter/dialog-list", Endpoint.Uooc, HttpMethod.Get, "page" to page, "pageSize" to pageSize) }

    @PathPattern("live/torlevo/sign", Endpoint.Uooc)
    suspend fun getTorlevoLiveInfo(
        cid: Int,
    ): ApiResponse<TorlevoLiveResp> = handleApiErrorsImp { request("live/torlevo/sign", Endpoint.Uooc, HttpMethod.Get, "cid" to cid) }

    /**
     * id fills the {id} placeholder and is removed from the query. For example, id 42 requests
     * live/torlevo/record/42 with no parameters.
     */
    @PathPattern("live/torlevo/record/{id}", Endpoint.Uooc)
    suspend fun getTorlevoPlaybackInfo(
        id: Int,
    ): ApiResponse<TorlevoPlaybackResp> = handleApiErrorsImp { request("live/torlevo/record/{id}", Endpoint.Uooc, HttpMethod.Get, "id" to id) }

    /**
     * Empty strings are still sent. request drops only null values, so the default learn_status
     * goes out as learn_status with an empty value.
     */
    @PathPattern("course/course-info/courses", Endpoint.Uooc)
    suspend fun getRegisteredCourse(
        type: String = "learn",
        learn_status: String = "",
        page: Int,
        pageSize: Int = PageSize,
    ): ApiResponse<RegisteredCourse> = handleApiErrorsImp { request("course/course-info/courses", Endpoint.Uooc, HttpMethod.Get, "type" to type, "learn_status" to learn_status, "page" to page, "pageSize" to pageSize) }

    @PathPattern("/orgs", Endpoint.Uooc)
    suspend fun getSchools(): ApiResponse<List<SchoolData>> = handleApiErrorsImp { request("/orgs", Endpoint.Uooc, HttpMethod.Get) }


    @PathPattern("course/task/get-task-info", Endpoint.Uooc)
    suspend fun getTaskInfo(
        tid: Int,
    ): ApiResponse<TestInfo> = handleApiErrorsImp { request("course/task/get-task-info", Endpoint.Uooc, HttpMethod.Get, "tid" to tid) }

    @PathPattern("course/task/get-task-do", Endpoint.Uooc)
    suspend fun getTaskPaper(
        tid: Int,
    ): ApiResponse<TestPaper> = handleApiErrorsImp { request("course/task/get-task-do", Endpoint.Uooc, HttpMethod.Get, "tid" to tid) }

    /**
     * cid fills the {cid} path segment, while tid, page and pageSize go into the query. The call
     * goes to the CourseCenter root.
     */
    @PathPattern("course/cicp/{cid}/threads-details", Endpoint.CourseCenter)
    suspend fun getThreadsDetails(
        cid: Int,
        tid: Int,
        page: Int,
        pageSize: Int = PageSize,
    ): ApiResponse<ThreadsDetail> = handleApiErrorsImp { request("course/cicp/{cid}/threads-details", Endpoint.CourseCenter, HttpMethod.Get, "cid" to cid, "tid" to tid, "page" to page, "pageSize" to pageSize) }

    /**
     * Every filter is sent even when it is empty, because only null values are skipped. The page
     * size goes under the lower-case key pagesize.
     */
    @PathPattern("course/cicp/threads-list", Endpoint.CourseCenter)
    suspend fun getThreadsList(
        catalogId: Int,
        cid: Int,
        page: Int,
        type: String = "",
        onlyteacher: String = "",
        my: String = "",
        cream: String = "",
        aiReply: String = "",
        pagesize: Int = PageSize,
    ): ApiResponse<ThreadList> = handleApiErrorsImp {
        request("course/cicp/threads-list", Endpoint.CourseCenter, HttpMethod.Get, "cid" to cid, "catalogId" to catalogId, "page" to page, "pagesize" to pagesize, "type" to type, "my" to my, "cream" to cream, "onlyteacher" to onlyteacher, "aiReply" to aiReply)
    }

    @PathPattern("user/todo/courses", Endpoint.Uooc)
    suspend fun getTodoTask(): ApiResponse<List<TodoTask>> = handleApiErrorsImp { request("user/todo/courses", Endpoint.Uooc, HttpMethod.Get) }

    @PathPattern("user/course/learn/info", Endpoint.Uooc)
    suspend fun getUnitLearn(
        cid: Int,
        catalogId: Int,
    ): ApiResponse<List<UnitCourseItem>> = handleApiErrorsImp { request("user/course/learn/info", Endpoint.Uooc, HttpMethod.Get, "cid" to cid, "catalogId" to catalogId) }


    @PathPattern("pub/personal/letter/unread", Endpoint.Uooc)
    suspend fun getUnreadCount(): ApiResponse<UnreadCountResp> = handleApiErrorsImp { request("pub/personal/letter/unread", Endpoint.Uooc, HttpMethod.Get) }

    @PathPattern("/user/multi-upload/check-sandbox", Endpoint.Uooc)
    suspend fun getUpdateSession(): ApiResponse<CosUploadEntry> = handleApiErrorsImp { request("/user/multi-upload/check-sandbox", Endpoint.Uooc, HttpMethod.Get) }

    /**
     * Uses the token of the given LoginResp in a Bearer Authorization header instead of any stored
     * session. getInfo calls it this way with the stored session.
     */
    @PathPattern("user/user_info", Endpoint.Uooc)
    suspend fun getUserInfo(
        loginResp: LoginResp,
    ): ApiResponse<Info> = handleApiErrorsImp {
        // The header is passed through request's headers map, which sets it on the outgoing
        // request.
        request(
            "user/user_info", Endpoint.Uooc, HttpMethod.Get,
            headers = mapOf(HttpHeaders.Authorization to "Bearer ${loginResp.token}"),
        )
    }

    @PathPattern("course/homework/list", Endpoint.Uooc)
    suspend fun homeworkList(
        cid: Int,
    ): ApiResponse<HomeworkData> = handleApiErrorsImp { request("course/homework/list", Endpoint.Uooc, HttpMethod.Get, "cid" to cid) }

    /**
     * Passes [response] to [handleApiErrors]; [stateComposition] decides whether a response body counts as success.
     */
    suspend inline fun <reified T, reified Y, reified P : BaseApiResponse<T, Y>> UoocClient.handleApiErrorsImp(
        statusCode: Int = 1,
        kickOffStatus: IntArray = intArrayOf(
            HttpStatusCode.BadRequest.value,
            HttpStatusCode.Unauthorized.value,
            420,
        ),
        noinline stateComposition: (Json.(body: String) -> Pair<Boolean, Y>)? = null,
        noinline response: suspend () -> HttpResponse,
    ): P = handleApiErrors(statusCode, *kickOffStatus, stateComposition = stateComposition, response = response)


    /**
     * cid is a String here and is sent as a form field.
     */
    @PathPattern("course/course-info/join-learn", Endpoint.Uooc)
    suspend fun joinLearn(cid: String,): ApiResponse<JoinLearn> = handleApiErrorsImp { request("course/course-info/join-learn", Endpoint.Uooc, HttpMethod.Post, "cid" to cid) }


    /**
     * Passes [response] to [handleErrors] for Apis that only return a code.
     */
    suspend inline fun <reified T> UoocClient.handleErrorsImp(
        kickOffStatus: IntArray = intArrayOf(
            HttpStatusCode.BadRequest.value,
            HttpStatusCode.Unauthorized.value,
            420,
        ),
        noinline response: suspend () -> HttpResponse,
    ): T = handleErrors(*kickOffStatus, response = response)

    /**
     * s defaults to "0" and attribute to an empty value. Both are always sent in the query.
     */
    @PathPattern("course/create/user", Endpoint.Uooc)
    suspend fun listCourse(
        page: Int = 1,
        pageSize: Int = PageSize,
        s: String = "0",
        attribute: String = "",
    ): ApiResponse<CreditCourse> = handleApiErrorsImp { request("course/create/user", Endpoint.Uooc, HttpMethod.Get, "page" to page, "pageSize" to pageSize, "s" to s, "attribute" to attribute) }

    /**
     * Credentials and captcha data travel as form fields in the POST body, not in the URL.
     */
    @PathPattern("user/login-nc-type", Endpoint.Uooc)
    suspend fun login(
        account: String,
        password: String,
        sceneId: String,
        captchaVerifyParam: String,
    ): ApiResponse<LoginResp> = handleApiErrorsImp { request("user/login-nc-type", Endpoint.Uooc, HttpMethod.Post, "account" to account, "password" to password, "sceneId" to sceneId, "captchaVerifyParam" to captchaVerifyParam) }

    @PathPattern("user/code-login", Endpoint.Uooc)
    suspend fun loginByCode(
        account: String,
        code: String,
        sceneId: String,
        captchaVerifyParam: String,
    ): ApiResponse<LoginResp> = handleApiErrorsImp { request("user/code-login", Endpoint.Uooc, HttpMethod.Post, "account" to account, "code" to code, "sceneId" to sceneId, "captchaVerifyParam" to captchaVerifyParam) }

    /**
     * The Float positions are sent through toString; for example, 12.5f becomes "12.5".
     */
    @PathPattern("course/multilock/video-learn", Endpoint.Uooc)
    suspend fun markVideoLearn(
        cid: Int,
        resource_id: Int,
        video_pos: Float,
        video_length: Float,
        network: Int,
        source: Int,
    ): ApiResponse<UnitCourseMarkResp> = handleApiErrorsImp {
        request("course/multilock/video-learn", Endpoint.Uooc, HttpMethod.Post, "cid" to cid, "resource_id" to resource_id, "video_pos" to video_pos, "video_length" to video_length, "network" to network, "source" to source)
    }

    @PathPattern("user/safe/verify/edit", Endpoint.Uooc)
    suspend fun modifyPassword(
        pass: String,
        newpass: String,
    ): ApiResponse<Unit> = handleApiErrorsImp { request("user/safe/verify/edit", Endpoint.Uooc, HttpMethod.Post, "pass" to pass, "newpass" to newpass) }

    /**
     * data is sent verbatim as one form field. The answer data is an untyped Map<String, Any>.
     */
    @PathPattern("course/task/do-commit", Endpoint.Uooc)
    suspend fun paperCommit(
        cid: Int,
        tid: Int,
        data: String,
        sceneId: String,
        captchaVerifyParam: String,
    ): ApiResponse<Map<String, Any>> = handleApiErrorsImp {
        request("course/task/do-commit", Endpoint.Uooc, HttpMethod.Post, "cid" to cid, "tid" to tid, "data" to data, "sceneId" to sceneId, "captchaVerifyParam" to captchaVerifyParam)
    }

    @PathPattern("course/task/do-save", Endpoint.Uooc)
    suspend fun paperSave(
        cid: Int,
        tid: Int,
        data: String,
    ): ApiResponse<Unit> = handleApiErrorsImp { request("course/task/do-save", Endpoint.Uooc, HttpMethod.Post, "cid" to cid, "tid" to tid, "data" to data) }

    @PathPattern("course/course-info/quitcourse", Endpoint.Uooc)
    suspend fun quitCourse(
        course_id: String,
        code: String,
    ): ApiResponse<Unit> = handleApiErrorsImp { request("course/course-info/quitcourse", Endpoint.Uooc, HttpMethod.Post, "course_id" to course_id, "code" to code) }

    @PathPattern("/personal/letter/read", Endpoint.Uooc)
    suspend fun readPM(
        dialogId: String,
    ): ApiResponse<Unit> = handleApiErrorsImp { request("/personal/letter/read", Endpoint.Uooc, HttpMethod.Post, "dialogId" to dialogId) }

    @PathPattern("user/register-nc-type", Endpoint.Uooc)
    suspend fun register(
        account: String,
        password: String,
        code: String,
        invite_code: String = "",
    ): ApiResponse<RegisterData> = handleApiErrorsImp { request("user/register-nc-type", Endpoint.Uooc, HttpMethod.Post, "account" to account, "password" to password, "code" to code, "invite_code" to invite_code) }

    @PathPattern("user/forget-nc", Endpoint.Uooc)
    suspend fun resetPwd(
        account: String,
        code: String,
        passwd: String,
    ): ApiResponse<Unit> = handleApiErrorsImp { request("user/forget-nc", Endpoint.Uooc, HttpMethod.Post, "account" to account, "code" to code, "passwd" to passwd) }

    /**
     * pageSize has no default here, unlike the other paged calls.
     */
    @PathPattern("pub/course/v1/list", Endpoint.Portal)
    suspend fun searchCourse(
        keyword: String,
        page: Int = 1,
        pageSize: Int,
    ): ApiResponse<KeywordSearchResp> = handleApiErrorsImp { request("pub/course/v1/list", Endpoint.Portal, HttpMethod.Get, "keyword" to keyword, "page" to page, "pageSize" to pageSize) }

    /**
     * sendWithDrawCode posts to the same path but sends cid instead of account and type.
     */
    @PathPattern("pub/getCode-nc-type", Endpoint.Portal)
    suspend fun sendCode(
        account: String,
        type: String,
        sceneId: String,
        captchaVerifyParam: String,
    ): ApiResponse<Boolean> = handleApiErrorsImp { request("pub/getCode-nc-type", Endpoint.Portal, HttpMethod.Post, "account" to account, "type" to type, "sceneId" to sceneId, "captchaVerifyParam" to captchaVerifyParam) }

    @PathPattern("/personal/letter/send-message", Endpoint.Uooc)
    suspend fun sendPM(
        content: String,
        toUid: String,
    ): ApiResponse<PrivateMsgDetailList.DataMsg> = handleApiErrorsImp { request("/personal/letter/send-message", Endpoint.Uooc, HttpMethod.Post, "content" to content, "toUid" to toUid) }

    /**
     * Shares the pub/getCode-nc-type path with sendCode. Only the form fields differ.
     */
    @PathPattern("pub/getCode-nc-type", Endpoint.Portal)
    suspend fun sendWithDrawCode(
        cid: String,
        sceneId: String,
        captchaVerifyParam: String,
    ): ApiResponse<Unit> = handleApiErrorsImp { request("pub/getCode-nc-type", Endpoint.Portal, HttpMethod.Post, "cid" to cid, "sceneId" to sceneId, "captchaVerifyParam" to captchaVerifyParam) }

    @PathPattern("user/user_info/setPassword", Endpoint.Uooc)
    suspend fun setPwd(
        passwd: String,
    ): ApiResponse<Unit> = handleApiErrorsImp { request("user/user_info/setPassword", Endpoint.Uooc, HttpMethod.Post, "passwd" to passwd) }

    @PathPattern("user/multi-upload/verify-apply", Endpoint.Uooc)
    suspend fun submitCertification(
        name: String,
        gender: Int = 1,
        user_no: String,
        org_id: Int,
        college_id: Int,
        major_id: Int,
        identify_card: String,
        email_or_phone: String,
        vcode: String = "",
        self: Int = 1,
    ): ApiResponse<Unit> = handleApiErrorsImp {
        request("user/multi-upload/verify-apply", Endpoint.Uooc, HttpMethod.Post, "name" to name, "gender" to gender, "user_no" to user_no, "org_id" to org_id, "college_id" to college_id, "major_id" to major_id, "identify_card" to identify_card, "email_or_phone" to email_or_phone, "vcode" to vcode, "self" to self)
    }

    /**
     * from is computed on each call with isAndroid(). files is a single string field, not a list.
     */
    @PathPattern("feedback-submit", Endpoint.Portal)
    suspend fun submitFeedback(
        title: String,
        type: String,
        content: String,
        files: String,
        phone: String,
        from: String = if (isAndroid()) "Android" else "iOS",
    ): ApiResponse<Unit> = handleApiErrorsImp { request("feedback-submit", Endpoint.Portal, HttpMethod.Post, "title" to title, "type" to type, "from" to from, "content" to content, "phone" to phone, "files" to files) }

    /**
     * pageSize defaults to 1000, not PageSize, so a single page can hold a large list.
     */
    @PathPattern("course/task/list", Endpoint.Uooc)
    suspend fun testList(
        cid: Int,
        page: Int,
        pageSize: Int = 1000,
    ): ApiResponse<TestListData> = handleApiErrorsImp { request("course/task/list", Endpoint.Uooc, HttpMethod.Get, "cid" to cid, "page" to page, "pageSize" to pageSize) }

    @PathPattern("/forum/threads/like", Endpoint.Uooc)
    suspend fun threadsLike(
        cid: Int,
        tid: Int,
        pid: String,
        action: String,
    ): ApiResponse<Unit> = handleApiErrorsImp { request("/forum/threads/like", Endpoint.Uooc, HttpMethod.Post, "cid" to cid, "tid" to tid, "pid" to pid, "action" to action) }


    /**
     * images becomes repeated images[] entries. threadsReply posts to the same path with tid and
     * pid instead.
     */
    @PathPattern("/course/cicp/threads-post", Endpoint.Uooc)
    suspend fun threadsPost(
        cid: Int,
        type: Int,
        subject: String,
        content: String,
        images: List<String>,
        catalogId: Int,
    ): ApiResponse<NoteId> = handleApiErrorsImp { request("/course/cicp/threads-post", Endpoint.Uooc, HttpMethod.Post, "cid" to cid, "type" to type, "subject" to subject, "content" to content, "catalogId" to catalogId, "images" to images) }

    /**
     * Same path as threadsPost. The presence of tid and pid in the form distinguishes a reply.
     */
    @PathPattern("/course/cicp/threads-post", Endpoint.Uooc)
    suspend fun threadsReply(
        cid: Int,
        tid: Int,
        pid: String,
        content: String,
    ): ApiResponse<Unit> = handleApiErrorsImp { request("/course/cicp/threads-post", Endpoint.Uooc, HttpMethod.Post, "cid" to cid, "tid" to tid, "pid" to pid, "content" to content) }


    @PathPattern("/user/user_info/send_unbind_email_code", Endpoint.Uooc)
    suspend fun unbindEmail(
        code: String,
    ): ApiResponse<Unit> = handleApiErrorsImp { request("/user/user_info/send_unbind_email_code", Endpoint.Uooc, HttpMethod.Post, "code" to code) }

    /**
     * The optional captcha and phone fields default to empty strings and are still sent as empty
     * values.
     */
    @PathPattern("/user/user_info/send_unbind_phone_code", Endpoint.Uooc)
    suspend fun unbindPhone(
        code: String,
        sceneId: String = "",
        captchaVerifyParam: String = "",
        bindingPhone: String = "",
    ): ApiResponse<Unit> = handleApiErrorsImp { request("/user/user_info/send_unbind_phone_code", Endpoint.Uooc, HttpMethod.Post, "code" to code, "sceneId" to sceneId, "captchaVerifyParam" to captchaVerifyParam, "bindingPhone" to bindingPhone) }

    /**
     * Images are read fully, converted from HEIC when detected, and compressed. Other files are
     * streamed from a channel. Both go to /upload/attach-image on the Portal root with
     * file.length() as the size. onProgress gets whole percentages and defaults to a no-op.
     */
    @PathPattern("/upload/attach-image", Endpoint.Portal)
    suspend fun uploadFeedbackFile(
        file: File,
        fileName: String,
        isImage: Boolean,
        onProgress: (Int) -> Unit = {},
    ): ApiResponse<SimpleUploadFileModel> {
        // Images are compressed to at most 256 KiB, other files are streamed
        val finalBody: Any =
            if (isImage) convertIfHeic(readAllBytes(file)).compressToSize(256L.times(1024), true)
            else toByteReadChannel(file.inputStream().source())
        // No stateComposition is given, so the answer is handled only by handleApiErrors' default
        // rules.
        return handleApiErrorsImp {
            upload("/upload/attach-image", Endpoint.Portal, finalBody, file.length(), fileName, onProgress)
        }
    }


    /**
     * Streams the file to /upload/upload-file and judges success by the decoded state field
     * through parseUploadState, not only by the response code.
     */
    @PathPattern("/upload/upload-file", Endpoint.Uooc)
    suspend fun uploadFile(
        file: File,
        fileName: String,
        onProgress: (Int) -> Unit = {},
    ): ApiResponse<UploadFileModel> {
        // The channel is created before the call because both the upload and processingLogic use
        // it. This lets a failed parse cancel it.
        val body = toByteReadChannel(file.inputStream().source())
        // The Json receiver becomes parseUploadState's json argument. For example, a body with
        // state SUCCESS yields the pair (true, "SUCCESS").
        val processingLogic: (Json.(body: String) -> Pair<Boolean, String>) = { parseUploadState(body, this, it) }
        return handleApiErrorsImp(stateComposition = processingLogic) {
            upload("/upload/upload-file", Endpoint.Uooc, body, file.length(), fileName, onProgress)
        }
    }
    /**
     * Sends the given bytes as they are, always under the file name image.jpg, with size
     * image.size and an extra type form field.
     */
    @PathPattern("/upload/upload-image", Endpoint.Uooc)
    suspend fun uploadImage(
        image: ByteArray,
        type: String = "common",
        onProgress: (Int) -> Unit = {},
    ): ApiResponse<UploadModel> {
        return handleApiErrorsImp {
            upload(
                "/upload/upload-image", Endpoint.Uooc, image, image.size.toLong(), "image.jpg", onProgress,
                "type" to type,
            )
        }
    }

    @PathPattern("/user/safe/verify/check", Endpoint.Uooc)
    suspend fun verifyPassword(
        password: String,
    ): ApiResponse<Unit> = handleApiErrorsImp { request("/user/safe/verify/check", Endpoint.Uooc, HttpMethod.Post, "password" to password) }

    /**
     * Uses the same path as getTaskPaper but sends both cid and tid in the query.
     */
    @PathPattern("course/task/get-task-do", Endpoint.Uooc)
    suspend fun viewPaper(
        cid: Int,
        tid: Int,
    ): ApiResponse<TestPaper> = handleApiErrorsImp { request("course/task/get-task-do", Endpoint.Uooc, HttpMethod.Get, "cid" to cid, "tid" to tid) }

    /**
     * tid fills the {tid} placeholder. For example, tid 9 requests course/task/9/view-score with
     * no query parameters.
     */
    @PathPattern("course/task/{tid}/view-score", Endpoint.Uooc)
    suspend fun viewScore(
        tid: Int,
    ): ApiResponse<ViewScore> = handleApiErrorsImp { request("course/task/{tid}/view-score", Endpoint.Uooc, HttpMethod.Get, "tid" to tid) }

    /**
     * Sends one call of this client to [path] under the root of [endpoint]. A GET sends [params] in
     * the query, the other methods as a form; a `{name}` in the path takes the parameter of that
     * name, and a list goes out as `name[]` entries.
     */
    @PublishedApi
    internal suspend fun request(
        path: String,
        endpoint: Endpoint,
        method: HttpMethod,
        vararg params: Pair<String, Any?>,
        headers: Map<String, String> = emptyMap(),
    ): HttpResponse {
        // The filter removes each parameter that fills a placeholder while rewriting resolved as
        // it goes. For example, course/cicp/{cid}/threads-details with cid 3 becomes
        // course/cicp/3/threads-details, and only tid, page and pageSize remain.
        var resolved = path
        val rest = params.filter { (name, value) ->
            val placeholder = "{$name}"
            // Only the exact {name} text counts, and replace fills every occurrence of it. A null
            // value fills the placeholder with the text null.
            if (resolved.contains(placeholder)) {
                resolved = resolved.replace(placeholder, value.toString())
                false
            } else true
        }
        // Null values are dropped. A list ["a", "b"] under images becomes images[]=a and
        // images[]=b. Everything else is sent through toString.
        val parameters = Parameters.build {
            rest.forEach { (name, value) ->
                when (value) {
                    null -> Unit
                    is List<*> -> value.forEach { append("$name[]", it.toString()) }
                    else -> append(name, value.toString())
                }
            }
        }
        // The method is set before the URL so that the GET check in the url block and below sees
        // the caller's method.
        return httpClient.request {
            this.method = method
            url {
                // The endpoint builds the URL from this client, the builder and the resolved path.
                endpoint.segment(this@UoocClient, this, resolved)
                // Only GET puts the parameters into the query. Other methods carry the same
                // parameters in the body.
                if (method == HttpMethod.Get) this.parameters.appendAll(parameters)
            }
            // Assignment replaces any earlier value of the same header name instead of adding a
            // second one.
            headers.forEach { (name, value) -> this.headers[name] = value }
            // Every non-GET call gets a form body, even an empty one when there are no parameters.
            if (method != HttpMethod.Get) setBody(FormDataContent(parameters))
        }
    }

    /**
     * Posts [content] (the bytes or a channel of [size] bytes) as the multipart field "file" named
     * [fileName], with [fields] beside it; [onProgress] gets the percentage sent.
     */
    @PublishedApi
    internal suspend fun upload(
        path: String,
        endpoint: Endpoint,
        content: Any,
        size: Long,
        fileName: String,
        onProgress: (Int) -> Unit,
        vararg fields: Pair<String, String>,
    ): HttpResponse {
        // The file part carries its name only in the Content-Disposition header.
        val fileHeaders = Headers.build {
            append(HttpHeaders.ContentDisposition, "filename=\"$fileName\"")
        }
        return httpClient.submitFormWithBinaryData(
            formData = formData {
                // Extra fields are appended before the file part, in the order they were given.
                fields.forEach { (name, value) -> append(name, value) }
                // Byte arrays are sent directly. A channel is wrapped in a ChannelProvider that
                // reports size and returns that same channel. Any other value is sent as its text.
                when (content) {
                    is ByteArray -> append("file", content, fileHeaders)
                    is ByteReadChannel -> append("file", ChannelProvider(size) { content }, fileHeaders)
                    else -> append("file", content.toString(), fileHeaders)
                }
            }
        ) {
            url { endpoint.segment(this@UoocClient, this, path) }
            // An unlimited request timeout keeps large uploads from being cut off.
            timeout { requestTimeoutMillis = HttpTimeoutConfig.INFINITE_TIMEOUT_MS }
            // Percentages use whole-number Long division. For example, 1536 of 2048 bytes gives
            // 75, and the callback fires only when the total length is known and positive.
            onUpload { bytesSentTotal, contentLength ->
                if (contentLength != null && contentLength > 0) {
                    onProgress((bytesSentTotal * 100 / contentLength).toInt())
                }
            }
        }
    }

    /**
     * The signed-in user's info, read with the stored session; null when nobody is signed in.
     * A failed answer is thrown with the server's message.
     */
    suspend fun getInfo(): Info? {
        // Returns null before any request when the repository holds no session.
        val session = get<UoocRepository>().getSession() ?: return null
        val response = getUserInfo(session)
        // A failed answer throws IllegalStateException carrying the server's msg, so callers must
        // catch it.
        if (!response.isSuccessFul) throw IllegalStateException(response.msg)
        return response.data
    }

    /**
     * Sets the Sdyk client up again for the user now stored, whose university flag decides whether
     * its calls are made.
     */
    fun rebuild() {
        // Reads the repository's current info value, which may be null.
        val info = get<UoocRepository>().info().value
        // Only a hasUniversityUser of exactly 1 passes true. Null info or any other value passes
        // false.
        get<SdykClient>().setup(info?.hasUniversityUser == 1)
    }

    companion object {

        /**
         * Converts HEIC images to JPG, any other data is returned unchanged.
         */
        private fun convertIfHeic(bytes: ByteArray): ByteArray {
            // Only data whose first twelve bytes contain one of these markers is converted.
            // Everything else, including JPG and PNG, is returned as the same array.
            val heicFileHeaders = listOf(
                "ftypheic",
                "ftypheix",
            )

            // At most the first twelve bytes are decoded, so shorter data is read as far as it
            // goes. Invalid UTF-8 is replaced rather than thrown, so binary
            // headers are fine.
            val fileStart = bytes.decodeToString(0, minOf(12, bytes.size))
            // contains is used rather than startsWith because these markers normally follow four
            // size bytes at the start of the file.
            if (heicFileHeaders.any { fileStart.contains(it) }) {
                return convertToJpg(bytes)
            }
            return bytes
        }

        /**
         * Decodes the upload answer and reports whether its state, compared in lower case, is
         * success, paired with the state text. Any decoding error logs, cancels the upload channel
         * if it is still open, and returns false with the error text.
         */
        private fun parseUploadState(
            body: ByteReadChannel,
            json: Json,
            it: String,
        ): Pair<Boolean, String> {
            return try {
                json.decodeFromString<UploadFileModel>(it).let { response ->
                    (response.state.lowercase() == "success") to response.state
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Cancelling only when the channel is still readable leaves an already finished
                // channel untouched.
                if (!body.isClosedForRead)
                    body.cancel()
                // A null exception message becomes the text "null" through toString.
                false to e.message.toString()
            }

        }

        /**
         * Default page size for the paged calls in this class; testList is the exception,
         * defaulting to 1000.
         */
        const val PageSize = 15
    }
}
