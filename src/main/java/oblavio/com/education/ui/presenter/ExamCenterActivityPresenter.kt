/*
 * Loads one exam paper, turns its questions into StudyExamCenterItem entries and hands them to the
 * IExamCenterActivity view, then lets the student preview, save and submit answers. The shared
 * papers list links these methods: taskPaperViewMapper fills it, and updatePaperCompleteFlag,
 * getQuestionPreview, handleSavePaperData and submitPaper read answer state from its items
 * (selected options, typed contents, stored answers, images). Network chains do their mapping on
 * the io scheduler and call the view on the main thread. cid and tid select the paper for the
 * load, score, save and submit requests, so the caller sets them first.
 */
package oblavio.com.education.ui.presenter

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.github.library.utils.ext.DialogBtnItem
import com.github.library.utils.ext.addHighLight
import com.github.library.utils.ext.defPolicy
import com.github.library.utils.ext.showTipDialog
import com.github.library.utils.ext.toast
import com.google.gson.Gson
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import com.pelnerix.mvp_core.base.BasePresenter

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.Date

import oblavio.com.education.R
import oblavio.com.education.api.Api
import oblavio.com.education.api.exception.UoocTransformer
import oblavio.com.education.api.request.TaskPaperSaveRequest
import oblavio.com.education.api.request.TaskPaperViewRequest
import oblavio.com.education.model.ExamEnterItem
import oblavio.com.education.model.ExamResultItem
import oblavio.com.education.model.StudyExamCenterItem
import oblavio.com.education.ui.view.IExamCenterActivity
import oblavio.com.education.utils.MobEvent
import oblavio.com.education.utils.ImageUploadNetUtil

class ExamCenterActivityPresenter : BasePresenter<IExamCenterActivity>() {

    /**
     * Set to true when a loaded question has type 50; such questions add no item to papers. This
     * class sets it only there and never resets it, so it stays true across later loads.
     */
    var containCompositeTopic = false

    var course_review_mode = false
    var course_view_mode = false

    /**
     * Current exam items. taskPaperViewMapper clears and refills it, getTaskPaperView passes this
     * same list to the view, and preview, save and submit read it back. Those methods count or
     * save only Single, Multiple, Fill and Subject entries and skip any other MultiItemEntity.
     */
    val papers = ArrayList<MultiItemEntity>()

    /**
     * Course and paper ids. Both start at -1 and are passed as they stand, so they must be
     * assigned before any load, save or submit call.
     */
    var cid = -1
    var tid = -1
    var showExistDialog = true

    /**
     * Errors, including the one raised for an empty list, are only printed, so the view receives
     * no preview.
     */
    private fun getQuestionPreviewErrorAction(error: Throwable) {
        error.printStackTrace()
    }

    /**
     * Builds the answer-sheet preview. The list argument is only checked for emptiness; the loop
     * reads the papers field, which is the same list when called from getQuestionPreview. Each
     * item goes into the bucket for its kind with a 1-based label inside that bucket and its index
     * in papers. Example: papers [single, multiple, single, judgment] gives single labels "1" at 0
     * and "2" at 2, multiple "1" at 1 and judgment "1" at 3.
     */
    private fun getQuestionPreviewOnNext(list: ArrayList<MultiItemEntity>): Observable<StudyExamCenterItem.Preview> {
        if (list.isEmpty()) return Observable.error(IllegalArgumentException())
        val single = ArrayList<StudyExamCenterItem.PreviewItem>()
        val multiple = ArrayList<StudyExamCenterItem.PreviewItem>()
        val judgment = ArrayList<StudyExamCenterItem.PreviewItem>()
        val fill = ArrayList<StudyExamCenterItem.PreviewItem>()
        val subject = ArrayList<StudyExamCenterItem.PreviewItem>()
        val propose = ArrayList<StudyExamCenterItem.PreviewItem>()
        val expression = ArrayList<StudyExamCenterItem.PreviewItem>()//数字表达式类型
        // Refreshes isComplete first, so each PreviewItem carries the current answered state.
        updatePaperCompleteFlag()
        (0 until papers.size).forEach {
            if (papers[it] is StudyExamCenterItem.Single) {
                val item = papers[it] as StudyExamCenterItem.Single
                // A Single whose type matches neither constant lands in no bucket, yet it still
                // counts in papers.size below.
                when (item.type) {
                    StudyExamCenterItem.Single.single -> single.add(StudyExamCenterItem.PreviewItem((single.size + 1).toString(), it, item.isComplete))
                    StudyExamCenterItem.Single.judgment -> judgment.add(StudyExamCenterItem.PreviewItem((judgment.size + 1).toString(), it, item.isComplete))
                }
            } else if (papers[it] is StudyExamCenterItem.Multiple) {
                multiple.add(StudyExamCenterItem.PreviewItem((multiple.size + 1).toString(), it, (papers[it] as StudyExamCenterItem.Multiple).isComplete))

            } else if (papers[it] is StudyExamCenterItem.Fill) {
                fill.add(StudyExamCenterItem.PreviewItem((fill.size + 1).toString(), it, (papers[it] as StudyExamCenterItem.Fill).isComplete))
            } else if (papers[it] is StudyExamCenterItem.Subject) {
                // The Subject type picks the bucket: explain, ask or expression. Any other type
                // value is left out of the buckets.
                when ((papers[it] as StudyExamCenterItem.Subject).type) {
                    StudyExamCenterItem.Subject.SUBJECT_EXPLAIN -> subject.add(StudyExamCenterItem.PreviewItem((subject.size + 1).toString(), it, (papers[it] as StudyExamCenterItem.Subject).isComplete))
                    StudyExamCenterItem.Subject.SUBJECT_ASK -> propose.add(StudyExamCenterItem.PreviewItem((propose.size + 1).toString(), it, (papers[it] as StudyExamCenterItem.Subject).isComplete))
                    StudyExamCenterItem.Subject.ITEM_TYPE_EXPRESSION -> expression.add(StudyExamCenterItem.PreviewItem((expression.size + 1).toString(), it, (papers[it] as StudyExamCenterItem.Subject).isComplete))
                }
            }
        }
        // Sums totalScore over the four answerable kinds, and continue skips any other entry. If
        // any conversion throws, the whole sum becomes 100. Example: scores 2, 2 and 5 give 9.0,
        // passed on as "9.0".
        val fulScore = try {
            var score = 0f
            for (paper in papers) {
                score += when (paper) {
                    is StudyExamCenterItem.Single -> paper.totalScore.toFloat()
                    is StudyExamCenterItem.Multiple -> paper.totalScore.toFloat()
                    is StudyExamCenterItem.Fill -> paper.totalScore.toFloat()
                    is StudyExamCenterItem.Subject -> paper.totalScore.toFloat()
                    else -> continue
                }
            }
            score
        } catch (ignore: Exception) {
            100f
        }
        // The question count is papers.size, so entries outside every bucket still count toward
        // it.
        val preview = StudyExamCenterItem.Preview(papers.size.toString(), fulScore.toString(), single, multiple, judgment, fill, subject, propose, expression)
        return Observable.just(preview)
    }

    private fun getQuestionPreviewOnNext(preview: StudyExamCenterItem.Preview) {
        view().setQuestionPreview(preview)
    }

    /**
     * Grouping runs on the io scheduler and setQuestionPreview runs on the main thread.
     */
    fun getQuestionPreview() {
        Observable.just(papers)
                .observeOn(Schedulers.io())
                .flatMap { getQuestionPreviewOnNext(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ getQuestionPreviewOnNext(it) }
                        , { getQuestionPreviewErrorAction(it) })
    }


    /**
     * Shows the error's message, or an empty string when it has none.
     */
    private fun overviewErrorAction(view: IExamCenterActivity): Consumer<Throwable> {
        return Consumer {
            view.showMessage(it.message ?: "")
        }
    }

    private fun overviewSuccessAction(action: (ExamEnterItem) -> Unit): Consumer<ExamEnterItem> {
        return Consumer {
            action(it)
        }
    }

    /**
     * Fetches the paper for tid, maps it through TaskPaperOverviewMapper after switching to the io
     * scheduler, and delivers the ExamEnterItem to success on the main thread. Errors go to
     * view.showMessage.
     */
    fun getTaskPaperOverview(view: IExamCenterActivity, success: (ExamEnterItem) -> Unit) {
        val observable = Api.IMPL.getTaskPaper(tid).defPolicy(this).observeOn(Schedulers.io())
        observable.compose(UoocTransformer())
                .flatMap(TaskPaperOverviewMapper)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(overviewSuccessAction(success), overviewErrorAction(view))
    }

    private fun viewScoreError(view: IExamCenterActivity): Consumer<Throwable> {
        return Consumer {
            view.showMessage(it.message ?: "")
        }
    }

    private fun viewScoreSuccess(action: (ExamResultItem) -> Unit): Consumer<ExamResultItem> {
        return Consumer { action(it) }
    }

    /**
     * Loads the score for tid and maps it to an ExamResultItem. When the response has no data, the
     * item keeps its defaults: "_" for the three text fields and false for both flags.
     */
    fun viewScore(view: IExamCenterActivity, success: (ExamResultItem) -> Unit) {
        val observable = Api.IMPL.viewScore(tid).defPolicy(this)
        observable.compose(UoocTransformer()).flatMap {
            val item = ExamResultItem(false, "_", "_", "_", false)
            val data = it.data
            if (data != null) {
                // A score of "-1" on an uncorrected paper selects the score-disabled text, and
                // every other case selects the normal score text. Example: corrected false with
                // score "-1" gives the disabled text and getScore "_".
                item.scoreDescriptor = getString(if (!data.corrected && data.score == "-1") R.string.my_study_exam_center_preview_result_score_disable else R.string.my_study_exam_center_preview_result_score)
                // Subjective parts are reported only while the paper is uncorrected; a corrected
                // paper always reports false.
                item.existSubject = if (data.corrected) false else data.is_subjective
                item.getScore = if (data.score == "-1") "_" else data.score
                item.submitTime = data.commit_time
                item.viewEnable = data.view_paper
            }
            Observable.just(item)
        }.subscribe(viewScoreSuccess(success), viewScoreError(view))
    }

    /**
     * On failure the view first gets an empty list in view mode, then the message.
     */
    private fun taskPaperViewError(view: IExamCenterActivity): Consumer<Throwable> {
        return Consumer {
            view.setExamPapers(true, ArrayList())
            view.showMessage(it.message ?: "")
        }
    }

    /**
     * Rebuilds papers from a review response in question order. Clearing comes first, so a null or
     * empty response leaves papers empty instead of holding the earlier paper. This runs on the io
     * scheduler while the view may hold the same list.
     */
    private fun taskPaperViewMapper(it: TaskPaperViewRequest): ObservableSource<ArrayList<MultiItemEntity>> {
        papers.clear()
        val data = it.data
        if (data != null && data.questions.isNotEmpty()) {

            /*
            * question.type {
            * 10 单选题
            * 20 判断题
            * 11 多选题
            * 30 填空题
            * 31 解析题
            * 40 问答题
            * 50 综合题
            * 60 数字表达题
            * }
            * */
            data.questions.forEach { question ->
                when (question.type) {
                    // Types 10 and 20 both become Single items: 10 as single and 20 as judgment.
                    10, 20 -> {
                        val singleMultipleItemList = ArrayList<StudyExamCenterItem.SingleMultipleItem>()
                        // One option row per options_app entry, keyed by its option key, starting
                        // unselected.
                        question.options_app?.forEach {
                            singleMultipleItemList.add(StudyExamCenterItem.SingleMultipleItem(it.key, it.value, false))
                        }
                        // Submitted answers as a lookup. An option is marked selected when its key
                        // appears among them, and duplicate answers collapse into one entry.
                        val ans = LinkedHashMap<String, String>()
                        question.student_answer?.forEach {
                            ans[it] = it
                        }
                        singleMultipleItemList.forEach {
                            it.sel = ans[it.key] != null//学生提交过的答案勾选
                        }
                        // Index-to-answer maps that skip empty strings, so a blank entry leaves a
                        // gap at its index.
                        val studentAnswer = LinkedHashMap<Int, String>()
                        question.student_answer?.forEachIndexed(fun(index: Int, element: String) {
                            if (!TextUtils.isEmpty(element)) studentAnswer[index] = element
                        })

                        val answer = LinkedHashMap<Int, String>()
                        question.answer?.forEachIndexed(fun(index: Int, element: String) {
                            if (!TextUtils.isEmpty(element)) answer[index] = element
                        })
                        // Joins submitted answers by index, one step per option. Indices past the
                        // option count are dropped and gaps add nothing. Example: four options
                        // with student_answer ["A", "C"] gives "AC", and ["", "B"] gives "B".
                        val stringBuilder = StringBuilder()
                        question.options_app?.forEachIndexed { index, _ ->
                            stringBuilder.append(studentAnswer[index] ?: "")
                        }

                        // Same join for the correct answer.
                        val answerStringBuilder = StringBuilder()
                        question.options_app?.forEachIndexed { index, _ ->
                            answerStringBuilder.append(answer[index] ?: "")
                        }
                        // Tips and memo fall back to "-" when null; the item starts with an empty
                        // list in the fifth position and true as the last argument.
                        papers.add(StudyExamCenterItem.Single(question.id
                                , if (question.type == 10) StudyExamCenterItem.Single.single else StudyExamCenterItem.Single.judgment
                                , question.question
                                , question.score
                                , ArrayList()
                                , singleMultipleItemList
                                , question.grade_score
                                , stringBuilder.toString()
                                , answerStringBuilder.toString()
                                , question.tips ?: "-"
                                , question.memo ?: "-", true))
                    }
                    //question.type {
                    // 11 多选题
                    // }
                    11 -> {
                        // Same construction as the single-choice branch, but it produces a
                        // Multiple item with no type constant.
                        val singleMultipleItemList = ArrayList<StudyExamCenterItem.SingleMultipleItem>()
                        question.options_app?.forEach {
                            singleMultipleItemList.add(StudyExamCenterItem.SingleMultipleItem(it.key, it.value, false))
                        }
                        val ans = LinkedHashMap<String, String>()
                        question.student_answer?.forEach {
                            ans[it] = it
                        }
                        singleMultipleItemList.forEach {
                            it.sel = ans[it.key] != null//学生提交过的答案勾选
                        }
                        val studentAnswer = LinkedHashMap<Int, String>()
                        question.student_answer?.forEachIndexed(fun(index: Int, element: String) {
                            if (!TextUtils.isEmpty(element)) studentAnswer[index] = element
                        })
                        val answer = LinkedHashMap<Int, String>()
                        question.answer?.forEachIndexed(fun(index: Int, element: String) {
                            if (!TextUtils.isEmpty(element)) answer[index] = element
                        })
                        val stringBuilder = StringBuilder()
                        question.options_app?.forEachIndexed { index, _ ->
                            stringBuilder.append(studentAnswer[index] ?: "")
                        }
                        val answerStringBuilder = StringBuilder()
                        question.options_app?.forEachIndexed { index, _ ->
                            answerStringBuilder.append(answer[index] ?: "")
                        }
                        papers.add(StudyExamCenterItem.Multiple(question.id
                                , question.question
                                , question.score
                                , ArrayList()
                                , singleMultipleItemList
                                , question.grade_score
                                , stringBuilder.toString()
                                , answerStringBuilder.toString()
                                , question.tips ?: "-"
                                , question.memo ?: "-", true))
                    }
                    // Fill questions keep one FillItem per blank, built from options_app.
                    30 -> {
                        val fillItemList = ArrayList<StudyExamCenterItem.FillItem>()
                        question.options_app?.forEach {
                            fillItemList.add(StudyExamCenterItem.FillItem(it.key, it.value))
                        }

                        // studentAnswer goes into the Fill item and also feeds the display text
                        // below.
                        val studentAnswer = LinkedHashMap<Int, String>()
                        question.student_answer?.forEachIndexed(fun(index: Int, element: String) {
                            if (!TextUtils.isEmpty(element)) studentAnswer[index] = element
                        })

                        val answer = LinkedHashMap<Int, String>()
                        question.answer?.forEachIndexed(fun(index: Int, element: String) {
                            if (!TextUtils.isEmpty(element)) answer[index] = element
                        })
                        // Display text lists each blank's key, its answer and a <br>. Example:
                        // blanks k1 and k2 with student_answer ["x"] give "k1：x<br>k2：<br>".
                        val stringBuilder = StringBuilder()
                        question.options_app?.forEachIndexed { index, fillItem ->
                            stringBuilder.append(fillItem.key).append("：").append(studentAnswer[index] ?: "").append("<br>")
                        }
                        val answerStringBuilder = StringBuilder()
                        question.options_app?.forEachIndexed { index, fillItem ->
                            answerStringBuilder.append(fillItem.key).append("：").append(answer[index] ?: "").append("<br>")
                        }
                        papers.add(
                                StudyExamCenterItem.Fill(question.id
                                        , studentAnswer
                                        , question.question
                                        , question.score
                                        , ArrayList()
                                        , fillItemList
                                        , question.grade_score
                                        , stringBuilder.toString()
                                        , answerStringBuilder.toString()
                                        , question.tips ?: "-"
                                        , question.memo ?: "-", true)
                        )
                    }
                    // Composite questions only raise the flag and add no item, so they are absent
                    // from preview, completion counts and saves.
                    50 -> {
                        containCompositeTopic = true
                    }
                    //question.type {
                    // 31 解析题  60 表达题  40 问答题
                    // }
                    31, 60, 40 -> {
                        val studentAnswer = LinkedHashMap<Int, String>()
                        question.student_answer?.forEachIndexed(fun(index: Int, element: String) {
                            if (!TextUtils.isEmpty(element)) studentAnswer[index] = element
                        })
                        val type = when (question.type) {
                            31 -> StudyExamCenterItem.Subject.SUBJECT_EXPLAIN
                            40 -> StudyExamCenterItem.Subject.SUBJECT_ASK
                            60 -> StudyExamCenterItem.Subject.ITEM_TYPE_EXPRESSION
                            else -> StudyExamCenterItem.Subject.SUBJECT_EXPLAIN
                        }
                        // answer is built from student_answer, just like studentAnswer, and feeds
                        // only the shown submitted text. answerStudy holds the correct answer.
                        val answer = LinkedHashMap<Int, String>()
                        question.student_answer?.forEachIndexed(fun(index: Int, element: String) {
                            if (!TextUtils.isEmpty(element)) answer[index] = element
                        })
                        val answerStudy = LinkedHashMap<Int, String>()
                        question.answer?.forEachIndexed(fun(index: Int, element: String) {
                            if (!TextUtils.isEmpty(element)) answerStudy[index] = element
                        })
                        val stringBuilder = StringBuilder()
                        // Only the first non-blank answer is shown, whatever its index.
                        if (answer.isNotEmpty()) stringBuilder.append(answer.values.first())
                        val answerStringBuilder = StringBuilder()
                        // The correct answer likewise shows only its first non-blank entry.
                        if (answerStudy.isNotEmpty()) answerStringBuilder.append(answerStudy.values.first())
                        // Starts the item with an empty type string, an empty FillItem and empty
                        // lists, next to the recorded answers and texts.
                        papers.add(StudyExamCenterItem.Subject(question.id
                                , studentAnswer
                                , type
                                , ""
                                , question.question
                                , question.score
                                , ArrayList()
                                , StudyExamCenterItem.FillItem("", "")
                                , ArrayList()
                                , question.grade_score
                                , stringBuilder.toString()
                                , answerStringBuilder.toString()
                                , question.tips ?: "-"
                                , question.memo ?: "-", true)
                        )
                    }
                    else -> {
                        // Unknown types add no item.
                        return@forEach
                    }
                }
            }
        }
        // Emits the papers list itself, not a copy.
        return Observable.just(papers)
    }

    /**
     * View-mode load for cid and tid. The subscriber ignores the emitted value and passes the
     * presenter's papers list to the view with true for view mode.
     */
    fun getTaskPaperView(view: IExamCenterActivity) {
        Api.IMPL.getTaskPaperView(cid, tid).defPolicy(this)
                .observeOn(Schedulers.io())
                .compose(UoocTransformer())
                .flatMap {
                    Observable.just(it)
                }
                .flatMap(this::taskPaperViewMapper)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            view().setExamPapers(true, papers)
                        }, taskPaperViewError(view))
    }

    /**
     * 以请求发起时间为标记，携带流中传递的数据
     * */
    data class TagModel(val tag: Long, val any: Any?)

    /**
     * Loads a paper for answering. When cView is set it delegates to getTaskPaperView and returns.
     * Otherwise the request time becomes a tag that every stage receives, and the stages run in
     * order: the paper response paired with the tag, TaskPaperQuestionGrouper, a getTaskPaperInfo
     * request paired with that result, TaskPaperOptionRandCopier, then TaskPaperItemBuilder with
     * this presenter.
     */
    fun getTaskPaper(view: IExamCenterActivity, cView: Boolean) {
        val tag = Date().time
        if (cView) {
            getTaskPaperView(view)
            return
        }
        val source01 = Api.IMPL.getTaskPaper(tid).defPolicy(this).observeOn(Schedulers.io()).compose(UoocTransformer())
        val source02 = Observable.just(tag)
        /**
         * combineLatest emits once both sources have a value. Because the second source is a
         * single just(tag), each paper response is paired with that same tag.
         */
        Observables.combineLatest(source01, source02)
                .flatMap { TaskPaperQuestionGrouper(tag)(it) }
                .flatMap { t1 ->
                    return@flatMap Observables.combineLatest(Api.IMPL.getTaskPaperInfo(tid), Observable.just(t1))
                }
                .flatMap { TaskPaperOptionRandCopier(tag)(it) }
                .flatMap { TaskPaperItemBuilder(tag, this)(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ model ->
                    @Suppress("UNCHECKED_CAST")
                    val list = model.any as? MutableList<MultiItemEntity>
                    // With the as? cast, a result whose any is not a list updates nothing, and the
                    // view is not called.
                    if (list != null) view().setExamPapers(false, list)
                }, { TaskPaperErrorHandler(view)(it) })
    }

    private fun previewUriSuccess(action: (String) -> Unit) = Consumer<String> { action(it) }

    private fun previewUriError(view: IExamCenterActivity) = Consumer<Throwable> { t ->
        view.showMessage(t.message ?: "")
    }

    /**
     * Queries the Api for uri. The result reaches success through PreviewUriSuccessHandler, and
     * failures reach view.showMessage.
     */
    fun previewUri(view: IExamCenterActivity, uri: String, success: (String) -> Unit) {
        val observable = Api.IMPL.previewUri(uri).defPolicy(this).compose(UoocTransformer())
        observable.subscribe(PreviewUriSuccessHandler(success), previewUriError(view))
    }

    override fun onViewCreated(view: IExamCenterActivity, arguments: Bundle?, savedInstanceState: Bundle?) {

    }

    /**
     * Shows the loading dialog as soon as the save stream is subscribed, before any conversion or
     * upload.
     */
    private fun savePaperSubscribeAction(showLoadingTip: QMUITipDialog) = Consumer<Disposable> {
        showLoadingTip.show()
    }

    private fun savePaperErrorAction(showLoadingTip: QMUITipDialog, view: IExamCenterActivity) = Consumer<Throwable> {
        showLoadingTip.dismiss()
        view.showMessage(it.message ?: "")
    }

    /**
     * Saves the current answers. handleSavePaperData converts papers on the io scheduler, Gson
     * serializes the result, and the save is sent with cid and tid. On success the paper reloads
     * in answer mode, a success message is shown and the dialog is dismissed. On failure the
     * dialog is dismissed and the error shown.
     */
    fun savePaper(view: IExamCenterActivity, showLoadingTip: QMUITipDialog) {
        Observable.just(papers).defPolicy(this)
                .doOnSubscribe(savePaperSubscribeAction(showLoadingTip))
                .observeOn(Schedulers.io())
                .compose(UoocTransformer())
                .flatMap(this::handleSavePaperData)
                .flatMap {
                    // The whole request list becomes one JSON string in a single call.
                    return@flatMap Api.IMPL.paperSave(cid, tid, Gson().toJson(it))
                }
                .compose(UoocTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    // Reloads with cView false, which starts the answer-mode chain in getTaskPaper
                    // again.
                    getTaskPaper(view, false)
                    val string = getString(R.string.study_exam_success)
                    view.showMessage(string)
                    showLoadingTip.dismiss()
                }, savePaperErrorAction(showLoadingTip, view))
    }

    /**
     * Lets the dialog's confirm button start the deferred submit; the Disposable it returns is
     * discarded.
     */
    private fun showTipOkAction(popSubmit: () -> Disposable): () -> Unit {
        return {
            popSubmit()
        }
    }

    /**
     * The wait button's action does nothing itself, so the paper stays unsubmitted.
     */
    private fun showTipWaitAction(activity: Activity): () -> Unit {
        return { }
    }

    /**
     * Returns a deferred submit, and nothing is sent until the lambda runs. It submits
     * presenter.tid and shows the dialog on subscribe. On success it dismisses the dialog and
     * finishes activity; on failure it dismisses the dialog and shows the message.
     */
    private fun submitRequest(activity: Activity, presenter: ExamCenterActivityPresenter, showLoadingTip: QMUITipDialog, view: IExamCenterActivity): () -> Disposable {

        return {
            Api.IMPL.submitTaskPaper(presenter.tid)
                    .defPolicy(presenter)
                    .doOnSubscribe { showLoadingTip.show() }
                    .observeOn(Schedulers.io())
                    .compose(UoocTransformer())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        showLoadingTip.dismiss()
                        activity.finish()
                    }, {
                        showLoadingTip.dismiss()
                        view.showMessage(it.message ?: "")
                    })
        }
    }

    /**
     * 统计未作答题目数，存在未作答时先弹框确认再提交
     * */
    fun submitPaper(view: IExamCenterActivity, showLoadingTip: QMUITipDialog) {
        // Refreshes flags first so answers given since the last refresh are counted.
        updatePaperCompleteFlag()
        var unCompleteCount = 0
        // Only the four answerable kinds can count as unanswered; any other entry counts as
        // answered.
        papers.forEach {
            val unComplete = when (it) {
                is StudyExamCenterItem.Single -> !it.isComplete
                is StudyExamCenterItem.Multiple -> !it.isComplete
                is StudyExamCenterItem.Fill -> !it.isComplete
                is StudyExamCenterItem.Subject -> !it.isComplete
                else -> false
            }
            if (unComplete) unCompleteCount++
        }
        // view must be an Activity; any other implementation throws ClassCastException here.
        val activity = view as Activity
        val submitRequest = submitRequest(activity, this, showLoadingTip, view)
        // With unanswered items, the user confirms through a dialog whose tip embeds the count,
        // highlighted in colorPrimary. With none, the submit starts at once. Example: 3 unanswered
        // puts 3 into the formatted tip and highlights it.
        if (unCompleteCount != 0) {
            val tip = String.format(activity.getString(R.string.my_study_exam_center_preview_submit_tip1), unCompleteCount)
            activity.showTipDialog("", tip,
                    DialogBtnItem(activity.getString(R.string.my_study_exam_center_preview_result_dialog_wait), showTipWaitAction(activity)),
                    DialogBtnItem(activity.getString(R.string.my_study_exam_center_preview_result_dialog_ok), showTipOkAction(submitRequest)))
                    .addHighLight(tip, unCompleteCount.toString(), activity.resources.getColor(R.color.colorPrimary))
        } else {
            submitRequest()
        }
    }

    /**
     * Turns each answerable item into a Req of its id and answer strings, in papers order.
     * ImageUploadNetUtil.uploadSync is called here, and savePaper runs this step on the io
     * scheduler.
     */
    fun handleSavePaperData(it: ArrayList<MultiItemEntity>): Observable<ArrayList<TaskPaperSaveRequest.Req>> {
        val request = ArrayList<TaskPaperSaveRequest.Req>()
        it.forEach {
            // Single and multiple answers are the keys of the selected options in option order; no
            // selection gives an empty list.
            if (it is StudyExamCenterItem.Single) {
                val sel = ArrayList<String>()
                it.options.forEach { s -> if (s.sel) sel.add(s.key) }
                request.add(TaskPaperSaveRequest.Req(it.id, sel))
            } else if (it is StudyExamCenterItem.Multiple) {
                val sel = ArrayList<String>()
                it.options.forEach { s ->
                    if (s.sel) sel.add(s.key)
                }
                request.add(TaskPaperSaveRequest.Req(it.id, sel))
            } else if (it is StudyExamCenterItem.Fill) {
                val ans = ArrayList<String>()
                // Each blank adds an upload result if its image is a File, else its typed content,
                // else the stored answer at the same index. A blank with none of these adds
                // nothing, so positions in ans need not match blank indices.
                it.fills.forEachIndexed { index, fillItem ->
                    val image = fillItem.image
                    when (image) {
                        is File -> {
                            // fillUploadCallback receives the returned string, and a failed upload
                            // shows a toast.
                            ImageUploadNetUtil.uploadSync(image, fillUploadCallback(fillItem, ans), {
                                toast(getString(R.string.study_exam_failure))
                            }, "question")
                        }
                        else -> {
                            val content = fillItem.content
                            if (!TextUtils.isEmpty(content)) {
                                ans.add(content)
                            } else if (it.ansMap[index] != null) {
                                ans.add(it.ansMap[index]!!)
                            }
                        }
                    }
                }
                request.add(TaskPaperSaveRequest.Req(it.id, ans))
            } else if (it is StudyExamCenterItem.Subject) {
                val ans = ArrayList<String>()
                // With images, each File in imgs is uploaded and appended as an img tag after the
                // typed content. Non-File entries are skipped and ansMap is not consulted.
                // Example: content "x" and one upload returning u give "x<img src=\"u\">".
                if (it.imgs.isNotEmpty()) {
                    val view = view()
                    if (view is Activity) {
                        // Logs the "do_test_upload_pic" MobEvent, but only when the view is an
                        // Activity.
                        MobEvent(view, "do_test_upload_pic")
                    }
                    val stringBuilder = StringBuilder()
                    it.imgs.forEach { uri ->
                        if (uri is File) {
                            ImageUploadNetUtil.uploadSync(uri, appendUploadedImage(stringBuilder), {
                                toast(getString(R.string.study_exam_failure))
                            }, "question")
                        }
                    }
                    ans.add(it.contentItem.content + stringBuilder)
                } else {
                    // Without images, typed content comes first, else the first stored answer,
                    // else the answer list stays empty.
                    if (!TextUtils.isEmpty(it.contentItem.content)) {
                        ans.add(it.contentItem.content)
                    } else if (it.ansMap.isNotEmpty()) {
                        ans.add(it.ansMap.values.first())
                    }
                }
                request.add(TaskPaperSaveRequest.Req(it.id, ans))
            }
        }
        return Observable.just(request)
    }

    /**
     * Callback that appends one uploaded address as an HTML img tag to the shared builder.
     */
    private fun appendUploadedImage(stringBuilder: StringBuilder): (String) -> Unit {
        return {
            stringBuilder.append("<img src=\"").append(it).append("\"").append(">")
        }
    }

    /**
     * Callback that replaces the File on the FillItem with the returned string and adds that
     * string to ans. A later save then takes the non-File branch and does not upload that image
     * again.
     */
    private fun fillUploadCallback(fillItem: StudyExamCenterItem.FillItem, ans: ArrayList<String>): (String) -> Unit {
        return {
            fillItem.image = it
            ans.add(it)
        }
    }


    /**
     * 根据作答内容刷新每道题的完成状态
     * */
    fun updatePaperCompleteFlag() {
        // Recomputes isComplete for each answerable item. Each branch resets it to false first, so
        // a stale true is cleared.
        papers.forEach {
            when (it) {
                is StudyExamCenterItem.Single -> {
                    it.isComplete = false
                    // Any selected option marks the item complete.
                    it.options.forEach { f -> if (f.sel) it.isComplete = true }
                }
                is StudyExamCenterItem.Multiple -> {
                    it.isComplete = false
                    it.options.forEach { f -> if (f.sel) it.isComplete = true }
                }
                is StudyExamCenterItem.Fill -> {
                    it.isComplete = false
                    // For fills, any non-empty stored answer marks it complete. Only when none is
                    // non-empty do typed contents decide, and one non-blank content is enough.
                    // Example: ansMap {0: ""} with contents ["", "a"] is complete.
                    if (it.ansMap.isNotEmpty()) {
                        val fillMap = LinkedHashMap<Int, String>()
                        it.ansMap.forEach { map -> if (!TextUtils.isEmpty(map.value)) fillMap[map.key] = map.value }
                        if (fillMap.isEmpty()) {
                            it.fills.forEach { fillItem ->
                                if (!fillItem.content.isBlank()) it.isComplete = true
                            }
                        } else it.isComplete = fillMap.isNotEmpty()
                    } else {
                        it.fills.forEach { fillItem ->
                            if (!fillItem.content.isBlank()) {
                                it.isComplete = true
                            }
                        }
                    }
                }
                is StudyExamCenterItem.Subject -> {
                    it.isComplete = false
                    // Any stored answer entry counts as complete, even an empty string. With no
                    // stored answers, non-blank typed content decides.
                    if (it.ansMap.isNotEmpty()) {
                        it.isComplete = it.ansMap.isNotEmpty()
                    } else {
                        if (!it.contentItem.content.isBlank()) it.isComplete = true
                    }
                }
            }
        }
    }
}
