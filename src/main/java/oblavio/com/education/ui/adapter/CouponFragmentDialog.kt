/*
 * A bottom sheet that lets the user either type a six-character coupon code or pick a coupon from
 * a list, on two ViewPager pages with matching tabs. Page 0 holds six one-character boxes and page
 * 1 holds a RecyclerView fed by setCouponInfo. Tab clicks, swipes and setTargetIndex all write
 * mCurrentIndex. Every result goes out through mSelectCallback: the code sentinel with the joined
 * text, the page index with the tapped coupon, or the other sentinel when mTuhao is clicked.
 * setCouponInfo must run before the pager builds page 1, because that page reads mCategoryAdapter
 * with !!.
 */
package oblavio.com.education.ui.adapter

import android.app.Dialog
import android.content.Context
import android.text.InputType
import android.text.TextUtils
import android.text.method.DigitsKeyListener
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.coorchice.library.SuperTextView
import com.github.library.utils.ext.addSoftkeyboardNext
import com.github.library.utils.ext.addTextChangeListener
import com.github.library.widget.java.InterceptViewpager
import com.github.refresh.util.CommonItemDecoration
import com.qmuiteam.qmui.widget.tab.QMUITabIndicator
import com.qmuiteam.qmui.widget.tab.QMUITabSegment

import java.util.concurrent.CopyOnWriteArrayList

import mlxy.utils.Dev

import oblavio.com.education.R
import oblavio.com.education.api.request.CouponListRequest
import oblavio.com.education.utils.EditChangedListener
import oblavio.com.education.utils.UIUtils

class CouponFragmentDialog constructor(context: Context) : Dialog(context, R.style.bottom_dialog) {

    var mTab: QMUITabSegment? = null
    private var mPager: InterceptViewpager? = null
    /**
     * Passed to every box's DigitsKeyListener as the only accepted characters, so each box takes
     * only ASCII letters and digits.
     */
    val mChar = "qwertyuioplkjhgfdsazxcvbnmQWERTYUIOPLKJHGFDSAZXCVBNM1234567890"
    /**
     * Starts as a no-op, so invoking it before setListener does nothing.
     */
    var mSelectCallback: (index: Int, coupon: CouponListRequest?, code: String) -> Unit = { _, _, _ -> }
    private var mDismissCallback: () -> Unit = {}
    private var mCouponListDatas = CopyOnWriteArrayList<CouponListRequest>()
    var mCategoryAdapter: CommonListAdapter<CouponListRequest>? = null
    /**
     * The two sentinels are passed as the callback's first argument in place of a page index;
     * being negative, they cannot be confused with page 0 or 1.
     */
    val mInputCouponCordType = -999
    val mInputCouponTuhaoType = -998
    /**
     * Keyed by page index and seeded with empty coupons for pages 0 and 1; a list tap overwrites
     * the entry at mCurrentIndex.
     */
    val mSelectItems = mutableMapOf<Int, CouponListRequest>(
            Pair(0, CouponListRequest("", false, "", "", "", "", "", "", "")),
            Pair(1, CouponListRequest("", false, "", "", "", "", "", "", "")))
    var mCurrentIndex = -1
    /**
     * Gate for the text watchers. disimssDialog closes it while blanking the boxes, so clearing
     * moves no focus and calls no inputFinsh.
     */
    var isListerEdittext = true
    /**
     * Filled in box order when page 0 is created; each box's position here is also kept as a
     * string in its tag.
     */
    val mInputViews = arrayListOf<EditText>()

    init {

        // handlerDialogContentView runs inside apply, so the pager and tabs are wired before
        // setContentView.
        val contentView = View.inflate(context, R.layout.layout_coupon_fragment_select, null).apply {
            handlerDialogContentView(this)
        }
        val rllp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            val margin = Dev.dp2px(context, 10F)
            setMargins(margin, margin, margin, margin)
        }
        setContentView(contentView, rllp)
        val mTuhao = contentView.findViewById<SuperTextView>(R.id.mTuhao)

        window!!.apply {
            val layoutParams = attributes
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            // Fixed height of 450dp; ADJUST_PAN lets the keyboard pan the window instead of
            // resizing it.
            layoutParams.height = Dev.dp2px(context, 450F)
            attributes = layoutParams
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            setGravity(Gravity.BOTTOM)
            // Fires for every dismissal, both disimssDialog and the plain dismiss() after a list
            // tap.
            setOnDismissListener { mDismissCallback.invoke() }
        }
        mTuhao.setOnClickListener {
            mSelectCallback.invoke(mInputCouponTuhaoType, null, "")
            disimssDialog()
        }
    }

    private fun handlerDialogContentView(view: View) {
        mPager = view.findViewById<View>(R.id.viewPager) as? InterceptViewpager
        mTab = view.findViewById<View>(R.id.tab) as? QMUITabSegment
        // Only stores the index here, since the pager has no adapter yet; the same index is
        // applied again at the end of this method.
        setTargetIndex(mCurrentIndex)

        mPager!!.apply {
            setNoScroll(false)
            // A limit of 2 keeps both pages alive, so typed characters and the list survive tab
            // switches.
            offscreenPageLimit = 2
            addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    // Keeps mCurrentIndex in step with swipes, so a list tap is recorded under the
                    // visible page.
                    mCurrentIndex = position
                }
            })
            initAdapter()
        }

        mTab!!.apply {
            reset()
            val indicator = QMUITabIndicator(ContextCompat.getDrawable(context, R.drawable.bg_indicator_gradient)!!, false, false)
            setIndicator(indicator)
            setMode(QMUITabSegment.MODE_FIXED)
            addTab(UIUtils.getTab(context, tabBuilder(), R.string.main_coupon_tab_input_code))
            addTab(UIUtils.getTab(context, tabBuilder(), R.string.main_coupon_tab_select_list))
            setOnTabClickListener { _, index ->
                mCurrentIndex = index
                selectTab(index)
                // map is used only to hide the keyboard for whichever box has focus.
                mInputViews.filter { it.hasFocus() }.map { KeyboardUtils.hideSoftInput(it) }
                true
            }
            notifyDataChanged()
        }
        // false keeps the two tabs added above instead of taking titles from the adapter.
        mTab!!.setupWithViewPager(mPager, false)
        mPager?.setCurrentItem(mCurrentIndex)
    }

    /**
     * Builds the list adapter on the first call only; later calls reuse it and just swap in the
     * new list. With 3 coupons, tab 1 shows the select-list string formatted with "3". posintion
     * is stored in mCurrentIndex without moving the pager.
     */
    fun setCouponInfo(category: CopyOnWriteArrayList<CouponListRequest>, posintion: Int) {
        this.mCouponListDatas = category
        if (mCategoryAdapter == null) mCategoryAdapter =
                object : CommonListAdapter<CouponListRequest>(R.layout.item_order_coupon_select) {
                    override fun convert(holder: BindHolder, item: CouponListRequest) {
                        val dataBinding: ViewDataBinding? = holder.dataBinding
                        // binding variable id of the coupon item
                        dataBinding?.setVariable(5, item)
                        val useConditions = holder.view.findViewById<TextView>(R.id.useConditions)
                        // A value of "0" leaves the text blank; any other value is formatted into
                        // main_min_use_amount.
                        if (item.useConditions == "0") useConditions.text = ""
                        else useConditions.text = context.getString(R.string.main_min_use_amount, item.useConditions)
                        if (dataBinding != null) tryExecutePendingBindings(dataBinding)
                    }
                }
        mCurrentIndex = posintion
        val size = mCouponListDatas.size
        mTab!!.getTab(1).setText(context.getString(R.string.main_coupon_tab_select_list, size.toString()))
        mTab!!.notifyDataChanged()
        mCategoryAdapter!!.setNewInstance(mCouponListDatas)
    }

    /**
     * Two fixed pages: the code-entry boxes at position 0 and the coupon list at position 1.
     */
    private fun initAdapter() = mPager!!.setAdapter(object : PagerAdapter() {

        // Makes the list single-select: every sel flag is cleared, the tapped row's flag is set,
        // and the rows redraw before the choice is reported.
        private fun setAdapter(adapter: CommonListAdapter<CouponListRequest>) {
            adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
            adapter.setOnItemClickListener { _, _, position ->
                adapter.data.forEach { it.sel = false }
                adapter.getItem(position)?.let { it.sel = true }
                adapter.notifyDataSetChanged()
                val item = adapter.getItem(position)
                // Records the tap under the current page; with page 1 showing, entry 1 of
                // mSelectItems is replaced.
                mSelectItems.put(mCurrentIndex, item!!)
                mSelectCallback.invoke(mCurrentIndex, mSelectItems[mCurrentIndex]!!, "")
                // Plain dismiss() leaves the code boxes as they are, unlike disimssDialog.
                dismiss()
            }
        }

        var mCouponListRecyView: RecyclerView? = null
        var mCouponListEmptyView: TextView? = null

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = if (position == 0) {
                View.inflate(container.context, R.layout.layout_coupon_fragment_input, null)
                        .apply {
                            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

                            mInputViews.add(findViewById(R.id.inputA))
                            mInputViews.add(findViewById(R.id.inputB))
                            mInputViews.add(findViewById(R.id.inputC))
                            mInputViews.add(findViewById(R.id.inputD))
                            mInputViews.add(findViewById(R.id.inputE))
                            mInputViews.add(findViewById(R.id.inputF))
                            addSoftkeyboardNext(this@CouponFragmentDialog.context, mInputViews) {}
                            mInputViews.forEachIndexed { index, view ->
                                when (index == mInputViews.size - 1) {
                                    true -> view.imeOptions = EditorInfo.IME_ACTION_DONE
                                    else -> {
                                        view.imeOptions = EditorInfo.IME_ACTION_NEXT
                                        view.nextFocusForwardId = mInputViews[index + 1].id
                                    }
                                }
                                view.tag = index.toString()
                                view.onFocusChangeListener = View.OnFocusChangeListener { mView: View, hasFocus: Boolean ->
                                    val i = (mView.tag as String).toInt()
                                    val editText = mView as EditText
                                    // On focusing a box that already has text, the caret moves to
                                    // its end.
                                    if (hasFocus && !TextUtils.isEmpty(editText.text)) {
                                        mInputViews[i].setSelection(editText.text.length)
                                    }
                                }
                                view.setOnKeyListener { mView, keyCode, event ->
                                    when (keyCode) {
                                        KeyEvent.KEYCODE_ENTER -> if (event.action == KeyEvent.ACTION_UP) inputFinsh()
                                        // On key up, an empty box that is not the first clears the
                                        // previous box and moves focus back; otherwise the box
                                        // clears itself. With "A","B","" and focus on index 2, the
                                        // key clears index 1 and focuses it. Returning true
                                        // consumes both the down and the up event.
                                        KeyEvent.KEYCODE_DEL -> {
                                            if (event.action == KeyEvent.ACTION_UP) {
                                                val i = (mView.tag as String).toInt()
                                                if (TextUtils.isEmpty(mInputViews[i].text) && i > 0) {
                                                    mInputViews[i - 1].setText("")
                                                    mInputViews[i - 1].requestFocus()
                                                } else mInputViews[i].setText("")
                                            }
                                            return@setOnKeyListener true
                                        }
                                    }
                                    return@setOnKeyListener false
                                }
                                view.keyListener = object : DigitsKeyListener() {
                                    override fun getAcceptedChars() = mChar.toCharArray()
                                    // Reports a password text type, so the characters are masked.
                                    override fun getInputType() = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                                }
                                view.addTextChangedListener(object : EditChangedListener(view) {})
                                // While the gate is open, a non-empty box before the last passes
                                // focus to the next one, and every change tries inputFinsh. Typing
                                // into box 2 moves focus to box 3.
                                view.addTextChangeListener {
                                    if (isListerEdittext) {
                                        if (!TextUtils.isEmpty(it) && index < 5)
                                            mInputViews[index + 1].requestFocus()
                                        inputFinsh()
                                    }
                                }
                            }
                        }
            }
            else View.inflate(container.context, R.layout.layout_coupon_order, null).apply {
                val rcv = findViewById<RecyclerView>(R.id.rcy_view)
                rcv.overScrollMode = View.OVER_SCROLL_NEVER
                val layoutManager = LinearLayoutManager(container.context)
                rcv.layoutManager = layoutManager
                rcv.addItemDecoration(CommonItemDecoration(SizeUtils.dp2px(9F)))
                mCouponListRecyView = rcv
                // Installs the single-select click handler before attaching the adapter to the
                // list.
                setAdapter(mCategoryAdapter!!)
                mCouponListRecyView?.adapter = mCategoryAdapter
                mCouponListEmptyView = findViewById(R.id.empty_txt)
                // Counts as empty when the adapter has no data list or the list has zero items.
                val isEmpty = mCategoryAdapter?.data?.let {
                    mCategoryAdapter?.data?.size == 0
                } ?: true
                setCouponListEmpty(isEmpty)
                // Keeps the empty text in step with later onChanged events, such as
                // notifyDataSetChanged.
                mCategoryAdapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                    override fun onChanged() = setCouponListEmpty(mCategoryAdapter?.data?.size == 0)
                })
            }
            container.addView(view)
            return view
        }

        // Each page view is its own key object, as returned by instantiateItem.
        override fun isViewFromObject(view: View, obj: Any) = view == obj

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) = container.removeView(obj as View)

        override fun getCount() = 2

        // Shows either the list or the empty text, never both.
        fun setCouponListEmpty(empty: Boolean) {
            if (empty) {
                mCouponListRecyView?.visibility = View.GONE
                mCouponListEmptyView?.visibility = View.VISIBLE
            } else {
                mCouponListRecyView?.visibility = View.VISIBLE
                mCouponListEmptyView?.visibility = View.GONE
            }
        }
    })


    /**
     * Joins the boxes in order and reports only when all are filled. "A","B","C","1","2","3" sends
     * "ABC123" with the code sentinel; one empty box sends nothing. It never dismisses the dialog.
     */
    fun inputFinsh() {
        var b = true
        var code = ""
        mInputViews.forEach {
            if (TextUtils.isEmpty(it.text)) b = false
            else code += it.text
        }
        if (b)
            mSelectCallback.invoke(mInputCouponCordType, null, code)
    }

    fun disimssDialog() {
        // The gate is closed while the boxes are cleared and reopened before dismiss, so the
        // clearing triggers no focus moves and no callback.
        isListerEdittext = false
        mInputViews.forEach {
            it.setText("")
            KeyboardUtils.hideSoftInput(it)
        }
        isListerEdittext = true
        dismiss()
    }

    /**
     * Replaces both callbacks; the dismiss callback runs from the window's dismiss listener.
     */
    fun setListener(sel: (index: Int, coupon: CouponListRequest?, code: String) -> Unit, dismiss: () -> Unit) {
        mSelectCallback = sel
        mDismissCallback = dismiss
    }

    /**
     * Before the pager exists this only stores the index; afterwards it also switches the page.
     */
    fun setTargetIndex(index: Int) {
        mCurrentIndex = index
        mPager?.setCurrentItem(index)


    }
}
