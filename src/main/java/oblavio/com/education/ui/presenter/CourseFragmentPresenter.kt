/*
 * Loads and shapes the data for a course-browsing screen: a paged course list, filter tabs for
 * schools, course types and categories, one course's detail with its cycles, enrolment, banners,
 * and a tree list of free courses. Most requests go through ApiCacheProvider, which caches by a
 * key and is told whether to evict by ApiUtils.isRxCacheEvict(). Each request then passes
 * UoocTransformer, is mapped into view models, and is delivered on the main thread to the view or
 * to a callback. The filter fields mCategoryId, mStatus and mOrgId are shared: getCourseList sends
 * them as query parameters, and the tab builders use them to mark which entry is checked.
 * getFreeGoodList builds its result across pages in mFreeGoodListSource and
 * mFreeGoodListNextLoadPage, and a call without loadMore resets both.
 */
package oblavio.com.education.ui.presenter

import android.os.Bundle
import android.text.TextUtils
import com.github.library.utils.ext.defPolicy
import com.github.library.utils.ext.defPolicy_Retry
import com.github.library.utils.ext.parse
import com.github.library.widget.java.treelist.TreeNode
import com.pelnerix.mvp_core.base.BasePresenter
import com.pelnerix.mvp_core.base.interfaces.IView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.rx_cache2.DynamicKey
import io.rx_cache2.EvictDynamicKey
import io.rx_cache2.EvictProvider
import io.rx_cache2.Reply
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import oblavio.com.education.R
import oblavio.com.education.api.Api
import oblavio.com.education.api.ApiCacheProvider
import oblavio.com.education.api.ApiUtils
import oblavio.com.education.api.exception.UoocBusinessException
import oblavio.com.education.api.exception.UoocTransformer
import oblavio.com.education.api.request.CourseCategoryRequest
import oblavio.com.education.api.request.CourseListResponse
import oblavio.com.education.api.request.CourseOrgListRequest
import oblavio.com.education.api.request.HomeFreeCourseListRequest
import oblavio.com.education.model.AdvertisementItem
import oblavio.com.education.model.CourseDetailHeadItem
import oblavio.com.education.model.CourseFragmentForSearch
import oblavio.com.education.model.CourseTypeItem
import oblavio.com.education.model.HomeCourseItem
import oblavio.com.education.model.home.bean.TypeBanner
import oblavio.com.education.model.home.bean.TypeCourse
import oblavio.com.education.model.home.bean.TypeCourseLine
import oblavio.com.education.model.home.bean.TypeEmpty
import oblavio.com.education.model.home.bean.TypeLine
import oblavio.com.education.model.home.bean.TypeSelect
import oblavio.com.education.ui.view.ICourseFragment
import oblavio.com.education.utils.AdManager

class CourseFragmentPresenter : BasePresenter<ICourseFragment>() {
    /**
     * Each of these three lists is replaced by a new list on every successful tab load, not
     * changed in place. mCourseOrg comes from requestOrgList; the other two come from
     * getCourseCategories.
     */
    var mCourseOrg = CopyOnWriteArrayList<CourseTypeItem>()
    var mCourseCategor = CopyOnWriteArrayList<CourseTypeItem>()
    var mCourseType = CopyOnWriteArrayList<CourseTypeItem>()

    /**
     * Tag strings for CourseTypeItem. The numeric type passed next to each tag is the same as its
     * key here: 2 for school entries, 1 for the "all statuses" entry, and 0 for package types and
     * categories.
     */
    private val index2String =
        mapOf(0 to "course",
            1 to "status",
            2 to "school"
        )

    /**
     * An empty string means no filter and makes the tab's "all" entry the checked one. A non-empty
     * value has to parse as an Int, because the tab builders call toInt() on it.
     */
    var mCategoryId = ""
    var mStatus = ""
    var mOrgId = ""

    fun getCourseListForCredit(
        page: Int = 1,
        iList: ICourseFragment,
        loadMore: Boolean,
        order: String = "student_num"
    ) {
        // Sets the status filter to "11" before the request. The field keeps this value, so later
        // getCourseList calls and getCourseCategories still see it.
        mStatus = mDefaultCreditStatus
        getCourseList(page, iList, loadMore, order)
    }

    fun getCourseList(
        page: Int = 1,
        iList: ICourseFragment,
        loadMore: Boolean,
        order: String = "student_num"
    ) {
        // Cache entries are keyed by the page number only. The status, category, org and order
        // values are sent to the API but are not part of the DynamicKey.
        ApiCacheProvider.IMPL.courseListData(
            Api.IMPL.courseListData(Api.pageSize, page, mStatus, mCategoryId, mOrgId, order),
            DynamicKey(page), EvictDynamicKey(ApiUtils.isRxCacheEvict()))
            .defPolicy_Retry(this, "getCourseList")
            .compose<Reply<CourseListResponse>>(UoocTransformer())
            .map {
                arrayListOf<CourseFragmentForSearch>().apply {
                    it.data.data?.data?.forEachIndexed { index, it ->
                        if (!loadMore && index == 2 && AdManager.app_my_course() != null) {
                            AdManager.app_my_course()!!.apply {
                                add(CourseFragmentForSearch(imgUrl))
                            }
                        }
                        // Subtitle example: type "10" with org "X", uname "Li" and title "Prof"
                        // gives "X/Li(Prof)", or "X/Li" when the title is empty. Any other type
                        // gives "Prof/Li", or just "Li" when the title is empty.
                        val title =
                            if (TextUtils.isEmpty(it.title)) "" else "(${it.title})"
                        val subTitleName = if (it.type == "10" /*单位*/)
                            "${it.org_name}/${it.uname}$title" else {
                            if (TextUtils.isEmpty(it.title)) {
                                "${it.uname}"
                            } else {
                                "${it.title}/${it.uname}"
                            }

                        }
                        add(
                            CourseFragmentForSearch(
                                it.cover_img, it.name,
                                subTitleName, "${it.id}",
                                it.app_h5_url,
                                it.price,
                                it.cost_price,
                                it.type
                            )
                        )
                    }
                } as MutableList<CourseFragmentForSearch>

            }.observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The loadMore flag is passed to the view unchanged, together with the mapped
                // list.
                view().setData(it, loadMore)
            }, {
                it.parse { error, message -> view().setMessage(error, message) }
            })
    }

    fun requestOrgList() {
        // School tabs come with a 200 ms delay after the retry policy. getCourseCategories uses
        // 300 ms.
        ApiCacheProvider.IMPL.createOrgList(Api.IMPL.createOrgList(), EvictProvider(ApiUtils.isRxCacheEvict()))
            .defPolicy_Retry(this, "requestOrgList")
            .delay(200, TimeUnit.MILLISECONDS)
            .compose<Reply<CourseOrgListRequest>>(UoocTransformer())
            .map {
                CopyOnWriteArrayList<CourseTypeItem>().apply {
                    // The "all schools" entry always comes first, with id 0 and icon -1. It is
                    // checked only when no org filter is set.
                    val isCheck = TextUtils.isEmpty(mOrgId)
                    add(
                        CourseTypeItem(
                            index2String[2]!!,
                            2,
                            0,
                            -1,
                            requireContext().getString(R.string.main_course_selectSchool_all),
                            isCheck
                        )
                    )
                    // The !! throws if the server sends no list. Because this runs inside map, the
                    // exception goes to the error handler and then to view().setMessage.
                    it.data.data!!.forEach {
                        // Checking for an empty string first keeps toInt() from running on "". A
                        // non-numeric mOrgId still throws inside map, and the error handler
                        // reports that to the view.
                        val compareTo = !TextUtils.isEmpty(mOrgId) && it.id == mOrgId.toInt()
                        add(CourseTypeItem(index2String[2]!!, 2, it.id, -1, it.name, compareTo))
                    }
                }.also {
                    // The field is stored as a side effect inside map, before the list reaches the
                    // view.
                    mCourseOrg = it
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Tab index 3 is used for schools. getCourseCategories reports with index 1.
                view().obtainCourseTabInfo(it, 3)
            }, {
                it.parse { error, message -> view().setMessage(error, message) }
            })
    }

    fun getCourseCategories() {
        ApiCacheProvider.IMPL.courseCategories(Api.IMPL.courseCategories("course_package_type,course_category"),
            EvictProvider(ApiUtils.isRxCacheEvict()))
            .defPolicy_Retry(this, "getCourseCategories")
            .delay(300, TimeUnit.MILLISECONDS)
            .compose<Reply<CourseCategoryRequest>>(UoocTransformer())
            .map {
                // This map builds two lists. The package-type list is only stored in mCourseType.
                // The category list is the lambda's last expression, so it is the only one sent to
                // the view.
                CopyOnWriteArrayList<CourseTypeItem>().apply {
                    val isCheck = TextUtils.isEmpty(mStatus)
                    add(CourseTypeItem(index2String[1]!!, 1, 0, R.mipmap.ic_course_type_1,
                        getContext()?.getString(R.string.main_course_selectStatus_all)!!, isCheck))
                    it.data.data?.course_package_type?.forEach {
                        // After getCourseListForCredit has set mStatus to "11", the package type
                        // with id 11 is the one marked checked.
                        val compareTo = !TextUtils.isEmpty(mStatus) && it.id == mStatus.toInt()
                        add(CourseTypeItem(index2String[0]!!, 0, it.id,
                            localMipmap(it.id.toString()), it.name, compareTo))
                    }
                }.also {
                    mCourseType = it
                }
                CopyOnWriteArrayList<CourseTypeItem>().apply {
                    val isCheck = TextUtils.isEmpty(mCategoryId)
                    add(CourseTypeItem(index2String[0]!!, 0, 0, R.mipmap.ic_course_type_1,
                        requireContext().getString(R.string.tab_home_more_all_type), isCheck))
                    it.data.data?.course_category?.forEach {
                        val compareTo =
                            !TextUtils.isEmpty(mCategoryId) && it.id == mCategoryId.toInt()
                        add(CourseTypeItem(index2String[0]!!, 0, it.id,
                            localMipmap(it.icon_class), it.name, compareTo))
                    }
                }.also {
                    mCourseCategor = it
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view().obtainCourseTabInfo(it, 1)
            }, {
                it.parse { error, message -> view().setMessage(error, message) }
            })
    }

    /**
     * Uses the view passed in, not view(). The mapping runs after observeOn(Schedulers.io()).
     */
    fun getCourseInfo(cid: String, view: ICourseFragment) {
        Api.IMPL.getCourseInfo(cid).compose(UoocTransformer())
            .defPolicy(this)
            .observeOn(Schedulers.io())
            .map {
                val list = ArrayList<CourseDetailHeadItem.Cycle>()
                // When the course has no language, a fixed default text is used. When it has no
                // learn_cycle_id, -1 is used so that no cycle counts as the user's current one.
                val teaching_language = it.data?.course?.teaching_language ?: "中文"
                val learn_cycle_id = it.data?.course?.learn_cycle_id ?: -1
                it.data?.cycle?.forEach {
                    // Type "10" gets one mode label. Every other value, including "20", gets the
                    // second label.
                    val freemodel = when (it.type) {
                        "10" -> "闯关模式"
                        "20" -> "自由模式"
                        else -> "自由模式"
                    }
                    // The button reads as "enter study" only for the cycle the user already
                    // follows, and as "join" for the others. Status "40" clears the button text
                    // entirely.
                    var buttonStatue =
                        if (learn_cycle_id == it.id) resources.getString(R.string.course_into_study_course) else resources.getString(
                            R.string.course_join_course)
                    if (it.status == "40") buttonStatue = ""
                    list.add(CourseDetailHeadItem.Cycle(it.name,
                        it.intro,
                        it.weeks,
                        it.start_time,
                        it.uc_credit,
                        teaching_language,
                        it.learn_hours,
                        freemodel,
                        " (${it.status_name})",
                        it.app_h5_url,
                        it.id.toString(),
                        false,
                        buttonStatue
                    ))
                }

                // Built with string templates, so any missing field shows up as the text "null" in
                // the result.
                val teacherInfo =
                    "${it.data?.course?.teacher_org_name}/${it.data?.course?.teacher_name}(${it.data?.course?.teacher_title})"
                // Picks the last cycle whose button is "enter study", or else the first cycle, or
                // null when there are no cycles. Example: cycles 5 and 7 with learn_cycle_id 7
                // pick 7. If 7 has status "40", its button is blank, so cycle 5 is picked.
                var cycle = null as CourseDetailHeadItem.Cycle?
                if (list.size > 0) {
                    list.forEach {
                        if (it.buttonStatueName == resources.getString(R.string.course_into_study_course)) cycle =
                            it
                    }
                    if (cycle == null) cycle = list[0]
                }
                CourseDetailHeadItem(it.data?.course?.name ?: "",
                    teacherInfo,
                    it.data?.course?.cover_img,
                    it.data?.course?.intro_video,
                    cycle,
                    list)
            }.observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.obtainCourseDetail(it)
            }, {
                it.parse { error, message -> view.setMessage(error, message) }
            })
    }

    var mFreeGoodListNextLoadPage: Int = 0

    fun joinCourse(cid: String, view: ICourseFragment) {
        // An empty cid returns without sending a request and without any callback to the view.
        if (TextUtils.isEmpty(cid)) return

        Api.IMPL.joinLearn(cid).compose(UoocTransformer()).defPolicy(this)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.joinCourse(cid)
            }, {
                it.parse { error, message -> view.setMessage(error, message) }
            })
    }

    /**
     * Branches are checked in order and the first match wins. The substring tests for "10" and
     * "20" come before the exact tests for "11" and "12", so "110" maps to ic_course_reaml_type1.
     * Anything that matches no branch, including "", maps to ic_course_type_2.
     */
    fun localMipmap(desc: String): Int {
        return when {
            desc.contains("zeshiwenhua") -> R.mipmap.ic_course_type_11
            desc.contains("jingjiguanli") -> R.mipmap.ic_course_type_10
            desc.contains("shehuifalv") -> R.mipmap.ic_course_type_12
            desc.contains("jiaoyuyuyan") -> R.mipmap.ic_course_type_4
            desc.contains("wenxueyishu") -> R.mipmap.ic_course_type_5
            desc.contains("yixuenonxue") -> R.mipmap.ic_course_type_9
            desc.contains("yisheng") -> R.mipmap.ic_course_type_3
            desc.contains("jisuanji") -> R.mipmap.ic_course_type_7
            desc.contains("xinlixue") -> R.mipmap.ic_course_type_8
            desc.contains("chuangyezhichang") -> R.mipmap.ic_course_type_6
            desc.contains("10") -> R.mipmap.ic_course_reaml_type1
            desc.contains("20") -> R.mipmap.ic_course_reaml_type2
            desc.contentEquals("11") -> R.mipmap.ic_course_credit
            desc.contentEquals("12") -> R.mipmap.ic_course_open
            else -> R.mipmap.ic_course_type_2
        }
    }

    /**
     * Only the codes "app_course" and "app_credit" produce a result. Any other code, or a null
     * list, means success is never called, and no error is reported either. Unlike the other
     * loaders, this chain has no observeOn.
     */
    fun getBannerList(code: String, success: (list: List<AdvertisementItem>) -> Unit) {
        Api.IMPL.getSelectCourseBanner(code)
            .compose(UoocTransformer())
            .defPolicy(this)
            .subscribe({

                if (code == "app_course") {
                    if (it.data?.app_course != null) {
                        // Each banner adds its first activity. Type "20" banners also add their
                        // second activity, so two such banners give four items.
                        ArrayList<AdvertisementItem>().let { list ->
                            it.data!!.app_course.forEach { banner ->
                                list.add(AdvertisementItem(banner.activity1_title, banner.activity1_app_h5_url,
                                    banner.activity1_img_url))
                                if (banner.type == "20") {
                                    list.add(AdvertisementItem(banner.activity2_title, banner.activity2_app_h5_url,
                                        banner.activity2_img_url))
                                }
                            }
                            success(list)
                        }
                    }
                } else if (code == "app_credit") {
                    if (it.data?.app_credit != null) {
                        ArrayList<AdvertisementItem>().let { list ->
                            it.data!!.app_credit.forEach { banner ->
                                list.add(AdvertisementItem(banner.activity1_title, banner.activity1_app_h5_url,
                                    banner.activity1_img_url))
                                if (banner.type == "20") {
                                    list.add(AdvertisementItem(banner.activity2_title, banner.activity2_app_h5_url,
                                        banner.activity2_img_url))
                                }
                            }
                            success(list)
                        }
                    }
                }

            }, {
                // Errors go to view(), not to the success callback.
                it.parse { error, message -> view().setMessage(error, message) }
            })
    }


    /**
     * A flat list of tree nodes kept across pages. The same instance is handed to success each
     * time, so its contents change with every later load.
     */
    var mFreeGoodListSource = CopyOnWriteArrayList<TreeNode<*>>()

    var mFreeGoodListFilter = ""
    /**
     * "11" also matches the exact "11" branch of localMipmap, which gives the credit icon.
     */
    val mDefaultCreditStatus = "11"

    //获取头广告、精品免费课列表
    fun getFreeGoodList(
        view: IView,
        category: String, sort: String, loadMore: Boolean,
        success: (list: List<TreeNode<*>>) -> Unit, failure: () -> Unit
    ) {
        // A fresh load restarts at page 1. A load-more call uses the page stored after the last
        // non-empty page.
        if (!loadMore) mFreeGoodListNextLoadPage = 1

        // The cache key joins category, sort and page with no separator. For example, "math",
        // "hot" and 2 give "mathhot2".
        ApiCacheProvider.IMPL.freeCourseList(Api.IMPL.freeCourseList(category, sort, mFreeGoodListNextLoadPage),
                DynamicKey("$category$sort$mFreeGoodListNextLoadPage"),
                EvictDynamicKey(ApiUtils.isRxCacheEvict()))
            .doOnSubscribe {
                // The shared list is cleared when the request is subscribed, so a fresh load's
                // nodes do not pile up on top of earlier pages.
                if (!loadMore) mFreeGoodListSource.clear()
            }
            .defPolicy(this)
            .observeOn(Schedulers.io())
            .compose<Reply<HomeFreeCourseListRequest>>(UoocTransformer())
            .flatMap { if (it.data?.data != null) Observable.just(it.data?.data) else Observable.error(UoocBusinessException("server error")) }
            .map<Unit> {
                // Only on a fresh load, the header goes in first: a banner and a divider line when
                // there are banners, then the select row in every case.
                if (!loadMore) {
                    val bannerList = ArrayList<AdvertisementItem>().apply {
                        it.position_list.FreeCourse_bannerTop.forEach {
                            add(AdvertisementItem(it.activity1_title,
                                it.activity1_app_h5_url,
                                it.activity1_img_url))
                        }
                    }
                    if (bannerList.isNotEmpty()) {
                        mFreeGoodListSource.add(TreeNode(TypeBanner(bannerList)))
                        mFreeGoodListSource.add(TreeNode(TypeLine()))
                    }
                    mFreeGoodListSource.add(TreeNode(TypeSelect()))
                }
                // Courses with is_pay 0 get blank prices, whatever the server sends in cost_price
                // and price.
                val listData = ArrayList<TypeCourse>().apply {
                    it.data.forEach {
                        HomeCourseItem(id = it.course_id,
                            url = it.cover_img,
                            h5Url = it.url,
                            title = it.name,
                            content = "${it.org_name}/${it.uname}(${it.title})",
                            lifecycle = it.learn_hours,
                            priceBefore = if (it.is_pay == 0) "" else it.cost_price,
                            priceAfter = if (it.is_pay == 0) "" else it.price
                        ).apply {
                            add(TypeCourse(HomeCourseItem.couseType_Free, this))
                        }
                    }
                }
                // Divider lines go only between courses. Three courses give course, line, course,
                // line, course. The next page becomes cur+1 only when this page had courses, so an
                // empty page leaves the counter unchanged.
                if (listData.isNotEmpty()) {
                    listData.forEachIndexed { index, typeCourse ->
                        mFreeGoodListSource.add(TreeNode(typeCourse))
                        if (index < listData.size - 1) mFreeGoodListSource.add(TreeNode(TypeCourseLine()))
                    }
                    mFreeGoodListNextLoadPage = it.page.cur + 1
                } else {
                    //without data
                    if (!loadMore) mFreeGoodListSource.add(TreeNode(TypeEmpty()))
                }
            }.map {
                // Every non-leaf node in the shared list is toggled before the list is emitted.
                expandAllItem(mFreeGoodListSource)
                mFreeGoodListSource
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                success(it)
            }, {
                // The failure callback runs first, then the message goes to the view passed in.
                it.parse { error, message ->
                    failure()
                    view.showMessageFromNet(error, message)
                }
            })
    }

    /**
     * Walks the list depth-first. It calls toggle on each non-leaf node and then recurses into
     * that node's children. Leaves are left alone.
     */
    fun expandAllItem(datas: List<TreeNode<*>>) {
        for (i in datas.indices) {
            val treeNode = datas[i]
            if (!treeNode.isLeaf) {
                treeNode.toggle()
                expandAllItem(treeNode.childList)
            }
        }
    }


    /**
     * Does nothing when the view is created. Data loads only when a caller invokes one of the
     * loaders above.
     */
    override fun onViewCreated(view: ICourseFragment, arguments: Bundle?, savedInstanceState: Bundle?) {
    }
}
