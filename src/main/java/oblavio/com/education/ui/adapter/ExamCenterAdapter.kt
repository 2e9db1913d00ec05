/*
 * Binds exam questions of four kinds into one list: single choice or judgment, multiple choice,
 * fill-in-the-blank, and free-text subject answers with attached images. convert picks the branch
 * from the holder's view type, rebuilds the option or blank rows on each bind, and writes every
 * tap or keystroke back into the item's model objects, so answers survive when rows scroll away
 * and are rebound. Text watchers are kept in each EditText's tag so that they can be removed
 * before the field is refilled. Image picking goes to imageSelCallback, which the host replaces.
 * After the per-type work, the item is also handed to the holder's data binding.
 */
package oblavio.com.education.ui.adapter

import android.app.Activity
import android.content.Context
import android.text.TextWatcher
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.coorchice.library.SuperTextView
import com.github.library.utils.ext.addSoftkeyboardNext
import com.github.library.utils.ext.show
import com.github.library.utils.ext.toast
import com.github.library.utils.ext.zoom
import com.github.library.utils.java.TextWatchAdapter
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import java.io.File
import oblavio.com.education.R
import oblavio.com.education.model.StudyExamCenterItem
import oblavio.com.education.utils.exam.ExamCenterRichView

class ExamCenterAdapter : CommonMulListAdapter<MultiItemEntity>() {

    /**
     * Maps each question type constant to its row layout; helper.itemViewType in convert is one of
     * these four values.
     */
    init {
        addItemType(StudyExamCenterItem.ITEM_TYPE_SINGLE, R.layout.item_exam_center_single_select)
        addItemType(
            StudyExamCenterItem.ITEM_TYPE_MULTIPLE, R.layout.item_exam_center_multiple_select
        )
        addItemType(StudyExamCenterItem.ITEM_TYPE_FILL, R.layout.item_exam_center_fill_select)
        addItemType(StudyExamCenterItem.ITEM_TYPE_SUBJECT, R.layout.item_exam_center_subject_select)
    }

    /**
     * The whole per-type body sits in one try block, so a failed cast or lookup is only printed,
     * and the data binding step after the block still runs for the item.
     */
    override fun convert(helper: BindHolder, item: MultiItemEntity) {
        try {
            when (helper.itemViewType) {
                StudyExamCenterItem.ITEM_TYPE_SINGLE -> {
                    // The cast relies on the item's type matching the view type it reported; a
                    // mismatch throws and is caught below.
                    val singleItem = item as StudyExamCenterItem.Single
                    // Only Single.single gets the single-choice label; every other type value gets
                    // the judgment label.
                    helper.getView<SuperTextView>(R.id.flag).text =
                        context.getString(
                            if (singleItem.type == StudyExamCenterItem.Single.single) R.string.my_study_exam_question_single else R.string.my_study_exam_question_judgment
                        )
                    val container = helper.getView<LinearLayout>(R.id.contentLayout)
                    // The holder may be recycled from another question, so old option rows are
                    // cleared first; without this, rows from earlier binds would pile up under the
                    // new ones.
                    container.removeAllViews()
                    for (i in singleItem.options.indices) {
                        val view =
                            View.inflate(container.context, R.layout.item_study_exam_single_single, null)
                        val options = view.findViewById<ExamCenterRichView>(R.id.content)
                        val btn = view.findViewById<RadioButton>(R.id.btn)
                        options.setHtml((singleItem.options[i] as StudyExamCenterItem.SingleMultipleItem).content)
                        options.setPadding(0, 0, SizeUtils.dp2px(10f), 0)
                        // Restores the highlighted row from the model's sel flag, so a choice made
                        // before scrolling is shown again.
                        view.isSelected = (singleItem.options[i] as StudyExamCenterItem.SingleMultipleItem).sel
                        // Clears every row's selection, selects the tapped row, then rewrites sel
                        // for all options so exactly one is true. The index comes from
                        // indexOfChild, which matches i because rows are added in option order.
                        // With four options, tapping the third leaves sel as false, false, true,
                        // false.
                        val itemClick = {
                            for (index in 0 until container.childCount) {
                                container.getChildAt(index).isSelected = false
                            }
                            view.isSelected = true
                            singleItem.options.forEachIndexed { index, any ->
                                (any as StudyExamCenterItem.SingleMultipleItem).sel = index == container.indexOfChild(view)
                            }
                        }
                        // In analysis mode no click listeners are set, so the choice cannot
                        // change, and the button shows the option's key instead of a letter.
                        if (!singleItem.analysisMode) {
                            view.setOnClickListener {
                                itemClick()
                            }
                            btn.setOnClickListener {
                                itemClick()
                            }
                            // The letter follows the option's position: i = 0 gives "A", i = 2
                            // gives "C".
                            btn.text = letterArr[i]
                        } else {
                            btn.text = (singleItem.options[i] as StudyExamCenterItem.SingleMultipleItem).key
                        }
                        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so each row spans the
                        // container's width and wraps its own height.
                        container.addView(view, LinearLayout.LayoutParams(-1, -2))
                    }
                    helper.getView<ExamCenterRichView>(R.id.content).setHtml(singleItem.title)
                    helper.getView<ExamCenterRichView>(R.id.content).intercept(true)
                    helper.getView<ExamCenterRichView>(R.id.content).preview(true)

                    // The answer, right answer and analysis views are filled in both modes; only
                    // the options react to analysis mode.
                    helper.getView<ExamCenterRichView>(R.id.youAnswer).setHtml(singleItem.youAnswer)
                    helper.getView<ExamCenterRichView>(R.id.rightAnswer).setHtml(singleItem.rightAnswer)
                    helper.getView<ExamCenterRichView>(R.id.answerAnalytics).setHtml(singleItem.answerAnalytics)
                    helper.getView<ExamCenterRichView>(R.id.youAnswer).intercept(true)
                    helper.getView<ExamCenterRichView>(R.id.rightAnswer).intercept(true)
                    helper.getView<ExamCenterRichView>(R.id.answerAnalytics).intercept(true)
                }
                StudyExamCenterItem.ITEM_TYPE_MULTIPLE -> {
                    val multipleItem = item as StudyExamCenterItem.Multiple
                    val container = helper.getView<LinearLayout>(R.id.contentLayout)
                    container.removeAllViews()
                    for (i in multipleItem.options.indices) {
                        val view =
                            View.inflate(container.context, R.layout.item_study_exam_single_multiple, null)
                        val options = view.findViewById<ExamCenterRichView>(R.id.content)
                        val btn = view.findViewById<RadioButton>(R.id.btn)
                        options.setHtml((multipleItem.options[i] as StudyExamCenterItem.SingleMultipleItem).content)
                        options.setPadding(0, 0, SizeUtils.dp2px(10f), 0)
                        view.isSelected = (multipleItem.options[i] as StudyExamCenterItem.SingleMultipleItem).sel
                        // Unlike the single-choice branch, a tap only toggles this one row and its
                        // own sel flag, so any number of options can be chosen; tapping a chosen
                        // row again clears it.
                        val itemClick = {
                            view.isSelected = !view.isSelected
                            (multipleItem.options[container.indexOfChild(view)] as StudyExamCenterItem.SingleMultipleItem).sel =
                                view.isSelected
                        }
                        if (!multipleItem.analysisMode) {
                            view.setOnClickListener {
                                itemClick()
                            }
                            btn.setOnClickListener {
                                itemClick()
                            }

                            btn.text = letterArr[i]
                        } else {
                            btn.text = (multipleItem.options[i] as StudyExamCenterItem.SingleMultipleItem).key
                        }
                        container.addView(view, LinearLayout.LayoutParams(-1, -2))
                    }
                    helper.getView<ExamCenterRichView>(R.id.content).setHtml(multipleItem.title)
                    helper.getView<ExamCenterRichView>(R.id.content).intercept(true)
                    helper.getView<ExamCenterRichView>(R.id.content).preview(true)
                    helper.getView<ExamCenterRichView>(R.id.youAnswer).setHtml(multipleItem.youAnswer)
                    helper.getView<ExamCenterRichView>(R.id.rightAnswer).setHtml(multipleItem.rightAnswer)
                    helper.getView<ExamCenterRichView>(R.id.answerAnalytics).setHtml(multipleItem.answerAnalytics)
                    helper.getView<ExamCenterRichView>(R.id.youAnswer).intercept(true)
                    helper.getView<ExamCenterRichView>(R.id.rightAnswer).intercept(true)
                    helper.getView<ExamCenterRichView>(R.id.answerAnalytics).intercept(true)
                }
                StudyExamCenterItem.ITEM_TYPE_FILL -> {
                    val fillItem = item as StudyExamCenterItem.Fill
                    val container = helper.getView<LinearLayout>(R.id.contentLayout)
                    container.removeAllViews()
                    val all = mutableListOf<EditText>()
                    // One input row is inflated per blank, in the order of fills.
                    for (i in 0 until fillItem.fills.size) {
                        val view =
                            View.inflate(container.context, R.layout.item_exam_center_fill_item, null)
                        val input = view.findViewById<EditText>(R.id.input)
                        val img = view.findViewById<ImageView>(R.id.img)
                        val btn = view.findViewById<View>(R.id.mAddImageForFill)
                        // Blanks are numbered from one in the hint: the row with i = 0 shows 1.
                        input.hint = (String.format(
                            container.context.getString(R.string.my_study_exam_center_fill_hint), i + 1
                        ))

                        input.id = i
                        if (input.getTag() is TextWatchAdapter) {
                            input.removeTextChangedListener(input.getTag() as TextWatcher?)
                        }
                        // The saved text is set before this row's watcher is attached, so
                        // restoring it does not trigger a write back into the model.
                        input.setText((fillItem.fills[i] as StudyExamCenterItem.FillItem).content)
                        // Each keystroke stores the whole field text into this blank's content; i
                        // is captured per row, so each watcher writes only to its own blank.
                        val tw = object : TextWatchAdapter() {
                            override fun onChange(text: String) {
                                (fillItem.fills[i] as StudyExamCenterItem.FillItem).content = text
                            }
                        }
                        input.addTextChangedListener(tw)
                        // The watcher is kept in the tag, which is what the tag checks in this
                        // adapter look for before removing a watcher.
                        input.setTag(tw)

                        all.add(input)
                        //填空题上传图片
                        btn.setOnClickListener {
                            // The host receives this blank's FillItem, the tapped view and the
                            // holder's adapter position, so that it can store the chosen image and
                            // rebind this row.
                            imageSelCallback.invoke(fillItem.fills[i], it, helper.adapterPosition)
                        }
                        // A blank with an image shows it; otherwise the add placeholder is shown.
                        if ((fillItem.fills[i] as StudyExamCenterItem.FillItem).image != null) {
                            //load
                            img.show((fillItem.fills[i] as StudyExamCenterItem.FillItem).image!!)
                        } else {
                            img.setImageResource(R.mipmap.ic_study_launch_add)
                        }
                        container.addView(view, LinearLayout.LayoutParams(-1, -2))
                    }
                    // All the row inputs are passed in blank order, together with an empty
                    // callback.
                    container.context.addSoftkeyboardNext(all, {

                    })

                    helper.getView<ExamCenterRichView>(R.id.content).setHtml(fillItem.title)
                    helper.getView<ExamCenterRichView>(R.id.content).preview(true)
                    helper.getView<ExamCenterRichView>(R.id.youAnswer).setHtml(fillItem.youAnswer)
                    helper.getView<ExamCenterRichView>(R.id.rightAnswer).setHtml(fillItem.rightAnswer)
                    helper.getView<ExamCenterRichView>(R.id.answerAnalytics).setHtml(fillItem.answerAnalytics)
                    helper.getView<ExamCenterRichView>(R.id.youAnswer).intercept(true)
                    helper.getView<ExamCenterRichView>(R.id.rightAnswer).intercept(true)
                    helper.getView<ExamCenterRichView>(R.id.answerAnalytics).intercept(true)
                }

                StudyExamCenterItem.ITEM_TYPE_SUBJECT -> {
                    val subjectItem = item as StudyExamCenterItem.Subject

                    Log.e(
                        "ExamCenterAdapter===>>", "subject:${subjectItem.contentItem.content} index:${helper.bindingAdapterPosition}"
                    )

                    // The label depends on type; any type other than the three checked values
                    // falls back to the explain label.
                    subjectItem.tName =
                        when {
                            subjectItem.type == StudyExamCenterItem.Subject.SUBJECT_EXPLAIN -> {
                                context.getString(R.string.my_study_exam_question_subject_explain)
                            }
                            subjectItem.type == StudyExamCenterItem.Subject.SUBJECT_ASK -> {
                                context.getString(R.string.my_study_exam_question_subject_ask)
                            }
                            subjectItem.type == StudyExamCenterItem.Subject.ITEM_TYPE_EXPRESSION -> {
                                context.getString(R.string.my_study_exam_question_subject_say)
                            }
                            else -> context.getString(R.string.my_study_exam_question_subject_explain)
                        }

                    //分析解释
                    helper.getView<ExamCenterRichView>(R.id.content)
                        .setHtml(subjectItem.title)
                    //只读
                    helper.getView<ExamCenterRichView>(R.id.content).intercept(true)
                    helper.getView<ExamCenterRichView>(R.id.content).preview(true)

                    val mContentInput = helper.getView<EditText>(R.id.mContentInput)

                    // This EditText belongs to the recycled holder, not a fresh row, so it may
                    // still carry the watcher of the item bound before. Without removing it, the
                    // setText below would write this item's text into that earlier item's model.
                    if (mContentInput.getTag() is TextWatchAdapter) {
                        mContentInput.removeTextChangedListener(mContentInput.getTag() as TextWatcher?)
                    }

                    // The input shows the unescaped text, while the watcher keeps two copies:
                    // typing a<b stores content as a&lt;b and noEscapeContent as a<b.
                    mContentInput.setText(subjectItem.contentItem.noEscapeContent)
                    val tw = object : TextWatchAdapter() {
                        override fun onChange(text: String) {
                            subjectItem.contentItem.content = htmlEncode(text)
                            subjectItem.contentItem.noEscapeContent = text
                        }
                    }
                    mContentInput.addTextChangedListener(tw)
                    mContentInput.setTag(tw)

                    val mAddImageForSubject = helper.getView<View>(R.id.mAddImageForSubject)
                    val rechargeRecordsRV = helper.getView<RecyclerView>(R.id.mRecycleView)

                    // A new image adapter is built on every bind; each image is handed to its
                    // row's data binding under the same variable id that the outer binding uses.
                    val m = object : CommonListAdapter<Any>(R.layout.item_study_launch_img) {
                        override fun convert(helper: BindHolder, item: Any) {
                            val binding = helper.dataBinding
                            binding?.setVariable(5, item)
                            binding?.tryExecutePendingBindings()
                        }
                    }
                    // Registers the delete button so that the child click listener below receives
                    // its taps.
                    m.addChildClickViewIds(R.id.del)

                    //图片数量已达上限时拦截点击并提示
                    mAddImageForSubject.setOnTouchListener { v, event ->
                        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                            if (m.itemCount == 3) {
                                v.startAnimation(
                                    AnimationUtils.loadAnimation(
                                        context,
                                        R.anim.shake
                                    )
                                )
                                (context as Activity).toast(
                                    String.format(
                                        context.getString(R.string.my_study_launch_add_tip),
                                        3
                                    )
                                )
                                true
                            } else false
                        } else false
                    }
                    mAddImageForSubject.setOnClickListener {
                        // The host gets the subject's image list, the tapped view and the adapter
                        // position, so it can add the picked image and rebind.
                        imageSelCallback.invoke(
                            subjectItem.imgs, it, helper.adapterPosition
                        )
                    }
                    rechargeRecordsRV.layoutManager =
                        LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    // Tapping a row's delete button removes that image from the inner adapter at
                    // its position.
                    m.setOnItemChildClickListener { adapter, _, position ->
                        adapter.remove(position)
                    }

                    //预览图片
                    m.setOnItemClickListener { adapter, view, position ->
                        val data = adapter.getItem(position)
                        if (data is File) {
                            view.findViewById<ImageView>(R.id.content).zoom(data.absolutePath)
                        }
                    }

                    rechargeRecordsRV.adapter = m
                    // Shows the subject's stored images; the adapter was attached to the
                    // RecyclerView just before.
                    m.setNewInstance(subjectItem.imgs)
                    helper.getView<ExamCenterRichView>(R.id.youAnswer).setHtml(subjectItem.youAnswer)
                    helper.getView<ExamCenterRichView>(R.id.rightAnswer).setHtml(subjectItem.rightAnswer)
                    helper.getView<ExamCenterRichView>(R.id.answerAnalytics).setHtml(subjectItem.answerAnalytics)
                    helper.getView<ExamCenterRichView>(R.id.youAnswer).intercept(true)
                    helper.getView<ExamCenterRichView>(R.id.rightAnswer).intercept(true)
                    helper.getView<ExamCenterRichView>(R.id.answerAnalytics).intercept(true)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Runs for every view type, even when the per-type binding above threw, so layouts that
        // use data binding still receive the item.
        val dataBinding = helper.dataBinding
        dataBinding?.setVariable(5, item)
        dataBinding?.tryExecutePendingBindings()
    }

    /**
     * Twenty-six capital letters, A to Z, indexed by option position to label the choice buttons
     * outside analysis mode.
     */
    val letterArr = arrayListOf(
        "A",
        "B",
        "C",
        "D",
        "E",
        "F",
        "G",
        "H",
        "I",
        "J",
        "K",
        "L",
        "M",
        "N",
        "O",
        "P",
        "Q",
        "R",
        "S",
        "T",
        "U",
        "V",
        "W",
        "X",
        "Y",
        "Z"
    )

    /**
     * Defaults to a no-op until the host assigns a handler. It receives a FillItem or a subject's
     * image list, the tapped view, and the holder's adapter position.
     */
    var imageSelCallback: (Any, View, Int) -> Unit = { _, _, _ ->

    }

    /**
     * Builds a bottom sheet with one row per attachment, showing its title and carrying its url as
     * the row tag; tapping a row dismisses the sheet and toasts that tag.
     */
    private fun showAttachments(
        context: Context,
        attachments: List<StudyExamCenterItem.AttachItem>
    ) {
        val builder = QMUIBottomSheet.BottomListSheetBuilder(context)
        attachments.forEach {
            builder.addItem(it.title, it.url)
        }
        builder.setOnSheetItemClickListener { dialog, itemView, position, tag ->
            dialog.dismiss()
            context.toast(tag)
        }.build().show()
    }

    /**
     * A null source gives an empty string. Only the four characters < > & " are escaped, so
     * a<b&"c" becomes a&lt;b&amp;&quot;c&quot;, and every other character, including the single
     * quote, is left as it is.
     */
    fun htmlEncode(source: String?): String {
        if (source == null) {
            return ""
        }
        // The result is built in one pass over the string, each character either appended
        // unchanged or replaced by its entity.
        val buffer = StringBuffer()
        val len = source!!.length
        for (i in 0 until len) {
            val c = source!![i]
            when (c) {
                '<' -> buffer.append("&lt;")
                '>' -> buffer.append("&gt;")
                '&' -> buffer.append("&amp;")
                '"' -> buffer.append("&quot;")
                else -> buffer.append(c)
            }
        }
        return buffer.toString()
    }
}
