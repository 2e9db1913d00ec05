/*
 * Shows a course catalog as an expandable tree and turns taps on its nodes into host-activity
 * actions: expanding chapters, playing videos, opening web pages, PDF lists or exams. The tree is
 * built in onFirstUserVisible, filled by the presenter through getCatalogListSuccess, and kept in
 * nodes so the video-playing flags can be reset across the whole tree. State is shared with the
 * host StudyActivity, which holds the selected video item and the app bar, and with other screens
 * through event-bus codes and one broadcast receiver. The adapter and binder exist only after the
 * fragment first becomes visible, and onDestroyView clears them.
 */
package oblavio.com.education.ui.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils
import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.StringUtils
import com.github.library.utils.eventbus.Event
import com.github.library.utils.eventbus.sendEvent
import com.github.library.utils.ext.addOnVerticalScrollListener
import com.github.library.utils.ext.defPolicy
import com.github.library.utils.ext.router
import com.github.library.utils.ext.shake
import com.github.library.utils.ext.toast
import com.github.library.widget.java.treelist.LayoutItemType
import com.github.library.widget.java.treelist.TreeNode
import com.github.library.widget.java.treelist.TreeViewAdapter
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import oblavio.com.education.R
import oblavio.com.education.model.study.course.bean.Level1
import oblavio.com.education.model.study.course.bean.Level2
import oblavio.com.education.model.study.course.bean.Level3
import oblavio.com.education.model.study.course.bean.LevelContent
import oblavio.com.education.model.study.course.viewbinder.Level1Binder
import oblavio.com.education.model.study.course.viewbinder.Level2Binder
import oblavio.com.education.model.study.course.viewbinder.Level3Binder
import oblavio.com.education.model.study.course.viewbinder.LevelContentBinder
import oblavio.com.education.databinding.LayoutRecyclerBinding
import oblavio.com.education.ui.activity.StudyActivity
import oblavio.com.education.ui.activity.routerWebView
import oblavio.com.education.ui.base.BaseFragment
import oblavio.com.education.ui.presenter.StudyFragmentPresenter
import oblavio.com.education.ui.view.IStudyActivity
import oblavio.com.education.utils.MobEvent
import oblavio.com.education.utils.STUDY_DETAIL_REFRESH
import oblavio.com.education.utils.STUDY_DETAIL_REFRESH_COMPLETE
import oblavio.com.education.utils.STUDY_FAB_HIDE
import oblavio.com.education.utils.STUDY_FAB_SHOW
import oblavio.com.education.utils.STUDY_VIDEO
import oblavio.com.education.utils.STUDY_VIDEO_buy

/**
 * The host activity is assumed to be a StudyActivity; several handlers cast it without a check.
 */
class StudyFragmentForCourse : BaseFragment<StudyFragmentPresenter, LayoutRecyclerBinding>(),
    IStudyActivity {

    override fun getLayoutId(): Int {
        return R.layout.layout_recycler
    }

    /**
     * Created in onFirstUserVisible and unregistered in onDestroyView; it stays null if the
     * fragment was never shown.
     */
    var examChangeReceiver: BroadcastReceiver? = null
    var mAdapter: TreeViewAdapter? = null

    var mCurrentNode: TreeNode<*>? = null
    /**
     * Target list position given by the last catalog load; -1 means there is no target to scroll
     * to.
     */
    var mTarPosition = -1

    /**
     * The exam leaf tapped last, remembered so that the broadcast receiver can mark it complete
     * when the exam screen reports back.
     */
    var currentOperatingExamItem:LevelContent? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // The exam item, binder and tree are dropped together, so that a later receiver callback
        // or video tap never works on a stale tree.
        currentOperatingExamItem = null
        contentBinder = null
        nodes = null
        activity?.run {
            // This return leaves onDestroyView itself, so unregistering is skipped when the
            // receiver was never registered.
            examChangeReceiver ?: return
            unregisterReceiver(examChangeReceiver)
        }
    }

    /**
     *  宿主StudyActivity中当前选中的视频条目
     */
    val currentPlayingVideoItem: LevelContent?
        get() {
            // The fragment keeps no copy of this value; each read goes to the host, which
            // changeVideoPlayingUI's caller updates on every video tap.
            return (activity as StudyActivity).currentOperatingVideoItem
        }

    var contentBinder: LevelContentBinder? = null

    override fun <T> onEvent(event: Event<T>?) {
        super.onEvent(event)
        // Only event code 65321 triggers a catalog reload, and only when the payload names this
        // fragment by its simple class name or carries its hashCode as text. Any other payload is
        // ignored.
        if (event?.code == STUDY_DETAIL_REFRESH) {
            // For example, a payload of this fragment's hashCode passed as an Int also matches,
            // because it is turned to text and parsed back.
            val isDispatch =
                (event.data?.toString()?.contentEquals(this.javaClass.simpleName) == true ||
                        event.data?.toString()?.toIntOrNull() == hashCode())
            if (isDispatch) {
                mPresenter.getCatalogList(this)
            }
        }
    }

    /**
     * The adapter, listeners and receiver are built only on the first visible call, so mAdapter
     * and contentBinder stay null until then.
     */
    override fun onFirstUserVisible() {
        contentBinder = LevelContentBinder()
        // contentBinder is listed first and is kept in a field, so the same instance stays
        // reachable from the fragment.
        mAdapter = TreeViewAdapter(
            ArrayList(),
            arrayListOf(
                contentBinder!!,
                Level1Binder(),
                Level2Binder(),
                Level3Binder()
            ),
            false
        )
        mAdapter!!.setOnTreeNodeListener(object : TreeViewAdapter.OnTreeNodeListener {
            override fun onClick(node: TreeNode<*>, holder: RecyclerView.ViewHolder): Boolean {
                // toggle is true when the node is collapsed, that is, when this tap will expand
                // it.
                var toggle = false
                if (!node.isExpand) toggle = true
                val content = node.content
                val logMsg = "" + if (toggle) "展开" else "收起"
                if (content is Level1) {
                    Log.e("studyActivity", content.title + "，$logMsg")
                    // Top-level nodes expand and collapse with no access check.
                    mAdapter!!.toggleNode(node, holder)
                } else if (content is Level2) {
                    Log.e("studyActivity", content.title + "，$logMsg")
                    // Only expanding needs the paid and trial check and a server call; collapsing
                    // always toggles at once.
                    if (toggle) {
                        if (content.coursePay && !content.isTryView) {//付费且不可试学
                            sendEvent(Event.obtain<Any>(STUDY_VIDEO_buy))
                        } else {
                            // The node opens only in the success callback, so a failed request
                            // leaves it closed and shakes the row.
                            mPresenter.getUnitLearn(this@StudyFragmentForCourse, node, content.id, {
                                mAdapter!!.toggleNode(node, holder)
                            }) {
                                holder.itemView.shake()
                            }
                        }
                    } else {
                        mAdapter!!.toggleNode(node, holder)
                    }
                } else if (content is Level3) {
                    Log.e("studyActivity", content.title + "，$logMsg")
                    // Same rule as for Level2: paid units without trial ask the host to start a
                    // purchase, others expand only after getUnitLearn succeeds.
                    if (toggle) {
                        if (content.coursePay && !content.isTryView) {//付费且不可试学
                            sendEvent(Event.obtain<Any>(STUDY_VIDEO_buy))
                        } else {
                            mPresenter.getUnitLearn(this@StudyFragmentForCourse, node, content.id, {
                                mAdapter!!.toggleNode(node, holder)
                            }) {
                                holder.itemView.shake()
                            }
                        }
                    } else {
                        mAdapter!!.toggleNode(node, holder)
                    }
                } else if (content is LevelContent) {
                    mCurrentNode = node
                    val contentBean: LevelContent = content
                    // A null type counts as 0, so an untyped item takes whichever branch has type
                    // constant 0, or none.
                    if ((contentBean.type ?: 0) == LevelContent.TYPE_VIDEO) {
                        if ((activity as StudyActivity).canStudyCourseVideo) {
                            when (holder) {
                                is LevelContentBinder.ViewHolder -> {
                                    with(holder) {
                                        // The tag only marks the icon; the binder is expected to
                                        // read it when it binds the row.
                                        mCompleteIcon.tag = "anim"//标记完成图标以播放动画
                                    }
                                }
                                is Level2Binder.ViewHolder -> {

                                }
                            }
                            // Flags are reset before the host gets the new video item, so only the
                            // tapped video shows as playing when STUDY_VIDEO is handled.
                            changeVideoPlayingUI(contentBean)
                            (activity as StudyActivity).currentOperatingVideoItem = contentBean
                            sendEvent(Event.obtain<Any>(STUDY_VIDEO))
                        } else {
                            toast(
                                this@StudyFragmentForCourse,
                                "本课程教师不允许在App上观看"
                            )
                        }
                    } else if ((contentBean.type ?: 0) == LevelContent.TYPE_DISCUSS) {
                        // A discussion with an empty URL does nothing and gives no feedback.
                        if (!TextUtils.isEmpty(contentBean.discuss.url)) {
                            router(
                                this@StudyFragmentForCourse,
                                "CommonWebActivity",
                                "title" to "",
                                "url" to contentBean.discuss.url,
                                "useUrlTitle" to "true"
                            )
                        }
                    } else if ((contentBean.type ?: 0) == LevelContent.TYPE_PDF) {
                        val builder =
                            QMUIBottomSheet.BottomListSheetBuilder(this@StudyFragmentForCourse.activity)
                        val items = contentBean.pdf.items
                        for (item in items) {
                            // Each attachment URL becomes the sheet item's tag, which the click
                            // handler later hands to previewUri.
                            builder.addItem(item.title, item.url)
                        }
                        if (!items.isEmpty()) {
                            builder.setOnSheetItemClickListener { dialog, itemView, position, tag ->
                                dialog.dismiss()
                                // position indexes items directly because the sheet rows were
                                // added in the same order.
                                if (items[position].preview) {
                                    mPresenter.previewUri(
                                        this@StudyFragmentForCourse,
                                        tag
                                    ) { uri ->
                                        val context: Context? = context
                                        // The context is read again when the preview callback
                                        // runs, so if the fragment has been detached by then,
                                        // nothing opens.
                                        routerWebView(
                                            context ?: return@previewUri,
                                            uri,
                                            items[position].title,
                                            "false"
                                        )
                                    }
                                } else {
                                    toast(
                                        this@StudyFragmentForCourse,
                                        getString(R.string.study_attachment_preview)
                                    )
                                }
                            }
                                .build()
                                .show()
                        } else {
                            // An empty attachment list shakes the row instead of opening an empty
                            // sheet.
                            holder.itemView.shake()
                        }
                    } else if ((contentBean.type ?: 0) == LevelContent.TYPE_TEXT) {
                        if (!StringUtils.isEmpty(contentBean.text.content)) {
                            val context = context
                            if (context != null) {
                                // The text body itself is passed where the other branches pass a
                                // URL.
                                routerWebView(
                                    context,
                                    contentBean.text.content,
                                    "",
                                    "false"
                                )
                            }
                        } else {
                            holder.itemView.shake()
                        }
                    } else if ((contentBean.type ?: 0) == LevelContent.TYPE_EXAMINE) {//考试
                        // Stored before routing, so the receiver registered in onFirstUserVisible
                        // can find the exam once the exam screen reports completion.
                        currentOperatingExamItem = contentBean
                        val context = context
                        if (context != null) {
                            MobEvent(
                                context,
                                "study_detail_test"
                            )
                        }
                        val currentCouse_id = mPresenter.currentCouse_id
                        // A finished exam opens its result screen and an unfinished one opens the
                        // entry screen, both with the same extras.
                        val s =
                            if (contentBean.exam.isComplete) "ExamResultActivity" else "ExamEnterActivity"
                        router(
                            this@StudyFragmentForCourse, s,
                            "cReview" to mPresenter.course_review_mode,
                            "cTag" to getString(R.string.my_study_label_exam),
                            "cTitle" to "【" + getString(R.string.my_study_label_exam) + "】" + contentBean.exam.title,
                            "cid" to currentCouse_id,
                            "tid" to contentBean.exam.tid
                        )
                    }
                }
                // false is returned for every node type, including after a toggle.
                return false
            }

            override fun onToggle(isExpand: Boolean, holder: RecyclerView.ViewHolder) {
                if (holder is Level1Binder.ViewHolder) {
                    // Rotation is relative: +90 when expanded and -90 when collapsed, so one
                    // expand followed by one collapse brings the arrow back where it started.
                    holder.mArrow.animate()
                        ?.rotationBy(
                            if (!isExpand) -90f else 90f
                        )
                        ?.start()
                } else if (holder is Level2Binder.ViewHolder) {
                    holder.mArrow.animate()
                        ?.rotationBy(
                            if (!isExpand) -90f else 90f
                        )
                        ?.start()
                } else if (holder is Level3Binder.ViewHolder) {
                    holder.mArrow.animate()
                        ?.rotationBy(
                            if (!isExpand) -90f else 90f
                        )
                        ?.start()
                }
            }

            override fun onToggleAfter(
                selectedNode: TreeNode<*>?,
                isInsert: Boolean,
                holder: RecyclerView.ViewHolder?
            ) {
                // Both arguments are asserted non-null, and the arrow follows the node's expand
                // state after the toggle.
                this.onToggle(selectedNode!!.isExpand, holder!!)
            }
        }
        )
        mBinding.mRecyclerView.adapter = mAdapter
        // The FAB is hidden only while the first item is visible; never scrolled, other positions
        // and active scrolling all show it.
        mBinding.mRecyclerView.addOnVerticalScrollListener(
            never = {
                sendEvent(Event.obtain<Any>(STUDY_FAB_SHOW))
            },
            whenFirstVisible = {
                sendEvent(Event.obtain<Any>(STUDY_FAB_HIDE))
            }, otherwise = {
                sendEvent(Event.obtain<Any>(STUDY_FAB_SHOW))
            }, scrolling = {
                sendEvent(Event.obtain<Any>(STUDY_FAB_SHOW))
            }
        )
        registerExamItemChangeReceiver()
    }

    var nodes: List<TreeNode<*>>? = null
    /**
     * nodes must already hold a loaded tree; a video tap before the first successful load would
     * fail here.
     */
    private fun changeVideoPlayingUI(playing: LevelContent) {
        restoreAllNodes_In(nodes!!)
        playing.video.isPlaying = true
        mAdapter!!.notifyDataSetChanged()
    }

    /**
     * Walks the whole tree depth first and clears isPlaying on every video leaf. Non-video items
     * are left as they are.
     */
    private fun restoreAllNodes_In(nodes: List<TreeNode<*>>) {
        for (node in nodes) {
            if (node.content is LevelContent) {
                val content =
                    node.content as LevelContent
                if (content.type == LevelContent.TYPE_VIDEO) {//视频
                    content.video.isPlaying = false
                }
            }
            // Only non-leaf nodes are walked, so each level's children are visited even when
            // collapsed.
            if (!node.isLeaf) {
                restoreAllNodes_In(node.childList)
            }
        }
    }

    /**
     *  开始请求网络
     */
    fun getCatalogList() {
        // Public entry point that starts a catalog load; the result comes back through
        // getCatalogListSuccess.
        mPresenter.getCatalogList(this)
    }

    /**
     *  请求完成网络后，进行UI操作
     */
    override fun getCatalogListSuccess(
        d: List<TreeNode<*>>,
        tarPosition: Int
    ) {
        // An empty list shows the empty state and keeps the previous nodes and adapter data.
        if (d.isNotEmpty()) {
            showContent()
            nodes = d
            mAdapter!!.refresh(d)
            mTarPosition = tarPosition
            // The list scrolls to the target only when the presenter gave one and isShrinkHeader
            // is set; otherwise it just plays the list animation, e.g. tarPosition 8 with
            // isShrinkHeader false only animates.
            if (tarPosition != -1 && isShrinkHeader) {
                retryShrinkHeader()
            } else {
                mBinding.mRecyclerView.startClassicAnim()
                (activity as? StudyActivity)?.noTargetRecordPositionTitleAnim(false)
            }
        } else {
            showEmpty()
            (activity as? StudyActivity)?.noTargetRecordPositionTitleAnim(false)
        }
        // Sent for both empty and non-empty results, so listeners waiting for the refresh to
        // finish are always told.
        sendEvent(Event.obtain<Any>(STUDY_DETAIL_REFRESH_COMPLETE))
    }

    /**
     *  收起头部并滚动到目标位置
     */
    var isShrinkHeader = false

    /** Whether the list scrolls the host's header along with it. */
    fun setNestedScrolling(scroll: Boolean) {
        // Returns without effect when there is no view, so calls before the view exists or after
        // it is gone do nothing.
        view ?: return
        mBinding.mRecyclerView.isNestedScrollingEnabled = scroll
    }

    /**
     * Does nothing unless a target position is stored, so callers can retry it at any time after a
     * load.
     */
    fun retryShrinkHeader(listAnim: Boolean = true) {
        if (mTarPosition != -1) {
            // The app bar is collapsed first, then after 300 ms the list scrolls on the main
            // thread, so the scroll runs with the header already shrinking.
            Observable.timer(0, TimeUnit.MILLISECONDS)
                .defPolicy(this)
                .map {
                    (activity as StudyActivity).binding().mAppbarLayout.setExpanded(false, listAnim)
                }
                .delay(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map { mBinding.mRecyclerView.scrollToPosition(mTarPosition + 5) }.delay(
                0,
                TimeUnit.MILLISECONDS
            )
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    // Callers can pass false to skip both the app bar animation and the list
                    // animation.
                    if (listAnim)
                        mBinding.mRecyclerView.startClassicAnim()
                }
                .subscribe { }
        }
    }

    private fun registerExamItemChangeReceiver() {
        // Any broadcast that matches the filter marks the remembered exam complete; if no exam was
        // tapped, it does nothing.
        examChangeReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                currentOperatingExamItem?.run {
                    exam.isComplete = true
                    // Only that row is rebound, so a later tap on the same exam opens
                    // ExamResultActivity.
                    mAdapter!!.notifyItemChanged(position)
                }
            }
        }
        // Registered on the activity, which is why onDestroyView unregisters it from the activity
        // too.
        activity?.registerReceiver(examChangeReceiver, IntentFilter("0xff42"))
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun setData(beanList: List<*>, loadMore: Boolean) {

    }

    override fun setMessage(error: Any, content: String) {

    }
}
