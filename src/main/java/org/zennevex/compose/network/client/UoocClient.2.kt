package org.zennevex.compose.network.client

import android.content.Context
import com.github.milerex.filepicker.base.inputStream
import com.github.milerex.filepicker.base.source
import io.ktor.client.HttpClient
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.cancel
import java.io.File
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import org.zennevex.compose.base.isAndroid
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
import org.zennevex.compose.models.TorlevoLiveResp
import org.zennevex.compose.models.TorlevoPlaybackResp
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
import org.zennevex.compose.utils.NetworkUtils
import org.zennevex.compose.utils.compressToSize
import org.zennevex.compose.utils.convertToJpg
import org.zennevex.compose.utils.readAllBytes
import org.zennevex.compose.utils.toByteReadChannel

/**
 * UOOC Client.
 *
 * @param httpClient HttpClient used to send the requests.
 * @param environment Environment provided for the client.
 * @param networkUtils The utilities to keep client functional runs smoothly.
 * @param platformContext Android Context.
 * */
internal class UoocClient(
    internal val httpClient: HttpClient,
    environment: NetworkContainer.Box,
    networkUtils: NetworkUtils,
    platformContext: Context,
) : BaseClient<NetworkEnvironmental>(
    httpClient = httpClient,
    environment = environment,
    networkUtils = networkUtils,
    platformContext = platformContext,
) {

    /**
     * Every endpoint below follows one pattern. The annotation gives the path and the host group,
     * request(...) receives the arguments, and handleApiErrorsImp turns the HTTP response into the
     * declared response type.
     */
    @PathPattern("note/add", Endpoint.Uooc)
    suspend fun addNote(
        cid: Int,
        catalogId: Int,
        content: String,
    ): ApiResponse<NoteResp> = handleApiErrorsImp { request(cid, catalogId, content) }

    @PathPattern("/user/safe/bind-email", Endpoint.Uooc)
    suspend fun bindingEmail(
        email: String,
        code: String,
    ): ApiResponse<Unit> = handleApiErrorsImp { request(email, code) }

    /**
     * status defaults to 2, and callers may leave it out.
     */
    @PathPattern("/user/safe/bind/code", Endpoint.Uooc)
    suspend fun cancelAccount(
        code: String,
        status: Int = 2,
    ): ApiResponse<Unit> = handleApiErrorsImp { request(code, status) }

    @PathPattern("/user/safe/verify/cancel", Endpoint.Uooc)
    suspend fun cancelAuth(): ApiResponse<Unit> = handleApiErrorsImp { request() }


    /**
     * include defaults to "course_category".
     */
    @PathPattern("/pub/category", Endpoint.Portal)
    suspend fun category(
        include: String = "course_category",
    ): ApiResponse<CreditCategory> = handleApiErrorsImp { request(include) }

    @PathPattern("/user/safe/switch", Endpoint.Uooc)
    suspend fun changeAccount(
        account: String,
        code: String,
    ): ApiResponse<Unit> = handleApiErrorsImp { request(account, code) }

    @PathPattern("/user/user_info/check_email", Endpoint.Uooc)
    suspend fun checkEmail(): ApiResponse<Boolean> = handleApiErrorsImp { request() }

    @PathPattern("/pub/app-upgrade/check", Endpoint.Uooc)
    suspend fun checkUpdate(): ApiResponse<UpdateResp> = handleApiErrorsImp { request() }

    @PathPattern("user/user_info/check", Endpoint.Uooc)
    suspend fun checkUserPwd(
        phone: String,
    ): ApiResponse<Boolean> = handleApiErrorsImp { request(phone) }

    /**
     * The arguments are given to request in the order account, type, code, which differs from the
     * parameter order. Keep that order when editing.
     */
    @PathPattern("/pub/api/v2/check-code", Endpoint.Uooc)
    suspend fun checkValidCode(
        account: String,
        code: String,
        type: Int = 30,
    ): ApiResponse<ValidCode> = handleApiErrorsImp { request(account, type, code) }

    @PathPattern("/pub/user/msg/reset-unread", Endpoint.Portal)
    suspend fun clearUnread(): ApiResponse<Unit> = handleApiErrorsImp { request() }

    @PathPattern("/course/announcement/list", Endpoint.Uooc)
    suspend fun courseAnnounceList(
        cid: Int,
        page: Int,
        pageSize: Int = PageSize,
    ): ApiResponse<AnnounceList> = handleApiErrorsImp { request(cid, page, pageSize) }

    @PathPattern("course/rule/info", Endpoint.Uooc)
    suspend fun courseRule(
        cid: Int,
    ): ApiResponse<CourseRule> = handleApiErrorsImp { request(cid) }

    /**
     * This returns BaseApiResponse with Signin as its second type argument instead of ApiResponse.
     * The Y type of handleApiErrorsImp is therefore Signin here.
     */
    @PathPattern("course/signin/", Endpoint.Uooc)
    suspend fun courseSignin(
        cid: Int,
    ): BaseApiResponse<Unit, Signin> = handleApiErrorsImp { request(cid) }

    @PathPattern("pub/orgs", Endpoint.Uooc)
    suspend fun createOrgList(): ApiResponse<List<OrgListRespItem>> = handleApiErrorsImp { request() }

    @PathPattern("/forum/threads/remove", Endpoint.Uooc)
    suspend fun delPost(
        cid: Int,
        pid: String,
    ): ApiResponse<Unit> = handleApiErrorsImp { request(cid, pid) }

    @PathPattern("note/delete", Endpoint.Uooc)
    suspend fun deleteNote(
        id: Int,
    ): ApiResponse<Unit> = handleApiErrorsImp { request(id) }

    @PathPattern("/note/edit", Endpoint.Uooc)
    suspend fun editNotes(
        id: Int,
        content: String,
    ): ApiResponse<Unit> = handleApiErrorsImp { request(id, content) }

    @PathPattern("paper/task/list", Endpoint.Uooc)
    suspend fun examList(
        cid: Int,
    ): ApiResponse<List<ExamListItem>> = handleApiErrorsImp { request(cid) }

    @PathPattern("/forum/threads/summary", Endpoint.Uooc)
    suspend fun forAiExplain(
        cid: Int,
        tid: Int,
        pid: String,
        explain: String,
        explainImages: List<String> = emptyList(),
    ): ApiResponse<Unit> = handleApiErrorsImp { request(cid, tid, pid, explain, explainImages) }

    @PathPattern("/user/curiosity/award", Endpoint.Uooc)
    suspend fun forAiLike(
        cid: Int,
        tid: Int,
        pid: String,
        action: String,
    ): ApiResponse<Unit> = handleApiErrorsImp { request(cid, tid, pid, action) }

    @PathPattern("/user/curiosity/select", Endpoint.Uooc)
    suspend fun forAiObjection(
        cid: Int,
        tid: Int,
        pid: String,
        objection: List<String>,
    ): ApiResponse<Unit> = handleApiErrorsImp { request(cid, tid, pid, objection) }

    @PathPattern("user/advert/get", Endpoint.Uooc)
    suspend fun getAdvertisement(): ApiResponse<Advertisement> = handleApiErrorsImp { request() }

    /**
     * cate is passed last to request, after page and pageSize, although it is the first parameter.
     */
    @PathPattern("announcement/list", Endpoint.Uooc)
    suspend fun getAnnounceList(
        cate: Int,
        page: Int = 1,
        pageSize: Int = PageSize,
    ): ApiResponse<AnnounceResp> = handleApiErrorsImp { request(page, pageSize, cate) }

    @PathPattern("user/safe/verify-status", Endpoint.Uooc)
    suspend fun getAuthStatus(): ApiResponse<List<AuthResp>> = handleApiErrorsImp { request() }

    @PathPattern("course/catalog/list", Endpoint.Uooc)
    suspend fun getCatalogList(
        cid: Int,
    ): ApiResponse<List<CourseCategoryListItem>> = handleApiErrorsImp { request(cid) }

    @PathPattern("/pub/config", Endpoint.Uooc)
    suspend fun getCollegeConfig(): ApiResponse<CollegeConfigResp> = handleApiErrorsImp { request() }

    @PathPattern("colleges", Endpoint.Uooc)
    suspend fun getColleges(
        id: String,
    ): ApiResponse<CollegesData> = handleApiErrorsImp { request(id) }

    @PathPattern("course/course-dialog/id", Endpoint.Uooc)
    suspend fun getCourseDialogId(
        course_id: String,
    ): ApiResponse<CourseDialogResp> = handleApiErrorsImp { request(course_id) }

    @PathPattern("/course/course-info/index", Endpoint.Uooc)
    suspend fun getCourseInfo(
        cid: Int,
    ): ApiResponse<CourseInfoResp> = handleApiErrorsImp { request(cid) }

    @PathPattern("course/course-dialog/learn", Endpoint.Uooc)
    suspend fun getCourseLearn(
        cid: Int,
    ): ApiResponse<CourseLearn> = handleApiErrorsImp { request(cid) }

    @PathPattern("/course/course-info/record", Endpoint.Uooc)
    suspend fun getCourseProgress(
        cid: Int,
    ): ApiResponse<CourseProgress> = handleApiErrorsImp { request(cid) }

    @PathPattern("live/torlevo/task", Endpoint.Uooc)
    suspend fun getCycleInfo(
        cid: String,
    ): ApiResponse<JsonElement> = handleApiErrorsImp { request(cid) }

    @PathPattern("course/live/list", Endpoint.Uooc)
    suspend fun getLiveCourseList(
        cid: String,
        page: Int = 1,
        pageSize: Int = PageSize,
    ): ApiResponse<List<LiveListResp>> = handleApiErrorsImp { request(cid, page, pageSize) }

    @PathPattern("/pub/majors", Endpoint.Uooc)
    suspend fun getMajors(
        id: String,
    ): ApiResponse<List<MajorsData>> = handleApiErrorsImp { request(id) }

    @PathPattern("public/index", Endpoint.Uooc)
    suspend fun getMoocIndex(): ApiResponse<MoocIndex> = handleApiErrorsImp { request() }

    @PathPattern("/note/list/course", Endpoint.Uooc)
    suspend fun getNoteList(
        cid: Int,
        page: Int = 1,
        pageSize: Int = PageSize,
    ): ApiResponse<CourseNote> = handleApiErrorsImp { request(cid, page, pageSize) }

    @PathPattern("/personal/letter/list", Endpoint.Uooc)
    suspend fun getPMDetailMessages(
        dialogId: String,
        page: Int = 1,
        pageSize: Int = PageSize,
    ): ApiResponse<PrivateMsgDetailList> = handleApiErrorsImp { request(dialogId, page, pageSize) }

    @PathPattern("personal/letter/dialog-list", Endpoint.Uooc)
    suspend fun getPMList(
        page: Int = 1,
        pageSize: Int = PageSize,
    ): ApiResponse<PrivateMessageResp> = handleApiErrorsImp { request(page, pageSize) }

    @PathPattern("live/torlevo/sign", Endpoint.Uooc)
    suspend fun getTorlevoLiveInfo(
        cid: Int,
    ): ApiResponse<TorlevoLiveResp> = handleApiErrorsImp { request(cid) }

    /**
     * The path contains an {id} placeholder, and id is the only argument passed.
     */
    @PathPattern("live/torlevo/record/{id}", Endpoint.Uooc)
    suspend fun getTorlevoPlaybackInfo(
        id: Int,
    ): ApiResponse<TorlevoPlaybackResp> = handleApiErrorsImp { request(id) }

    /**
     * learn_status defaults to an empty string, which is sent as it stands.
     */
    @PathPattern("course/course-info/courses", Endpoint.Uooc)
    suspend fun getRegisteredCourse(
        type: String = "learn",
        learn_status: String = "",
        page: Int,
        pageSize: Int = PageSize,
    ): ApiResponse<RegisteredCourse> = handleApiErrorsImp { request(type, learn_status, page, pageSize) }

    @PathPattern("/orgs", Endpoint.Uooc)
    suspend fun getSchools(): ApiResponse<List<SchoolData>> = handleApiErrorsImp { request() }


    @PathPattern("course/task/get-task-info", Endpoint.Uooc)
    suspend fun getTaskInfo(
        tid: Int,
    ): ApiResponse<TestInfo> = handleApiErrorsImp { request(tid) }

    @PathPattern("course/task/get-task-do", Endpoint.Uooc)
    suspend fun getTaskPaper(
        tid: Int,
    ): ApiResponse<TestPaper> = handleApiErrorsImp { request(tid) }

    /**
     * The path contains a {cid} placeholder, and cid is also passed to request alongside tid and
     * the paging values.
     */
    @PathPattern("course/cicp/{cid}/threads-details", Endpoint.CourseCenter)
    suspend fun getThreadsDetails(
        cid: Int,
        tid: Int,
        page: Int,
        pageSize: Int = PageSize,
    ): ApiResponse<ThreadsDetail> = handleApiErrorsImp { request(cid, tid, page, pageSize) }

    /**
     * The argument order given to request differs from the parameter order. Match it to request,
     * not to the signature.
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
        request(cid, page, pagesize, type, my, cream, onlyteacher, aiReply)
    }

    @PathPattern("user/todo/courses", Endpoint.Uooc)
    suspend fun getTodoTask(): ApiResponse<List<TodoTask>> = handleApiErrorsImp { request() }

    @PathPattern("user/course/learn/info", Endpoint.Uooc)
    suspend fun getUnitLearn(
        cid: Int,
        catalogId: Int,
    ): ApiResponse<List<UnitCourseItem>> = handleApiErrorsImp { request(cid, catalogId) }


    @PathPattern("pub/personal/letter/unread", Endpoint.Uooc)
    suspend fun getUnreadCount(): ApiResponse<UnreadCountResp> = handleApiErrorsImp { request() }

    @PathPattern("/user/multi-upload/check-sandbox", Endpoint.Uooc)
    suspend fun getUpdateSession(): ApiResponse<CosUploadEntry> = handleApiErrorsImp { request() }

    /**
     * The whole LoginResp is passed to request rather than separate fields.
     */
    @PathPattern("user/user_info", Endpoint.Uooc)
    suspend fun getUserInfo(
        loginResp: LoginResp,
    ): ApiResponse<Info> = handleApiErrorsImp { request(loginResp) }

    @PathPattern("course/homework/list", Endpoint.Uooc)
    suspend fun homeworkList(
        cid: Int,
    ): ApiResponse<HomeworkData> = handleApiErrorsImp { request(cid) }

    /**
     * Passes [response] to [handleApiErrors]; [stateComposition] decides whether a response body counts as success.
     */
    suspend inline fun <T, Y, reified P : BaseApiResponse<T, Y>> UoocClient.handleApiErrorsImp(
        statusCode: Int = 1,
        kickOffStatus: IntArray = intArrayOf(
            HttpStatusCode.BadRequest.value,
            HttpStatusCode.Unauthorized.value,
            420,
        ),
        noinline stateComposition: (Json.(body: String) -> Pair<Boolean, Y>)? = null,
        noinline response: suspend () -> HttpResponse,
    ): P = handleApiErrors(statusCode, *kickOffStatus, stateComposition = stateComposition, response = response)


    @PathPattern("course/course-info/join-learn", Endpoint.Uooc)
    suspend fun joinLearn(cid: String,): ApiResponse<JoinLearn> = handleApiErrorsImp { request(cid) }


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
     * s defaults to the string "0" and attribute defaults to an empty string. Both are sent as
     * they stand.
     */
    @PathPattern("course/create/user", Endpoint.Uooc)
    suspend fun listCourse(
        page: Int = 1,
        pageSize: Int = PageSize,
        s: String = "0",
        attribute: String = "",
    ): ApiResponse<CreditCourse> = handleApiErrorsImp { request(page, pageSize, s, attribute) }

    @PathPattern("user/login-nc-type", Endpoint.Uooc)
    suspend fun login(
        account: String,
        password: String,
        sceneId: String,
        captchaVerifyParam: String,
    ): ApiResponse<LoginResp> = handleApiErrorsImp { request(account, password, sceneId, captchaVerifyParam) }

    @PathPattern("user/code-login", Endpoint.Uooc)
    suspend fun loginByCode(
        account: String,
        code: String,
        sceneId: String,
        captchaVerifyParam: String,
    ): ApiResponse<LoginResp> = handleApiErrorsImp { request(account, code, sceneId, captchaVerifyParam) }

    /**
     * The video position and length are sent as Float values, together with the network and source
     * codes.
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
        request(cid, resource_id, video_pos, video_length, network, source)
    }

    @PathPattern("user/safe/verify/edit", Endpoint.Uooc)
    suspend fun modifyPassword(
        pass: String,
        newpass: String,
    ): ApiResponse<Unit> = handleApiErrorsImp { request(pass, newpass) }

    /**
     * A commit sends the captcha values, whereas paperSave to do-save sends only cid, tid and
     * data.
     */
    @PathPattern("course/task/do-commit", Endpoint.Uooc)
    suspend fun paperCommit(
        cid: Int,
        tid: Int,
        data: String,
        sceneId: String,
        captchaVerifyParam: String,
    ): ApiResponse<Map<String, Any>> = handleApiErrorsImp {
        request(cid, tid, data, sceneId, captchaVerifyParam)
    }

    @PathPattern("course/task/do-save", Endpoint.Uooc)
    suspend fun paperSave(
        cid: Int,
        tid: Int,
        data: String,
    ): ApiResponse<Unit> = handleApiErrorsImp { request(cid, tid, data) }

    @PathPattern("course/course-info/quitcourse", Endpoint.Uooc)
    suspend fun quitCourse(
        course_id: String,
        code: String,
    ): ApiResponse<Unit> = handleApiErrorsImp { request(course_id, code) }

    @PathPattern("/personal/letter/read", Endpoint.Uooc)
    suspend fun readPM(
        dialogId: String,
    ): ApiResponse<Unit> = handleApiErrorsImp { request(dialogId) }

    @PathPattern("user/register-nc-type", Endpoint.Uooc)
    suspend fun register(
        account: String,
        password: String,
        code: String,
        invite_code: String = "",
    ): ApiResponse<RegisterData> = handleApiErrorsImp { request(account, password, code, invite_code) }

    @PathPattern("user/forget-nc", Endpoint.Uooc)
    suspend fun resetPwd(
        account: String,
        code: String,
        passwd: String,
    ): ApiResponse<Unit> = handleApiErrorsImp { request(account, code, passwd) }

    @PathPattern("pub/course/v1/list", Endpoint.Portal)
    suspend fun searchCourse(
        keyword: String,
        page: Int = 1,
        pageSize: Int,
    ): ApiResponse<KeywordSearchResp> = handleApiErrorsImp { request(keyword, page, pageSize) }

    /**
     * sendWithDrawCode uses this same path with a different set of arguments.
     */
    @PathPattern("pub/getCode-nc-type", Endpoint.Portal)
    suspend fun sendCode(
        account: String,
        type: String,
        sceneId: String,
        captchaVerifyParam: String,
    ): ApiResponse<Boolean> = handleApiErrorsImp { request(account, type, sceneId, captchaVerifyParam) }

    @PathPattern("/personal/letter/send-message", Endpoint.Uooc)
    suspend fun sendPM(
        content: String,
        toUid: String,
    ): ApiResponse<PrivateMsgDetailList.DataMsg> = handleApiErrorsImp { request(content, toUid) }

    /**
     * This uses the same path as sendCode, but passes cid in place of account and type.
     */
    @PathPattern("pub/getCode-nc-type", Endpoint.Portal)
    suspend fun sendWithDrawCode(
        cid: String,
        sceneId: String,
        captchaVerifyParam: String,
    ): ApiResponse<Unit> = handleApiErrorsImp { request(cid, sceneId, captchaVerifyParam) }

    @PathPattern("user/user_info/setPassword", Endpoint.Uooc)
    suspend fun setPwd(
        passwd: String,
    ): ApiResponse<Unit> = handleApiErrorsImp { request(passwd) }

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
        request(
            name,
            gender,
            user_no,
            org_id,
            college_id,
            major_id,
            identify_card,
            email_or_phone,
            vcode,
            self,
        )
    }

    /**
     * from defaults to "Android" or "iOS" depending on isAndroid(). It is passed to request ahead
     * of content, phone and files.
     */
    @PathPattern("feedback-submit", Endpoint.Portal)
    suspend fun submitFeedback(
        title: String,
        type: String,
        content: String,
        files: String,
        phone: String,
        from: String = if (isAndroid()) "Android" else "iOS",
    ): ApiResponse<Unit> = handleApiErrorsImp { request(title, type, from, content, phone, files) }

    /**
     * The default page size is 1000 rather than PageSize (15).
     */
    @PathPattern("course/task/list", Endpoint.Uooc)
    suspend fun testList(
        cid: Int,
        page: Int,
        pageSize: Int = 1000,
    ): ApiResponse<TestListData> = handleApiErrorsImp { request(cid, page, pageSize) }

    @PathPattern("/forum/threads/like", Endpoint.Uooc)
    suspend fun threadsLike(
        cid: Int,
        tid: Int,
        pid: String,
        action: String,
    ): ApiResponse<Unit> = handleApiErrorsImp { request(cid, tid, pid, action) }


    /**
     * threadsReply posts to this same path. A new thread sends type, subject, catalogId and
     * images, while a reply sends tid and pid.
     */
    @PathPattern("/course/cicp/threads-post", Endpoint.Uooc)
    suspend fun threadsPost(
        cid: Int,
        type: Int,
        subject: String,
        content: String,
        images: List<String>,
        catalogId: Int,
    ): ApiResponse<NoteId> = handleApiErrorsImp { request(cid, type, subject, content, catalogId, images) }

    /**
     * This shares its path with threadsPost. Only the arguments distinguish a reply from a new
     * thread.
     */
    @PathPattern("/course/cicp/threads-post", Endpoint.Uooc)
    suspend fun threadsReply(
        cid: Int,
        tid: Int,
        pid: String,
        content: String,
    ): ApiResponse<Unit> = handleApiErrorsImp { request(cid, tid, pid, content) }


    @PathPattern("/user/user_info/send_unbind_email_code", Endpoint.Uooc)
    suspend fun unbindEmail(
        code: String,
    ): ApiResponse<Unit> = handleApiErrorsImp { request(code) }

    @PathPattern("/user/user_info/send_unbind_phone_code", Endpoint.Uooc)
    suspend fun unbindPhone(
        code: String,
    ): ApiResponse<Unit> = handleApiErrorsImp { request(code) }

    @PathPattern("/upload/attach-image", Endpoint.Portal)
    suspend fun uploadFeedbackFile(
        file: File,
        fileName: String,
        isImage: Boolean,
        onProgress: (Int) -> Unit = {},
    ): ApiResponse<SimpleUploadFileModel> {
        // Images are compressed to at most 256 KiB, other files are streamed
        val finalBody: Any =
            if (isImage) compressToSize(convertIfHeic(readAllBytes(file)), 256L.times(1024), true)
            else toByteReadChannel(file.inputStream().source())
        // finalBody is either a compressed ByteArray or a streaming ByteReadChannel. The request
        // must accept both, which is why it is typed Any.
        return handleApiErrorsImp { request(file, finalBody, fileName, onProgress) }
    }


    @PathPattern("/upload/upload-file", Endpoint.Uooc)
    suspend fun uploadFile(
        file: File,
        fileName: String,
        onProgress: (Int) -> Unit = {},
    ): ApiResponse<UploadFileModel> {
        // The channel is created here, outside the request lambda, so that processingLogic can
        // capture this same instance and cancel it if the response cannot be parsed.
        val body = toByteReadChannel(file.inputStream().source())
        // The JSON receiver from handleApiErrors is forwarded explicitly, because parseUploadState
        // lives in the companion and has no receiver of its own.
        val processingLogic: (Json.(body: String) -> Pair<Boolean, String>) = { parseUploadState(body, this, it) }
        // This is the only call that supplies stateComposition. Success therefore depends on the
        // "state" field of UploadFileModel rather than on the default check.
        return handleApiErrorsImp(stateComposition = processingLogic) {
            request(file, fileName, body, onProgress)
        }
    }
    @PathPattern("/upload/upload-image", Endpoint.Uooc)
    suspend fun uploadImage(
        image: ByteArray,
        type: String = "common",
        onProgress: (Int) -> Unit = {},
    ): ApiResponse<UploadModel> {
        // The same bytes are passed as fileByte and as body. Unlike the other uploads, images are
        // sent here without HEIC conversion or compression.
        return handleApiErrorsImp {
            request(
                fileByte = image,
                body = image,
                uploadFrom = type,
                uploadListener = onProgress,
            )
        }
    }

    @PathPattern("/user/safe/verify/check", Endpoint.Uooc)
    suspend fun verifyPassword(
        password: String,
    ): ApiResponse<Unit> = handleApiErrorsImp { request(password) }

    /**
     * This uses the same path as getTaskPaper, but sends cid together with tid.
     */
    @PathPattern("course/task/get-task-do", Endpoint.Uooc)
    suspend fun viewPaper(
        cid: Int,
        tid: Int,
    ): ApiResponse<TestPaper> = handleApiErrorsImp { request(cid, tid) }

    /**
     * The path contains a {tid} placeholder, and tid is the only argument passed.
     */
    @PathPattern("course/task/{tid}/view-score", Endpoint.Uooc)
    suspend fun viewScore(
        tid: Int,
    ): ApiResponse<ViewScore> = handleApiErrorsImp { request(tid) }

    companion object {

        /**
         * Converts HEIC images to JPG, any other data is returned unchanged.
         */
        private fun convertIfHeic(bytes: ByteArray): ByteArray {
            // Only data whose first eight bytes contain one of these markers is converted.
            // Everything else, including JPG and PNG, is returned as the same array.
            val heicFileHeaders = listOf(
                "ftypheic",
                "ftypheix",
            )

            // decodeToString(0, 8) needs at least eight bytes, so an image shorter than that
            // cannot pass through here. Invalid UTF-8 is replaced rather than thrown, so binary
            // headers are fine.
            val fileStart = bytes.decodeToString(0, 8)
            if (heicFileHeaders.any { fileStart.contains(it) }) {
                return convertToJpg(bytes)
            }
            return bytes
        }

        /**
         * The upload body is passed in as well as the JSON so that a failed parse can release the
         * stream that is still being sent.
         */
        private fun parseUploadState(
            body: ByteReadChannel,
            json: Json,
            it: String,
        ): Pair<Boolean, String> {
            // The state is compared case-insensitively, so "SUCCESS" and "Success" both count as
            // success. The raw state string is always returned as the second value, for the caller
            // to report.
            return try {
                json.decodeFromString<UploadFileModel>(it).let { response ->
                    response.state.lowercase() == "success" to response.state
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // The channel is cancelled only if it is still open. This leaves an already
                // finished or closed body untouched and stops an unread upload stream from staying
                // open after the response is rejected.
                if (!body.isClosedForRead)
                    body.cancel()
                // The message may be null, so toString() turns that into the text "null" instead
                // of failing.
                false to e.message.toString()
            }

        }

        /**
         * This is the default page size for most paged calls in this client. testList is the
         * exception.
         */
        const val PageSize = 15
    }
}
