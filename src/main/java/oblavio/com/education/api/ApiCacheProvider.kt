/*
 * Declares the RxCache providers: each method takes the network Observable as its loader and
 * returns the result wrapped in a Reply, kept in the cache for seven days as set by @LifeCache.
 * Methods with a DynamicKey keep one record for each key value; the others keep a single record
 * for the method. On each call, the evict argument decides whether the stored record is dropped
 * and the loader runs again. EvictProvider clears all of a method's records, while EvictDynamicKey
 * clears only the given key's record.
 */
package oblavio.com.education.api

import io.reactivex.Observable
import io.rx_cache2.DynamicKey
import io.rx_cache2.EvictDynamicKey
import io.rx_cache2.EvictProvider
import io.rx_cache2.LifeCache
import io.rx_cache2.Reply

import java.util.concurrent.TimeUnit

import oblavio.com.education.api.request.BaseRequest
import oblavio.com.education.api.request.CourseCategoryRequest
import oblavio.com.education.api.request.CourseListResponse
import oblavio.com.education.api.request.CourseOrgListRequest
import oblavio.com.education.api.request.HomeFreeCourseListRequest
import oblavio.com.education.api.request.HomeOpticalListRequest
import oblavio.com.education.api.request.InternshipHomeRequest
import oblavio.com.education.api.request.MicroProfessRequest
import oblavio.com.education.api.request.ScheduleBannerRequest
import oblavio.com.education.api.request.ScheduleListRequest
import oblavio.com.education.api.request.SpalshADRequest
import oblavio.com.education.api.request.StudyDeepLevelRequest
import oblavio.com.education.api.request.StudyRequest
import oblavio.com.education.api.request.StudyStatusRequest
import oblavio.com.education.api.request.listProfessionRequest
import oblavio.com.education.api.request.old.ImageRequest
import oblavio.com.education.api.request.old.NewsRequest

/**
 * @desc : 此处用来定义 需要缓存的 api
 */
interface ApiCacheProvider {
    companion object {
        /**
         * The value is read once when the companion is first used, so a later reassignment of
         * ApiUtils.apiProvider is not seen here.
         */
        val IMPL: ApiCacheProvider = ApiUtils.apiProvider
        /**
         * This is likewise captured once from ApiUtils.isRxCacheEvict at companion initialisation.
         */
        val NO_CACHE = ApiUtils.isRxCacheEvict //rx cache模式
    }

    @LifeCache(duration = 7, timeUnit = TimeUnit.DAYS)
    fun getNewsList(observable: Observable<NewsRequest.ListRes>, evictProvider: EvictProvider): Observable<Reply<NewsRequest.ListRes>>

    /**
     * Each date key is cached apart: news for key "a" and key "b" are two records, and evicting
     * "a" keeps "b".
     */
    @LifeCache(duration = 7, timeUnit = TimeUnit.DAYS)
    fun getNewsListForDate(observable: Observable<NewsRequest.ListRes>, date: DynamicKey, evictDynamicKey: EvictDynamicKey): Observable<Reply<NewsRequest.ListRes>>

    /**
     * One record for the whole method, so an EvictProvider set to true reloads it for all callers.
     */
    @LifeCache(duration = 7, timeUnit = TimeUnit.DAYS)
    fun getHomeInternship(observable: Observable<InternshipHomeRequest>, evictProvider: EvictProvider): Observable<Reply<InternshipHomeRequest>>

    /**
     * One record per uuid, so each news detail expires or is evicted on its own.
     */
    @LifeCache(duration = 7, timeUnit = TimeUnit.DAYS)
    fun getNewDetail(observable: Observable<NewsRequest.DetailRes>, uuid: DynamicKey, evictDynamicKey: EvictDynamicKey): Observable<Reply<NewsRequest.DetailRes>>

    @LifeCache(duration = 7, timeUnit = TimeUnit.DAYS)
    fun profession(observable: Observable<MicroProfessRequest>, evictProvider: EvictProvider): Observable<Reply<MicroProfessRequest>>

    @LifeCache(duration = 7, timeUnit = TimeUnit.DAYS)
    fun listProfession(observable: Observable<listProfessionRequest>, evictProvider: EvictProvider): Observable<Reply<listProfessionRequest>>

    @LifeCache(duration = 7, timeUnit = TimeUnit.DAYS)
    fun opticalList(observable: Observable<HomeOpticalListRequest>, evictProvider: EvictProvider): Observable<Reply<HomeOpticalListRequest>>

    /**
     * This has the same types as hotKeyword but is a separate provider method, so each keeps its
     * own record.
     */
    @LifeCache(duration = 7, timeUnit = TimeUnit.DAYS)
    fun InternshipHotKeyword(observable: Observable<BaseRequest<List<String>>>, evictProvider: EvictProvider): Observable<Reply<BaseRequest<List<String>>>>

    /**
     * Records are split by the full key value; evicting one value leaves the other values cached.
     */
    @LifeCache(duration = 7, timeUnit = TimeUnit.DAYS)
    fun freeCourseList(observable: Observable<HomeFreeCourseListRequest>, full: DynamicKey, evictDynamicKey: EvictDynamicKey): Observable<Reply<HomeFreeCourseListRequest>>

    @LifeCache(duration = 7, timeUnit = TimeUnit.DAYS)
    fun getSplashAD(observable: Observable<SpalshADRequest>, evictProvider: EvictProvider): Observable<Reply<SpalshADRequest>>

    @LifeCache(duration = 7, timeUnit = TimeUnit.DAYS)
    fun hotKeyword(observable: Observable<BaseRequest<List<String>>>, evictProvider: EvictProvider): Observable<Reply<BaseRequest<List<String>>>>

    /**
     * Cached per url key, and refresh set to true drops only that url's record before loading
     * again.
     */
    @LifeCache(duration = 7, timeUnit = TimeUnit.DAYS)
    fun getImageList(
        resObservable: Observable<ImageRequest.Res>,
        url: DynamicKey,
        refresh: EvictDynamicKey): Observable<Reply<ImageRequest.Res>>

    /**
     * The parameter named evictDynamicKey is an EvictProvider, so it clears this method's single
     * record.
     */
    @LifeCache(duration = 7, timeUnit = TimeUnit.DAYS)
    fun courseCategories(observable: Observable<CourseCategoryRequest>, evictDynamicKey: EvictProvider): Observable<Reply<CourseCategoryRequest>>

    @LifeCache(duration = 7, timeUnit = TimeUnit.DAYS)
    fun createOrgList(observable: Observable<CourseOrgListRequest>, evictDynamicKey: EvictProvider): Observable<Reply<CourseOrgListRequest>>

    /**
     * The parameter named evictProvider is an EvictDynamicKey, so it clears only the record for s.
     */
    @LifeCache(duration = 7, timeUnit = TimeUnit.DAYS)
    fun getSelectCourseList(observable: Observable<ScheduleListRequest>, s: DynamicKey, evictProvider: EvictDynamicKey): Observable<Reply<ScheduleListRequest>>

    @LifeCache(duration = 7, timeUnit = TimeUnit.DAYS)
    fun getSelectCourseBanner(observable: Observable<ScheduleBannerRequest>,b: DynamicKey, evictProvider: EvictDynamicKey): Observable<Reply<ScheduleBannerRequest>>
    /**
     * Keyed by b, so each b value has its own seven-day record.
     */
    @LifeCache(duration = 7, timeUnit = TimeUnit.DAYS)
    fun courseListData(observable: Observable<CourseListResponse>,b: DynamicKey, evictProvider: EvictDynamicKey): Observable<Reply<CourseListResponse>>

    /**
     * With key "x" and no eviction within seven days, the cached catalog is returned. With
     * EvictDynamicKey(true), "x" reloads while other keys stay cached.
     */
    @LifeCache(duration = 7, timeUnit = TimeUnit.DAYS)
    fun getCatalogList(observable: Observable<StudyRequest>, key: DynamicKey, evictDynamicKey: EvictDynamicKey): Observable<Reply<StudyRequest>>

    @LifeCache(duration = 7, timeUnit = TimeUnit.DAYS)
    fun getCourseLearn(observable: Observable<StudyStatusRequest>, key: DynamicKey, evictDynamicKey: EvictDynamicKey): Observable<Reply<StudyStatusRequest>>

    @LifeCache(duration = 7, timeUnit = TimeUnit.DAYS)
    fun getUnitLearn(observable: Observable<StudyDeepLevelRequest>, key: DynamicKey, evictDynamicKey: EvictDynamicKey): Observable<Reply<StudyDeepLevelRequest>>

}
