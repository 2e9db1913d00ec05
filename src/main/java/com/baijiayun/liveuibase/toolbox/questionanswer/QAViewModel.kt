/*
 * Keeps a locally sorted, paged list of live-room questions and publishes it through questionList.
 * Requests for sending, pulling and publishing go out through liveRoom.toolBoxVM, and their
 * results come back only through the three streams wired in subscribe, so subscribe must be active
 * before loadMoreQuestions or refreshQuestions can change the list. Pull responses set totalCount,
 * pageCount and pageIndex, which loadMoreQuestions then uses to fetch earlier pages. Publish and
 * send events merge single questions into the same list. Every handler filters by admin role,
 * statusFilter, showSelfOnly and tabStatus, and sets needScroll and showNewReminder alongside each
 * emission.
 */
package com.baijiayun.liveuibase.toolbox.questionanswer

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import com.baijiayun.livebase.context.LPError
import com.baijiayun.livebase.models.LPUserModel
import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.livecore.models.LPQuestionCategoryModel
import com.baijiayun.livecore.models.LPQuestionPubModel
import com.baijiayun.livecore.models.LPQuestionPubTriggerModel
import com.baijiayun.livecore.models.LPQuestionPullListItem
import com.baijiayun.livecore.models.LPQuestionPullReqModel
import com.baijiayun.livecore.models.LPQuestionPullResItem
import com.baijiayun.livecore.models.LPQuestionPullResModel
import com.baijiayun.livecore.models.LPQuestionSendModel
import com.baijiayun.liveuibase.base.BaseViewModel
import com.baijiayun.liveuibase.utils.isAdmin
import com.baijiayun.liveuibase.viewmodel.RouterViewModel
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 问答
 */
internal class QAViewModel(val routerViewModel: RouterViewModel) : BaseViewModel() {

    /**
     * Resolved from routerViewModel on first access, not at construction.
     */
    private val liveRoom: LiveRoom by lazy { routerViewModel.liveRoom }
    /**
     * Each emission passes the same questions list instance, sorted ascending by lastTime.
     */
    val questionList = MutableLiveData<List<LPQuestionPullResItem>>()
    /**
     * Emits when a pull response carries no items.
     */
    val notifyLoadEmpty = MutableLiveData<Unit>()
    var needScroll: Boolean = false
    var showNewReminder: Boolean = false
    /**
     * Backing list for questionList; only refreshQuestions clears it.
     */
    private val questions = arrayListOf<LPQuestionPullResItem>()
    private var showSelfOnly = false

    /**
     * Next page to request. Pages are walked backward from the last page down to 0, and a value
     * below 0 means nothing more to load.
     */
    private var pageIndex = 0
    private var totalCount = 0
    private val countPerPage = 10
    /**
     * -1 means the total is not yet known, so the next pull response is handled as the first one.
     */
    private var pageCount = -1
    /**
     * Status bit mask from the last loadMoreQuestions call. refreshQuestions reuses it, and every
     * filter matches it with `and`.
     */
    private var statusFilter = QuestionStatus.QuestionPublished.status
    /**
     * Selects which category count countFor returns. On ToPublish, lists are also limited to
     * statuses 6 or 4.
     */
    var tabStatus: RouterViewModel.QATabStatus = RouterViewModel.QATabStatus.AllStatus

    fun generateQuestion(content: String): LPError? {
        return liveRoom.toolBoxVM.requestQuestionSend(content)
    }

    /**
     * Ceiling division by countPerPage, e.g. 25 gives 3, 20 gives 2 and 0 gives 0.
     */
    private fun toPageCount(itemCount: Int): Int {
        return if (itemCount % countPerPage != 0) {
            itemCount / countPerPage + 1
        } else {
            itemCount / countPerPage
        }
    }

    /**
     * Only sends the request; the response is handled in subscribe. If pageIndex is below 0, or
     * has reached a known pageCount, it returns LPError(-1024) without sending. It stores status
     * and self so later refreshes and the stream filters use the same criteria.
     */
    fun loadMoreQuestions(status: Int = 15, self: Boolean = false): LPError? {
        if (pageIndex >= pageCount && pageCount != -1) return LPError(-1024)
        if (pageIndex < 0) return LPError(-1024)
        val req = LPQuestionPullReqModel()
        statusFilter = status
        showSelfOnly = self
        req.page = pageIndex
        req.countPerPage = countPerPage
        req.status = status
        req.isSelf = if (self) 1 else 0
        return liveRoom.toolBoxVM.requestQuestionPullReq(req)
    }

    /**
     * Adds the current user's content as a new entry on the item with a matching id and returns
     * that item, or null if no local item matches. The item is changed in place, so questionList
     * sees it without a new emission.
     */
    private fun appendToQuestion(id: String, content: String, list: ArrayList<LPQuestionPullResItem>): LPQuestionPullResItem? {
        list.forEach {
            if (it.id == id) {
                val listItem = LPQuestionPullListItem()
                listItem.from = liveRoom.currentUser as LPUserModel
                listItem.content = content
                it.itemList.add(listItem)
                return it
            }
        }
        return null
    }

    /**
     * For example, ToAnswer with total 12 and reply 5 gives 7.
     */
    private fun countFor(categoryModel: LPQuestionCategoryModel): Int {
        when (tabStatus) {
            RouterViewModel.QATabStatus.AllStatus -> return categoryModel.total
            RouterViewModel.QATabStatus.ToAnswer -> return categoryModel.total - categoryModel.reply
            RouterViewModel.QATabStatus.ToPublish -> return categoryModel.replynopub
            RouterViewModel.QATabStatus.Published -> return categoryModel.pub
        }
    }

    fun publishAnswer(id: String, content: String) {
        var status = QuestionStatus.QuestionReplied.status or QuestionStatus.QuestionPublished.status
        val triggerModel = LPQuestionPubTriggerModel(id, status, content, liveRoom.currentUser)
        liveRoom.toolBoxVM.requestQuestionPub(triggerModel)
    }

    fun publishQuestion(id: String, content: String) {
        var status = QuestionStatus.QuestionReplied.status or QuestionStatus.QuestionUnReplied.status or QuestionStatus.QuestionPublished.status
        val triggerModel = LPQuestionPubTriggerModel(id, status, content, liveRoom.currentUser)
        liveRoom.toolBoxVM.requestQuestionPub(triggerModel)
    }

    /**
     * Resets paging so the next pull response is handled as the first one, re-fetching from the
     * last page with the stored filters.
     */
    fun refreshQuestions() {
        pageIndex = 0
        pageCount = -1
        questions.clear()
        loadMoreQuestions(statusFilter, showSelfOnly)
    }

    /**
     * Status defaults to replied plus unpublished, which is also used when the id is not in the
     * local list. A local item that already has the published bit keeps it.
     */
    fun saveQuestion(id: String, content: String) {
        var status = QuestionStatus.QuestionReplied.status or QuestionStatus.QuestionUnPublished.status
        appendToQuestion(id, content, questions)?.apply {
            if (this.status and QuestionStatus.QuestionPublished.status != 0) status = QuestionStatus.QuestionPublished.status or QuestionStatus.QuestionReplied.status else status = QuestionStatus.QuestionUnPublished.status or QuestionStatus.QuestionReplied.status
        }
        val triggerModel = LPQuestionPubTriggerModel(id, status, content, liveRoom.currentUser)
        liveRoom.toolBoxVM.requestQuestionPub(triggerModel)
    }

    @SuppressLint("CheckResult")
    override fun subscribe() {
        // Pull responses pass a role filter, then an empty-page check, then the ToPublish
        // narrowing, before being merged into questions.
        compositeDisposable.add(liveRoom.toolBoxVM.observableOfQuestionPullRes
                .observeOn(AndroidSchedulers.mainThread())
                .filter {
                    if (liveRoom.isAdmin()) {
                        // Admins keep only responses whose status shares a bit with statusFilter.
                        // On the ToPublish tab, the status must also be 6 or 4.
                        if ((it.status == 6 || it.status == 4 || tabStatus != RouterViewModel.QATabStatus.ToPublish) && it.status and statusFilter != 0) {
                            return@filter true
                        } else {
                            return@filter false
                        }
                    } else {
                        // For non-admins, the response's isSelf must equal showSelfOnly.
                        return@filter !(it.isSelf xor showSelfOnly)
                    }
                }.filter {
                    if (it.list == null || it.list.isEmpty()) {
                        // An empty page lowers pageIndex by one, never below -1. At 0 this stops
                        // further loading.
                        if (pageIndex >= 0) {
                            pageIndex--
                        }
                        notifyLoadEmpty.value = Unit
                        return@filter false
                    } else {
                        return@filter true
                    }
                }.map {
                    // On ToPublish, only items with status 6 or 4 are kept from the page.
                    if (tabStatus == RouterViewModel.QATabStatus.ToPublish) {
                        val p = arrayListOf<LPQuestionPullResItem>()
                        it.list.forEach { item ->
                            if (item.status == 6 || item.status == 4) {
                                p.add(item)
                            }
                        }
                        it.list = p
                    }
                    it
                }.subscribe {
                    // The first response only learns the total. For example, totalCount 25 gives
                    // pageCount 3, so page 0's items are dropped and page 2 is requested instead.
                    // The next response then takes the else branch.
                    if (pageCount == -1) {
                        totalCount = countFor(it.lpQuestionCategoryModel)
                        pageCount = toPageCount(totalCount)
                        if (pageCount > 1) {
                            pageIndex = pageCount - 1
                            loadMoreQuestions(statusFilter, showSelfOnly)
                            return@subscribe
                        } else {
                            questions.addAll(it.list)
                            questions.sortWith(Comparator { o1, o2 -> (o1.lastTime - o2.lastTime).toInt() })
                            val toPageCount = toPageCount(questions.size)
                            // pageIndex is pageCount - 1 - pages already held. With pageCount 3,
                            // holding 5 questions gives 1, holding 15 gives 0 and holding 25 gives
                            // -1, which ends loading.
                            pageIndex = pageCount - 1 - toPageCount
                            needScroll = false
                            showNewReminder = false
                            questionList.value = questions
                            return@subscribe
                        }
                    } else {
                        questions.addAll(it.list)
                        questions.sortWith(Comparator { o1, o2 -> (o1.lastTime - o2.lastTime).toInt() })
                        totalCount = countFor(it.lpQuestionCategoryModel)
                        pageCount = toPageCount(totalCount)
                        val toPageCount = toPageCount(questions.size)
                        pageIndex = pageCount - 1 - toPageCount
                        needScroll = false
                        showNewReminder = false
                        questionList.value = questions
                    }
                }
        )

        compositeDisposable.add(liveRoom.toolBoxVM.observableOfQuestionPub
                .filter {
                    // Updates that arrive after the view model has been cleared are dropped. These
                    // subscriptions are also added to compositeDisposable, which releases them
                    // when the view model is cleared.
                    !compositeDisposable.isDisposed
                }.observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The earlier copy is removed so the update replaces it instead of duplicating
                    // it. The loop breaks right after the removal, so the iterator is not advanced
                    // over the changed list.
                    var p: LPQuestionPullResItem? = null
                    for (item in questions.iterator()) {
                        if (it.id == item.id) {
                            p = item
                            questions.remove(item)
                            break
                        }
                    }
                    LPQuestionPullResItem().apply {
                        this.lastTime = it.lastTime
                        this.id = it.id
                        this.status = it.status
                        // An update without content keeps the earlier copy's entries, or starts
                        // empty if the question was not held locally.
                        if (!it.content.isNullOrEmpty()) {
                            this.itemList = it.content
                        } else {
                            this.itemList = p?.itemList ?: arrayListOf()
                        }
                        // The rebuilt item is re-added only if it passes the same filters as pull
                        // responses. Otherwise it stays removed from the list.
                        if (liveRoom.isAdmin()) {
                            if (it.status and statusFilter != 0 && (it.status == 6 || it.status == 4 || tabStatus != RouterViewModel.QATabStatus.ToPublish)) {
                                questions.add(this)
                            }
                        } else {
                            if (showSelfOnly) {
                                // In self-only mode, a non-admin sees only questions whose owner
                                // equals the current user's number.
                                if (it.owner == routerViewModel.liveRoom.currentUser.number && it.status and statusFilter != 0) {
                                    questions.add(this)
                                    showNewReminder = true
                                }
                            } else {
                                if (it.status and statusFilter != 0) {
                                    questions.add(this)
                                    showNewReminder = true
                                }
                            }
                        }
                        questions.sortWith(Comparator { o1, o2 -> (o1.lastTime - o2.lastTime).toInt() })
                        // In self-only mode the category counts are not applied, so totalCount
                        // keeps its earlier value.
                        if (!showSelfOnly) {
                            totalCount = countFor(it.categoryModel)
                        }
                        pageCount = toPageCount(totalCount)
                        val toPageCount = toPageCount(questions.size)
                        pageIndex = pageCount - 1 - toPageCount
                        needScroll = false
                        questionList.value = questions
                    }
                }
        )

        compositeDisposable.add(liveRoom.toolBoxVM.observableOfQuestionSendRes
                .filter {
                    !compositeDisposable.isDisposed
                }.filter {
                    // Same admin rule as for pull responses. Non-admins in self-only mode also
                    // need the sender's number to match the current user.
                    if (liveRoom.isAdmin()) {
                        if ((it.status == 6 || it.status == 4 || tabStatus != RouterViewModel.QATabStatus.ToPublish) && it.status and statusFilter != 0) {
                            true
                        } else false
                    } else {
                        if (showSelfOnly) {
                            if (it.from.number != routerViewModel.liveRoom.currentUser.number || it.status and statusFilter == 0) {
                                false
                            } else true
                        } else {
                            if (it.status and statusFilter == 0) {
                                false
                            } else true
                        }
                    }
                }.observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // A newly sent question starts with a single entry holding its content, sender
                    // and time.
                    LPQuestionPullResItem().apply {
                        this.id = it.id
                        this.lastTime = it.lastTime
                        this.status = it.status
                        LPQuestionPullListItem().apply {
                            this.content = it.content
                            this.from = it.from
                            this.time = it.time
                        }.also { listItem ->
                            this.itemList = arrayListOf(listItem)
                        }
                        questions.add(this)
                        questions.sortWith(Comparator { o1, o2 -> o1.lastTime.toInt() - o2.lastTime.toInt() })
                        totalCount = countFor(it.lpQuestionCategoryModel)
                        pageCount = toPageCount(totalCount)
                        val toPageCount = toPageCount(questions.size)
                        pageIndex = pageCount - 1 - toPageCount
                        // Only non-admins on the AllStatus tab get needScroll set to true.
                        needScroll = if (liveRoom.isAdmin()) false else if (tabStatus == RouterViewModel.QATabStatus.AllStatus) true else false
                        showNewReminder = false
                        questionList.value = questions
                    }
                }
        )
    }

    /**
     * The content is attached to the trigger only when it is not blank.
     */
    fun unPublishQuestion(id: String, content: String = "") {
        var status = QuestionStatus.QuestionReplied.status or QuestionStatus.QuestionUnReplied.status or QuestionStatus.QuestionUnPublished.status
        val triggerModel = LPQuestionPubTriggerModel(id, status, liveRoom.currentUser)
        if (!content.isBlank()) triggerModel.content = content
        liveRoom.toolBoxVM.requestQuestionPub(triggerModel)
    }
}
