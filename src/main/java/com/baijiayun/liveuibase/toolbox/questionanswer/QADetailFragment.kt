/*
 * Lists the questions of one question-and-answer tab. newInstance stores the tab in the fragment's
 * arguments, and onViewCreated reads it back, gets the activity's RouterViewModel and this
 * fragment's own QAViewModel, and observes the question list. It then subscribes and asks for the
 * first page. Each time scrolling stops at the bottom, loadMore asks the view model for another
 * page with the status filter of the tab. Every list that arrives replaces the adapter's contents.
 * Tapping a row opens the answer dialog, but only for an admin.
 */
package com.baijiayun.liveuibase.toolbox.questionanswer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.livebase.base.BaseViewModelFactory
import com.baijiayun.livecore.models.LPQuestionPullResItem
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.utils.isAdmin
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

/**
 * One tab of the question-and-answer window: the room's questions of that tab, a page at a time
 * (the next page when the list is scrolled to its end). Admins answer a question by tapping it.
 */
class QADetailFragment : Fragment() {

    private lateinit var viewModel: QAViewModel
    private lateinit var routerViewModel: RouterViewModel
    private val adapter = QuestionAdapter()
    /**
     * Stays AllStatus until onViewCreated reads the argument.
     */
    private var tabStatus = RouterViewModel.QATabStatus.AllStatus

    companion object {
        private const val ARG_TAB_STATUS = "tabStatus"

        fun newInstance(tabStatus: RouterViewModel.QATabStatus): QADetailFragment {
            val fragment = QADetailFragment()
            // The tab goes into the arguments, which a fragment keeps when it is recreated.
            fragment.arguments = Bundle().apply { putSerializable(ARG_TAB_STATUS, tabStatus) }
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_qa_detail, container, false)
        val recyclerView = view.findViewById<RecyclerView>(R.id.qa_recyclerview)
        recyclerView.layoutManager = LinearLayoutManager(inflater.context)
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Idle and unable to scroll further down means the list stopped at its bottom.
                // Every such stop asks again, so two flings to the end make two requests.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
                    loadMore()
                }
            }
        })
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument, or one of another type, falls back to AllStatus through the safe
        // cast.
        tabStatus = arguments?.getSerializable(ARG_TAB_STATUS) as? RouterViewModel.QATabStatus ?: RouterViewModel.QATabStatus.AllStatus
        // Scoped to the activity, so every fragment of that activity gets the same instance; the
        // factory runs only when none exists yet.
        routerViewModel = ViewModelProvider(requireActivity(), BaseViewModelFactory { RouterViewModel() }).get(RouterViewModel::class.java)
        // Scoped to this fragment, so each tab has its own QAViewModel; its tabStatus is set
        // before subscribing and loading.
        viewModel = ViewModelProvider(this, BaseViewModelFactory { QAViewModel(routerViewModel) }).get(QAViewModel::class.java)
        viewModel.tabStatus = tabStatus
        val emptyView = view.findViewById<View>(R.id.qa_empty_container)
        viewModel.questionList.observe(viewLifecycleOwner, Observer {
            // A null list is shown as empty. Each emission replaces the whole content rather than
            // appending to it.
            adapter.setQuestions(it ?: emptyList())
            emptyView?.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
        })
        viewModel.notifyLoadEmpty.observe(viewLifecycleOwner, Observer {
            // Only refreshes the empty view from what the adapter already holds; the list itself
            // is unchanged.
            emptyView?.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
        })
        viewModel.subscribe()
        // Only the first page is asked for here; later pages come from the scroll listener.
        loadMore()
    }

    /** Students see their own questions on the first tab; each tab asks for the statuses it lists. */
    private fun loadMore() {
        when (tabStatus) {
            RouterViewModel.QATabStatus.AllStatus -> viewModel.loadMoreQuestions(15, true)
            RouterViewModel.QATabStatus.ToAnswer -> viewModel.loadMoreQuestions(QuestionStatus.QuestionUnReplied.status)
            // The two status flags are OR-ed into one mask, so this tab asks for both replied and
            // unpublished questions.
            RouterViewModel.QATabStatus.ToPublish -> viewModel.loadMoreQuestions(QuestionStatus.QuestionReplied.status or QuestionStatus.QuestionUnPublished.status)
            RouterViewModel.QATabStatus.Published -> viewModel.loadMoreQuestions(QuestionStatus.QuestionPublished.status)
        }
    }

    private fun answer(item: LPQuestionPullResItem) {
        // For a non-admin a tap does nothing.
        if (!routerViewModel.liveRoom.isAdmin()) return
        val fragment = QuestionSendFragment.newInstance("publishAnswer", item.id, tabStatus)
        if (!fragment.isAdded) {
            // Shown as a child of this fragment, so the dialog belongs to this fragment rather
            // than to the activity.
            fragment.show(childFragmentManager, fragment.javaClass.simpleName)
        }
    }

    private inner class QuestionAdapter : RecyclerView.Adapter<QuestionAdapter.Holder>() {
        private val questions = arrayListOf<LPQuestionPullResItem>()

        fun setQuestions(list: List<LPQuestionPullResItem>) {
            questions.clear()
            questions.addAll(list)
            // Every row is redrawn, since the whole list may have changed.
            notifyDataSetChanged()
        }

        override fun getItemCount() = questions.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            // Rows are built in code: each row is a vertical LinearLayout that gets its lines when
            // bound.
            val container = LinearLayout(parent.context)
            container.orientation = LinearLayout.VERTICAL
            container.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return Holder(container)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = questions[position]
            // A recycled row still holds the previous question's lines, so they are cleared before
            // the new ones are added.
            holder.container.removeAllViews()
            // The question first, then its answers, each as "name: content".
            item.itemList.forEach { entry ->
                val line = TextView(holder.container.context)
                // A missing name or content shows as empty; an entry with no sender reads ":
                // content".
                line.text = "${entry.from?.name ?: ""}: ${entry.content ?: ""}"
                holder.container.addView(line)
            }
            // A bit test, so the label shows whenever the published flag is set, even alongside
            // other flags.
            if (item.status and QuestionStatus.QuestionPublished.status != 0) {
                val published = TextView(holder.container.context)
                published.setText(R.string.qa_published)
                holder.container.addView(published)
            }
            // The listener is set again on each bind, so a tap answers the question this row shows
            // now.
            holder.container.setOnClickListener { answer(item) }
        }

        inner class Holder(val container: LinearLayout) : RecyclerView.ViewHolder(container)
    }
}
