/*
 * Loads the data behind a course's study screens and hands each result to an IStudyActivity view.
 * This covers progress scores, discussion threads and replies, announcements, live sessions, an
 * exam/homework/test tree, the chapter catalog tree with its unit content, study ads, video
 * progress marks, and a withdrawal code flow with a resend countdown. Most requests follow the
 * same shape: an Api.IMPL call goes through defPolicy(this) and UoocTransformer, is mapped on an
 * io thread, then on the main thread calls dismissLoading and either a view callback or
 * StudyRequestErrorHandler. Course-scoped calls read currentCouse_id, so it must be set first.
 * getCatalogList stores the tree it builds in source, and getUnitLearn later re-marks that stored
 * tree, so the catalog should be loaded before unit content. Several requests are bound through
 * bindToBehavior to processors that getBehavior refreshes before each call.
 */
package oblavio.com.education.ui.presenter

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.TimeUtils
import com.flyco.roundview.RoundTextView
import com.github.library.utils.ext.bindToBehavior
import com.github.library.utils.ext.defPolicy
import com.github.library.utils.ext.getBehavior
import com.github.library.utils.ext.parse
import com.github.library.widget.java.treelist.TreeNode
import com.pelnerix.mvp_core.base.BasePresenter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers
import io.rx_cache2.DynamicKey
import io.rx_cache2.EvictDynamicKey
import oblavio.com.education.R
import oblavio.com.education.api.Api
import oblavio.com.education.api.ApiCacheProvider
import oblavio.com.education.api.ApiUtils
import oblavio.com.education.api.exception.UoocBusinessException
import oblavio.com.education.api.exception.UoocTransformer
import oblavio.com.education.api.request.MessagePrivateDialogResponse
import oblavio.com.education.api.request.StudyDeepLevelRequest
import oblavio.com.education.model.StudyAnnounceItem
import oblavio.com.education.model.StudyDiscussItem
import oblavio.com.education.model.StudyResultItem
import oblavio.com.education.model.StudyLivingItem
import oblavio.com.education.model.VideoAdItem
import oblavio.com.education.model.study.LevelPosition
import oblavio.com.education.model.study.course.bean.Level1
import oblavio.com.education.model.study.course.bean.Level2
import oblavio.com.education.model.study.course.bean.Level3
import oblavio.com.education.model.study.course.bean.LevelContent
import oblavio.com.education.model.study.exam.bean.Type1
import oblavio.com.education.model.study.exam.bean.Type2
import oblavio.com.education.model.study.exam.bean.Type3
import oblavio.com.education.model.study.exam.bean.TypeLine
import oblavio.com.education.ui.fragment.StudyFragmentForCourse
import oblavio.com.education.ui.view.IStudyActivity
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import java.util.Random
import java.util.concurrent.TimeUnit

class StudyFragmentPresenter : BasePresenter<IStudyActivity>() {

    /**
     * Read only by getCatalogList: every Level1/2/3 node gets course_pay && !course_pay_complete
     * as its fourth constructor argument.
     */
    var course_pay = false
    var course_pay_complete = false
    var course_review_mode = false
    /**
     * Course id used by getAnnounce, getLivingList, getExpandExams, getCourseLearn, getUnitLearn
     * and getCatalogList, and also part of the rx_cache dynamic keys.
     */
    var currentCouse_id = 0

    /**
     * Written by setUnitLearnData from the id of the node whose content is being loaded.
     * getCatalogList also writes it, with the first root's id, when no node is flagged as
     * learning.
     */
    var currentCatalog_id = 0



    /**
     * 是否正在倒计时中
     */
    var isCountDowning = false

    /**
     * No setup happens here, so the public fields above must be set by the caller before any
     * request method runs.
     */
    override fun onViewCreated(view: IStudyActivity, arguments: Bundle?, savedInstanceState: Bundle?) {}


    /**
     * Turns the courseProgress response into a StudyResultItem with seven table rows: sign-in,
     * video, homework, test, discussion, final exam and modification score. Missing percentages
     * fall back to "0%" and missing scores to "0".
     */
    fun getResult(view: IStudyActivity, cid: String) {
        Api.IMPL.courseProgress(cid)
                .defPolicy(this)
                .observeOn(Schedulers.io())
                .compose(UoocTransformer())
                .map {
                    // Count columns are built as "cnt/total", for example signin_cnt 8 and
                    // signin_total 10 give "8/10". Discussion and final exam show "-" instead, and
                    // the modification row shows "-" for both the percentage and the count. When
                    // exam_task_ratio is absent, the tip ends in "60%".
                    StudyResultItem(
                            it.data?.score ?: "",
                            it.data?.allow_exam == 1,
                            StudyResultItem.TableItem(true, it.data?.signin ?: "0%", "${it.data?.signin_cnt}/${it.data?.signin_total}", it.data?.signin_score ?: "0"),
                            StudyResultItem.TableItem(true, it.data?.video ?: "0%", "${it.data?.video_cnt}/${it.data?.video_total}", it.data?.video_score ?: "0"),
                            StudyResultItem.TableItem(true, it.data?.homework ?: "0%", "${it.data?.homework_cnt}/${it.data?.homework_total}", it.data?.homework_score ?: "0"),
                            StudyResultItem.TableItem(true, it.data?.test ?: "0%", "${it.data?.test_cnt}/${it.data?.test_total}", it.data?.test_score ?: "0"),
                            StudyResultItem.TableItem(true, it.data?.discuz ?: "0%", "-", it.data?.discuss_score ?: "0"),
                            StudyResultItem.TableItem(true, it.data?.finalExam ?: "0%", "-", it.data?.exam_score ?: "0"),
                            StudyResultItem.TableItem(true, "-", "-", it.data?.modify_score ?: "0"),
                            requireContext().getString(R.string.my_study_result_tip1) +
                                    "${it.data?.exam_task_ratio ?: 60}%"
                    )
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            // Loading is dismissed on both the success and the error path before
                            // the view is updated.
                            view.dismissLoading()
                            view.setResult(it)
                        },
                        {
                            view.dismissLoading()
                            StudyRequestErrorHandler(view)(it)
                        }
                )
    }

    /**
     * Loads one page of discussion threads with the given type/my/cream/onlyteacher filters and
     * converts each thread into a StudyDiscussItem.
     */
    fun getComment(
            view: IStudyActivity,
            catalog_id: String,
            cid: String,
            type: String,
            my: String,
            cream: String,
            onlyteacher: String,
            page: Int,
            loadMore: Boolean
    ) {
        Api.IMPL.getQuestionThreadsList("", cid, type, my, cream, onlyteacher, page)
                .defPolicy(this)
                .observeOn(Schedulers.io())
                .compose(UoocTransformer())
                .map {
                    val data = ArrayList<StudyDiscussItem>()
                    // A null data or inner list leaves the list empty, so the view still receives
                    // an empty page rather than an error.
                    it.data?.data?.forEach { item ->
                        var title = ""
                        if (item.top > 0) title = "顶 "
                        if (item.cream > 0) title = "${title}精 "
                        if (item.teacher_reply_count + item.assistant_reply_count > 0) title = "$title${getString(R.string.study_discuss_teacher_join)} "
                        data.add(
                                StudyDiscussItem(
                                        title + item.subject,
                                        item.lastpost_time,
                                        item.content,
                                        item.images.any(),
                                        item.like_count.toString(),
                                        item.replies.toString(),
                                        item.tid.toString(),
                                        item.create_name,
                                        item.app_h5_url,
                                        item.avatar,
                                        0,
                                        item.is_like,
                                        item.course_id.toString()
                                )
                        )
                    }
                    data
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            view.dismissLoading()
                            // The mapped list and the loadMore flag are passed on together, so the
                            // success handler can tell a first page from an appended one.
                            CommentListSuccess(view, loadMore)(it)
                        },
                        {
                            view.dismissLoading()
                            CommentErrorHandler(view)(it)
                        }
                )
    }

    /**
     * Blank or whitespace-only content returns before any request, and no loading state is
     * touched.
     */
    fun postPostingDetail(view: IStudyActivity, content: String, cid: String, tid: String) {
        if (content.isBlank()) {
            return
        }
        Api.IMPL.threadsReply(cid, tid, content)
                .defPolicy(this)
                .compose(UoocTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            view.dismissLoading()
                            view.postPostingSuccess()
                        },
                        {
                            view.dismissLoading()
                            StudyRequestErrorHandler(view)(it)
                        }
                )
    }

    /**
     * Mapping and delivery are delegated to PostingDetailMapper and PostingDetailSuccessCallback,
     * both given the same loadMore flag as this call.
     */
    fun getPostingDetail(view: IStudyActivity, page: Int, loadMore: Boolean, cid: String, tid: String) {
        Api.IMPL.threadsDetails(cid, tid, page)
                .defPolicy(this)
                .observeOn(Schedulers.io())
                .compose(UoocTransformer())
                .map(PostingDetailMapper(loadMore))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            view.dismissLoading()
                            PostingDetailSuccessCallback(view, loadMore)(it)
                        },
                        {
                            view.dismissLoading()
                            StudyRequestErrorHandler(view)(it)
                        }
                )
    }

    /**
     * Announcements for currentCouse_id. page defaults to 1 for the first load, and
     * AnnounceListMapper shapes the response on the io thread.
     */
    fun getAnnounce(
            view: IStudyActivity,
            loadMore: Boolean,
            page: Int = 1
    ) {
        Api.IMPL.courseAnnounceList(currentCouse_id, page)
                .defPolicy(this)
                .observeOn(Schedulers.io())
                .compose(UoocTransformer())
                .map(AnnounceListMapper)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            view.dismissLoading()
                            AnnounceListSuccess(view, loadMore)(it)
                        },
                        {
                            view.dismissLoading()
                            StudyRequestErrorHandler(view)(it)
                        }
                )
    }

    fun getLivingList(
            view: IStudyActivity,
            loadMore: Boolean,
            page: Int = 1
    ) {
        // Each live entry becomes a StudyLivingItem. status and id are turned into strings, and a
        // null can_entry_msg becomes an empty string.
        Api.IMPL.liveList(currentCouse_id.toString(), page)
                .defPolicy(this)
                .compose(UoocTransformer())
                .observeOn(Schedulers.io())
                .map { data ->
                    val livingItems = arrayListOf<StudyLivingItem>()
                    // When data is null the loop does nothing and an empty list reaches
                    // view.setData.
                    data.data?.forEach { live ->
                        val item = StudyLivingItem(
                                live.subject,
                                live.start_time,
                                live.main_img_url,
                                live.status.toString(),
                                live.id.toString(),
                                live.type,
                                live.can_entry,
                                live.can_entry_msg.orEmpty()
                        )
                        livingItems.add(item)
                    }
                    livingItems
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            view.dismissLoading()
                            view.setData(it, loadMore)
                        },
                        {
                            view.dismissLoading()
                            StudyRequestErrorHandler(view)(it)
                        }
                )
    }


    /**
     * Sends a like or unlike for a thread or reply. The view is told it was a like only when ac is
     * exactly "1"; any other value is reported as an unlike, and tie is passed back so the view
     * can find the item.
     */
    fun threadsLike(view: IStudyActivity, cid: String, pid: String, tie: String, ac: String) {
        Api.IMPL.threadsLike(cid, pid, tie, ac)
                .defPolicy(this)
                .compose(UoocTransformer())
                .subscribe(
                        {
                            view.dismissLoading()
                            view.liekSuccess(ac == "1", tie)
                        },
                        {
                            view.dismissLoading()
                            StudyRequestErrorHandler(view)(it)
                        }
                )
    }


    /**
     * 课程阶段 考试任务 作业任务 测试任务，items
     */
    fun getExpandExams(view: IStudyActivity) {
        // combineLatest waits until the exam, homework and test requests have each emitted, then
        // builds one tree from all three responses. A failure in any of them goes to the shared
        // error handler.
        Observables.combineLatest(
                Api.IMPL.examListRequest(currentCouse_id),
                Api.IMPL.homeworkListRequest(currentCouse_id),
                Api.IMPL.testListRequest(currentCouse_id)
        )
                .defPolicy(this)
                .doOnSubscribe { view.showLoading() }
                .observeOn(Schedulers.io())
                .flatMap { (a, b, c) ->
                    val items = arrayListOf<TreeNode<*>>()
                    /**
                     * 加入一级节点
                     */
                    val rootExams = TreeNode(Type1(requireContext().getString(R.string.my_study_exam_title_exam)))
                    /**
                     * 加入二级节点
                     */
                    if (a.code == 1 && a.data != null) {
                        // Exam state is picked in order: expire == 1 means already ended.
                        // Otherwise, if the day span from now to end_time is at most 3, the exam
                        // is coming; else it is waiting. For example, an exam ending two days
                        // ahead gets Type2.coming.
                        a.data!!.forEach {
                            val type: Int
                            val timeState: Int
                            if (it.expire == 1) {//考试是否终止
                                type = Type2.already
                                timeState = Type2.already
                            } else {
                                if (TimeUtils.getTimeSpanByNow(it.end_time, TimeConstants.DAY) <= 3) {//是否3天内即将结束
                                    type = Type2.coming
                                    timeState = Type2.coming
                                } else {//是否等待开考
                                    type = Type2.wait
                                    timeState = Type2.wait
                                }
                            }
                            // The shown time is end_time followed by the state's label string. Any
                            // state outside the three known ones falls back to the waiting label.
                            val endtime = it.end_time + requireContext().getString(when (timeState) {
                                Type2.wait -> R.string.study_exam_wait
                                Type2.coming -> R.string.study_exam_coming
                                Type2.already -> R.string.study_exam_already
                                else -> R.string.study_exam_wait
                            })
                            rootExams.addChild(TreeNode(Type2(it.name, endtime, type, it.status)))
                        }
                        // A group root is added only if at least one child was attached, so an
                        // empty exam list adds no header.
                        if (!rootExams.isLeaf) items.add(rootExams)
                    }
                    /**
                     * 加入一级节点，作业二级节点
                     */
                    val rootWork = TreeNode(Type1(requireContext().getString(R.string.my_study_exam_title_work)))
                    if (b.code == 1 && b.data != null) {
                        b.data!!.data.forEach {
                            val type: Int
                            val timeState: Int
                            // Homework adds a noStart state, checked after expiry: an unexpired
                            // item whose start_time is still in the future is noStart, before the
                            // three-day end check applies.
                            if (it.expire == 1) {//考试是否终止
                                type = Type3.already
                                timeState = Type3.already
                            } else {
                                if (isMorethanCurrentTime(it.start_time)) {//考试是否未开始
                                    type = Type3.noStart
                                    timeState = Type3.noStart
                                } else {
                                    if (TimeUtils.getTimeSpanByNow(it.end_time, TimeConstants.DAY) <= 3) {//是否3天内即将结束
                                        type = Type3.coming
                                        timeState = Type3.coming
                                    } else {//是否等待开考
                                        type = Type3.wait
                                        timeState = Type3.wait
                                    }
                                }
                            }
                            // Not-started homework shows its start_time with the not-started
                            // label; every other state shows end_time.
                            val endtime = (if (timeState == Type3.noStart) it.start_time else it.end_time) + requireContext().getString(when (timeState) {
                                Type3.wait -> R.string.study_exam_wait
                                Type3.coming -> R.string.study_exam_coming
                                Type3.already -> R.string.study_exam_already
                                Type3.noStart -> R.string.study_exam_noStart
                                else -> R.string.study_exam_wait
                            })
                            // The action is chosen from state: do gives workNoStart before the
                            // start time and work after it, view gives view, and otherwise none.
                            rootWork.addChild(TreeNode(Type3(
                                    it.id,
                                    it.name,
                                    endtime,
                                    it.score ?: "--", type,
                                    if (it.state.`do`) {
                                        if (timeState == Type3.noStart) Type3.workNoStart else Type3.work
                                    } else if (it.state.view) {
                                        Type3.view
                                    } else {
                                        Type3.none
                                    }, it.state.eval, it.status
                            )))
                        }
                        if (!rootWork.isLeaf) items.add(rootWork)
                    }
                    /**
                     * 加入一级节点，测试二级节点
                     */
                    val rootExam = TreeNode(Type1(requireContext().getString(R.string.my_study_exam_title_test)))
                    if (c.code == 1 && c.data != null) {
                        c.data!!.data.forEach {
                            // The title falls back from point_text to section_text to
                            // chapter_text, taking the first that is neither null nor empty.
                            val title = if (!it.point_text.isNullOrEmpty()) it.point_text else if (!it.section_text.isNullOrEmpty()) it.section_text else it.chapter_text
                            // For tests, the name goes in the slot where homework puts its time
                            // label, and the time state is fixed at Type2.already.
                            rootExam.addChild(
                                    TreeNode(
                                            Type3(
                                                    it.id,
                                                    title,
                                                    it.name,
                                                    it.score ?: "--",
                                                    Type2.already,
                                                    if (it.state.`do`) {
                                                        Type3.exam
                                                    } else if (it.state.view) {
                                                        Type3.view
                                                    } else {
                                                        Type3.none
                                                    },
                                                    it.state.eval,
                                                    it.status
                                            )
                                    )
                            )
                        }
                    }
                    if (!rootExam.isLeaf) items.add(rootExam)
                    Observable.just(items)
                }
                .map {
                    // Every group is expanded before separators are added, so the view receives an
                    // open tree.
                    expandAllItem(it) //展开所有节点
                    it.forEach { root ->
                        if (!root.isLeaf) {
                            // Children are interleaved with TypeLine nodes: A, B, C becomes A,
                            // line, B, line, C.
                            val newChildNodes = ArrayList<TreeNode<*>>()
                            root.childList.forEach { child ->
                                newChildNodes.add(child)
                                newChildNodes.add(TreeNode(TypeLine()))//给每个末端节点后面加入下划线
                            }
                            // The trailing separator is dropped. The root is not a leaf, so the
                            // list holds at least one child plus one line.
                            newChildNodes.removeAt(newChildNodes.size - 1)//去掉最后多余的下划线
                            root.childList = newChildNodes//刷新节点集合
                        }
                    }
                    // The first and last groups get their position flags after the separators
                    // exist, so the line nodes are marked too.
                    updateLineShow(it)
                    return@map it
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            view.dismissLoading()
                            view.getExamListSuccess(it)
                        },
                        {
                            view.dismissLoading()
                            StudyRequestErrorHandler(view)(it)
                        }
                )
    }

    /**
     * true only when str1 is strictly later than the current time. Both values are parsed with the
     * same "yyyy-MM-dd HH:mm:ss" pattern, so "now" is cut to whole seconds and an equal second
     * counts as already started.
     */
    fun isMorethanCurrentTime(str1: String): Boolean {
        var flag = false
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        var time1: Date? = null
        var time2: Date? = null
        try {
            time1 = sdf.parse(str1)
            time2 = sdf.parse(TimeUtils.getNowString(sdf))
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        if (time1!!.time > time2!!.time) {//考试未开始
            flag = true
        } else if (time1.time < time2.time) {//考试已开始
            flag = false
        } else {//同一时间
            flag = false
        }
        return flag
    }

    /**
     * success receives online_file, or an empty string when the response has none. Only the error
     * path dismisses loading here.
     */
    fun previewUri(view: IStudyActivity, uri: String, success: (String) -> Unit) {
        Api.IMPL.previewUri(uri)
                .defPolicy(this)
                .compose(UoocTransformer())
                .subscribe(
                        { success.invoke(it.data?.online_file.orEmpty()) },
                        {
                            view.dismissLoading()
                            StudyRequestErrorHandler(view)(it)
                        }
                )
    }

    /**
     * Processor passed to bindToBehavior for video progress requests; getBehavior refreshes it at
     * the start of each markVideoLearn call.
     */
    var bp_progress: BehaviorProcessor<Boolean>? = null
    /**
     * Reports the playback position and length for a video resource. finish is only ever invoked
     * with true, and only on success; errors reach an empty handler.
     */
    fun markVideoLearn(
            view: IStudyActivity,
            cid: Int,
            resource_id: Long,
            video_pos: Float,
            video_length: Float,
            network: Int,
            source: Int,
            finish: (Boolean) -> Unit
    ) {
        bp_progress = getBehavior(bp_progress)
        // Values go through their decimal string and are rounded up to two places, so 12.341f is
        // sent as 12.35 and the float's binary representation adds no extra digits.
        Api.IMPL.markVideoLearn(
                cid,
                resource_id,
                BigDecimal(video_pos.toString()).setScale(2, RoundingMode.CEILING).toFloat(),
                BigDecimal(video_length.toString()).setScale(2, RoundingMode.CEILING).toFloat(),
                network,
                source
        ).subscribeOn(Schedulers.io())
                .bindToBehavior(bp_progress!!)
                .compose(UoocTransformer())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            finish.invoke(true)
                        },
                        {
                        }
                )
    }

    /**
     * loadingAction gets true when the request is subscribed and false on both outcomes. success
     * defaults to a no-op and is handed on to CourseDialogIdSuccess with the response.
     */
    fun getCourseDialogId(course_id: Int, view: IStudyActivity, loadingAction : (Boolean) -> Unit, success: (MessagePrivateDialogResponse.Data) -> Unit = {}) {
        Api.IMPL.getCourseDialogId(course_id)
                .defPolicy(this)
                .compose(UoocTransformer())
                .doOnSubscribe {
                    loadingAction.invoke(true)
                }
                .subscribe(
                        {
                            loadingAction.invoke(false)
                            view.dismissLoading()
                            CourseDialogIdSuccess(loadingAction, success, view)(it)
                        },{
                    // The error path passes false to loadingAction, ending the loading state.
                    loadingAction.invoke(false)
                    StudyRequestErrorHandler(view)(it)
                })
    }

    //  是否是 首次（第一次下拉） 课程 下拉学习
    fun getCourseLearn(view: IStudyActivity, firstSignin: () -> Unit, success: () -> Unit = {}) {
        // The sign-in request runs separately from the learn request below. Any success calls
        // firstSignin, and its errors are ignored.
        Api.IMPL.courseSignin(currentCouse_id)//是否首次学习
                .defPolicy(this)
                .compose(UoocTransformer())
                .subscribe({ firstSignin() }, {})
        // The course-learn response goes through the rx_cache provider, keyed by the course id.
        // ApiUtils.isRxCacheEvict decides whether the cached entry is evicted first.
        ApiCacheProvider.IMPL.getCourseLearn(Api.IMPL.getCourseLearn(currentCouse_id), DynamicKey(currentCouse_id.toString()), EvictDynamicKey(ApiUtils.isRxCacheEvict))
                .defPolicy(this)
                .compose(UoocTransformer())
                .subscribe(
                        {
                            view.dismissLoading()
                            // The view is updated only when nested data exists, but success is
                            // invoked either way.
                            it.data?.data?.let { d -> view.getCourseLearnSuccess(d) }
                            success.invoke()
                        },
                        {
                            // Failures whose message contains #102 get their own handling; other
                            // errors dismiss loading and are reported to the view.
                            if(it is UoocBusinessException && it.message?.contains("#102") == true) {
                                view.dismissLoading()
                                CourseLearnErrorHandler(view)(it)
                            } else {
                                view.dismissLoading()
                                StudyRequestErrorHandler(view)(it)
                            }
                        }
                )
    }

        //get Study Ad
    fun getStudyAd( urls: (ArrayList<VideoAdItem>) -> Unit) {
        // Requests the "studyVideo" ad set and maps each entry to a VideoAdItem of its h5 url and
        // image url. A missing list yields an empty ArrayList, and errors are ignored.
        Api.IMPL.getSplashAD("studyVideo")
                .compose(UoocTransformer())
                .defPolicy(this)
                .subscribe({
                    urls.invoke(ArrayList(it.data?.studyVideo.orEmpty().map { ad -> VideoAdItem(ad.activity1_app_h5_url, ad.activity1_img_url) }))
                },{})
    }

    /**
     * Processor used by getUnitLearn through bindToBehavior and refreshed by getBehavior on each
     * call.
     */
    var bp: BehaviorProcessor<Boolean>? = null

    // 加载某个目录节点下的学习内容
    fun getUnitLearn(view: IStudyActivity, parentTreeNode: TreeNode<*>, catalog_id: Long,success : () -> Unit, empty:()->Unit) {
        bp = getBehavior(bp)
        // The cache key is the course id and catalog id joined as text, so course 12 with catalog
        // 345 uses "12345".
        ApiCacheProvider.IMPL.getUnitLearn(Api.IMPL.getUnitLearn(currentCouse_id,catalog_id), DynamicKey("$currentCouse_id$catalog_id"), EvictDynamicKey(ApiUtils.isRxCacheEvict))
                .defPolicy(this)
                .bindToBehavior(bp!!)
                .compose(UoocTransformer())
                .observeOn(Schedulers.io())
                .flatMap {
                    // Only a non-empty content list changes the node; otherwise the node is passed
                    // along as it was.
                    if (it.data.data?.isNotEmpty() == true) setUnitLearnData(view, it.data.data!!, parentTreeNode)
                    Observable.just(parentTreeNode)
                }
                .map {
                    if (!it.isLeaf) {
                        // Position flags are recomputed over the whole stored catalog in source,
                        // not just this node, so newly inserted content nodes get the flags of
                        // their root group.
                        updateLineShow(source)
                    }
                    return@map it
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.isLeaf) empty.invoke() else success.invoke()
                }, { error ->
                    StudyRequestErrorHandler(view)(error)
                    // After the error is reported, the same leaf check still picks empty or
                    // success, so the caller's UI is always released.
                    if (parentTreeNode.isLeaf) empty.invoke() else success.invoke()
                })
    }

    /**
     * Fills a catalog node with fresh content nodes. It records the node's id as
     * currentCatalog_id, removes earlier LevelContent children while keeping sub-level nodes in
     * order, then puts the new content ahead of those sub-levels.
     */
    private fun setUnitLearnData(view: IStudyActivity, data: List<StudyDeepLevelRequest.Data>, parentTreeNode: TreeNode<*>) {
        when (parentTreeNode.content) {
            is Level1 -> currentCatalog_id = (parentTreeNode.content as Level1).id.toInt()
            is Level2 -> currentCatalog_id = (parentTreeNode.content as Level2).id.toInt()
            is Level3 -> currentCatalog_id = (parentTreeNode.content as Level3).id.toInt()
            else -> {
            }
        }
        if (!parentTreeNode.isLeaf) {
            // Level1, Level2 and Level3 nodes are cleaned of old content children.
            if (parentTreeNode.content is Level1 || parentTreeNode.content is Level2 || parentTreeNode.content is Level3) {
                val nodes = arrayListOf<TreeNode<*>>()
                parentTreeNode.childList.forEach {
                    // Only content children are dropped, so reloading a chapter does not lose its
                    // sections.
                    if (it.content !is LevelContent) {
                        nodes.add(it)
                    }
                }
                parentTreeNode.childList.clear()
                if (nodes.isNotEmpty()) nodes.forEach { parentTreeNode.addChild(it) }

            }
        }
        val nodes = ArrayList<TreeNode<*>>()
        data.forEach {
            when (it.type) {
            //视频-10 pdf-50 图文文本-60 提问-70 考试-80
                "10" -> {
                    val videoItems = arrayListOf<LevelContent.VideoItem>()
                    it.video_play_list?.forEach {
                        // One VideoItem per play line. ratio becomes the item's weight, the line
                        // number fills the label string, and the subtitle uris are collected in
                        // order.
                        val videoItem = LevelContent.VideoItem(
                            it.ratio.toDouble(),
                            it.source,
                            getString(R.string.study_video_line, it.line),
                            arrayListOf<String>().apply {
                                it.subtitle?.forEach { srt ->
                                    add(srt.uri)
                                }
                            })
                        videoItems.add(videoItem)
                    }
                    if (videoItems.isNotEmpty()) {
                        // 按线路权重随机挑一条放到首位
                        val weights = LinkedHashMap<Int, Double>()
                        videoItems.forEach { item ->
                            weights[weights.size] = item.weight
                        }
                        // Example: ratios 0.2 and 0.8 scale to 200 and 800. A seed of 150 picks
                        // index 0, and a seed of 700 picks index 1, which then moves to position
                        // 0.
                        val weightIndex = weights.getRand() ?: 0
                        if (weightIndex != 0) {
                            val item = videoItems[weightIndex]
                            videoItems.removeAt(weightIndex)
                            videoItems.add(0, item)
                        }
                    }
                    // video_pos is multiplied by 1000. The last flag is true only when the view is
                    // a StudyFragmentForCourse whose currently playing video has this item's id.
                    val video = LevelContent.Video(
                        it.id, it.finished == 1, it.video_pos * 1000, it.finished == 1, it.is_task == 1, it.title, videoItems,
                        view.let { if (it is StudyFragmentForCourse) it.currentPlayingVideoItem?.video else null }
                            .let { playing ->
                                return@let if (playing != null) playing.id == it.id else false
                            }
                    )
                    nodes.add(TreeNode(LevelContent(video)))
                }
                "50" -> {
                    val pdfs = arrayListOf<LevelContent.PdfItem>()
                    it.document?.forEach {
                        // A document counts as online only when its online field equals 1.
                        pdfs.add(LevelContent.PdfItem(it.title, it.uri, it.online == 1))
                    }
                    val pdf = LevelContent.Pdf(pdfs, it.is_task == 1)
                    nodes.add(TreeNode(LevelContent(pdf)))
                }
                "60" -> {
                    val text = LevelContent.Text(it.h5_url, it.is_task == 1)
                    nodes.add(TreeNode(LevelContent(text)))
                }
                "70" -> {
                    // A null discuss_h5_url is passed as an empty string. Items with type codes
                    // other than the five listed add no node.
                    val prop = LevelContent.Discuss(it.discuss_id,it.discuss_h5_url?:"", it.title, it.is_task == 1)
                    nodes.add(TreeNode(LevelContent(prop)))
                }
                "80" -> {
                    val example = LevelContent.Examine(it.task_id, it.title, it.finished == 1, it.is_task == 1)
                    nodes.add(TreeNode(LevelContent(example)))
                }
                else -> {
                }
            }
        }
        if (nodes.isNotEmpty()) {
            // Nothing is added when no item produced a node, so the node's leaf state reflects
            // only sub-levels.
            parentTreeNode.addChildToHead(nodes)
        }
    }

    /**
     * Weighted random pick. Each weight is scaled by multiple and truncated to an integer, so with
     * the default 1000 a weight below 0.001 adds 0 and can never be drawn. Returns null when the
     * total is 0 or less.
     */
    private fun Map<Int, Double>.getRand(multiple: Int = 1000): Int? {
        //初始化总权重
        var sumWeight = 0
        //map的遍历操作
        for ((_, value) in this) {
            sumWeight += (value * multiple).toInt()
        }
        var result: Int? = null
        //异常校验
        if (sumWeight <= 0) {
            return result
        }
        //生成一个介于1至sumWeight（均包括）之间的整数
        val seed = Random().nextInt(sumWeight) + 1
        //临时变量，表示权重的“幅度”
        var m = 0
        //再次遍历map，累加权重，与种子数比较决定命中结果
        for ((key, value) in this) {
            m += (value * multiple).toInt()
            if (seed <= m) {
                result = key
                break
            }
        }
        return result
    }

    /**
     * Root nodes built by the latest getCatalogList, replaced on each load. getUnitLearn reads it
     * to refresh position flags.
     */
    var source: List<TreeNode<*>> = arrayListOf()
    /**
     * targetNodePosition and targetNodeSum hold the pre-order search state of
     * findViewPositionForNode; tN holds the learning node. All three are reset when each catalog
     * load is subscribed.
     */
    private var targetNodePosition: Int = -1
    private var targetNodeSum: Int = 0
    private var tN: TreeNode<*>? = null
    /**
     * Builds the chapter tree up to three levels deep, finds the node marked as learning, loads
     * that node's unit content, and reports the tree with the node's flattened position (-1 if
     * none) to the view.
     */
    fun getCatalogList(view: IStudyActivity) {
        ApiCacheProvider.IMPL.getCatalogList(Api.IMPL.getCatalogList(currentCouse_id), DynamicKey(currentCouse_id.toString()), EvictDynamicKey(ApiUtils.isRxCacheEvict))
                .defPolicy(this)
                .compose(UoocTransformer())
                .doOnSubscribe {
                    targetNodeSum = 0
                    targetNodePosition = -1
                    tN = null
                    view.showLoading()
                }
                .observeOn(Schedulers.io())
                .flatMap {
                    val items = arrayListOf<TreeNode<*>>()
                    it.data?.let {
                        it.data?.forEach {
                            // The fourth argument is the shared pay lock. The fifth is true when
                            // the item's is_pay equals 0.
                            val root = TreeNode(Level1(it.id, it.name, it.learning, course_pay && !course_pay_complete, it.is_pay == 0))
                            it.children?.forEach {
                                val level2 = TreeNode(Level2(it.id, it.name, it.learning, course_pay && !course_pay_complete, it.is_pay == 0))
                                it.children?.forEach {
                                    val level3 = TreeNode(Level3(it.id, it.name, it.learning, course_pay && !course_pay_complete, it.is_pay == 0))
                                    level2.addChild(level3)
                                }
                                root.addChild(level2)
                            }
                            items.add(root)
                        }
                    }
                    source = items
                    Observable.just(source)
                }
                .flatMap {
                    // findLearningInternal walks every node and keeps the last one whose
                    // isLearning is 1, so with several flagged nodes the deepest and latest in
                    // order wins. The result is also kept in the tN field, which is reset when
                    // each load starts.
                    val tN = findLearningInternal(it)
                    // The unit request uses the learning node's id, or -1 when none is flagged. In
                    // that case currentCatalog_id is set to the first root's id.
                    val studyTx =
                            if ((tN != null)) {
                                if (tN.content is Level1) {
                                    (tN.content as Level1).id
                                } else if (tN.content is Level2) {
                                    (tN.content as Level2).id
                                } else if (tN.content is Level3) {
                                    (tN.content as Level3).id
                                } else {
                                    -1L
                                }
                            } else {
                                if (source.isNotEmpty()) {
                                    val first = source[0]
                                    when (first.content) {
                                        is Level1 -> {
                                            currentCatalog_id = (first.content as Level1).id.toInt()
                                        }
                                        is Level2 -> {
                                            currentCatalog_id = (first.content as Level2).id.toInt()
                                        }
                                        is Level3 -> {
                                            currentCatalog_id = (first.content as Level3).id.toInt()
                                        }
                                        else -> {
                                        }
                                    }
                                }
                                -1L
                            }
                    // The node, or an empty string when absent, is carried as the third value so
                    // the next step can check it with a type test.
                    Observables.combineLatest(
                            Observable.just(it),
                            ApiCacheProvider.IMPL.getUnitLearn(Api.IMPL.getUnitLearn(currentCouse_id, studyTx), DynamicKey("$currentCouse_id$studyTx"), EvictDynamicKey(ApiUtils.isRxCacheEvict)),
                            Observable.just(tN ?: "")
                    )
                }
                .flatMap {
                    // Content and position are computed only when a learning node was found.
                    // setUnitLearnData runs before the position search, so inserted content nodes
                    // are counted.
                    if (it.third is TreeNode<*>) {
                        if (it.second.data.code == 1 && it.second.data.data != null) {
                            setUnitLearnData(view, it.second.data.data!!, it.third as TreeNode<*>)
                        }
                        findViewPositionForNode(it.first, it.third as TreeNode<*>)
                    }

                    // The tree is paired with targetNodePosition, which stays -1 unless the search
                    // matched.
                    Observables.combineLatest(Observable.just(it.first), Observable.just(targetNodePosition))
                }
                .map {
                    expandAllItem(it.first)
                    updateLineShow(it.first)
                    return@map it
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            view.dismissLoading()
                            view.getCatalogListSuccess(it.first, it.second)

                        },
                        {
                            view.dismissLoading()
                            StudyRequestErrorHandler(view)(it)
                        }
                )
    }

    /**
     * Only the first and last roots get position flags: a single root is marked both first and
     * last. With three roots, root 0 gets first, root 2 gets last, and root 1 is left unchanged.
     */
    fun updateLineShow(datas: List<TreeNode<*>>) {
        if (datas.isNotEmpty()) {
            if (datas.size == 1) {
                val root = datas[0]
                addPosition(root, true, true)
            } else {
                datas[0].apply {
                    addPosition(this, true, false)
                }
                datas[datas.size - 1].apply {
                    addPosition(this, false, true)
                }
            }
        }
    }

    /**
     * Applies the same flags to the node and all its descendants. Every node content must be a
     * LevelPosition or the cast throws.
     */
    private fun addPosition(it: TreeNode<*>, isFirst: Boolean, isLast: Boolean) {
        (it.content as LevelPosition).apply {
            setFirstPosition(isFirst)
            setLastPosition(isLast)
        }
        if (!it.isLeaf) {
            it.childList.forEach { node ->
                addPosition(node, isFirst, isLast)
            }
        }
    }

    /**
     * Calls toggle on every non-leaf node at every depth.
     */
    fun expandAllItem(datas: List<TreeNode<*>>) {
        (0 until datas.size).forEach {
            val node = datas[it]
            if (!node.isLeaf) {
                node.toggle()
                expandAllItem(node.childList)
            }
        }
    }

    /**
     * Pre-order count over the tree. With roots R1 (children A, B) and R2, target B is the third
     * node visited, giving position 2. The count is reset once the target is found.
     */
    private fun findViewPositionForNode(nodes: List<TreeNode<*>>, targetNode: TreeNode<*>) {
        (0 until nodes.size).forEach {
            val node = nodes[it]
            targetNodeSum++
            if (node === targetNode) {
                targetNodePosition = targetNodeSum - 1
                targetNodeSum = 0
                return
            }
            if (!node.isLeaf) findViewPositionForNode(node.childList, targetNode)
        }
    }

    /**
     * Returns the tN field rather than a loop variable, so the result includes matches from nested
     * calls. The field is not cleared here; that happens in getCatalogList's doOnSubscribe.
     */
    private fun findLearningInternal(nodes: List<TreeNode<*>>): TreeNode<*>? {
        nodes.forEach { tN ->
            when (tN.content) {
                is Level1 -> {
                    if ((tN.content as Level1).isLearning == 1) {
                        this.tN = tN
                    }
                }
                is Level2 -> {
                    if ((tN.content as Level2).isLearning == 1) {
                        this.tN = tN
                    }
                }
                is Level3 -> {
                    if ((tN.content as Level3).isLearning == 1) {
                        this.tN = tN
                    }
                }
            }
            if (!tN.isLeaf) findLearningInternal(tN.childList)
        }
        return tN
    }

    // 发短信相关
    fun sendWithDrawValidCode(cid: Int, success: () -> Unit) {
        Api.IMPL.withDrawSendCode(cid)
                .defPolicy(this)
                .compose(UoocTransformer())
                .subscribe({
                    success.invoke()
                },
                        { e ->
                            e parse SendWithDrawValidCodeErrorMessage(this)
                        }
                )
    }

    //启动计时器
    private val TOTAL_COUNT: Int = 60
    /**
     * Processor the countdown interval is bound to. It is replaced through getBehavior when the
     * count reaches zero.
     */
    var bp_Code: BehaviorProcessor<Boolean> = BehaviorProcessor.create()
    fun getTOTAL_COUNT() = TOTAL_COUNT


    /**
     * Disables the button and ticks every second on the main thread. Tick n shows 60 - n, so the
     * first tick shows 60 and tick 60 restores the resend text and re-enables the button. view()
     * must be a Context for the string lookups.
     */
    fun countDownTime(mSendCode: RoundTextView) {
        mSendCode.isEnabled = false
        Observable.interval(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .defPolicy(this)
                .bindToBehavior(bp_Code)
                .subscribe {
                    val second = getTOTAL_COUNT() - it.toInt()
                    if (second == 0) {
                        mSendCode.text = String.format((view() as Context).getString(R.string.my_study_exam_center_register_send_resend_code))
                        bp_Code = getBehavior(bp_Code)
                        mSendCode.isEnabled = true
                        mSendCode.setTextColor(Color.parseColor("#696969"))
                        // isCountDowning is true while ticks remain and false once the button is
                        // re-enabled.
                        isCountDowning = false
                    } else {
                        mSendCode.text = String.format((view() as Context).getString(R.string.my_study_exam_center_register_send_already), second.toString())
                        mSendCode.setTextColor(Color.parseColor("#8d8d92"))
                        isCountDowning = true
                    }
                }

    }

    // 发短信相关后申请
    fun applyWithDraw(cid: Int, code: Int, success: () -> Unit) {
        Api.IMPL.withDraw(cid, code)
                .defPolicy(this)
                .compose(UoocTransformer())
                .subscribe({
                    success.invoke()
                },
                        { e ->
                            e parse StudyFragmentPresenterApplyWithDrawError(this)
                        }
                )
    }
}
