/*
 * Turns each declared endpoint into an HTTP request through the Retrofit proxy that IMPL fetches
 * from ApiUtils. A caller gets back an RxJava Observable, or a Call for uploadImageCall, and the
 * request is only sent when that is subscribed to or executed. No path starts with a slash, so
 * Retrofit resolves each one against the base address, and oblavio/ only sits under it when that
 * base ends with a slash. Query and form values are turned into text one at a time. A null value
 * leaves its key out, while an empty string still sends the key with no value.
 */
package oblavio.com.education.api

import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Url
import oblavio.com.education.api.request.BaseRequest
import oblavio.com.education.api.request.AddNoteResponse
import oblavio.com.education.api.request.CastManagerListRequest
import oblavio.com.education.api.request.CertListRequest
import oblavio.com.education.api.request.CollectionJobListRequest
import oblavio.com.education.api.request.CommonProblemRequest
import oblavio.com.education.api.request.CourseAnnounceListRequest
import oblavio.com.education.api.request.CourseCategoryRequest
import oblavio.com.education.api.request.CourseDetailResponse
import oblavio.com.education.api.request.CourseHotkeySearchResponse
import oblavio.com.education.api.request.CourseListResponse
import oblavio.com.education.api.request.CourseOrgListRequest
import oblavio.com.education.api.request.CourseProgressRequest
import oblavio.com.education.api.request.CourseQuestionListRequest
import oblavio.com.education.api.request.CourseSigninResponse
import oblavio.com.education.api.request.ExamListRequest
import oblavio.com.education.api.request.FeedBackTypeResponse
import oblavio.com.education.api.request.ForgetRequest
import oblavio.com.education.api.request.GetCollegesRequest
import oblavio.com.education.api.request.GetMajorsRequest
import oblavio.com.education.api.request.GetSchoolsRequest
import oblavio.com.education.api.request.HomeCouponlistRequest
import oblavio.com.education.api.request.HomeFreeCourseListRequest
import oblavio.com.education.api.request.HomeOpticalListRequest
import oblavio.com.education.api.request.HomeWorkListRequest
import oblavio.com.education.api.request.InternshipHomeRequest
import oblavio.com.education.api.request.InternshipHotkeySearchResponse
import oblavio.com.education.api.request.LivingDetailRequest
import oblavio.com.education.api.request.LivingListRequest
import oblavio.com.education.api.request.LoginRequest
import oblavio.com.education.api.request.LotteryGoodsInfoRequest
import oblavio.com.education.api.request.MessageAnnounceListResponse
import oblavio.com.education.api.request.MessagePriDetaiResponse
import oblavio.com.education.api.request.MessagePrivateListResponse
import oblavio.com.education.api.request.MessagePrivateDialogResponse
import oblavio.com.education.api.request.MicroProfessRequest
import oblavio.com.education.api.request.MicroProfessionCourseRequest
import oblavio.com.education.api.request.MicroProfessionRequest
import oblavio.com.education.api.request.MyResumeList
import oblavio.com.education.api.request.MyScoreBollList
import oblavio.com.education.api.request.MyScoreCoefficientDetail
import oblavio.com.education.api.request.MyScoreEnergyInfoQuery
import oblavio.com.education.api.request.MyScoreExchangeList
import oblavio.com.education.api.request.MyScoreExchangeMeList
import oblavio.com.education.api.request.MyScoreIncomeList
import oblavio.com.education.api.request.MyScorePayList
import oblavio.com.education.api.request.MyScoreTaskDetail
import oblavio.com.education.api.request.MyScoreTaskNormal
import oblavio.com.education.api.request.MyScoreTaskTop
import oblavio.com.education.api.request.NoteListResponse
import oblavio.com.education.api.request.OrderCouponWayRequest
import oblavio.com.education.api.request.OrderCouponlistRequest
import oblavio.com.education.api.request.OrderPaymentRequest
import oblavio.com.education.api.request.PlayRecordRequest
import oblavio.com.education.api.request.PointSharePrizeRequest
import oblavio.com.education.api.request.PointSubmitRequest
import oblavio.com.education.api.request.PostCastListRequest
import oblavio.com.education.api.request.PushSettingRequest
import oblavio.com.education.api.request.RecentStudyRequest
import oblavio.com.education.api.request.RefreshTokenRequest
import oblavio.com.education.api.request.ResgiterRequest
import oblavio.com.education.api.request.ScheduleBannerRequest
import oblavio.com.education.api.request.ScheduleListRequest
import oblavio.com.education.api.request.ScoreGoodsDetailRequest
import oblavio.com.education.api.request.ScoreInvisitGenate
import oblavio.com.education.api.request.SpalshADRequest
import oblavio.com.education.api.request.StudyDeepLevelRequest
import oblavio.com.education.api.request.StudyRequest
import oblavio.com.education.api.request.StudyStatusRequest
import oblavio.com.education.api.request.StudyUploadProgressRequest
import oblavio.com.education.api.request.TaskInfoRequest
import oblavio.com.education.api.request.TaskPaperRequest
import oblavio.com.education.api.request.TaskPaperSaveRequest
import oblavio.com.education.api.request.TaskPaperViewRequest
import oblavio.com.education.api.request.TestListRequest
import oblavio.com.education.api.request.UploadImageRequest
import oblavio.com.education.api.request.ThreadsDetailsRequest
import oblavio.com.education.api.request.UpdateOrderPaymentRequest
import oblavio.com.education.api.request.UpdateOrderPaymentResultRequest
import oblavio.com.education.api.request.UriPreviewRequest
import oblavio.com.education.api.request.UserAccountExistRequest
import oblavio.com.education.api.request.UserAuthInfoRequest
import oblavio.com.education.api.request.UserBindSuccessRequest
import oblavio.com.education.api.request.UserCheckBindRequest
import oblavio.com.education.api.request.UserInfoRequest
import oblavio.com.education.api.request.VersionRequest
import oblavio.com.education.api.request.old.NewsRequest
import oblavio.com.education.api.request.ViewScoreRequest

/**
 * The app's server calls, written from their callers: each returns the response class the caller
 * composes (UoocTransformer / ApiCacheProvider) or reads. Reads are GET with query parameters,
 * writes are form POSTs; paths sit under "oblavio/" on ApiPath.getApiPath().
 */
interface Api {

    /**
     * IMPL is built once, on its first read, under the lazy lock from ApiUtils.api. If that read
     * throws, nothing is stored and the next read tries again. App.onCreate calls ApiUtils.init,
     * so reads that happen after it find the network layer set up.
     */
    companion object {
        /** Created over Retrofit by ApiUtils on first use. */
        val IMPL: Api by lazy { ApiUtils.api }

        /** Rows per page for the paged lists. */
        const val pageSize = 20
    }

    /**
     * All three Ints go as form fields in decimal text, e.g. id 12 is posted as id=12. The data
     * part of the reply is typed Any, so callers get nothing typed back beyond the BaseRequest
     * wrapper itself.
     */
    @FormUrlEncoded
    @POST("oblavio/point_share")
    fun pointShare(@Field("id") id: Int, @Field("share_type") share_type: Int, @Field("type") type: Int): Observable<BaseRequest<Any>>

    /**
     * A GET with no parameters of its own. Its reply type is PushSettingRequest, while
     * push_setting below writes with a single string field and replies with the bare wrapper.
     */
    @GET("oblavio/get_push_setting")
    fun getPushSetting(): Observable<PushSettingRequest>

    /**
     * type is a non-null String, so it is always in the form body. An empty string still sends
     * type= with an empty value.
     */
    @FormUrlEncoded
    @POST("oblavio/push_setting")
    fun pushSetting(@Field("type") type: String): Observable<BaseRequest<Any>>

    /**
     * Both paging values have to be passed here; unlike messagePrivateListData, nothing has a
     * default. Api.pageSize is the shared rows-per-page value that callers can pass as page_size.
     */
    @GET("oblavio/get_coupon_list")
    fun getCouponList(@Query("page") page: Int, @Query("page_size") page_size: Int): Observable<HomeCouponlistRequest>

    @GET("oblavio/feed_back_constants")
    fun feedBackConstants(): Observable<FeedBackTypeResponse>

    /**
     * All four fields are non-null Strings, so each one is always present in the form body, even
     * when it is empty.
     */
    @FormUrlEncoded
    @POST("oblavio/feedback_create")
    fun feedbackCreate(@Field("content") content: String, @Field("type") type: String, @Field("source") source: String, @Field("title") title: String): Observable<BaseRequest<Any>>

    @GET("oblavio/get_notes_course_list")
    fun getNotesCourseList(): Observable<NoteListResponse>

    /**
     * No page_size is sent here, so the number of rows in each page is left to the server; only
     * theme and page travel in the query string.
     */
    @GET("oblavio/faq_list")
    fun faqList(@Query("theme") theme: String, @Query("page") page: Int): Observable<CommonProblemRequest>

    /**
     * cid is a String here, while several course endpoints further down take it as an Int. Both
     * reach the server as the same text, e.g. 42 and "42" both send cid=42.
     */
    @FormUrlEncoded
    @POST("oblavio/join_learn")
    fun joinLearn(@Field("cid") cid: String): Observable<BaseRequest<Any>>

    @FormUrlEncoded
    @POST("oblavio/receive")
    fun receive(@Field("coupon_id") coupon_id: String, @Field("source") source: String): Observable<BaseRequest<Any>>

    /**
     * goods_id is the only query value. The reply type, PointSubmitRequest, is also the one this
     * file gives for the goods detail screen's read.
     */
    @GET("oblavio/point_goods_detail")
    fun pointGoodsDetail(@Query("goods_id") goods_id: Int): Observable<PointSubmitRequest>

    /**
     * The six address values can be null, and Retrofit leaves each null one out of the form body.
     * Passing null for all of them sends only goods_id and amount; passing an empty string instead
     * still sends that key with no value.
     */
    @FormUrlEncoded
    @POST("oblavio/point_exchange")
    fun pointExchange(@Field("goods_id") goods_id: Int, @Field("amount") amount: Int, @Field("addressee") addressee: String?, @Field("contact_phone") contact_phone: String?, @Field("province") province: String?, @Field("city") city: String?, @Field("area") area: String?, @Field("address") address: String?): Observable<BaseRequest<Any>>

    @POST("oblavio/lottery_exchange")
    fun lotteryExchange(): Observable<BaseRequest<Any>>

    /** The same with the prize's delivery address. */
    @FormUrlEncoded
    @POST("oblavio/lottery_exchange")
    fun lotteryExchange(@Field("addressee") addressee: String?, @Field("contact_phone") contact_phone: String?, @Field("province") province: String?, @Field("city") city: String?, @Field("area") area: String?, @Field("address") address: String?): Observable<BaseRequest<Any>>

    /**
     * A GET with no parameters, read through its own response class, LotteryGoodsInfoRequest.
     */
    @GET("oblavio/lottery_goods_info")
    fun lotteryGoodsInfo(): Observable<LotteryGoodsInfoRequest>

    /**
     * Another POST without a body. Unlike most writes in this interface, it replies with a typed
     * class, PointSharePrizeRequest, rather than the bare BaseRequest wrapper.
     */
    @POST("oblavio/share_prize")
    fun sharePrize(): Observable<PointSharePrizeRequest>

    @GET("oblavio/check_email")
    fun checkEmail(): Observable<BaseRequest<Boolean>>

    /**
     * Every filter is a non-null String and is always sent. An empty one goes out as, for example,
     * category_id= with no value instead of being dropped. Here page_size comes before page in the
     * signature, the reverse of getCouponList, so positional callers must keep that order.
     */
    @GET("oblavio/course_list_data")
    fun courseListData(@Query("page_size") page_size: Int, @Query("page") page: Int, @Query("status") status: String, @Query("category_id") category_id: String, @Query("org_id") org_id: String, @Query("order") order: String): Observable<CourseListResponse>

    @GET("oblavio/create_org_list")
    fun createOrgList(): Observable<CourseOrgListRequest>

    @GET("oblavio/course_categories")
    fun courseCategories(@Query("types") types: String): Observable<CourseCategoryRequest>

    /**
     * cid is a String here, the same as joinLearn and courseProgress. getLivingDetail and the list
     * requests further down take it as an Int.
     */
    @GET("oblavio/get_course_info")
    fun getCourseInfo(@Query("cid") cid: String): Observable<CourseDetailResponse>

    @GET("oblavio/get_select_course_banner")
    fun getSelectCourseBanner(@Query("code") code: String): Observable<ScheduleBannerRequest>

    /**
     * category and sort are always sent as given, even when empty. The page size is left to the
     * server, as in faqList.
     */
    @GET("oblavio/free_course_list")
    fun freeCourseList(@Query("category") category: String, @Query("sort") sort: String, @Query("page") page: Int): Observable<HomeFreeCourseListRequest>

    /**
     * getTaskPaper, viewScore and getTaskPaperInfo are all keyed by tid alone. getTaskPaperView
     * below also needs cid.
     */
    @GET("oblavio/get_task_paper")
    fun getTaskPaper(@Query("tid") tid: Int): Observable<TaskPaperRequest>

    @GET("oblavio/view_score")
    fun viewScore(@Query("tid") tid: Int): Observable<ViewScoreRequest>

    @GET("oblavio/get_task_paper_view")
    fun getTaskPaperView(@Query("cid") cid: Int, @Query("tid") tid: Int): Observable<TaskPaperViewRequest>

    @GET("oblavio/get_task_paper_info")
    fun getTaskPaperInfo(@Query("tid") tid: Int): Observable<TaskInfoRequest>

    /**
     * The uri value goes in the query string, and Retrofit escapes it as a query component. An '&'
     * or '=' inside it is percent-encoded, so the whole value stays a single parameter.
     */
    @GET("oblavio/preview_uri")
    fun previewUri(@Query("uri") uri: String): Observable<UriPreviewRequest>

    /**
     * questions is one string field. paperCommit below posts the same three fields to
     * paper_commit, and both reply with TaskPaperSaveRequest.
     */
    @FormUrlEncoded
    @POST("oblavio/paper_save")
    fun paperSave(@Field("cid") cid: Int, @Field("tid") tid: Int, @Field("questions") questions: String): Observable<TaskPaperSaveRequest>

    @FormUrlEncoded
    @POST("oblavio/paper_commit")
    fun paperCommit(@Field("cid") cid: Int, @Field("tid") tid: Int, @Field("questions") questions: String): Observable<TaskPaperSaveRequest>

    /**
     * Only tid is posted, and the reply is the bare wrapper, unlike paperSave and paperCommit,
     * which also send cid and questions.
     */
    @FormUrlEncoded
    @POST("oblavio/submit_task_paper")
    fun submitTaskPaper(@Field("tid") tid: Int): Observable<BaseRequest<Any>>

    @FormUrlEncoded
    @POST("oblavio/face_recognition_record")
    fun faceRecognitionRecord(@Field("img") img: String): Observable<BaseRequest<Any>>

    /**
     * The three afs_ values are passed through exactly as given. They are non-null, so they are
     * always sent; login and loginByCode below take the same three.
     */
    @FormUrlEncoded
    @POST("oblavio/send_code")
    fun sendCode(@Field("account") account: String, @Field("type") type: Int, @Field("afs_session_id") afs_session_id: String, @Field("afs_token") afs_token: String, @Field("afs_sig") afs_sig: String): Observable<BaseRequest<Any>>

    @GET("oblavio/get_home_internship")
    fun getHomeInternship(@Query("city") city: String): Observable<InternshipHomeRequest>

    @GET("oblavio/list_app")
    fun listApp(@Query("city_id") city_id: String, @Query("keyword") keyword: String, @Query("daily_wage") daily_wage: String, @Query("weekday") weekday: String, @Query("work_month") work_month: String, @Query("min_educational") min_educational: String, @Query("regular_worker") regular_worker: String, @Query("page") page: Int): Observable<InternshipHotkeySearchResponse>

    @GET("oblavio/internship_hot_keyword")
    fun InternshipHotKeyword(): Observable<BaseRequest<List<String>>>

    @GET("oblavio/get_user_info")
    fun getUserInfo(): Observable<UserInfoRequest>

    /**
     * account and password go in the form body, not the URL, so they do not appear in the query
     * string. LoginRequest is the reply type for both this call and loginByCode.
     */
    @FormUrlEncoded
    @POST("oblavio/login")
    fun login(@Field("account") account: String, @Field("password") password: String, @Field("afs_session_id") afs_session_id: String, @Field("afs_token") afs_token: String, @Field("afs_sig") afs_sig: String): Observable<LoginRequest>

    @FormUrlEncoded
    @POST("oblavio/login_by_code")
    fun loginByCode(@Field("account") account: String, @Field("code") code: String, @Field("afs_session_id") afs_session_id: String, @Field("afs_token") afs_token: String, @Field("afs_sig") afs_sig: String): Observable<LoginRequest>

    /**
     * A GET, so account travels in the query string, unlike the POST account calls around it. The
     * answer comes back as the BaseRequest Boolean.
     */
    @GET("oblavio/check_user_pwd")
    fun checkUserPwd(@Query("account") account: String): Observable<BaseRequest<Boolean>>

    @FormUrlEncoded
    @POST("oblavio/check_code")
    fun checkCode(@Field("account") account: String, @Field("type") type: Int, @Field("code") code: String): Observable<BaseRequest<Any>>

    /**
     * Only password is posted. register below replies with the same ResgiterRequest type.
     */
    @FormUrlEncoded
    @POST("oblavio/set_pwd")
    fun setPwd(@Field("password") password: String): Observable<ResgiterRequest>

    /**
     * invite_code is non-null, so a registration without one still sends invite_code= with an
     * empty value.
     */
    @FormUrlEncoded
    @POST("oblavio/register")
    fun register(@Field("account") account: String, @Field("password") password: String, @Field("code") code: String, @Field("invite_code") invite_code: String): Observable<ResgiterRequest>

    @FormUrlEncoded
    @POST("oblavio/update_user_info")
    fun updateUserInfo(@Field("nick") nick: String, @Field("birthday") birthday: String, @Field("gender") gender: Int, @Field("avatar") avatar: String): Observable<BaseRequest<Any>>

    @FormUrlEncoded
    @POST("oblavio/reset_password")
    fun resetPassword(@Field("account") account: String, @Field("password") password: String, @Field("code") code: String): Observable<ForgetRequest>

    /**
     * open_id and type go in the query string. bindAccountByCode and bind below post the same two
     * names as form fields.
     */
    @GET("oblavio/check_user_bind")
    fun checkUserBind(@Query("open_id") open_id: String, @Query("type") type: String): Observable<UserCheckBindRequest>

    @GET("oblavio/check_account")
    fun checkAccount(@Query("account") account: String): Observable<UserAccountExistRequest>

    /**
     * Six non-null fields, all of them always sent; invite_code and password go out even when they
     * are empty strings.
     */
    @FormUrlEncoded
    @POST("oblavio/bind_account_by_code")
    fun bindAccountByCode(@Field("account") account: String, @Field("code") code: String, @Field("open_id") open_id: String, @Field("type") type: String, @Field("password") password: String, @Field("invite_code") invite_code: String): Observable<UserBindSuccessRequest>

    @GET("oblavio/get_schools")
    fun getSchools(): Observable<GetSchoolsRequest>

    @GET("oblavio/get_colleges")
    fun getColleges(@Query("school_id") school_id: Int): Observable<GetCollegesRequest>

    @GET("oblavio/get_majors")
    fun getMajors(@Query("college_id") college_id: Int): Observable<GetMajorsRequest>

    @POST("oblavio/refresh_token")
    fun refreshToken(): Observable<RefreshTokenRequest>

    @POST("oblavio/logout")
    fun logout(): Observable<BaseRequest<Any>>

    /**
     * Like sendCode but without the afs_ fields; type is an Int and is sent as decimal text.
     */
    @FormUrlEncoded
    @POST("oblavio/get_code")
    fun getCode(@Field("account") account: String, @Field("type") type: Int): Observable<BaseRequest<Any>>

    @FormUrlEncoded
    @POST("oblavio/frozen")
    fun frozen(@Field("code") code: String): Observable<BaseRequest<Any>>

    /**
     * Each update_user_info_* call posts exactly one field. updateUserInfo above posts nick,
     * birthday, gender and avatar together in a single request.
     */
    @FormUrlEncoded
    @POST("oblavio/update_user_info_birthday")
    fun updateUserInfoBirthday(@Field("birthday") birthday: String): Observable<BaseRequest<Any>>

    @FormUrlEncoded
    @POST("oblavio/update_user_info_avatar")
    fun updateUserInfoAvatar(@Field("avatar") avatar: String): Observable<BaseRequest<Any>>

    @FormUrlEncoded
    @POST("oblavio/update_user_info_nick")
    fun updateUserInfoNick(@Field("nick") nick: String): Observable<BaseRequest<Any>>

    @FormUrlEncoded
    @POST("oblavio/update_user_info_gender")
    fun updateUserInfoGender(@Field("gender") gender: Int): Observable<BaseRequest<Any>>

    /**
     * province and city are Ints and go as decimal text, e.g. 44 and 4401 are posted as
     * province=44&city=4401.
     */
    @FormUrlEncoded
    @POST("oblavio/update_user_info_place")
    fun updateUserInfoPlace(@Field("province") province: Int, @Field("city") city: Int): Observable<BaseRequest<Any>>

    @GET("oblavio/get_auth_info")
    fun getAuthInfo(): Observable<UserAuthInfoRequest>

    @POST("oblavio/remove_auth")
    fun removeAuth(): Observable<BaseRequest<Any>>

    @FormUrlEncoded
    @POST("oblavio/auth_edit")
    fun authEdit(@Field("college_id") college_id: Int, @Field("major_id") major_id: Int): Observable<BaseRequest<Any>>

    /**
     * A GET that takes org_id as an Int and user_no as a String, with the answer carried as the
     * BaseRequest Boolean.
     */
    @GET("oblavio/check_user_no_exist")
    fun checkUserNoExist(@Query("org_id") org_id: Int, @Query("user_no") user_no: String): Observable<BaseRequest<Boolean>>

    /**
     * All ten fields are non-null and all are always sent; self is posted as an Int, like the ids.
     */
    @FormUrlEncoded
    @POST("oblavio/auth_submit")
    fun authSubmit(@Field("name") name: String, @Field("gender") gender: Int, @Field("user_no") user_no: String, @Field("org_id") org_id: Int, @Field("college_id") college_id: Int, @Field("major_id") major_id: Int, @Field("identify_card") identify_card: String, @Field("email_or_phone") email_or_phone: String, @Field("vcode") vcode: String, @Field("self") self: Int): Observable<BaseRequest<Any>>

    @FormUrlEncoded
    @POST("oblavio/clear_phone")
    fun clearPhone(@Field("code") code: String): Observable<BaseRequest<Any>>

    @FormUrlEncoded
    @POST("oblavio/check_password")
    fun checkPassword(@Field("password") password: String): Observable<BaseRequest<Any>>

    @FormUrlEncoded
    @POST("oblavio/modify_password")
    fun modifyPassword(@Field("old_password") old_password: String, @Field("password") password: String): Observable<BaseRequest<Any>>

    @FormUrlEncoded
    @POST("oblavio/modify_account")
    fun modifyAccount(@Field("account") account: String, @Field("code") code: String): Observable<BaseRequest<Any>>

    @FormUrlEncoded
    @POST("oblavio/bind")
    fun bind(@Field("open_id") open_id: String, @Field("type") type: String): Observable<BaseRequest<Any>>

    @FormUrlEncoded
    @POST("oblavio/un_bind")
    fun unBind(@Field("type") type: String): Observable<BaseRequest<Any>>

    /**
     * Kotlin fills in the defaults on the caller's side before the proxy is reached, so a call
     * with no arguments requests page=1 with page_size=20 (Api.pageSize). Java callers get no
     * defaults and must pass both values.
     */
    @GET("oblavio/message_private_list_data")
    fun messagePrivateListData(@Query("page_size") page_size: Int = pageSize, @Query("page") page: Int = 1): Observable<MessagePrivateListResponse>

    @GET("oblavio/certificate")
    fun certificate(): Observable<CertListRequest>

    /**
     * Seven non-null fields, all of them always posted; province_id and city_id are Ints, and the
     * rest are strings sent as given.
     */
    @FormUrlEncoded
    @POST("oblavio/apply_certificate")
    fun applyCertificate(@Field("id") id: Int, @Field("card_id") card_id: String, @Field("phone") phone: String, @Field("province_id") province_id: Int, @Field("city_id") city_id: Int, @Field("address") address: String, @Field("remark") remark: String): Observable<BaseRequest<Any>>

    /**
     * position is always sent, even when empty, and the reply is read as SpalshADRequest.
     */
    @GET("oblavio/get_splash_ad")
    fun getSplashAD(@Query("position") position: String): Observable<SpalshADRequest>

    @POST("oblavio/point_sign_in")
    fun pointSignIn(): Observable<BaseRequest<Any>>

    @GET("oblavio/my_score_task_normal")
    fun MyScoreTaskNormal(): Observable<MyScoreTaskNormal>

    @GET("oblavio/get_energy_info")
    fun getEnergyInfo(): Observable<MyScoreEnergyInfoQuery>

    /**
     * copyResume and the two delete calls below each post just an id and reply with the bare
     * wrapper.
     */
    @FormUrlEncoded
    @POST("oblavio/copy_resume")
    fun copyResume(@Field("id") id: Int): Observable<BaseRequest<Any>>

    @GET("oblavio/resume_list")
    fun resumeList(@Query("page") page: Int): Observable<MyResumeList>

    @FormUrlEncoded
    @POST("oblavio/delete_resume_for_platform")
    fun deleteResumeForPlatform(@Field("id") id: Int): Observable<BaseRequest<Any>>

    @FormUrlEncoded
    @POST("oblavio/delete_resume_for_user_create")
    fun deleteResumeForUserCreate(@Field("id") id: Int): Observable<BaseRequest<Any>>

    @FormUrlEncoded
    @POST("oblavio/setting_email")
    fun settingEmail(@Field("email") email: String, @Field("code") code: String): Observable<BaseRequest<Any>>

    @GET("oblavio/get_app_version")
    fun getAppVersion(): Observable<VersionRequest>

    /**
     * cate is an Int and goes in the query string next to page_size and page.
     */
    @GET("oblavio/message_list_data")
    fun messageListData(@Query("page_size") page_size: Int, @Query("page") page: Int, @Query("cate") cate: Int): Observable<MessageAnnounceListResponse>

    /**
     * All five values are always sent; dialog_id, to_uid and order are strings passed through
     * unchanged.
     */
    @GET("oblavio/get_pri_details")
    fun getPriDetails(@Query("page_size") page_size: Int, @Query("page") page: Int, @Query("dialog_id") dialog_id: String, @Query("to_uid") to_uid: String, @Query("order") order: String): Observable<MessagePriDetaiResponse>

    @FormUrlEncoded
    @POST("oblavio/send_pri_msg")
    fun sendPriMsg(@Field("content") content: String, @Field("to_uid") to_uid: String): Observable<BaseRequest<Any>>

    @POST("oblavio/message_all_read")
    fun messageAllRead(): Observable<BaseRequest<Any>>

    @GET("oblavio/app_profession")
    fun appProfession(): Observable<MicroProfessionRequest>

    /**
     * This call takes limit instead of page and page_size, so it requests a single batch with no
     * paging.
     */
    @GET("oblavio/college_course_list")
    fun collegeCourseList(@Query("id") id: Int, @Query("limit") limit: Int): Observable<MicroProfessionCourseRequest>

    /**
     * Here page comes before page_size, the same order as the two cast list calls below.
     */
    @GET("oblavio/get_post_cast_list")
    fun getPostCastList(@Query("page") page: Int, @Query("page_size") page_size: Int): Observable<PostCastListRequest>

    @GET("oblavio/get_collection_cast_list")
    fun getCollectionCastList(@Query("page") page: Int, @Query("page_size") page_size: Int): Observable<CollectionJobListRequest>

    @GET("oblavio/get_cast_manager_list")
    fun getCastManagerList(@Query("page") page: Int, @Query("page_size") page_size: Int): Observable<CastManagerListRequest>

    /**
     * delCast1, delCast2 and delCast3 each post only an id to their own path and share the bare
     * BaseRequest reply; the path is the only thing that differs between them.
     */
    @FormUrlEncoded
    @POST("oblavio/del_cast1")
    fun delCast1(@Field("id") id: Int): Observable<BaseRequest<Any>>

    @FormUrlEncoded
    @POST("oblavio/del_cast2")
    fun delCast2(@Field("id") id: Int): Observable<BaseRequest<Any>>

    @FormUrlEncoded
    @POST("oblavio/del_cast3")
    fun delCast3(@Field("id") id: Int): Observable<BaseRequest<Any>>

    /**
     * Posts id together with the new title; both are always sent.
     */
    @FormUrlEncoded
    @POST("oblavio/save_cast")
    fun saveCast(@Field("id") id: Int, @Field("title") title: String): Observable<BaseRequest<Any>>

    @GET("oblavio/get_uooc_energy")
    fun getUoocEnergy(): Observable<MyScoreBollList>

    @FormUrlEncoded
    @POST("oblavio/energy_receiver")
    fun energyReceiver(@Field("id") id: Int): Observable<BaseRequest<Any>>

    @GET("oblavio/get_score_exchange_list")
    fun getScoreExchangeList(): Observable<MyScoreExchangeList>

    @GET("oblavio/get_score_exchange_me_list")
    fun getScoreExchangeMeList(): Observable<MyScoreExchangeMeList>

    @GET("oblavio/my_score_income_list")
    fun MyScoreIncomeList(@Query("type") type: Int, @Query("page") page: Int): Observable<MyScoreIncomeList>

    @GET("oblavio/my_score_pay_list")
    fun MyScorePayList(@Query("type") type: Int, @Query("page") page: Int): Observable<MyScorePayList>

    @GET("oblavio/my_score_coefficient_list")
    fun MyScoreCoefficientList(@Query("page") page: Int): Observable<MyScoreCoefficientDetail>

    @GET("oblavio/my_score_coefficient_top")
    fun MyScoreCoefficientTop(): Observable<MyScoreTaskTop>

    @GET("oblavio/my_score_task_detail")
    fun MyScoreTaskDetail(): Observable<MyScoreTaskDetail>

    @GET("oblavio/my_score_detail")
    fun MyScoreDetail(@Query("order_id") order_id: Int): Observable<ScoreGoodsDetailRequest>

    @GET("oblavio/point_inviting")
    fun pointInviting(): Observable<ScoreInvisitGenate>

    /**
     * goods_ids is one string query value. Retrofit neither splits nor joins it, and only escapes
     * characters such as '&' and '='.
     */
    @GET("oblavio/order_for_goods")
    fun orderForGoods(@Query("goods_ids") goods_ids: String, @Query("order_type") order_type: String): Observable<OrderPaymentRequest>

    /**
     * All four values are non-null Strings. An order sent without a coupon still sends
     * coupon_code= and coupon_id= with empty values.
     */
    @FormUrlEncoded
    @POST("oblavio/update_order")
    fun updateOrder(@Field("order_id") order_id: String, @Field("order_type") order_type: String, @Field("coupon_code") coupon_code: String, @Field("coupon_id") coupon_id: String): Observable<UpdateOrderPaymentRequest>

    @GET("oblavio/check_pay")
    fun checkPay(@Query("order_id") order_id: String): Observable<UpdateOrderPaymentResultRequest>

    @GET("oblavio/coupon_list")
    fun couponList(@Query("order_id") order_id: String): Observable<OrderCouponlistRequest>

    /**
     * Takes the same coupon_code and coupon_id as updateOrder, but sends them in the query string
     * of a GET.
     */
    @GET("oblavio/coupon_way")
    fun couponWay(@Query("order_id") order_id: String, @Query("coupon_code") coupon_code: String, @Query("coupon_id") coupon_id: String): Observable<OrderCouponWayRequest>

    /**
     * id is a String here, although most other id parameters in this interface are Ints.
     */
    @GET("oblavio/play_back")
    fun playBack(@Query("id") id: String): Observable<PlayRecordRequest>

    @GET("oblavio/get_living_detail")
    fun getLivingDetail(@Query("cid") cid: Int): Observable<LivingDetailRequest>

    @GET("oblavio/get_select_course_list")
    fun getSelectCourseList(@Query("type") type: String, @Query("page") page: Int): Observable<ScheduleListRequest>

    @GET("oblavio/optical_list")
    fun opticalList(): Observable<HomeOpticalListRequest>

    @GET("oblavio/profession")
    fun profession(): Observable<MicroProfessRequest>

    @GET("oblavio/newest_video")
    fun newestVideo(): Observable<RecentStudyRequest>

    /**
     * keyword goes in the query string and is escaped by Retrofit, so spaces and other reserved
     * characters are percent-encoded.
     */
    @GET("oblavio/search_course_list")
    fun searchCourseList(@Query("keyword") keyword: String, @Query("page") page: Int): Observable<CourseHotkeySearchResponse>

    @GET("oblavio/hot_keyword")
    fun hotKeyword(): Observable<BaseRequest<List<String>>>

    @GET("oblavio/course_progress")
    fun courseProgress(@Query("cid") cid: String): Observable<CourseProgressRequest>

    /**
     * All seven values are non-null and always sent. An unused filter still goes out as, for
     * example, cream= with an empty value.
     */
    @GET("oblavio/get_question_threads_list")
    fun getQuestionThreadsList(@Query("catalog_id") catalog_id: String, @Query("cid") cid: String, @Query("type") type: String, @Query("my") my: String, @Query("cream") cream: String, @Query("onlyteacher") onlyteacher: String, @Query("page") page: Int): Observable<CourseQuestionListRequest>

    @FormUrlEncoded
    @POST("oblavio/threads_reply")
    fun threadsReply(@Field("cid") cid: String, @Field("tid") tid: String, @Field("content") content: String): Observable<BaseRequest<Any>>

    @GET("oblavio/threads_details")
    fun threadsDetails(@Query("cid") cid: String, @Query("tid") tid: String, @Query("page") page: Int): Observable<ThreadsDetailsRequest>

    @GET("oblavio/course_announce_list")
    fun courseAnnounceList(@Query("cid") cid: Int, @Query("page") page: Int): Observable<CourseAnnounceListRequest>

    @GET("oblavio/live_list")
    fun liveList(@Query("cid") cid: String, @Query("page") page: Int): Observable<LivingListRequest>

    /**
     * All four values are non-null Strings and are always posted; the reply is the bare wrapper.
     */
    @FormUrlEncoded
    @POST("oblavio/threads_like")
    fun threadsLike(@Field("cid") cid: String, @Field("pid") pid: String, @Field("tie") tie: String, @Field("ac") ac: String): Observable<BaseRequest<Any>>

    @GET("oblavio/exam_list_request")
    fun examListRequest(@Query("cid") cid: Int): Observable<ExamListRequest>

    @GET("oblavio/homework_list_request")
    fun homeworkListRequest(@Query("cid") cid: Int): Observable<HomeWorkListRequest>

    @GET("oblavio/test_list_request")
    fun testListRequest(@Query("cid") cid: Int): Observable<TestListRequest>

    /**
     * video_pos and video_length are Floats and are sent as their text form, so under Retrofit's
     * default conversion 95.5f goes as 95.5 and 120f as 120.0. resource_id is a Long, so ids
     * beyond the Int range still fit.
     */
    @FormUrlEncoded
    @POST("oblavio/mark_video_learn")
    fun markVideoLearn(@Field("cid") cid: Int, @Field("resource_id") resource_id: Long, @Field("video_pos") video_pos: Float, @Field("video_length") video_length: Float, @Field("network") network: Int, @Field("source") source: Int): Observable<StudyUploadProgressRequest>

    @GET("oblavio/get_course_dialog_id")
    fun getCourseDialogId(@Query("course_id") course_id: Int): Observable<MessagePrivateDialogResponse>

    @FormUrlEncoded
    @POST("oblavio/course_signin")
    fun courseSignin(@Field("cid") cid: Int): Observable<CourseSigninResponse>

    @GET("oblavio/get_course_learn")
    fun getCourseLearn(@Query("cid") cid: Int): Observable<StudyStatusRequest>

    /**
     * catalog_id is a Long here, while addNotes and threadsPost take it as a String; the text sent
     * is the same for the same number.
     */
    @GET("oblavio/get_unit_learn")
    fun getUnitLearn(@Query("cid") cid: Int, @Query("catalog_id") catalog_id: Long): Observable<StudyDeepLevelRequest>

    @GET("oblavio/get_catalog_list")
    fun getCatalogList(@Query("cid") cid: Int): Observable<StudyRequest>

    @FormUrlEncoded
    @POST("oblavio/with_draw_send_code")
    fun withDrawSendCode(@Field("cid") cid: Int): Observable<BaseRequest<Any>>

    /**
     * Both cid and code are Ints and are posted as decimal text.
     */
    @FormUrlEncoded
    @POST("oblavio/with_draw")
    fun withDraw(@Field("cid") cid: Int, @Field("code") code: Int): Observable<BaseRequest<Any>>

    @FormUrlEncoded
    @POST("oblavio/add_notes")
    fun addNotes(@Field("cid") cid: String, @Field("catalog_id") catalog_id: String, @Field("content") content: String): Observable<AddNoteResponse>

    /**
     * Retrofit sends one images field for each list element, in list order. For example, two paths
     * a and b give images=a&images=b, and an empty list sends no images field at all.
     */
    @FormUrlEncoded
    @POST("oblavio/threads_post")
    fun threadsPost(@Field("cid") cid: String, @Field("type") type: String, @Field("subject") subject: String, @Field("content") content: String, @Field("images") images: ArrayList<String>, @Field("catalog_id") catalog_id: String): Observable<BaseRequest<Any>>

    @GET("oblavio/get_news_list")
    fun getNewsList(): Observable<NewsRequest.ListRes>

    /**
     * date is sent exactly as the caller formats it. Both news list calls reply with the same
     * NewsRequest.ListRes type.
     */
    @GET("oblavio/get_news_list_for_date")
    fun getNewsListForDate(@Query("date") date: String): Observable<NewsRequest.ListRes>

    /**
     * The detail is read by id, and the reply is NewsRequest.DetailRes, nested in the same class
     * as the list replies.
     */
    @GET("oblavio/get_new_detail")
    fun getNewDetail(@Query("id") id: Int): Observable<NewsRequest.DetailRes>

    /** Posts one file to the upload (document) service; url is the full address (ApiPath.docPath based). */
    @Multipart
    @POST
    fun uploadImage(@Url url: String, @Part file: MultipartBody.Part, @Part("type") type: RequestBody): Observable<UploadImageRequest>

    /** As uploadImage, as a plain call that the caller runs on its own thread. */
    @Multipart
    @POST
    fun uploadImageCall(@Url url: String, @Part file: MultipartBody.Part, @Part("type") type: RequestBody): retrofit2.Call<UploadImageRequest>
}
