/*
 * Lists student discussion posts. Each bind sets the like icon from the item's like state and
 * wires four click targets to the single mCallback. Before the callback runs, each row-level tap
 * writes a pointer value on the item, so the handler can tell which part was tapped. After that,
 * the title text is set, and known marker texts inside it are recoloured.
 */
package oblavio.com.education.ui.adapter

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.widget.LinearLayout
import android.widget.TextView

import com.flyco.roundview.RoundLinearLayout

import oblavio.com.education.R
import oblavio.com.education.model.StudyDiscussItem
import oblavio.com.education.ui.widget.csstextview.CSSTextView

/**
 * @property mCallback 回调 (tid, 点击类型, item)
 */
class MyStudyAdapterForComment : CommonListAdapter<StudyDiscussItem>(R.layout.item_study_discuss) {


    /**
     * Starts as a no-op, so taps do nothing until a caller assigns a handler.
     */
    var mCallback: (id: String, viewType: Int, item: Any?) -> Unit = { _, _, _ -> }

    override fun convert(helper: BindHolder, item: StudyDiscussItem) {
        val baseBinding =
            helper.dataBinding
        baseBinding?.setVariable(5, item)
        //学生留言列表
        val tvTitle = helper.view.findViewById<CSSTextView>(R.id.tv_contain)
        val iv_good = helper.view.findViewById<TextView>(R.id.iv_good)
        val tv_dissscuss = helper.view.findViewById<TextView>(R.id.tv_dissscuss)
        val ll_man = helper.view.findViewById<LinearLayout>(R.id.ll_man)
        val rll_item = helper.view.findViewById<RoundLinearLayout>(R.id.rll_item)
        // The liked or not-liked icon is chosen again on every bind, so a recycled row shows the
        // current item's state.
        val drawable: Drawable =
            if (item.isGood) {
                context.resources.getDrawable(R.mipmap.ic_study_comment_like_y)
            } else {
                context.resources.getDrawable(R.mipmap.ic_study_comment_like)
            }
        // setCompoundDrawables uses the bounds already on the drawable, so they must be set first
        // or the icon is not laid out at its size.
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumWidth);
        iv_good.setCompoundDrawables(drawable, null, null, null)

        // Listeners are replaced on every bind so they hold this row's item; a null tid is sent as
        // an empty string.
        iv_good.setOnClickListener {
            mCallback(item.tid ?: "", StudyDiscussItem.ITEM_TYPE_GOOD, item)
        }
        tv_dissscuss.setOnClickListener {
            // pointer 1 marks the discussion text, 2 the author area and 0 the whole card; all
            // three send ITEM_TYPE_ITEM.
            item.pointer = 1
            mCallback(item.tid ?: "", StudyDiscussItem.ITEM_TYPE_ITEM, item)
        }
        ll_man.setOnClickListener {
            item.pointer = 2
            mCallback(item.tid ?: "", StudyDiscussItem.ITEM_TYPE_ITEM, item)
        }
        rll_item.setOnClickListener {
            item.pointer = 0
            mCallback(item.tid ?: "", StudyDiscussItem.ITEM_TYPE_ITEM, item)
        }



        tvTitle.text = item.targetTitle
        // Each marker is checked on its own, so a title that contains several markers gets each
        // one coloured.
        if (!TextUtils.isEmpty(tvTitle.text)) {
            if (tvTitle.text.contains("顶 ")) {
                tvTitle.setTextArrColor(
                    "顶 ",
                    Color.parseColor("#ff4000")
                )
            }
            if (tvTitle.text.contains("精 ")) {
                tvTitle.setTextArrColor(
                    "精 ",
                    Color.parseColor("#ffA800")
                )
            }
            // The teacher-joined marker comes from string resources, so it follows the app's
            // locale.
            if (tvTitle.text.contains(context.getString(R.string.study_discuss_teacher_join))) {
                tvTitle.setTextArrColor(
                    context.getString(R.string.study_discuss_teacher_join),
                    Color.parseColor("#0B99FF")
                )
            }

        }
        baseBinding?.tryExecutePendingBindings()
    }

}
