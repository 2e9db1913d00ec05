/*
 * Builds the send dialog from its arguments and, on the send tap, routes the trimmed text to the
 * fragment's QAViewModel by action. The RouterViewModel comes from the activity, so other screens
 * share it, and the QAViewModel is built over it. A question the model refuses shows its error and
 * leaves the dialog and text in place. Every other send clears the input and dismisses.
 */
package com.baijiayun.liveuibase.toolbox.questionanswer

import android.os.Bundle
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import com.baijiayun.livebase.base.BaseDialogFragment
import com.baijiayun.livebase.base.BaseViewModelFactory
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

/**
 * The box a question or an answer is written in: "generateQuestion" asks the room a new
 * question; "publishAnswer" answers the question [id] and publishes it, "saveQuestion" answers it
 * without publishing.
 */
class QuestionSendFragment : BaseDialogFragment() {

    companion object {
        private const val ARG_ACTION = "action"
        private const val ARG_ID = "id"
        private const val ARG_TAB_STATUS = "tabStatus"

        /**
         * Arguments go in a Bundle so they survive the fragment being recreated; init reads them
         * back by the same keys.
         */
        fun newInstance(action: String, id: String, tabStatus: RouterViewModel.QATabStatus): QuestionSendFragment {
            val fragment = QuestionSendFragment()
            fragment.arguments = Bundle().apply {
                putString(ARG_ACTION, action)
                putString(ARG_ID, id)
                putSerializable(ARG_TAB_STATUS, tabStatus)
            }
            return fragment
        }
    }

    override fun getLayoutId() = R.layout.fragment_pad_question_send

    override fun init(savedInstanceState: Bundle?, arguments: Bundle?) {
        hideTitleBar()
        // Without arguments the dialog asks a question; the id is then empty, and only the answer
        // actions use it.
        val action = arguments?.getString(ARG_ACTION) ?: "generateQuestion"
        val id = arguments?.getString(ARG_ID) ?: ""
        val routerViewModel = ViewModelProvider(requireActivity(), BaseViewModelFactory { RouterViewModel() }).get(RouterViewModel::class.java)
        val viewModel = ViewModelProvider(this, BaseViewModelFactory { QAViewModel(routerViewModel) }).get(QAViewModel::class.java)
        val input = contentView.findViewById<EditText>(R.id.qa_send_et)
        contentView.findViewById<android.view.View>(R.id.qa_send_btn).setOnClickListener {
            val content = input.text.toString().trim()
            // Blank or whitespace-only input sends nothing and keeps the dialog open.
            if (content.isEmpty()) return@setOnClickListener
            when (action) {
                "generateQuestion" -> {
                    val error = viewModel.generateQuestion(content)
                    // On a returned error the toast shows it, and the return skips the tab switch,
                    // the clearing and the dismissal, so the text stays for another try.
                    if (error != null) {
                        showToast(error.message)
                        return@setOnClickListener
                    }
                    // A student's question shows on the student's own tab.
                    routerViewModel.action2MyQAList.value = true
                }
                "publishAnswer" -> viewModel.publishAnswer(id, content)
                "saveQuestion" -> viewModel.saveQuestion(id, content)
            }
            input.setText("")
            dismissAllowingStateLoss()
        }
        contentView.findViewById<android.view.View>(R.id.qa_cancel_btn)?.setOnClickListener { dismissAllowingStateLoss() }
    }
}
