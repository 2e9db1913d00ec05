/*
 * Loads the data for the schedule and featured-course screens and turns cached or network
 * responses into flat lists of TreeNode rows for a list view. getOptimalList and getScheduleList
 * each clear and refill a shared CopyOnWriteArrayList field on an io thread. They then run
 * expandAllItem over it and pass that same list object to a success callback on the main thread.
 * getScheduleList chains the banner, micro-course and three credit-course requests in order, and
 * records the chosen credit mode and next page in currentCreditCourseMode and currentLoadPage.
 * creditCourses loads later pages of one mode and advances that page counter. setCreditCourseData
 * is the shared conversion from credit-course records to ScheduleItem rows, used by both paths and
 * by the deprecated per-tab methods.
 */
package oblavio.com.education.ui.presenter

import android.os.Bundle

import com.github.library.utils.ext.bindToBehavior
import com.github.library.utils.ext.defPolicy
import com.github.library.utils.ext.defPolicy_Retry
import com.github.library.utils.ext.getBehavior
import com.github.library.utils.ext.parse
import com.github.library.widget.java.treelist.TreeNode
import com.pelnerix.mvp_core.base.BasePresenter
import com.pelnerix.mvp_core.base.interfaces.IView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers
import io.rx_cache2.DynamicKey
import io.rx_cache2.EvictDynamicKey
import io.rx_cache2.EvictProvider

import java.util.concurrent.CopyOnWriteArrayList

import oblavio.com.education.R
import oblavio.com.education.api.Api
import oblavio.com.education.api.ApiCacheProvider
import oblavio.com.education.api.ApiUtils
import oblavio.com.education.api.exception.UoocTransformer
import oblavio.com.education.api.request.RecentStudyRequest
import oblavio.com.education.api.request.ScheduleListRequest
import oblavio.com.education.model.AdvertisementItem
import oblavio.com.education.model.HomeCourseItem
import oblavio.com.education.model.HomeTitleItem
import oblavio.com.education.model.OptimalGuideItem
import oblavio.com.education.model.ScheduleItem
import oblavio.com.education.model.home.bean.TypeBanner
import oblavio.com.education.model.home.bean.TypeCourse
import oblavio.com.education.model.home.bean.TypeCourseLine
import oblavio.com.education.model.home.bean.TypeGuide
import oblavio.com.education.model.home.bean.TypeLine
import oblavio.com.education.model.home.bean.TypeMidBanner
import oblavio.com.education.model.home.bean.TypeTitle
import oblavio.com.education.model.home.bean.TypeTopBanner
import oblavio.com.education.model.schedule.bean.Type0
import oblavio.com.education.model.schedule.bean.Type1
import oblavio.com.education.model.schedule.bean.Type10
import oblavio.com.education.model.schedule.bean.Type13
import oblavio.com.education.model.schedule.bean.Type4
import oblavio.com.education.model.schedule.bean.Type5
import oblavio.com.education.model.schedule.bean.Type6
import oblavio.com.education.model.schedule.bean.Type7
import oblavio.com.education.model.schedule.bean.Type8
import oblavio.com.education.model.schedule.bean.Type9
import oblavio.com.education.model.schedule.bean.TypeEmptyImage
import oblavio.com.education.ui.view.IList

/**
 * Each public loader owns its own state field, so a second call to the same loader reuses and
 * clears that field rather than creating a new one.
 */
class ScheduleFragmentPresenter : BasePresenter<IList>() {

    /**
     * One processor per tab of the deprecated loaders ("learn", "nostart" and "finish"), each
     * refreshed through getBehavior before it is passed to commonRequest.
     */
    var bpForStart: BehaviorProcessor<Boolean>? = null
    var bpForWait: BehaviorProcessor<Boolean>? = null
    var bpForEnd: BehaviorProcessor<Boolean>? = null

    /**
     * Passed to bindToBehavior by getScheduleList; getBehavior receives the previous value on
     * every call, so the field carries over between calls.
     */
    var running: BehaviorProcessor<Boolean>? = null
    /**
     * The same role as running, but for creditCourses, so a page load and a full schedule load use
     * separate processors.
     */
    var running2: BehaviorProcessor<Boolean>? = null

    /**
     * Rows for the featured screen, filled only by getOptimalList. The caller's success callback
     * receives this exact list, so a later call's clear also empties what the earlier caller
     * holds.
     */
    var optimalSource = CopyOnWriteArrayList<TreeNode<*>>()
    /**
     * Rows for the schedule screen, filled only by getScheduleList and handed to its success
     * callback by reference, with the same sharing rule as optimalSource.
     */
    var source = CopyOnWriteArrayList<TreeNode<*>>()


    /**
     * Holds one of "learn", "nostart" or "finish". getScheduleList sets it to the first credit
     * list that is not empty and falls back to "learn" when all three are empty.
     */
    var currentCreditCourseMode = "learn"

    /**
     * -1 until a load succeeds. getScheduleList sets it to 2 because page 1 is already shown;
     * creditCourses adds one per successful load-more and resets it to 2 otherwise.
     */
    var currentLoadPage = -1

    @Deprecated("")
    fun getCourseListForStart(view: IList, loadMore: Boolean, page: Int = 1) {
        // The processor field must be set before commonRequest, which dereferences it with !!.
        bpForStart = getBehavior(bpForStart)
        // Stores the view so that view() inside commonRequest's callbacks reaches this screen.
        mView = view
        // "learn" is both the request type and part of the cache key, so page 1 is cached under
        // "learn1".
        commonRequest(bpForStart!!, "learn", loadMore, page)
    }

    @Deprecated("")
    fun getCourseListForWait(view: IList, loadMore: Boolean, page: Int = 1) {
        bpForWait = getBehavior(bpForWait)
        mView = view
        commonRequest(bpForWait!!, "nostart", loadMore, page)
    }

    @Deprecated("")
    fun getCourseListForEnd(view: IList, loadMore: Boolean, page: Int = 1) {
        bpForEnd = getBehavior(bpForEnd)
        mView = view
        commonRequest(bpForEnd!!, "finish", loadMore, page)
    }

    @Deprecated("")
    private fun commonRequest(bp: BehaviorProcessor<Boolean>, type: String, loadMore: Boolean, page: Int = 1) {
        // The cache key joins type and page, so "nostart" page 3 becomes "nostart3".
        // getScheduleList and creditCourses use the same "learn1", "nostart1" and "finish1" keys
        // and can share a cached page 1.
        ApiCacheProvider.IMPL.getSelectCourseList(Api.IMPL.getSelectCourseList(type, page),
                DynamicKey(type + page), EvictDynamicKey(ApiUtils.isRxCacheEvict()))
                .compose(UoocTransformer())
                .defPolicy_Retry(this)
                .bindToBehavior(bp)
                .flatMap {
                    // A null data payload still produces an empty list, so the view receives
                    // setData with no items rather than an error.
                    ArrayList<ScheduleItem>().apply {
                        it.data.data?.let {
                            // Converts with the same type string as the request, so each row's
                            // text matches its tab (progress, start time or score).
                            setCreditCourseData(it.data, type, this)
                        }
                    }.run {
                        Observable.just(this)
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // loadMore is passed through unchanged, so the view decides whether to append
                    // or replace.
                    view().setData(it, loadMore)
                }, {
                    // Errors are reported only as a message to the stored view; nothing resets
                    // paging here.
                    it.parse { _, message -> view().setMessage(message) }
                })
    }


    @Deprecated("")
    fun getBannerList(success: (List<AdvertisementItem>) -> Unit) {
        // Requests the "app_banner" position directly, without the cache provider used by
        // getScheduleList.
        Api.IMPL.getSelectCourseBanner("app_banner")
                .compose(UoocTransformer())
                .defPolicy(this)
                .subscribe({
                    ArrayList<AdvertisementItem>().apply {
                        it.data?.app_banner?.let {
                            for (b in it) {
                                // Only the first activity of each banner is used here, unlike
                                // getScheduleList, which also adds the second activity for type
                                // "20".
                                this += AdvertisementItem(b.activity1_title, b.activity1_app_h5_url, b.activity1_img_url)
                            }
                        }
                    }.let(success)
                }, {
                    it.parse { _, message -> view().setMessage(message) }
                })
    }

    /**
     * The rows are built in fixed screen order: top banner carousel, shortcut guide, one random
     * mid banner, recommended courses, national courses, one random bottom banner, then the hot
     * ranking. Every section is skipped when its source list is empty.
     */
    fun getOptimalList(view: IView, success: (List<TreeNode<*>>) -> Unit, failure: () -> Unit) {

        ApiCacheProvider.IMPL.opticalList(Api.IMPL.opticalList(), EvictProvider(ApiUtils.isRxCacheEvict()))
                .doOnSubscribe {
                    // Clearing at subscription, not at completion, means the old rows vanish as
                    // soon as a reload starts, even if that reload later fails.
                    optimalSource.clear()
                }
                .defPolicy(this)
                .observeOn(Schedulers.io())
                .compose(UoocTransformer())
                .flatMap {
                    // The nested payload is unwrapped here so the map below works on the inner
                    // data object directly.
                    Observable.just(it.data.data)
                }
                .map {
                    ArrayList<AdvertisementItem>().apply {
                        for (b in it.position_list.Optimal_bannerTop) {
                            this += AdvertisementItem(b.activity1_title, b.activity1_app_h5_url, b.activity1_img_url)
                        }
                    }.apply {
                        // The banner row is added only if at least one banner exists, so an empty
                        // Optimal_bannerTop leaves no blank carousel.
                        if (this.isNotEmpty())
                            optimalSource.add(TreeNode(TypeBanner(this)))
                    }

                    ArrayList<OptimalGuideItem>().apply {
                        for (g in it.shortcut_list)
                            // The final flag is true only when the shortcut's type is exactly the
                            // string "1"; any other value, including "01", gives false.
                            this += OptimalGuideItem(g.id, g.icon, g.url, g.name, g.type == "1")
                    }.apply {
                        if (isNotEmpty()) {
                            optimalSource.add(TreeNode(TypeGuide(this)))
                            // The separator follows the guide row only when the guide exists, so
                            // the two always appear together.
                            optimalSource.add(TreeNode(TypeLine()))
                        }
                    }

                    // The list is shuffled and only index 0 is kept, so each load shows one
                    // randomly chosen mid banner, and none when the list is empty.
                    it.position_list.Optimal_bannerMid.shuffled().forEachIndexed { index, mid ->
                        if (index == 0) {
                            optimalSource.add(TreeNode(TypeTopBanner(
                                    AdvertisementItem(mid.activity1_title, mid.activity1_app_h5_url, mid.activity1_img_url))))
                        }
                    }

                    ArrayList<TypeCourse>().apply {
                        for (r in it.recommend_good_list)
                            this += TypeCourse(HomeCourseItem.couseType_Recommend, HomeCourseItem(r.course_id, r.cover_img
                                    , r.url
                                    , r.name
                                    , r.intro
                                    , r.learn_hours
                                    , if (r.is_pay == 0) "" else r.cost_price
                                    , if (r.is_pay == 0) "" else r.price, r.display_free != 0))
                    }.apply {
                        if (isNotEmpty()) {
                            // The title row goes before the first course, and is added only when
                            // the section has courses.
                            optimalSource.add(TreeNode(TypeTitle(HomeTitleItem(R.mipmap.ic_home_title_re, requireContext().getString(R.string.tab_home_page_recommend_course)))))
                            forEachIndexed { index, t ->
                                optimalSource.add(TreeNode(t))
                                // Separators go only between items: three courses give course,
                                // line, course, line, course.
                                if (index < this.size - 1)
                                    optimalSource.add(TreeNode(TypeCourseLine()))
                            }
                            // This wider TypeLine(5f) separator closes the recommended section
                            // only; the national and hot sections end without one.
                            optimalSource.add(TreeNode(TypeLine(5f)))
                        }
                    }

                    ArrayList<TypeCourse>().apply {
                        for (r in it.recommend_country_list)
                            // National courses carry no course id (-1). Their intro is built as
                            // "org/uname(title)", and the price field is an empty string.
                            this += TypeCourse(HomeCourseItem.couseType_Nation, HomeCourseItem(-1, r.cover_img
                                    , r.url
                                    , r.name
                                    , "${r.org_name}/${r.uname}(${r.title})"
                                    , ""))
                    }.apply {
                        if (isNotEmpty()) {
                            // The same title-then-items pattern as the recommended section, with
                            // its own icon and string.
                            optimalSource.add(TreeNode(TypeTitle(HomeTitleItem(R.mipmap.ic_home_title_country, requireContext().getString(R.string.tab_home_page_national_boutique)))))
                            forEachIndexed { index, t ->
                                optimalSource.add(TreeNode(t))
                                if (index < this.size - 1)
                                    optimalSource.add(TreeNode(TypeCourseLine()))
                            }
                        }
                    }

                    // Like the mid banner, one random entry is picked, but it is wrapped in
                    // TypeMidBanner rather than TypeTopBanner.
                    it.position_list.Optimal_bannerBottom.shuffled().forEachIndexed { index, bottom ->
                        if (index == 0) {
                            optimalSource.add(TreeNode(TypeMidBanner(
                                    AdvertisementItem(bottom.activity1_title, bottom.activity1_app_h5_url, bottom.activity1_img_url))))
                        }
                    }

                    mutableListOf<TypeCourse>().apply {
                        // withIndex supplies the rank used to choose the medal icon below.
                        for ((index, t) in it.recommend_hot_list.withIndex())
                            this += TypeCourse(HomeCourseItem.couseType_Top, HomeCourseItem(t.course_id, t.cover_img
                                    , t.url
                                    , t.name
                                    , "${t.org_name}/${t.uname}(${t.title})"
                                    , t.learn_hours
                                    , when (index) {
                                // Positions 0 to 9 get their own rank icon, so the 11th entry and
                                // later all share ic_home_top_other.
                                0 -> R.mipmap.ic_home_top_one
                                1 -> R.mipmap.ic_home_top_two
                                2 -> R.mipmap.ic_home_top_three
                                3 -> R.mipmap.ic_home_top_four
                                4 -> R.mipmap.ic_home_top_five
                                5 -> R.mipmap.ic_home_top_six
                                6 -> R.mipmap.ic_home_top_seven
                                7 -> R.mipmap.ic_home_top_eight
                                8 -> R.mipmap.ic_home_top_night
                                9 -> R.mipmap.ic_home_top_ten
                                else -> R.mipmap.ic_home_top_other
                            }))
                    }.apply {
                        if (isNotEmpty()) {
                            optimalSource.add(TreeNode(TypeTitle(HomeTitleItem(R.mipmap.ic_home_title_hot, requireContext().getString(R.string.tab_home_page_hot_top)))))
                            forEachIndexed { index, t ->
                                optimalSource.add(TreeNode(t))
                                if (index < this.size - 1)
                                    // Hot-list separators use TypeCourseLine(182f) instead of the
                                    // default used by the other sections.
                                    optimalSource.add(TreeNode(TypeCourseLine(182f)))
                            }
                        }
                    }

                    // Returns the shared field, not a copy, so the next map and the subscriber
                    // work on the same object.
                    optimalSource
                }
                .map {
                    // Runs on the io thread before switching to main, so the list is already
                    // expanded when success receives it.
                    expandAllItem(optimalSource)
                    optimalSource
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Delivered on the main thread because of the observeOn just above.
                    success(it)
                }, {
                    // Uses the view passed as an argument rather than the stored mView. failure
                    // runs after the message is shown.
                    it.parse { _, message -> view.setMessage(message) }
                    failure()
                })


    }

    /**
     * Each request is chained inside flatMap, so the steps run one after another. Rows are
     * appended to source in order: banner (Type8), micro-course header and courses, then the
     * credit section or, if there is none, the empty-state rows.
     */
    fun getScheduleList(view: IView, success: (List<TreeNode<*>>) -> Unit, failure: () -> Unit) {
        // Must be assigned before bindToBehavior below, which dereferences running with !!.
        running = getBehavior(running)
        // The emitted value only starts the chain; the later steps write to the source field
        // directly rather than to this value.
        Observable.just(source)
                .doOnSubscribe {
                    // Emptying at subscription time makes each call rebuild the screen from
                    // scratch.
                    source.clear()
                }
                .defPolicy(this)
                .bindToBehavior(running!!)
                .observeOn(Schedulers.io())
                .flatMap {
                    // Banner responses are cached under the fixed key "app_banner"; isRxCacheEvict
                    // decides whether the cached copy is dropped.
                    ApiCacheProvider.IMPL.getSelectCourseBanner(Api.IMPL.getSelectCourseBanner("app_banner").compose(UoocTransformer()),
                            DynamicKey("app_banner"), EvictDynamicKey(ApiUtils.isRxCacheEvict()))
                }
                .flatMap {
                    // A null at any level of the nested response leaves the list empty, and then
                    // no Type8 row is added.
                    ArrayList<AdvertisementItem>().apply {
                        it.data?.data?.app_banner?.let {
                            for (b in it) {
                                this += AdvertisementItem(b.activity1_title, b.activity1_app_h5_url, b.activity1_img_url)
                                // 类型为 "20" 的横幅带有第二个活动
                                if (b.type == "20")
                                    // A type "20" banner adds two carousel entries, so two such
                                    // banners give four items.
                                    this += AdvertisementItem(b.activity2_title, b.activity2_app_h5_url, b.activity2_img_url)
                            }
                        }
                    }.apply {
                        if (isNotEmpty()) {
                            // This Type8 row may later be removed and replaced by empty-state rows
                            // when the user has no courses at all.
                            source.add(TreeNode(Type8(this)))
                        }
                    }

                    // The banner step's return value is this profession request, which becomes the
                    // input of the next flatMap.
                    ApiCacheProvider.IMPL.profession(Api.IMPL.profession().compose(UoocTransformer()),
                            EvictProvider(ApiUtils.isRxCacheEvict()))
                }
                .flatMap {
                    // The code check guards only the profession loop; the standalone course loop
                    // below runs whatever the code is.
                    if (it.data.code == 1)
                        it.data?.data?.profession?.let { list ->
                            for ((professionIndex, profession) in list.withIndex()) {
                                // Professions without courses are skipped, and the header is tied
                                // to index 0 only, so it is added only if the first profession has
                                // courses.
                                if (!profession.course_list.isNullOrEmpty()) {
                                    if (professionIndex == 0) {
                                        // One header row introduces all micro-course rows added
                                        // below.
                                        source.add(TreeNode(Type0(getString(R.string.ic_micro))))
                                    }
                                    for (course in profession.course_list) {
                                        course.run {
                                            // A null online value becomes an empty string before
                                            // it reaches ScheduleItem.
                                            ScheduleItem(id, cover_img, parent_name, "${uname}/${org_name}", finished_task_cnt, course_task_cnt, online ?: "").apply {
                                                if (course.course_live == 1) {
                                                    // When course_live is 1, a LivingItem with the same
                                                    // id is attached and emitted as an extra Type13 row
                                                    // right after the course row.
                                                    livingItem = ScheduleItem.LivingItem(id)
                                                }
                                                source.add(TreeNode(Type7(this)))
                                                livingItem?.let {
                                                    source.add(TreeNode(Type13(it)))
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    // Standalone courses are added after every profession course; professionIndex
                    // here is only this list's own index.
                    it.data?.data?.course?.let { list ->
                        for ((professionIndex, course) in list.withIndex()) {

                            ScheduleItem(course.id, course.cover_img, course.parent_name, "${course.uname}/${course.org_name}", course.finished_task_cnt, course.course_task_cnt, course.online
                                    ?: "").apply {

                                // isEmpty is true only when the profession list exists and has
                                // size 0; a null profession list gives false.
                                val isEmpty = it.data?.let {
                                    it.data?.profession?.let { it.size == 0 }
                                } ?: false
                                // The header is added before the first standalone course only when
                                // professions were present but empty, so it is not added twice
                                // with the profession header.
                                if (professionIndex == 0 && isEmpty) {
                                    source.add(TreeNode(Type0(getString(R.string.ic_micro))))
                                }

                                if (course.course_live == 1) {
                                    livingItem = ScheduleItem.LivingItem(course.id)
                                }
                                source.add(TreeNode(Type7(this)))
                                livingItem?.let {
                                    source.add(TreeNode(Type13(it)))
                                }
                            }
                        }
                    }

                    // Counts professions or standalone courses that exist, even if their course
                    // lists are empty; this decides the empty state later.
                    val hasCourse = (it.data?.data?.profession?.isNotEmpty() ?: false) || (it.data?.data?.course?.isNotEmpty()
                            ?: false)

                    // Page 1 of all three credit modes is loaded together and paired with
                    // hasCourse, giving Pair(Triple(learn, nostart, finish), hasCourse) to the
                    // next step.
                    Observables.combineLatest(
                            Observables.combineLatest(ApiCacheProvider.IMPL.getSelectCourseList(Api.IMPL.getSelectCourseList("learn", 1).compose(UoocTransformer()),
                                    DynamicKey("learn1"), EvictDynamicKey(ApiUtils.isRxCacheEvict())),
                                    ApiCacheProvider.IMPL.getSelectCourseList(Api.IMPL.getSelectCourseList("nostart", 1).compose(UoocTransformer()),
                                            DynamicKey("nostart1"), EvictDynamicKey(ApiUtils.isRxCacheEvict())),
                                    ApiCacheProvider.IMPL.getSelectCourseList(Api.IMPL.getSelectCourseList("finish", 1).compose(UoocTransformer()),
                                            DynamicKey("finish1"), EvictDynamicKey(ApiUtils.isRxCacheEvict()))),
                            Observable.just(hasCourse))
                }
                .flatMap {

                    // Each list is read through nullable access, so a missing payload counts as
                    // empty in the checks below.
                    val learn = it.first.first.data?.data?.data

                    val nostart = it.first.second.data?.data?.data

                    val finish = it.first.third.data?.data?.data

                    // The priority is learn, then nostart, then finish. For example, if learn is
                    // empty and nostart has two items, the mode becomes "nostart".
                    currentCreditCourseMode = if (!learn.isNullOrEmpty()) "learn"
                    else if (!nostart.isNullOrEmpty()) "nostart"
                    else if (!finish.isNullOrEmpty()) "finish"
                    else "learn"

                    // It uses the same priority as the mode above, so data and
                    // currentCreditCourseMode always refer to the same list.
                    val data = if (!learn.isNullOrEmpty()) learn
                    else if (!nostart.isNullOrEmpty()) nostart
                    else if (!finish.isNullOrEmpty()) finish
                    else null

                    if (!data.isNullOrEmpty()) {
                        // Type9 comes before the section title, and both are added only when some
                        // credit data exists.
                        source.add(TreeNode(Type9()))
                        val title = getString(R.string.main_schedule_credit_courses)
                        // The subtitle string follows the chosen mode; the else branch is reached
                        // only for a mode outside the three handled here.
                        val value = when (currentCreditCourseMode) {
                            "learn" -> getString(R.string.main_schedule_course_start)
                            "nostart" -> getString(R.string.main_schedule_course_wait)
                            "finish" -> getString(R.string.main_schedule_course_end)
                            else -> getString(R.string.main_schedule_course_start)
                        }
                        // The title row carries both the section name and the current mode's
                        // label.
                        source.add(TreeNode(Type1(title, value)))
                        ArrayList<ScheduleItem>().apply {
                            // The mode picks the text format in setCreditCourseData, such as
                            // progress for "learn" and start time for "nostart".
                            setCreditCourseData(data, currentCreditCourseMode, this)
                        }.forEach { item ->
                            source.add(TreeNode(
                                    when (currentCreditCourseMode) {
                                        "learn" -> Type4(item)
                                        "nostart" -> Type5(item)
                                        "finish" -> Type6(item)
                                        else -> Type4(item)
                                    }))

                            // Live credit courses get a Type13 row directly after their item row,
                            // as in the micro-course section.
                            item.livingItem?.let {
                                source.add(TreeNode(Type13(it)))
                            }
                        }
                    } else {
                        // 没有任何课程时，用空页面替换横幅
                        if (!it.second) {
                            // Reached only when there are no credit courses and no professions or
                            // standalone courses. The banner node is looked up so its items can be
                            // reused.
                            val node = source.find { node ->
                                node.content is Type8
                            }

                            // The banner items are read before the node is removed, so the
                            // empty-state images still have them.
                            val item: List<AdvertisementItem>? = (node?.content as? Type8)?.item

                            // With no banner node (empty banner list), nothing is removed and only
                            // Type10 is added.
                            node?.let { source.remove(it) }
                            // Type10 is appended at the end of source, after any rows already
                            // there.
                            source.add(TreeNode(Type10()))
                            // Each former banner item becomes a TypeEmptyImage row; only the first
                            // gets true for the second argument.
                            item?.forEachIndexed { index, advertisementItem ->
                                source.add(TreeNode(TypeEmptyImage(advertisementItem, index == 0)))
                            }
                        }
                    }
                    // Returns the shared list for the expansion step below.
                    Observable.just(source)
                }
                .map {

                    // Expansion happens on the io thread, after all rows are in place.
                    expandAllItem(source)

                    source
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Page 1 of the chosen mode is already shown, so the next load-more should
                    // request page 2.
                    currentLoadPage = 2

                    // Passes the field itself, not the value from map, though both are the same
                    // object.
                    success(source)
                }, {

                    it.parse { _, message -> view.setMessage(message) }
                    // On any failed step the rows added so far stay in source, but only failure is
                    // reported to the caller.
                    failure()
                })

    }


    /**
     * Loads one page of a single credit mode and returns only new rows, without the section
     * header. Callers choose page; this method tracks only currentLoadPage.
     */
    fun creditCourses(view: IView, type: String, loadMore: Boolean, page: Int = 1, success: (List<TreeNode<*>>) -> Unit, failure: () -> Unit) {
        // Assigned before use because bindToBehavior dereferences running2 with !!.
        running2 = getBehavior(running2)
        ApiCacheProvider.IMPL.getSelectCourseList(Api.IMPL.getSelectCourseList(type, page),
                DynamicKey(type + page), EvictDynamicKey(ApiUtils.isRxCacheEvict()))
                .compose(UoocTransformer())
                .defPolicy(this)
                .bindToBehavior(running2!!)
                .flatMap {
                    // A null payload gives an empty page, which still counts as a success below.
                    ArrayList<ScheduleItem>().apply {
                        it.data.data?.let {
                            setCreditCourseData(it.data, type, this)
                        }
                    }.run {
                        // The conversion runs before observeOn, so it runs on the thread the
                        // source emits on, not the main thread.
                        Observable.just(this)
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ list ->
                    val nodes = ArrayList<TreeNode<*>>()
                    // Types other than "learn", "nostart" and "finish" fall back to Type4,
                    // matching the else branch in getScheduleList.
                    list.forEach { item ->
                        nodes += TreeNode(
                                when (type) {
                                    "learn" -> Type4(item)
                                    "nostart" -> Type5(item)
                                    "finish" -> Type6(item)
                                    else -> Type4(item)
                                })
                        // Live courses add a Type13 row right after their item, so one page can
                        // return more nodes than items.
                        item.livingItem?.let {
                            nodes += TreeNode(Type13(it))
                        }
                    }
                    // A refresh resets to 2 and a load-more advances: after getScheduleList it is
                    // 2, and a successful load-more makes it 3.
                    currentLoadPage = if (loadMore) currentLoadPage + 1 else 2
                    // The page counter is updated before success, so the callback sees the new
                    // value.
                    success(nodes)
                }, {
                    // Errors are not parsed into a message here, unlike the other loaders; the
                    // caller gets only failure.
                    failure()
                })
    }

    /**
     * Appends one ScheduleItem per record into the given list, choosing the text by type; records
     * of any other type are skipped.
     */
    private fun setCreditCourseData(data: List<ScheduleListRequest.Data>, type: String, source: ArrayList<ScheduleItem>) {
        for (datum in data) {
            when (type) {
                "learn" -> {
                    // weeks must be in the "number/number" form: "3/16" gives l = 3 and r = 16.
                    // Any other form throws, and the stream reaches its error branch.
                    val l = datum.weeks.split("/")[0].toInt()
                    val r = datum.weeks.split("/")[1].toInt()
                    ScheduleItem(datum.id, datum.cover_img
                            , datum.parent_name
                            , "${datum.org_name}/${datum.uname}(${datum.teacher_title})"
                            , l, r
                            , String.format(requireContext().getString(R.string.main_schedule_course_progress), l, r)
                            , datum.online, datum.app_h5_url).apply {
                        // attribute_name is set after construction because it is not a constructor
                        // argument.
                        attribute_name = datum.attribute_name
                        if (datum.course_live == 1) {
                            // Live status is stored on the item so callers can add the Type13 row
                            // after it.
                            livingItem = ScheduleItem.LivingItem(datum.id)
                        }
                        // Items are appended in response order, so the list keeps the server's
                        // order.
                        source += this
                    }
                }
                "nostart" -> {
                    // Not-started courses show their formatted start time and have no progress
                    // numbers.
                    ScheduleItem(datum.id, datum.cover_img
                            , datum.parent_name
                            , "${datum.org_name}/${datum.uname}(${datum.teacher_title})"
                            , String.format(requireContext().getString(R.string.main_schedule_course_time), datum.start_time)
                            , datum.online, datum.app_h5_url).apply {
                        // The same extra field and live handling as the "learn" branch.
                        attribute_name = datum.attribute_name
                        if (datum.course_live == 1) {
                            livingItem = ScheduleItem.LivingItem(datum.id)
                        }
                        source += this
                    }
                }
                "finish" -> {
                    // Finished courses show the formatted exam score and pass an empty string in
                    // the next slot.
                    ScheduleItem(datum.id, datum.cover_img
                            , datum.parent_name
                            , "${datum.org_name}/${datum.uname}(${datum.teacher_title})"
                            , String.format(requireContext().getString(R.string.main_schedule_course_mark), datum.exam_score)
                            , ""
                            , datum.online, datum.app_h5_url).apply {
                        // The same attribute_name and live handling as the other branches.
                        attribute_name = datum.attribute_name
                        if (datum.course_live == 1) {
                            livingItem = ScheduleItem.LivingItem(datum.id)
                        }
                        source += this
                    }
                }
            }

        }
    }

    /**
     * Calls toggle on every non-leaf node and then recurses into its childList, so nested nodes at
     * any depth are handled. Leaf nodes are left as they are.
     */
    fun expandAllItem(datas: List<TreeNode<*>>) {
        datas.forEach {
            // The recursion stops at leaves, so an empty list or an all-leaf list returns without
            // calling toggle.
            if (!it.isLeaf) {
                it.toggle()
                expandAllItem(it.childList)
            }
        }
    }

    /**
     * The result is delivered only when data is non-null; errors are dropped without a message or
     * callback.
     */
    fun getRecentStudyRecord(success: (RecentStudyRequest.SData) -> Unit) {

        Api.IMPL.newestVideo()
                .defPolicy(this)
                .compose(UoocTransformer())
                .subscribe({
                    // A null data field means success is never called.
                    it.data?.let(success)
                }, {
                })


    }

    /**
     * Like getRecentStudyRecord: success gets the Boolean only when present, and errors are
     * ignored.
     */
    fun checkEmail(success: (Boolean) -> Unit) {

        Api.IMPL.checkEmail().defPolicy(this)
                .compose(UoocTransformer())
                .subscribe({
                    it.data?.let(success)
                }, {
                })

    }


    /**
     * Data is loaded only through the explicit calls above, not when the view is created.
     */
    override fun onViewCreated(view: IList, arguments: Bundle?, savedInstanceState: Bundle?) {
    }

}
