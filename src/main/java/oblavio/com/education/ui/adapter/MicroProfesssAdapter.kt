/*
 * Drives a multi-type micro-profession page: each MicroProItem's type selects a registered layout,
 * and convert sets up type-specific behaviour before binding the item as variable 5. Profession
 * cards report their url and title through microProfessCallback. The look-more row toggles its
 * label and arrow, and when the animation ends it calls tranDatas. tranDatas switches items whose
 * subTitle is OTHER between profession cards and the other layout, refreshes the whole list and
 * fires the callback again. Tutor and student rows each host their own horizontal nested list.
 */
package oblavio.com.education.ui.adapter

import android.animation.Animator
import android.view.ViewPropertyAnimator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.allen.library.CircleImageView
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.github.library.utils.ext.show
import com.github.library.utils.java.CircleTransform
import oblavio.com.education.R
import oblavio.com.education.model.MicroProfessmEntrance
import oblavio.com.education.ui.widget.cardview.BottomDrawable
import oblavio.com.education.ui.widget.cardview.TopDrawable

class MicroProfesssAdapter : CommonMulListAdapter<MultiItemEntity>() {
    /**
     * Tutor and student types share one layout, and both hold the mRecycleView that convert fills.
     */
    init {
        addItemType(
            MicroProfessmEntrance.ITEM_TYPE_PROFESSTION,
            R.layout.item_microprofess_cardview
        )
        addItemType(
            MicroProfessmEntrance.ITEM_TYPE_TUTOR,
            R.layout.item_microprofess_recycleview
        )
        addItemType(
            MicroProfessmEntrance.ITEM_TYPE_CERTIFIY,
            R.layout.fragment_micro_profession_certify
        )
        addItemType(
            MicroProfessmEntrance.ITEM_TYPE_COMPANY,
            R.layout.item_microprofess_companyintro_fragment
        )
        addItemType(
            MicroProfessmEntrance.ITEM_TYPE_STUDENT,
            R.layout.item_microprofess_recycleview
        )
        addItemType(
            MicroProfessmEntrance.ITEM_TYPE_TITLE,
            R.layout.item_microprofess_title
        )

        addItemType(
            MicroProfessmEntrance.ITEM_TYPE_PROFESSTION_LOOK_MORE,
            R.layout.item_microprofess_cardview_more
        )

        addItemType(
            MicroProfessmEntrance.ITEM_TYPE_OTHER,
            R.layout.item_microprofess_other
        )

    }

    var btnDrawable =
        BottomDrawable()
    var topDrawable =
        TopDrawable()

    //覆盖基类adapter，以便正确的处理把对应的item绑定为定义的类型
    override fun convert(helper: BindHolder, item: MultiItemEntity) {
        // Every item is cast to MicroProItem whatever its view type, so the list may hold only
        // that class.
        val mInfoItem = item as MicroProfessmEntrance.MicroProItem
        when (helper.itemViewType) {
            MicroProfessmEntrance.ITEM_TYPE_PROFESSTION -> {
                helper.getView<CardView>(R.id.uooc_carview).apply {
                    // The item rides in the view tag, so the listener reads whatever item the tag
                    // holds at click time.
                    tag = mInfoItem
                    setOnClickListener {
                        val mInfoItem = it.tag as MicroProfessmEntrance.MicroProItem
                        microProfessCallback.invoke(mInfoItem.url ?: "", mInfoItem.title ?: "", 0)
                    }
                }
            }
            MicroProfessmEntrance.ITEM_TYPE_PROFESSTION_LOOK_MORE -> {
                val relativeLayout = helper.getView<RelativeLayout>(R.id.expand_switch)
                val mDownExp = helper.getView<ImageView>(R.id.iv_down_exp)
                val mTvExpandState = helper.getView<TextView>(R.id.tv_expand_state)
                // The stored title doubles as the expand state: it holds either the
                // course_pop_open or the course_pop_stop label, so a rebound row shows the current
                // state.
                mTvExpandState.text = mInfoItem.title
                relativeLayout.setOnClickListener {
                    // The state comes from comparing the shown label with course_pop_open. For
                    // example, if the open label is shown, the click expands: the arrow turns to
                    // 180 degrees, the label becomes course_pop_stop and open becomes "true".
                    val isVisb = mTvExpandState.text == context.resources.getString(R.string.course_pop_open)
                    val animation: ViewPropertyAnimator?
                    var open = "false";
                    if (isVisb) {
                        animation = mDownExp.animate()?.setDuration(500)?.rotation(180f)
                        mTvExpandState.text = context.resources.getString(R.string.course_pop_stop)
                        // Writing the label back into the item keeps the state through
                        // notifyDataSetChanged and view recycling.
                        mInfoItem.title = context.resources.getString(R.string.course_pop_stop)
                        open = "true";

                    } else {
                        animation = mDownExp.animate()?.setDuration(500)?.rotation(0f)
                        mTvExpandState.text = context.resources.getString(R.string.course_pop_open)
                        mInfoItem.title = context.resources.getString(R.string.course_pop_open)
                        open = "false";
                    }
                    animation?.setListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(p0: Animator?) {}

                        // Regrouping waits until the 500 ms rotation finishes, and it uses the
                        // open value fixed when the click ran.
                        override fun onAnimationEnd(p0: Animator?) {
                            tranDatas(open == "true")
                        }

                        override fun onAnimationCancel(p0: Animator?) {}

                        override fun onAnimationStart(p0: Animator?) {
                        }
                    })
                    animation?.start()
                }
            }
            MicroProfessmEntrance.ITEM_TYPE_TITLE,
            MicroProfessmEntrance.ITEM_TYPE_CERTIFIY,
            MicroProfessmEntrance.ITEM_TYPE_COMPANY -> {
            }
            // Each bind creates a new nested adapter, which replaces the RecyclerView's previous
            // adapter and layout manager.
            MicroProfessmEntrance.ITEM_TYPE_TUTOR -> {
                val mSelfRecyclerView = helper.getView<RecyclerView>(R.id.mRecycleView)
                object : CommonListAdapter<MicroProfessmEntrance.MicroItem>(R.layout.item_microprofess_tutor_img) {
                    init {
                        addChildClickViewIds(R.id.mApply)
                    }

                    override fun convert(
                        helper: BindHolder,
                        item: MicroProfessmEntrance.MicroItem
                    ) {
                        helper.dataBinding?.apply {
                            setVariable(5, item)
                        }
                        // The head image loads only when image is non-null; otherwise the recycled
                        // view is cleared.
                        val ivHead = helper.getView<CircleImageView>(R.id.iv_head)
                        val image = item.image
                        if (image != null) {
                            ivHead.show(image,true,CircleTransform())
                        } else {
                            ivHead.setImageDrawable(null)
                        }

                    }
                }.apply {
                    mSelfRecyclerView.adapter = this
                    mSelfRecyclerView.layoutManager =
                        LinearLayoutManager(this@MicroProfesssAdapter.context, LinearLayoutManager.HORIZONTAL, false)
                    // The nested list shows this row's own items, laid out horizontally.
                    this.setNewInstance(mInfoItem.items)
                }
            }
            MicroProfessmEntrance.ITEM_TYPE_STUDENT -> {
                val mSelfRecyclerView = helper.getView<RecyclerView>(R.id.mRecycleView)
                object : CommonListAdapter<MicroProfessmEntrance.MicroItem>(R.layout.item_microprofess_student_img) {
                    override fun convert(
                        helper: BindHolder,
                        item: MicroProfessmEntrance.MicroItem
                    ) {
                        helper.dataBinding?.apply {
                            setVariable(5, item)
                            tryExecutePendingBindings()
                        }
                    }
                }.apply {
                    mSelfRecyclerView.adapter = this
                    mSelfRecyclerView.layoutManager =
                        LinearLayoutManager(this@MicroProfesssAdapter.context, LinearLayoutManager.HORIZONTAL, false)
                    this.setNewInstance(mInfoItem.items)

                }
            }
        }
        // This runs after every branch, so each type gets its item bound to variable 5, including
        // title, certify and company rows that need no other setup.
        helper.dataBinding?.apply {
            setVariable(5, mInfoItem)
            tryExecutePendingBindings()
        }

    }

    /**
     * Receives (url, title, 0) from a profession card click and ("", "", 10001) after tranDatas
     * regroups the list. The default does nothing, so a caller must assign it to react.
     */
    public var microProfessCallback: (mURL: Any, content: String, reqCode: Int) -> Unit =
        { _: Any, _: String, _: Int -> }


    /**
     * Only items whose subTitle equals OTHER change: true turns them into profession cards and
     * false into ITEM_TYPE_OTHER rows. All other items keep their type.
     */
    private fun tranDatas(isVisb: Boolean) {
        data.forEach {
            with(it as MicroProfessmEntrance.MicroProItem) {
                if (isVisb) {
                    if (subTitle == MicroProfessmEntrance.OTHER) {
                        this.type = MicroProfessmEntrance.ITEM_TYPE_PROFESSTION
                    }
                } else {
                    if (subTitle == MicroProfessmEntrance.OTHER) {
                        this.type = MicroProfessmEntrance.ITEM_TYPE_OTHER
                    }
                }
            }
        }
        // A full refresh is needed because retyped rows must inflate a different layout.
        notifyDataSetChanged()
        microProfessCallback.invoke("", "", 10001)
    }
}
