/*
 * Wraps a Ktor HttpClient to call course, schedule, micro-course, study-record and meeting
 * endpoints. Each request method builds its URL from the environment's base URL plus a path from
 * SdykNetworkConstants and runs the call through handleApiErrorsImp. The only exception is
 * synchronisedTime, which goes through handleErrorsImp instead. Both helpers pass shouldIntercept,
 * the negation of a university-user flag kept in Compose state. Construction calls setup, which
 * seeds that flag from the repository's loaded info. setup also launches an observer coroutine;
 * each later setup call cancels the previous observer and starts a new one.
 */
package org.zennevex.compose.network.client

import org.zennevex.compose.utils.toJsonElement
import android.content.Context
import androidx.compose.runtime.mutableStateOf
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.URLBuilder
import io.ktor.http.contentType
import io.ktor.http.path
import io.ktor.http.takeFrom
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.json.Json
import org.koin.core.component.get
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.core.database.ViewingRecordModel
import org.zennevex.compose.data.repository.UoocRepository
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.BaseApiResponse
import org.zennevex.compose.models.sdyk.CertificateInfo
import org.zennevex.compose.models.sdyk.CourseMaterial
import org.zennevex.compose.models.sdyk.DailyScheduled
import org.zennevex.compose.models.sdyk.DetailScheduled
import org.zennevex.compose.models.sdyk.EnterRoom
import org.zennevex.compose.models.sdyk.LiveCourse
import org.zennevex.compose.models.sdyk.Major
import org.zennevex.compose.models.sdyk.MicroCourse
import org.zennevex.compose.models.sdyk.MicroCourseAnalysis
import org.zennevex.compose.models.sdyk.MicroCourseChapter
import org.zennevex.compose.models.sdyk.MicroCourseDetail
import org.zennevex.compose.models.sdyk.MonthScheduled
import org.zennevex.compose.models.sdyk.PersonalInfo
import org.zennevex.compose.models.sdyk.StudyRecordResult
import org.zennevex.compose.models.sdyk.TencentMeetingToken
import org.zennevex.compose.models.sdyk.Terms
import org.zennevex.compose.models.sdyk.VideoRecordResp
import org.zennevex.compose.network.NetworkContainer
import org.zennevex.compose.network.NetworkEnvironmental
import org.zennevex.compose.network.helper.handleApiErrors
import org.zennevex.compose.network.helper.handleErrors
import org.zennevex.compose.utils.NetworkUtils

/**
 * Represents a client for interacting with the Sdyk.
 */
class SdykClient(
    httpClient: HttpClient,
    environment: NetworkContainer.Box.SdykBox,
    networkUtils: NetworkUtils,
    platformContext: Context
) : BaseClient(
    httpClient,
    environment,
    networkUtils,
    platformContext
) {
    companion object {
        /**
         * Used only by getCourseDetail, which always asks for page 1, so at most the first 50
         * entries are requested.
         */
        const val pageSize = 50
    }

    /**
     * Holds the observer launched by setup. setup cancels it before launching a replacement, so
     * this client keeps at most one observer alive.
     */
    private var setupJob: Job? = null

    /**
     * Ktor client
     */
    @PublishedApi
    internal val ktorClient = httpClient

    /**
     * The unchecked cast narrows the base environment. If the box supplies any other
     * NetworkEnvironmental type, every URL build throws ClassCastException.
     */
    override val environment: NetworkEnvironmental.OpenEnvironmental
        get() = super.environment as NetworkEnvironmental.OpenEnvironmental

    /**
     * Coroutine scope
     */
    private val coroutineScope by lazy { get<CoroutineScope>() }

    /**
     * Repository resolved from Koin.
     */
    internal val repository: UoocRepository = get()

    /**
     * Represents an instance of Json for parsing JSON strings.
     */
    private val json = Json {
        ignoreUnknownKeys = true
    }

    /**
     * State of university user
     */
    private val universityUserState = mutableStateOf(false)


    /**
     * Posts one viewing event wrapped under "command". markVideoLearn posts to the same path but
     * sends a batch under "results". When recordId is left null, the key is still present in the
     * map with a null value.
     */
    suspend fun createOrGetViewRecord(
        eventName: String,
        eventTime: String,
        progress: String,
        watchTime: String,
        videoId: String,
        studentId: String,
        recordId: String? = null
    ): ApiResponse<VideoRecordResp?> =
        handleApiErrorsImp {
            ktorClient.request {
                // The lambda ignores both the builder and the constants argument; it just returns
                // a fixed path. Every request method below follows this same pattern.
                url { environment.buildUrl(this) { _, _ -> SdykNetworkConstants.createViewingRecord } }
                method = HttpMethod.Post
                contentType(ContentType.Application.Json)
                setBody(
                    mapOf(
                        "command" to mapOf(
                            "event_name" to eventName,
                            "progress" to progress,
                            "event_time" to eventTime,
                            "watch_time" to watchTime,
                            "student_id" to studentId,
                            "video_id" to videoId,
                            "record_id" to recordId
                        )
                    )
                )
            }
        }

    suspend fun enterRoom(scheduleId: Int): ApiResponse<EnterRoom?> =
        handleApiErrorsImp {
            ktorClient.request {
                url { environment.buildUrl(this) { _, _ -> SdykNetworkConstants.enterRoom } }
                // scheduleId goes into the query string, not the path.
                parameter("scheduleId", scheduleId)
                method = HttpMethod.Get
            }
        }

    /**
     * Read by shouldIntercept, whose result feeds the default argument of each error helper. The
     * flag therefore decides how every request is handled at the moment that request is made.
     */
    fun getUniversityUserState(): Boolean = universityUserState.value

    suspend fun getChapterStudyRecord(
        studyRecordId: String
    ): ApiResponse<StudyRecordResult?> =
        handleApiErrorsImp {
            ktorClient.request {
                url { environment.buildUrl(this) { _, _ -> SdykNetworkConstants.getStudyRecord } }
                parameter("studyRecordId", studyRecordId)
                method = HttpMethod.Get
            }
        }

    suspend fun getCourseDetail(
        courseId: Int,
        termCode: String
    ): ApiResponse<DetailScheduled?> =
        handleApiErrorsImp {
            ktorClient.request {
                url { environment.buildUrl(this) { _, _ -> SdykNetworkConstants.courseDetail } }
                // Paging is fixed: pageNum is always 1 and pageSize is 50, so callers cannot reach
                // later pages.
                parameter("pageNum", 1)
                parameter("pageSize", pageSize)
                parameter("courseId", courseId)
                parameter("termCode", termCode)
                method = HttpMethod.Get
            }
        }

    suspend fun getCourseList(
        examType: Int,
        level: Int,
        termCode: String,
        teachingPlanId: Int = 1,
    ): ApiResponse<LiveCourse?> =
        handleApiErrorsImp {
            ktorClient.request {
                url { environment.buildUrl(this) { _, _ -> SdykNetworkConstants.courseList } }
                parameter("examType", examType)
                parameter("level", level)
                // teachingPlanId is always sent and defaults to 1. In getTerms, by contrast, it is
                // left out of the query when null.
                parameter("teachingPlanId", teachingPlanId)
                parameter("termCode", termCode)
                method = HttpMethod.Get
            }
        }

    suspend fun getCourseMaterial(
        scheduleId: String,
        courseId: String
    ): ApiResponse<CourseMaterial?> =
        handleApiErrorsImp {
            ktorClient.request {
                // The substring "&scheduleId" in the constant path is replaced with the actual id;
                // for example, with scheduleId "42" that substring becomes "42". The same id is
                // also added below as a query parameter.
                url { environment.buildUrl(this) { _, _ -> SdykNetworkConstants.courseMaterial.replace("&scheduleId", scheduleId) } }
                parameter("courseId", courseId)
                parameter("scheduleId", scheduleId)
                method = HttpMethod.Get
            }
        }

    suspend fun getDailyScheduledDates(date: String): ApiResponse<DailyScheduled?> =
        handleApiErrorsImp {
            ktorClient.request {
                url { environment.buildUrl(this) { _, _ -> SdykNetworkConstants.dailySchedules } }
                parameter("date", date)
                method = HttpMethod.Get
            }
        }

    suspend fun getMajors(): ApiResponse<Major?> =
        handleApiErrorsImp {
            ktorClient.request {
                url { environment.buildUrl(this) { _, _ -> SdykNetworkConstants.majors } }
                method = HttpMethod.Get
            }
        }

    suspend fun getMicroCourse(): ApiResponse<List<MicroCourse>?> =
        handleApiErrorsImp {
            ktorClient.request {
                url { environment.buildUrl(this) { _, _ -> SdykNetworkConstants.microCourse } }
                method = HttpMethod.Get
            }
        }

    suspend fun getMicroCourseChapter(
        microCourseId: Int,
        microCourseChapterId: Int
    ): ApiResponse<MicroCourseChapter?> =
        handleApiErrorsImp {
            ktorClient.request {
                // Both ids are embedded in the path: microCourseId 3 and chapter 7 give the
                // microCourse path followed by "/3/chapter/7". They are also repeated as query
                // parameters.
                url { environment.buildUrl(this) { _, _ -> "${SdykNetworkConstants.microCourse}/$microCourseId/chapter/$microCourseChapterId" } }
                parameter("microCourseId", microCourseId)
                parameter("microCourseChapterId", microCourseChapterId)
                method = HttpMethod.Get
            }
        }
    suspend fun getMicroCourseDetail(microCourseId: Int): ApiResponse<List<MicroCourseDetail>?> =
        handleApiErrorsImp {
            ktorClient.request {
                // Same shape as the chapter call, with only the course id in the path. Here the
                // response is a list of details.
                url { environment.buildUrl(this) { _, _ -> "${SdykNetworkConstants.microCourse}/$microCourseId" } }
                parameter("microCourseId", microCourseId)
                method = HttpMethod.Get
            }
        }

    suspend fun getMonthScheduled(month: String): ApiResponse<MonthScheduled?> =
        handleApiErrorsImp {
            ktorClient.request {
                url { environment.buildUrl(this) { _, _ -> SdykNetworkConstants.monthlyScheduledDates } }
                parameter("month", month)
                method = HttpMethod.Get
            }
        }

    suspend fun getStudyCertificate(): ApiResponse<CertificateInfo?> =
        handleApiErrorsImp {
            ktorClient.request {
                url { environment.buildUrl(this) { _, _ -> SdykNetworkConstants.certificateInfo } }
                method = HttpMethod.Get
            }
        }

    suspend fun getTerms(
        examType: Int,
        level: Int? = null,
        teachingPlanId: Int? = null
    ): ApiResponse<Terms?> =
        handleApiErrorsImp {
            ktorClient.request {
                url { environment.buildUrl(this) { _, _ -> SdykNetworkConstants.terms } }
                parameter("examType", examType)
                // Optional filters are added only when non-null, so getTerms(2) sends just
                // examType=2.
                if (level != null) {
                    parameter("level", level)
                }
                if (teachingPlanId != null) {
                    parameter("teachingPlanId", teachingPlanId)
                }
                method = HttpMethod.Get
            }
        }

    /**
     * Runs the request through [handleApiErrors]; by default 401 and 420 are treated as kick-off statuses.
     */
    private suspend inline fun <reified T, reified Y, reified P : BaseApiResponse<T, Y>> SdykClient.handleApiErrorsImp(
        statusCode: Int = 0,
        vararg kickOffStatus: Int = intArrayOf(401, 420),
        shouldIntercept: Boolean = shouldIntercept(),
        noinline response: suspend () -> HttpResponse
    ): P =
        handleApiErrors(
            statusCode = statusCode,
            kickOffStatus = *kickOffStatus,
            shouldIntercept = shouldIntercept,
            response = response
        )

    suspend fun itemAnalysis(
        microCourseChapterStudyRecordId: Int,
        microCourseItemId: Int
    ): ApiResponse<MicroCourseAnalysis?> =
        handleApiErrorsImp {
            ktorClient.request {
                url { environment.buildUrl(this) { _, _ -> SdykNetworkConstants.itemAnalysis } }
                // Both ids are sent only as query parameters; nothing is embedded in the path.
                parameter("microCourseChapterStudyRecordId", microCourseChapterStudyRecordId)
                parameter("microCourseItemId", microCourseItemId)
                method = HttpMethod.Get
            }
        }

    /**
     * Runs the request through [handleErrors]; by default 401 and 420 are treated as kick-off statuses.
     */
    private suspend inline fun <reified T> SdykClient.handleErrorsImp(
        vararg kickOffStatus: Int = intArrayOf(401, 420),
        noinline response: suspend () -> HttpResponse
    ): T =
        handleErrors(
            shouldIntercept = shouldIntercept(),
            kickOffStatus = *kickOffStatus,
            response = response
        )

    /**
     * The whole list is serialized under "results" in a single POST, so one request carries every
     * record passed in.
     */
    suspend fun markVideoLearn(viewingRecords: List<ViewingRecordModel>): ApiResponse<VideoRecordResp?> =
        handleApiErrorsImp {
            ktorClient.request {
                url { environment.buildUrl(this) { _, _ -> SdykNetworkConstants.createViewingRecord } }
                method = HttpMethod.Post
                contentType(ContentType.Application.Json)
                setBody(
                    mapOf(
                        "results" to viewingRecords
                    )
                )
            }
        }

    /**
     * A plain GET with no parameters. It still goes through the university-user interception like
     * the other calls.
     */
    suspend fun meetingToken(): ApiResponse<TencentMeetingToken?> =
        handleApiErrorsImp {
            ktorClient.request {
                url { environment.buildUrl(this) { _, _ -> SdykNetworkConstants.meetingToken } }
                method = HttpMethod.Get
            }
        }

    /**
     * Build url.
     *
     * @receiver environment.
     * @param builder the url builder.
     * @param call returns the path to append to the base url.
     */
    fun NetworkEnvironmental.OpenEnvironmental.buildUrl(
        builder: URLBuilder,
        call: (URLBuilder, SdykNetworkConstants) -> String
    ) {
        // call runs before the builder is reset, so it sees whatever state the builder had on
        // entry. takeFrom then copies the base URL, and path sets the path to the returned segment
        // in place of the one copied from baseUrl.
        val segment = call(builder, SdykNetworkConstants)
        builder.apply {
            takeFrom(this@buildUrl.baseUrl)
            path(segment)
        }
    }

    /**
     * A member extension compiles with its receiver as the first parameter. The extension above
     * and this function would therefore share one JVM signature, and the JvmName keeps them apart.
     */
    @JvmName("buildUrlFor")
    fun buildUrl(
        environment: NetworkEnvironmental.OpenEnvironmental,
        builder: URLBuilder,
        urlPath: (URLBuilder, SdykNetworkConstants) -> String
    ) = environment.buildUrl(builder, urlPath)

    /**
     * Called by setup when it is given a value. Because the flag is mutableStateOf, Compose
     * readers of the state are notified when it changes.
     */
    fun setUniversityUserState(value: Boolean) {
        universityUserState.value = value
    }

    /**
     * The flow is cold: every collection sends a fresh request and emits exactly one response.
     * Errors are turned into the ApiResponse by handleApiErrorsImp rather than thrown through the
     * flow.
     */
    fun sdykPersonalInfo(): Flow<ApiResponse<PersonalInfo?>> = flow {
        emit(
            handleApiErrorsImp {
                ktorClient.request {
                    url { environment.buildUrl(this) { _, _ -> SdykNetworkConstants.sdykPersonalInfo } }
                    method = HttpMethod.Get
                }
            }
        )
    }

    internal fun setup(hasUniversityUser: Boolean? = null) {
        // Cancelling first stops two observers from writing the flag concurrently after repeated
        // setup calls.
        setupJob?.cancel()
        // When the argument is null, the current flag is kept as it is and only the observer is
        // restarted.
        hasUniversityUser?.let {
            setUniversityUserState(it)
        }
        // The launched job keeps the university-user flag following the signed-in user's info
        // (hasUniversityUser == 1) on the IO dispatcher until the next setup replaces it.
        setupJob = coroutineScope.launch {
            withContext(uoocDispatchers.io) {
                observeUniversityState(this@SdykClient)
            }
        }
    }

    // Requests are sent only for a university user, so the flag follows the user from the start:
    // set at once from the info already loaded, then kept up to date by the observer.
    init {
        // Property initializers and init blocks run in textual order, so this call relies on
        // setupJob, repository and universityUserState all being declared above it. If no info is
        // loaded yet, the null-safe chain compares null == 1, which gives false; setup(false) then
        // clears the flag rather than leaving it untouched.
        setup(repository.info().value?.hasUniversityUser == 1)
    }

    /**
     * With the flag false, this returns true, and that value becomes the shouldIntercept default
     * of every request made by this client.
     */
    internal fun shouldIntercept(): Boolean = !getUniversityUserState()

    suspend fun submitStudyRecord(map: Map<*, *>): ApiResponse<Int?> =
        handleApiErrorsImp {
            ktorClient.request {
                url { environment.buildUrl(this) { _, _ -> SdykNetworkConstants.submitStudyRecord } }
                method = HttpMethod.Post
                contentType(ContentType.Application.Json)
                // The map holds values of any type (numbers, lists of answer maps), so it is sent
                // as a JSON tree: a Map<*, *> itself has no serializer.
                setBody(
                    mapOf(
                        "command" to map
                    ).toJsonElement()
                )
            }
        }

    suspend fun synchronisedTime(): String =
        handleErrorsImp {
            // ktorClient.get sets the GET method itself, so no method line is needed here.
            ktorClient.get { url { environment.buildUrl(this) { _, _ -> SdykNetworkConstants.synchronisedTime } } }
        }
}
