/*
 * Shows a timed quiz over video playback and reports the viewer's choice back to the host. The
 * host passes in the quiz list through initQuizMap, which sorts it by showTime, then polls
 * isShowTime with the playback time. That call also makes the head of the list the current quiz,
 * which updateViewBeforeShow and the button handlers read. The confirm button works in two steps,
 * keyed on its own label: the first tap builds an answer from the OptionsAdapter selection and
 * calls commit, and after showResult relabels the button, the next tap calls finish. Skip and the
 * final finish drop the head of the list, except when a wrong answer carries a backoff time.
 */
package com.baijiayun.videoplayer.ui.widget

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.bjyutils.screen.DisplayUtils
import com.baijiayun.glide.Glide
import com.baijiayun.livebase.base.BaseDialogFragment
import com.baijiayun.network.request.VideoQuizAnswerModel
import com.baijiayun.videoplayer.bean.VideoQuizListModel
import com.baijiayun.videoplayer.ui.R
import com.baijiayun.videoplayer.ui.databinding.BjyPbDialogVideoQuizBinding
import com.baijiayun.videoplayer.ui.databinding.BjyPbDialogVideoQuizOptionsBinding

class VideoQuizDialogFragment(private val listener: SubmitClickListener) : BaseDialogFragment() {

    /**
     * commit and skip receive the answer built for the current quiz. finish comes from the second
     * confirm tap: it gets the quiz's backoffTimeIfWrong when the answer was wrong and a backoff
     * is set, and -1 otherwise.
     */
    interface SubmitClickListener {
        fun commit(videoQuizAnswerModel: VideoQuizAnswerModel)
        fun skip(videoQuizAnswerModel: VideoQuizAnswerModel)
        fun finish(backoffTimeIfWrong: Int = -1)
    }

    private var binding: BjyPbDialogVideoQuizBinding? = null
    /**
     * Pending quizzes in ascending showTime order; index 0 is the quiz being asked, so skip and
     * finish remove that index.
     */
    private var quizList: ArrayList<VideoQuizListModel.VideoQuizModel>? = null
    private var currentQuiz: VideoQuizListModel.VideoQuizModel? = null
    /**
     * Answer read from the adapter on each confirm tap; showResult and the finish branch both
     * depend on it.
     */
    private var answer: VideoQuizAnswerModel? = null

    private var optionsAdapter: OptionsAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.bjy_pb_dialog_video_quiz
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    override fun isCanceled(): Boolean {
        return false
    }

    fun initQuizMap(list: List<VideoQuizListModel.VideoQuizModel>) {
        quizList = list as ArrayList<VideoQuizListModel.VideoQuizModel>
        // Sorting in place puts the earliest quiz at index 0, which is the only one isShowTime
        // checks.
        quizList?.sortBy { it.showTime }
    }

    /**
     * Returns the head quiz's showTime once playback reaches it, and -1 before that. With a head
     * at 30, time 29 gives -1 and time 31 gives 30. currentQuiz is set to the head even when -1 is
     * returned.
     */
    fun isShowTime(currentTime: Int): Int {
        if (quizList.isNullOrEmpty()) return -1
        val quiz = quizList!![0]
        currentQuiz = quiz
        return if (currentTime >= quiz.showTime) {
            quiz.showTime
        } else {
            -1
        }
    }

    override fun init(savedInstanceState: Bundle?, bundle: Bundle?) {
        hideTitleBar()
        binding = BjyPbDialogVideoQuizBinding.bind(contentView)
        binding?.let {
            // Skipping sends solution "-1" with the question id of the first option, and removes
            // the head quiz before notifying the listener.
            it.videoQuizSkipTv.setOnClickListener { _ ->
                val skipAnswer = VideoQuizAnswerModel().apply {
                    videoId = currentQuiz!!.videoId
                    questionId = currentQuiz!!.optionList[0].questionId
                    solution = "-1"
                }
                quizList?.removeAt(0)
                listener.skip(skipAnswer)
            }
            it.videoQuizConfirmTv.setOnClickListener { _ ->
                answer = optionsAdapter?.getSelectedOrders()
                if (getString(R.string.bjy_player_video_quiz_commit) == it.videoQuizConfirmTv.text) {
                    // With nothing selected the solution is empty, so the quiz stays open and only
                    // a toast is shown.
                    if (TextUtils.isEmpty(answer?.solution)) {
                        showToast(getString(R.string.bjy_player_video_quiz_not_select_tip))
                    } else {
                        answer!!.videoId = currentQuiz!!.videoId
                        listener.commit(answer!!)
                        showResult()
                    }
                } else {
                    // a wrong answer with a backoff time keeps the quiz in the list
                    if (answer != null && answer!!.isRight == 0 && currentQuiz != null && currentQuiz!!.backoffTimeIfWrong != -1) {
                        listener.finish(currentQuiz!!.backoffTimeIfWrong)
                    } else {
                        quizList?.removeAt(0)
                        listener.finish(-1)
                    }
                }
            }
            // Lets long analysis text scroll inside its own view.
            it.videoQuizResultAnalysisTv.movementMethod = ScrollingMovementMethod.getInstance()
            updateViewBeforeShow()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun setWindowParams(windowParams: WindowManager.LayoutParams?) {
        super.setWindowParams(windowParams)
        windowParams!!.run {
            gravity = Gravity.CENTER
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                //竖屏
                width = (context?.let { DisplayUtils.getScreenWidthPixels(it) } ?: 0) / 5 * 4
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                // Landscape uses a fixed width of 480dp, whatever the screen size.
                width = 480.getDp()
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
    }

    /**
     * Resets the dialog to the question phase for currentQuiz. It does nothing until isShowTime
     * has set a quiz. It also restores the commit label, which the confirm handler uses to tell
     * the two phases apart.
     */
    fun updateViewBeforeShow() {
        binding?.run {
            if (currentQuiz == null) return
            currentQuiz!!.run {
                if (TextUtils.isEmpty(illustrationUrl)) {
                    videoQuizIllustrationIv.visibility = View.GONE
                    (videoQuizOptionsRecycler.layoutParams as ConstraintLayout.LayoutParams).run {
                        // Without an illustration the options list may grow to 236dp; with one it
                        // is capped at 80dp to leave room for the image.
                        matchConstraintMaxHeight = 236.getDp()
                        videoQuizOptionsRecycler.layoutParams = this
                    }
                } else {
                    Glide.with(requireContext())
                        .load(illustrationUrl)
                        .into(videoQuizIllustrationIv)
                    videoQuizIllustrationIv.visibility = View.VISIBLE
                    (videoQuizOptionsRecycler.layoutParams as ConstraintLayout.LayoutParams).run {
                        matchConstraintMaxHeight = 80.getDp()
                        videoQuizOptionsRecycler.layoutParams = this
                    }
                }

                // optionType 2 is labelled multiple choice and also lets the adapter keep several
                // selections; any other value is treated as single choice.
                videoQuizTypeTv.text = if (optionType == 2)
                    getString(R.string.bjy_player_video_quiz_option_type_multi)
                else getString(
                    R.string.bjy_player_video_quiz_option_type_single
                )
                videoQuizTitleTv.text = title
                // The adapter is reused across quizzes, and updateOptions clears the previous
                // quiz's state.
                if (optionsAdapter == null) {
                    optionsAdapter = OptionsAdapter(requireContext(), optionList, optionType)
                } else {
                    optionsAdapter?.updateOptions(optionList, optionType)
                }
                videoQuizOptionsRecycler.layoutManager = LinearLayoutManager(requireContext())
                videoQuizOptionsRecycler.adapter = optionsAdapter
                videoQuizSkipTv.visibility = if (hasSkip) View.VISIBLE else View.GONE
                videoQuizConfirmTv.text = getString(R.string.bjy_player_video_quiz_commit)

                videoQuizResultContainer.visibility = View.GONE
                videoQuizContentContainer.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Switches to the result phase after a commit; the confirm label change sends the next confirm
     * tap to the finish branch.
     */
    private fun showResult() {
        binding?.run {
            videoQuizConfirmTv.text = getString(R.string.bjy_player_video_quiz_complete)
            videoQuizSkipTv.visibility = View.GONE

            currentQuiz?.run {
                // The icon and the analysis text both follow answer.isRight == 1; any other value
                // shows the wrong variant.
                videoQuizResultIv.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        if (answer?.isRight == 1) R.drawable.bjy_pb_ic_video_quiz_answer_right
                        else R.drawable.bjy_pb_ic_video_quiz_answer_wrong,
                        requireContext().theme
                    )
                )

                if (isShowAnalysis) {
                    videoQuizResultAnalysisTv.text = getString(
                        R.string.bjy_player_video_quiz_analysis_content,
                        if (answer?.isRight == 1) correctAnalysis else wrongAnalysis
                    )
                    videoQuizResultAnalysisTv.visibility = View.VISIBLE
                } else {
                    videoQuizResultAnalysisTv.visibility = View.GONE
                }
                // The backoff tip appears only for a non-right answer on a quiz with a backoff
                // time, the same case in which finish passes that time on.
                if (backoffTimeIfWrong != -1 && answer!!.isRight != 1) {
                    videoQuizBackoffTip.text = getString(
                        R.string.bjy_player_video_quiz_backoff_tip,
                        backoffTimeIfWrong
                    )
                    videoQuizBackoffTip.visibility = View.VISIBLE
                } else {
                    videoQuizBackoffTip.visibility = View.GONE
                }

                videoQuizResultContainer.visibility = View.VISIBLE
                videoQuizContentContainer.visibility = View.GONE
            }
        }
    }

    class OptionsAdapter(
        val context: Context,
        var options: List<VideoQuizListModel.VideoQuizOptionModel>,
        var optionType: Int
    ) : RecyclerView.Adapter<OptionsAdapter.OptionsViewHolder>() {
        /**
         * Selection state keyed by option displayOrder. A missing key counts as not selected and
         * is set to false when the option is bound.
         */
        private val selected: HashMap<Int, Boolean> = HashMap()
        /**
         * This is filled during binding. getSelectedOrders iterates it for the selected options,
         * while right options are counted from the full options list.
         */
        private val optionsByOrder: HashMap<Int, VideoQuizListModel.VideoQuizOptionModel> = HashMap()

        class OptionsViewHolder(val binding: BjyPbDialogVideoQuizOptionsBinding) : RecyclerView.ViewHolder(binding.root)

        override fun getItemCount(): Int {
            return options.size
        }

        override fun onBindViewHolder(holder: OptionsViewHolder, position: Int) {
            val option = options[position]
            val order = option.displayOrder
            optionsByOrder[order] = options[position]

            if (selected[order] == null) selected[order] = false
            if (selected[order]!!) {
                holder.binding.itemSelectedIv.visibility = View.VISIBLE
                holder.itemView.setBackgroundColor(
                    ResourcesCompat.getColor(
                        context.resources,
                        R.color.live_gray,
                        context.theme
                    )
                )
            } else {
                holder.binding.itemSelectedIv.visibility = View.INVISIBLE
                holder.itemView.setBackgroundColor(
                    ResourcesCompat.getColor(
                        context.resources,
                        R.color.live_transparent,
                        context.theme
                    )
                )
            }
            // Multiple choice toggles the tapped option. Single choice ignores a tap on the
            // already selected option; otherwise it clears all keys and selects this one. The
            // cleared keys come back as false on the rebind that notifyDataSetChanged triggers.
            holder.itemView.setOnClickListener {
                if (optionType == 2) {
                    selected[order] = !selected[order]!!
                } else {
                    if (selected[order]!!) return@setOnClickListener
                    selected.clear()
                    selected[order] = true
                }
                notifyDataSetChanged()
            }
            // The letter comes from displayOrder, not from position: order 0 shows A and order 2
            // shows C.
            holder.binding.alphabeticOptions.text = ('A'.code + order).toChar().toString()
            holder.binding.optionsContent.text = option.value
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionsViewHolder {
            return OptionsViewHolder(
                BjyPbDialogVideoQuizOptionsBinding.bind(
                    LayoutInflater.from(
                        context
                    ).inflate(R.layout.bjy_pb_dialog_video_quiz_options, parent, false)
                )
            )
        }

        /**
         * Builds the answer from the current selection. The solution is the selected displayOrder
         * values as text, joined by commas for multiple choice.
         */
        fun getSelectedOrders(): VideoQuizAnswerModel {
            val answerModel = VideoQuizAnswerModel().apply {
                questionId = options[0].questionId
            }
            if (optionType == 2) {
                // rightSelected counts every selected option, whether it is right or not.
                var rightSelected = 0
                val rightCount = options.count { it.isRight == 1 }
                var isRight = 1
                optionsByOrder.forEach {
                    if (selected[it.key] == true) {
                        answerModel.solution = if (rightSelected == 0)
                            it.key.toString()
                        else
                            "${answerModel.solution},${it.key}"
                        rightSelected++
                        isRight *= it.value.isRight
                    }
                }
                // The answer is right only if the product of the selected options' isRight stayed
                // 1 and the number selected equals the number of right options. For example, with
                // right orders 0 and 2, selecting 0 and 2 gives 1. Selecting 0 alone gives 1 != 2,
                // so 0. Selecting 0, 1 and 2 gives a product of 0.
                if (rightSelected != rightCount) isRight = 0
                // With nothing selected, isRight keeps the model's default and solution stays
                // unset, which the confirm handler treats as no selection.
                if (rightSelected != 0)
                    answerModel.isRight = isRight
            } else {
                selected.forEach {
                    if (it.value) {
                        // Inside run, isRight is the selected option's own flag, so single choice
                        // copies it straight into the answer.
                        optionsByOrder[it.key]?.run {
                            answerModel.isRight = isRight
                            answerModel.solution = it.key.toString()
                        }
                    }
                }
            }
            return answerModel
        }

        /**
         * Clearing both maps keeps the previous quiz's selections and bound options out of the
         * next answer.
         */
        fun updateOptions(optionList: List<VideoQuizListModel.VideoQuizOptionModel>, optionType: Int) {
            selected.clear()
            optionsByOrder.clear()
            options = optionList
            this.optionType = optionType
            notifyDataSetChanged()
        }
    }
}
