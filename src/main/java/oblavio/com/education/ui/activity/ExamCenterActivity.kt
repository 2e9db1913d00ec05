/*
 * Runs an exam screen: questions from the presenter fill a horizontal, page-snapping RecyclerView,
 * and a bottom bar with previous, next and a counter follows the page shown. onCreate configures
 * the presenter from intent extras and calls getTaskPaper, whose result comes back through
 * setExamPapers, which wires the save, submit and preview buttons. Opening the preview makes the
 * presenter call getQuestionPreview, and its answer arrives in setQuestionPreview, which builds
 * one grid per question type whose cells move the pager. Image picks keep their target item and
 * position in fields until onActivityResult writes the result back. Leaving first closes the
 * preview, may ask for confirmation, then calls toggleService for ExamService.
 */
package oblavio.com.education.ui.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.flyco.roundview.RoundTextView
import com.github.library.utils.common.picker.ImagePicker
import com.github.library.utils.ext.DialogBtnItem
import com.github.library.utils.ext.Pref
import com.github.library.utils.ext.applyStatusBarBlack
import com.github.library.utils.ext.applyStatusMargin
import com.github.library.utils.ext.hideKeyboard
import com.github.library.utils.ext.showTipDialog
import com.github.library.utils.ext.toggleFade
import com.github.library.utils.ext.toggleService
import com.github.library.utils.ext.TipDialogForLoading
import com.github.refresh.util.GridItemDecoration
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import oblavio.com.education.R
import oblavio.com.education.databinding.ActivityExamCenterBinding
import oblavio.com.education.model.ExamPreviewItem
import oblavio.com.education.model.StudyExamCenterItem
import oblavio.com.education.ui.adapter.BindHolder
import oblavio.com.education.ui.adapter.CommonListAdapter
import oblavio.com.education.ui.adapter.ExamCenterAdapter
import oblavio.com.education.ui.base.BaseActivity
import oblavio.com.education.ui.presenter.ExamCenterActivityPresenter
import oblavio.com.education.ui.service.ExamService
import oblavio.com.education.ui.view.IExamCenterActivity
import oblavio.com.education.utils.MobEvent

class ExamCenterActivity : BaseActivity<ExamCenterActivityPresenter, ActivityExamCenterBinding>(), IExamCenterActivity {

    /**
     * Pager adapter, created in onCreate; setExamPapers replaces its whole list.
     */
    var mAdapter: ExamCenterAdapter? = null
    /**
     * Horizontal manager of the pager; its first visible position is read as the current question,
     * which holds because the snap helper keeps one page in view.
     */
    var mLinearLayoutManager: LinearLayoutManager? = null

    /**
     * Only non-empty type lists get an ordinal, counted among non-empty lists: if single-choice is
     * empty and multiple-choice is not, multiple-choice takes the label under key 0. An empty
     * type's indexOf gives -1, but the filter before display drops it, so the shown labels stay
     * consecutive.
     */
    override fun setQuestionPreview(p: StudyExamCenterItem.Preview) {
        mBinding.mPreviewLayout.mPreviewTitle.text = String.format(getString(R.string.my_study_exam_center_preview_count, p.totalCount, p.totalScore))

        with(ArrayList<List<StudyExamCenterItem.PreviewItem>>()) {
            val map = mapOf(
                    0 to getString(R.string.my_study_exam_center_preview_one),
                    1 to getString(R.string.my_study_exam_center_preview_two),
                    2 to getString(R.string.my_study_exam_center_preview_three),
                    3 to getString(R.string.my_study_exam_center_preview_four),
                    4 to getString(R.string.my_study_exam_center_preview_five),
                    5 to getString(R.string.my_study_exam_center_preview_six),
                    6 to getString(R.string.my_study_exam_center_preview_seven)
            )
            // Collects the non-empty lists in fixed type order, so indexOf against this list
            // yields each type's ordinal.
            generatePreviewTitle(this, p.singleList, p.multipleList, p.jumentList, p.fillList,
                    p.subject_ExplainList, p.subject_AskList, p.subject_ExpressionList)
            arrayListOf<ExamPreviewItem>().apply {
                add(ExamPreviewItem(
                        "${map[this@with.indexOf(p.singleList)]}${getString(R.string.my_study_exam_question_single)}",
                        p.singleList))
                add(ExamPreviewItem(
                        "${map[this@with.indexOf(p.multipleList)]}${getString(R.string.my_study_exam_question_multiple)}",
                        p.multipleList))
                add(ExamPreviewItem(
                        "${map[this@with.indexOf(p.jumentList)]}${getString(R.string.my_study_exam_question_judgment)}",
                        p.jumentList))
                add(ExamPreviewItem(
                        "${map[this@with.indexOf(p.fillList)]}${getString(R.string.my_study_exam_question_fill)}",
                        p.fillList))
                add(ExamPreviewItem(
                        "${map[this@with.indexOf(p.subject_ExplainList)]}${getString(R.string.my_study_exam_center_preview_explain)}",
                        p.subject_ExplainList))
                add(ExamPreviewItem(
                        "${map[this@with.indexOf(p.subject_AskList)]}${getString(R.string.my_study_exam_question_subject_ask)}",
                        p.subject_AskList))
                add(ExamPreviewItem(
                        "${map[this@with.indexOf(p.subject_ExpressionList)]}${getString(R.string.my_study_exam_question_subject_say)}",
                        p.subject_ExpressionList))

                getPreviewItemView(filter { it.list.isNotEmpty() })
            }
        }
    }

    /**
     * Appends each non-empty target in argument order; skipped empty lists take no ordinal.
     */
    private fun generatePreviewTitle(titleList: ArrayList<List<StudyExamCenterItem.PreviewItem>>, vararg targets: List<StudyExamCenterItem.PreviewItem>) {
        targets.forEach { if (it.isNotEmpty()) titleList.add(it) }
    }

    /**
     * An empty list leaves the container untouched. Otherwise it builds a vertical list with one
     * row per question type, each row holding a grid of question cells.
     */
    private fun getPreviewItemView(previewItems: List<ExamPreviewItem>) {
        if (previewItems.isNotEmpty()) {
            mBinding.mPreviewLayout.mPreviewContain.apply {
                layoutManager = LinearLayoutManager(this@ExamCenterActivity)
            }
            // Sizes the view cache to the number of type rows so rows scrolled off screen are kept
            // rather than rebound with their nested grids.
            mBinding.mPreviewLayout.mPreviewContain.setItemViewCacheSize(previewItems.size)
            object : CommonListAdapter<ExamPreviewItem>(R.layout.item_exam_center_preview_type) {
                override fun convert(helper: BindHolder, item: ExamPreviewItem) {
                    helper.setText(R.id.title, item.titleString)
                    helper.getView<RecyclerView>(R.id.rv).apply {
                        // Five columns, matching the column count passed to GridItemDecoration
                        // below; vertical scrolling is reported as always possible.
                        layoutManager = object : GridLayoutManager(this@ExamCenterActivity, 5) {
                            override fun canScrollVertically(): Boolean {
                                return true
                            }
                        }
                        addItemDecoration(GridItemDecoration(5, SizeUtils.dp2px(24F), true))
                        object : CommonListAdapter<StudyExamCenterItem.PreviewItem>(R.layout.item_exam_center_preview_question) {
                            override fun convert(helper: BindHolder, item: StudyExamCenterItem.PreviewItem) {
                                helper.getView<RoundTextView>(R.id.rtv).apply {
                                    // Answered questions get a light gray fill and no border;
                                    // unanswered ones stay white with a stroke width of 1.
                                    delegate.backgroundColor = Color.parseColor(if (item.isComplete) "#f5f5f5" else "#ffffff")
                                    delegate.setStrokeWidth(if (item.isComplete) 0 else 1)
                                    text = item.title
                                }
                            }
                        }.apply {
                            // scrollToPosition jumps without passing through scroll states, so the
                            // pager's scroll listener would not refresh the counter;
                            // updateBottomLayout is therefore called after the fade finishes.
                            setOnItemClickListener { _, _, i ->
                                val item = getItem(i) as StudyExamCenterItem.PreviewItem
                                mBinding.mRecycleView.scrollToPosition(item.mappingPosition)
                                mBinding.mPreviewLayout.root.toggleFade { updateBottomLayout() }
                            }
                        }.let {
                            adapter = it
                            it.setNewInstance(item.list.toMutableList())
                        }
                    }
                }
            }.let {
                it.setNewInstance(previewItems.toMutableList())
                mBinding.mPreviewLayout.mPreviewContain.adapter = it
            }
        }
    }

    /**
     * Target of the pending image pick, set by the adapter's image callback; onActivityResult
     * handles a FillItem or an ArrayList.
     */
    var currentImageItem: Any? = null
    var imagePicker: ImagePicker? = null
    /**
     * Adapter position to rebind after a pick; -1 until a pick starts.
     */
    var currentImagePickerPosition = -1

    /**
     * Receives the loaded paper and wires the controls that depend on the mode.
     */
    override fun setExamPapers(analysisMode: Boolean, datas: List<MultiItemEntity>) {
        mAdapter?.setList(datas)
        // One informational dialog whose OK action does nothing beyond closing it.
        if (mPresenter.containCompositeTopic) showTipDialog(this, "", getString(R.string.study_exam_composite_topic), DialogBtnItem(getString(R.string.my_study_exam_dialog_ok), {}))
        mBinding.apply {
            questionLayout.setOnClickListener {
                MobEvent(this@ExamCenterActivity, "do_test_all_qustions")
                mBinding.mPreviewLayout.root.toggleFade {
                    // After the fade, a visible preview requests the preview data. Otherwise the
                    // adapter is cleared, so each opening rebuilds the preview from current answers.
                    if (mBinding.mPreviewLayout.root.visibility == View.VISIBLE) mPresenter.getQuestionPreview() else
                        mBinding.mPreviewLayout.mPreviewContain.adapter = null
                }
            }
            // Save and submit are hidden in analysis or course-review mode. Submit starts hidden
            // in onCreate, so it appears only once a paper has loaded outside those modes.
            saveTv.visibility = if (analysisMode || mPresenter.course_review_mode) View.GONE else View.VISIBLE
            mTitlebar?.findViewById<View>(R.id.cRightImageViewId)?.visibility = if (analysisMode || mPresenter.course_review_mode) View.GONE else View.VISIBLE
        }
        // Save and submit each hand the presenter a loading dialog with its own tip text.
        mBinding.saveTv.setOnClickListener { MobEvent(this, "do_test_save"); mPresenter.savePaper(this, TipDialogForLoading(this, getString(R.string.study_exam_loading_tip))) }
        mTitlebar?.findViewById<View>(R.id.cRightImageViewId)?.setOnClickListener {
            mPresenter.submitPaper(this, TipDialogForLoading(this, getString(R.string.study_exam_loading_submit)))
        }
        // findFirstVisibleItemPosition returns -1 before the new list is laid out, which would
        // make the counter show 0; the 500 ms wait on the main thread gives layout time to run.
        Observable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe { updateBottomLayout() }
    }

    var isQuestionRandomTip by Pref(null, true)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyStatusBarBlack()
        mTitlebar?.apply {
            applyStatusMargin(this)

            mPresenter.apply {
                // Extras arrive as strings. Missing ones fall back to 0 or false, toBoolean is
                // true only for "true" in any letter case, and a non-numeric cid or tid makes
                // toInt throw.
                this.cid = intent.getStringExtra("cid")?.toInt() ?: 0
                this.tid = intent.getStringExtra("tid")?.toInt() ?: 0
                this.course_review_mode = intent.getStringExtra("cReview")?.toBoolean() ?: false
                this.course_view_mode = intent.getStringExtra("cView")?.toBoolean() ?: false
            }

            addLeftImageButton(R.mipmap.ic_nav_back, -1)?.setOnClickListener {
                finish()
            }
            addRightTextButton(R.string.my_study_exam_submit, R.id.cRightImageViewId).apply {
                setTextColor(resources.getColor(R.color.colorPrimary))
                visibility = View.GONE
            }
            setTitle(intent.getStringExtra("cTitle"))
        } ?: return
        mAdapter = ExamCenterAdapter().apply {
            // Records which item and position the picker serves, and creates a new ImagePicker for
            // each request.
            imageSelCallback = { item: Any, view: View, i: Int ->
                currentImageItem = item
                currentImagePickerPosition = i
                if (imagePicker != null) imagePicker = null
                imagePicker = ImagePicker().apply { set(this@ExamCenterActivity, view, mRxPermissions, true) }
            }
        }
        mLinearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mBinding.mRecycleView.layoutManager = mLinearLayoutManager
        mBinding.mRecycleView.adapter = mAdapter
        mBinding.mRecycleView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // SETTLING starts once a fling's snap begins, so the counter already shows the
                // target page before the scroll stops; hiding the keyboard closes input left open
                // on the previous page.
                if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    updateBottomLayout()
                    hideKeyboard()
                }
            }
        })
        // Snaps to one question per page, which lets previous and next step by exactly one
        // position.
        mSnapHelper.attachToRecyclerView(mBinding.mRecycleView)
        mBinding.previousTv.setOnClickListener {
            if (mBinding.mPreviewLayout.root.visibility == View.VISIBLE) mBinding.mPreviewLayout.root.toggleFade()
            // Moves only when updateBottomLayout has enabled the button and the pager is at rest,
            // so taps during a scroll are ignored. From first visible position 3, previous targets
            // 2.
            if (it.isSelected && mBinding.mRecycleView.scrollState == RecyclerView.SCROLL_STATE_IDLE) mBinding.mRecycleView.smoothScrollToPosition(mLinearLayoutManager!!.findFirstVisibleItemPosition() - 1)
        }
        mBinding.nextTv.setOnClickListener {
            if (mBinding.mPreviewLayout.root.visibility == View.VISIBLE) mBinding.mPreviewLayout.root.toggleFade()
            // Same rule in the other direction: from first visible position 3, next targets 4.
            if (it.isSelected && mBinding.mRecycleView.scrollState == RecyclerView.SCROLL_STATE_IDLE) mBinding.mRecycleView.smoothScrollToPosition(mLinearLayoutManager!!.findFirstVisibleItemPosition() + 1)
        }

        mPresenter.getTaskPaper(this, mPresenter.course_view_mode)

        // Listens for broadcasts with the action "lowMemory"; onDestroy unregisters this receiver.
        registerReceiver(lowMemory, IntentFilter("lowMemory"))
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(lowMemory)
    }

    var isShowLowMemoryDialog = false

    /**
     * Shows the dialog at most once per activity, because the flag is never reset; the dialog
     * cannot be cancelled and closes only through its OK action.
     */
    val lowMemory = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Log.e("lowMemory", "lowMemorylowMemorylowMemory")

            if (!isShowLowMemoryDialog) {
                isShowLowMemoryDialog = true
                QMUIDialog.MessageDialogBuilder(context)
                        .setTitle(getString(R.string.my_study_exam_center_low_memory_dialog_title))
                        .setMessage(getString(R.string.my_study_exam_center_low_memory_dialog_content))
                        .addAction(0, getString(R.string.my_study_exam_dialog_ok), 1) { dialog, _ -> dialog.dismiss() }
                        .setCancelable(false).setCanceledOnTouchOutside(false)
                        .create().show()
            }

        }
    }

    /**
     * Property initializers run in the constructor, so the helper exists before onCreate attaches
     * it, even though it is declared below onCreate.
     */
    val mSnapHelper: SnapHelper = PagerSnapHelper()

    /**
     * With 10 questions and first visible position 0, the counter reads "1/10", previous is
     * deselected and next is selected; at position 9 it reads "10/10" and next is deselected. The
     * previous and next handlers check this selection state before moving.
     */
    internal fun updateBottomLayout() {
        mBinding.countTv.text = "${mLinearLayoutManager!!.findFirstVisibleItemPosition() + 1}/${mAdapter?.itemCount}"
        mBinding.previousTv.isSelected = mLinearLayoutManager!!.findFirstVisibleItemPosition() != 0
        mBinding.nextTv.isSelected = mLinearLayoutManager!!.findFirstVisibleItemPosition() != mAdapter!!.itemCount.minus(1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The picker returns a list and only its first entry is used. A FillItem takes it as its
        // image, an ArrayList has it appended, and any other item is left unchanged; the stored
        // position is then rebound.
        imagePicker?.onActivityResult(this, requestCode, resultCode, data) {
            if (currentImageItem!! is StudyExamCenterItem.FillItem) (currentImageItem as StudyExamCenterItem.FillItem).image =
                    it[0] else if (currentImageItem is ArrayList<*>) (currentImageItem as ArrayList<Any>).add(it[0])
            mAdapter?.notifyItemChanged(currentImagePickerPosition)
        }
    }

    /**
     * A visible preview only fades out. Otherwise, if the presenter asks for an exit prompt and
     * neither view nor review mode is on, a dialog confirms; its second button just closes the
     * dialog.
     */
    override fun finish() {
        if (mBinding.mPreviewLayout.root.visibility == View.VISIBLE) mBinding.mPreviewLayout.root.toggleFade() else {
            if (mPresenter.showExistDialog && !mPresenter.course_view_mode && !mPresenter.course_review_mode) showTipDialog(this, "", getString(R.string.study_exam_exit),
                    DialogBtnItem(getString(R.string.my_basic_nick_dialog_positive), { this.exit() }, 2), DialogBtnItem(getString(R.string.menu_auth_dialog_back), {})) else exit()
        }
    }

    /**
     * Calls the real finish and then toggleService with false for ExamService; it is the only
     * place in this class that calls super.finish.
     */
    private fun exit() {
        super.finish()
        toggleService(this, ExamService::class, false)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_exam_center
    }
}
