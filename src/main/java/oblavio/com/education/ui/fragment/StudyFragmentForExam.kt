/*
 * Shows this screen's exams as an expandable tree in a RecyclerView and reloads it on request.
 * onFirstUserVisible wires the standard link, builds the TreeViewAdapter with four binders, asks
 * the presenter for data and registers a broadcast receiver. The presenter answers through
 * getExamListSuccess, which fills the adapter and posts STUDY_DETAIL_REFRESH_COMPLETE. Reloads
 * come from that receiver and from STUDY_DETAIL_REFRESH events carrying this fragment's hash code.
 * mAdapter exists only after onFirstUserVisible, so results must not arrive before it runs.
 */
package oblavio.com.education.ui.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.github.library.utils.eventbus.Event
import com.github.library.utils.eventbus.sendEvent
import com.github.library.utils.ext.router
import com.github.library.widget.java.treelist.TreeNode
import com.github.library.widget.java.treelist.TreeViewAdapter

import oblavio.com.education.R
import oblavio.com.education.databinding.FragmentStudyExamBinding
import oblavio.com.education.model.study.exam.bean.Type1
import oblavio.com.education.model.study.exam.bean.Type3
import oblavio.com.education.model.study.exam.viewbinder.Type1Binder
import oblavio.com.education.model.study.exam.viewbinder.Type2Binder
import oblavio.com.education.model.study.exam.viewbinder.Type3Binder
import oblavio.com.education.model.study.exam.viewbinder.TypeLineBinder
import oblavio.com.education.ui.activity.StudyActivity
import oblavio.com.education.ui.base.BaseFragment
import oblavio.com.education.ui.presenter.StudyFragmentPresenter
import oblavio.com.education.ui.view.IStudyActivity
import oblavio.com.education.utils.MobEvent
import oblavio.com.education.utils.STUDY_DETAIL_REFRESH
import oblavio.com.education.utils.STUDY_DETAIL_REFRESH_COMPLETE

/**
 *
 * 展期考试
 */
class StudyFragmentForExam : BaseFragment<StudyFragmentPresenter, FragmentStudyExamBinding>(),
    IStudyActivity {

    /**
     * Null until onFirstUserVisible, yet getExamListSuccess unwraps it with !!.
     */
    var mAdapter: TreeViewAdapter? = null
    /**
     * Kept so onDestroyView can unregister the same instance that was registered.
     */
    var refreshReceiver: BroadcastReceiver? = null

    override fun getLayoutId(): Int = R.layout.fragment_study_exam
    override fun isRegisterEventBus(): Boolean = true
    /**
     * Left empty, as is setMessage, because exam results arrive only through getExamListSuccess.
     */
    override fun setData(beanList: List<*>, loadMore: Boolean) {
    }

    override fun setMessage(error: Any, content: String) {
    }

    override fun onFirstUserVisible() {

        // The click handler casts the host to StudyActivity, so a click under any other activity
        // throws ClassCastException.
        mBinding.root.findViewById<View>(R.id.mExamStandard)
            .setOnClickListener {
                context?.let { MobEvent(it, "study_detail_standard") }
                val url = (activity as StudyActivity).examH5Url
                // TextUtils.isEmpty is true for both null and "", so a missing URL makes the click
                // do nothing beyond logging.
                if (!TextUtils.isEmpty(url)) {
                    router(
                        this, "CommonWebActivity",
                        "title" to getString(R.string.my_study_exam_stand),
                        "url" to url
                    )
                }
            }
        mAdapter = TreeViewAdapter(
            ArrayList(),
            arrayListOf(Type1Binder(), Type2Binder(), Type3Binder(), TypeLineBinder()),
            true
        )

        mAdapter!!.setOnTreeNodeListener(object : TreeViewAdapter.OnTreeNodeListener {
            override fun onClick(node: TreeNode<*>, holder: RecyclerView.ViewHolder): Boolean {
                when {
                    // Branches reach onToggle for the state after the toggle: a collapsed node
                    // (isExpand false) passes true, which rotates the arrow by +90 degrees.
                    !node.isLeaf -> onToggle(!node.isExpand, holder)
                    holder is Type3Binder.ViewHolder -> {
                        val t3: Type3 = node.content as Type3


                        // exam and work open the entry page and log an event, and view opens the
                        // result page. Any other operateType returns false without routing.
                        val page: String = when (t3.operateType) {
                            Type3.exam, Type3.work -> {
                                context?.let { MobEvent(it, "study_detail_test") }
                                "ExamEnterActivity"
                            }
                            Type3.view -> "ExamResultActivity"
                            else -> return false
                        }

                        // A safe cast: if the parent holds no Type1, the tag is "" and the title
                        // becomes "【】" followed by t3.title.
                        val t1: Type1? = node.parent.content as? Type1

                        // Every extra is sent as a string, so the course id and review mode are
                        // converted with toString() and tid with toInt().
                        router(
                            this@StudyFragmentForExam, page,
                            "cReview" to mPresenter.course_review_mode.toString(),
                            "cTag" to (t1?.title ?: ""),
                            "cTitle" to "【${t1?.title ?: ""}】${t3.title}",
                            "cid" to mPresenter.currentCouse_id.toString(),
                            "tid" to t3.tid.toInt().toString()
                        )
                    }
                }
                // All handled cases fall through to false, including the branch that only toggles.
                return false
            }

            // The safe cast means only Type1Binder rows animate; other holders are ignored.
            override fun onToggle(isExpand: Boolean, holder: RecyclerView.ViewHolder) {
                (holder as? Type1Binder.ViewHolder)?.mArrow?.animate()
                    ?.rotationBy(if (isExpand) 90f else -90f)?.start()
            }

            override fun onToggleAfter(
                selectedNode: TreeNode<*>,
                isInsert: Boolean,
                holder: RecyclerView.ViewHolder
            ) {
            }
        })
        mBinding.mRecyclerView.layoutManager = LinearLayoutManager(activity)
        mBinding.mRecyclerView.adapter = mAdapter
        mPresenter.getExpandExams(this)
        registerRefreshReceiver()
    }

    /**
     * An empty result shows the empty state but leaves the adapter's old rows in place. The
     * completion event is sent either way.
     */
    override fun getExamListSuccess(d: List<TreeNode<*>>) {
        if (d.isNotEmpty()) {
            showContent()
            mAdapter!!.refresh(d)
        } else
            showEmpty()

        sendEvent(this@StudyFragmentForExam, Event.obtain(STUDY_DETAIL_REFRESH_COMPLETE))
    }

    private fun registerRefreshReceiver() {
        this.refreshReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                mPresenter.getExpandExams(this@StudyFragmentForExam)
            }
        }
        // The receiver is registered on the activity, so any broadcast with this action reloads
        // the list while the view exists.
        activity?.registerReceiver(refreshReceiver, IntentFilter("0xff22"))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // If onFirstUserVisible never ran, the receiver is null and the elvis return skips
        // unregistering.
        activity?.unregisterReceiver(refreshReceiver ?: return)
    }

    override fun <T : Any?> onEvent(event: Event<T>?) {
        super.onEvent(event)
        when (event?.code) {
            STUDY_DETAIL_REFRESH ->
                if (event.data?.toString()?.toIntOrNull() == this.hashCode()) {
                    mPresenter.getExpandExams(this@StudyFragmentForExam)
                }
        }
    }
}
