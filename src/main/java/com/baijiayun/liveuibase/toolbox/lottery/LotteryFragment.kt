/*
 * Shows the outcome of a lottery draw in a dialog-like panel and, when the current user is a
 * winner, collects their name, phone and address. The owner passes in the draw result through
 * setResultModel before the view is created, and onViewCreated uses it to pick a starting state.
 * Each tap on the submit button moves the private state through its four values, and refreshState
 * redraws the content and rewires remote-control focus for that state. submitLottery sends the
 * form through the room's toolbox view model and moves to the finished state on success. Key
 * listeners send the back key to handleBackKey, which closes the panel through
 * actionDismissLottery on the router view model.
 */
package com.baijiayun.liveuibase.toolbox.lottery

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.bjyutils.kt.isMobileNumber
import com.baijiayun.bjyutils.widgets.SimpleTextWatcher
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.livecore.models.LPLotteryResultModel
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BasePadFragment
import com.baijiayun.liveuibase.base.BaseWindow
import com.baijiayun.liveuibase.widgets.dialog.ThemeMaterialDialogBuilder
import com.baijiayun.liveuibase.widgets.focus.FocusConstraintLayout

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class LotteryFragment : BasePadFragment() {

    /**
     * Draw result set by setResultModel. onViewCreated reads it once to choose the first state,
     * and stateFinished reads it again to list the winners.
     */
    private var resultModel: LPLotteryResultModel? = null
    /**
     * The four state values below are only compared inside this class. The button click listener
     * and refreshState each branch on all four.
     */
    private val stateNone = 0
    private val stateEdit = 1
    private val stateSubmitted = 2
    private val stateFinished = 3
    private var state = stateNone
    /**
     * Only created when the current user's number is found in hitList, so it stays null for
     * non-winners and every use goes through a safe call.
     */
    private var editView: View? = null
    /**
     * The winners list shown next to editView. stateFinished builds its own list in a local view
     * and does not use this field.
     */
    private var resultView: View? = null
    /**
     * Holds the pending submit request. It is disposed before a new submit and in onDestroyView,
     * so a late reply cannot call refreshState on a view that is gone.
     */
    private var submitDisposable: Disposable? = null

    /**
     * These params are used for the content views added to lotteryContentLayout; a view added
     * beside another one gets its own copy. A
     * constraint value of 0 is ConstraintLayout's PARENT_ID, so the content is centred in the
     * parent.
     */
    val contentLayoutParams by lazy {
        ConstraintLayout.LayoutParams(getDp(456), getDp(236)).also {
            it.topToTop = 0
            it.startToStart = 0
            it.endToEnd = 0
            it.bottomToBottom = 0
            it.topMargin = getDp(16)
            it.bottomMargin = getDp(12)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.bjy_fragment_lottery
    }

    /**
     * Back works in two steps: if focus is inside the panel, the first press moves focus to the
     * root view, and a second press, with the root focused, asks to close.
     */
    override fun handleBackKey() {
        super.handleBackKey()
        if (view?.isFocused == true) {
            confirmClose()
        } else {
            view?.requestFocus()
        }
    }

    override fun isFocusable(): Boolean {
        return true
    }

    /**
     * Closes at once when there is nothing to lose (no win, or already finished). In stateEdit and
     * stateSubmitted, where the winner's details have not been sent, it asks the user to confirm
     * first.
     */
    fun confirmClose() {
        when (state) {
            stateNone, stateFinished -> {
                routerViewModel.actionDismissLottery.value = Unit
            }
            stateEdit, stateSubmitted -> {
                // Gives the cancel button focus by default, so a stray confirm key on a remote
                // does not throw away the form.
                ThemeMaterialDialogBuilder(requireContext())
                    .content(getString(R.string.live_close_not_edit_warn))
                    .positiveText(getString(R.string.live_confirm))
                    .negativeText(getString(R.string.base_cancel))
                    .negativeFocus(true)
                    .negativeColor(ThemeDataUtil
                        .getColorFromThemeConfigByAttrId(context,
                            R.attr.base_theme_dialog_negative_text_color))
                    .onPositive { dialog, _ ->
                        dialog.dismiss()
                        routerViewModel.actionDismissLottery.value = Unit
                    }
                    .onNegative { dialog, _ ->
                        dialog.dismiss()
                    }
                    .canceledOnTouchOutside(true)
                    .build()
                    .show()
            }
        }
    }

    /**
     * Cancels any submit still in flight and detaches both watchers from the form fields. For
     * non-winners those fields are not found, so the safe calls skip them.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        submitDisposable?.dispose()
        view!!.findViewById<EditText>(R.id.etPhone)?.removeTextChangedListener(phoneWatcher)
        view!!.findViewById<EditText>(R.id.etUserName)?.removeTextChangedListener(userNameWatcher)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Consumes every touch on the root so touches do not reach views behind the panel.
        view.setOnTouchListener { _, _ -> true }
        view.requestFocus(View.FOCUS_FORWARD)
        view.background = getCommonFocusableDrawable(0)
        // In TV mode the close icon is hidden and closing goes through the back key. Otherwise the
        // submit button is made non-focusable, so a single touch clicks it instead of first taking
        // focus.
        if (routerViewModel.isTvMode()) {
            this.view!!.findViewById<ImageView>(R.id.ivClose).visibility = View.GONE
        } else {
            this.view!!.findViewById<FocusConstraintLayout>(R.id.btnSubmit).isFocusableInTouchMode = false
            this.view!!.findViewById<FocusConstraintLayout>(R.id.btnSubmit).isFocusable = false
        }
        this.view!!.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            confirmClose()
        }
        // One button drives every state change: stateNone goes to stateFinished, stateFinished
        // dismisses the panel, stateEdit submits only if validateInput passes, and stateSubmitted
        // goes back to stateEdit. For example, a winner taps once to send the form, and after
        // success taps again to close.
        this.view!!.findViewById<FocusConstraintLayout>(R.id.btnSubmit).setOnClickListener {
            when (state) {
                stateNone -> {
                    state = stateFinished
                    refreshState()
                }
                stateFinished -> {
                    routerViewModel.actionDismissLottery.value = Unit
                }
                stateEdit -> {
                    if (validateInput()) {
                        submitLottery()
                    }
                }
                stateSubmitted -> {
                    state = stateEdit
                    refreshState()
                }
            }

        }
        //show edit view
        resultModel?.let { result ->
            result.hitList.forEach {
                if (routerViewModel.liveRoom.currentUser?.number == it.number) {
                    // Inflated against the content layout without attaching, so the layout's
                    // params apply. It is then added with the shared contentLayoutParams.
                    editView = LayoutInflater.from(context).inflate(R.layout.bjy_layout_lottery_content_edit,
                        this.view!!.findViewById<ConstraintLayout>(R.id.lotteryContentLayout),
                        false)
                    this.view!!.findViewById<ConstraintLayout>(R.id.lotteryContentLayout).addView(editView,
                        contentLayoutParams)
                    editView?.apply {
                        findViewById<EditText>(R.id.etPhone).addTextChangedListener(phoneWatcher)
                        findViewById<EditText>(R.id.etUserName).addTextChangedListener(userNameWatcher)
                        // Tapping the winners link switches to stateSubmitted, which shows the
                        // list and hides the form.
                        findViewById<TextView>(R.id.tvWinList).setOnClickListener {
                            state = stateSubmitted
                            refreshState()
                        }
                        // The focus highlight is used only in TV mode, where the link is reached
                        // with the remote.
                        findViewById<TextView>(R.id.tvWinList).background =
                            if (routerViewModel.isTvMode()) getCommonFocusableDrawable(0) else null
                    }
                    resultView = LayoutInflater.from(context).inflate(R.layout.bjy_layout_lottery_content,
                        this.view!!.findViewById<ConstraintLayout>(R.id.lotteryContentLayout),
                        false)
                    this.view!!.findViewById<ConstraintLayout>(R.id.lotteryContentLayout).addView(
                        resultView, ConstraintLayout.LayoutParams(contentLayoutParams)
                    )
                    // Adds one row per winner, each showing that winner's name with the same prize
                    // name. Three entries in hitList give three rows.
                    resultModel?.let { currentResult ->
                        currentResult.hitList.forEach {
                            val itemView = View.inflate(context, R.layout.bjy_item_lottery, null)
                            itemView.findViewById<TextView>(R.id.tvUserName).text = it.name
                            itemView.findViewById<TextView>(R.id.tvGiftName).text = currentResult.lotteryName
                            resultView?.findViewById<LinearLayout>(R.id.llContainer)?.addView(itemView)
                        }
                    }
                    resultView?.findViewById<TextView>(R.id.tvLotteryTip)?.text =
                        getString(R.string.live_lottery_bless_edit_tip)
                    // Entering stateEdit makes refreshState bring the form to the front and hide
                    // the list that was just built.
                    state = stateEdit
                    refreshState()
                    return
                }
            }
        }
        // Reached when resultModel is null or the user is not among the winners.
        state = stateNone
        refreshState()
    }

    /**
     * validateInput decides validity only from whether the warning labels are empty, and it never
     * clears them itself. These watchers clear a warning as soon as its field is edited. Without
     * them, one failed check would block every later submit.
     */
    private val userNameWatcher: TextWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            view!!.findViewById<TextView>(R.id.tvUserNameWarn)?.text = ""
        }
    }
    private val phoneWatcher: TextWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            view!!.findViewById<TextView>(R.id.tvPhoneWarn)?.text = ""
        }
    }

    /**
     * Fills in a warning for each bad field and returns true only when both warning labels end up
     * empty. For example, an empty name with phone "123" sets the name tip and, if isMobileNumber
     * rejects it, the error tip, so the method returns false. Editing either field clears only
     * that field's warning.
     */
    fun validateInput(): Boolean {
        val etUserName = requireView().findViewById<EditText>(R.id.etUserName)
        val etPhone = requireView().findViewById<EditText>(R.id.etPhone)
        val userNameWarn = requireView().findViewById<TextView>(R.id.tvUserNameWarn)
        val phoneWarn = requireView().findViewById<TextView>(R.id.tvPhoneWarn)
        if (etUserName.text.toString().isEmpty()) {
            userNameWarn.text = getString(R.string.live_name_edit_tip)
        }
        if (etPhone.text.toString().isEmpty()) {
            phoneWarn.text = getString(R.string.live_phone_edit_tip)
        } else if (!isMobileNumber(etPhone.text.toString())) {
            phoneWarn.text = getString(R.string.live_edit_error_tip)
        }
        return (phoneWarn.text.toString().isNotEmpty() || userNameWarn.text.toString().isNotEmpty()).not()
    }

    /**
     * Sends beginTime with the three form values. Nothing is sent when resultModel is null.
     */
    fun submitLottery() {
        val etUserName = requireView().findViewById<EditText>(R.id.etUserName)
        val etPhone = requireView().findViewById<EditText>(R.id.etPhone)
        resultModel?.apply {
            // Dropping the previous subscription first means a double tap leaves only the latest
            // request able to change state.
            submitDisposable?.dispose()
            submitDisposable = routerViewModel.liveRoom.toolBoxVM
                .sendLotteryResult(beginTime, etUserName.text.toString(), etPhone.text.toString(),
                    this@LotteryFragment.view!!.findViewById<EditText>(R.id.etAddress).text.toString())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    state = stateFinished
                    refreshState()
                }, {
                    // The form stays in stateEdit so the user can submit again.
                })
        }
    }

    /**
     * Sets up content, button icon and focus links for the current state. Focus ids that point a
     * view at itself keep the remote's arrow keys from leaving the panel.
     */
    fun refreshState() {
        when (state) {
            stateNone -> {
                view!!.findViewById<FocusConstraintLayout>(R.id.btnSubmit).nextFocusUpId =
                    view!!.findViewById<FocusConstraintLayout>(R.id.btnSubmit).id
                view!!.findViewById<FocusConstraintLayout>(R.id.btnSubmit).nextFocusDownId =
                    view!!.findViewById<FocusConstraintLayout>(R.id.btnSubmit).id
                view!!.findViewById<FocusConstraintLayout>(R.id.btnSubmit).nextFocusLeftId =
                    view!!.findViewById<FocusConstraintLayout>(R.id.btnSubmit).id
                view!!.findViewById<FocusConstraintLayout>(R.id.btnSubmit).nextFocusRightId =
                    view!!.findViewById<FocusConstraintLayout>(R.id.btnSubmit).id
                view!!.findViewById<ImageView>(R.id.ivLotteryHeader)
                    .setImageResource(R.drawable.bjy_ic_so_sorry)
                view!!.findViewById<ImageView>(R.id.ivSubmit).setImageResource(R.drawable.bjy_ic_text_result)
                // Shrinks the container to 235 dp and sets the header and close icon bottom
                // margins from that height: 235 - 38 = 197 dp and 235 - 16 = 219 dp.
                val newHeight = getDp(235)
                view!!.findViewById<ConstraintLayout>(R.id.layoutContainer).layoutParams.height = newHeight
                (view!!.findViewById<ImageView>(R.id.ivLotteryHeader).layoutParams as ConstraintLayout.LayoutParams).bottomMargin =
                    newHeight - getDp(38)
                (view!!.findViewById<ImageView>(R.id.ivClose).layoutParams as ConstraintLayout.LayoutParams).bottomMargin =
                    newHeight - getDp(16)
                val emptyView = LayoutInflater.from(context).inflate(R.layout.bjy_layout_lottery_empty,
                    view!!.findViewById<ConstraintLayout>(R.id.lotteryContentLayout),
                    false)
                // Clearing the content first means only the empty view remains, and
                // contentLayoutParams can be reused because the views that held it are removed.
                view!!.findViewById<ConstraintLayout>(R.id.lotteryContentLayout).removeAllViews()
                view!!.findViewById<ConstraintLayout>(R.id.lotteryContentLayout).addView(emptyView, contentLayoutParams)
            }
            // Shows the form above the winners list and builds a focus grid. Up or left from a
            // field stays put, right goes to the winners link, down from the address or the link
            // goes to the submit button, and back from the button goes up to the address or right
            // to the link.
            stateEdit -> {
                editView?.apply {
                    visibility = View.VISIBLE
                    bringToFront()
                    requestFocus(View.FOCUS_FORWARD)
                    findViewById<EditText>(R.id.etUserName).nextFocusUpId = findViewById<EditText>(R.id.etUserName).id
                    findViewById<EditText>(R.id.etUserName).nextFocusLeftId = findViewById<EditText>(R.id.etUserName).id
                    findViewById<EditText>(R.id.etUserName).nextFocusRightId = findViewById<TextView>(R.id.tvWinList).id
                    findViewById<EditText>(R.id.etPhone).nextFocusLeftId = findViewById<EditText>(R.id.etPhone).id
                    findViewById<EditText>(R.id.etPhone).nextFocusRightId = findViewById<TextView>(R.id.tvWinList).id
                    findViewById<EditText>(R.id.etAddress).nextFocusLeftId = findViewById<EditText>(R.id.etAddress).id
                    findViewById<EditText>(R.id.etAddress).nextFocusRightId =
                        findViewById<TextView>(R.id.tvWinList).id
                    findViewById<TextView>(R.id.tvWinList).nextFocusLeftId =
                        findViewById<TextView>(R.id.tvWinList).id
                    findViewById<TextView>(R.id.tvWinList).nextFocusRightId =
                        findViewById<TextView>(R.id.tvWinList).id
                    findViewById<TextView>(R.id.tvWinList).nextFocusUpId =
                        findViewById<EditText>(R.id.etAddress).id
                    // The fields and link also pass the back key to handleBackKey, so back from
                    // inside the form first returns focus to the root.
                    findViewById<EditText>(R.id.etUserName).setOnKeyListener(::handleKeyEvent)
                    findViewById<EditText>(R.id.etPhone).setOnKeyListener(::handleKeyEvent)
                    findViewById<EditText>(R.id.etAddress).setOnKeyListener(::handleKeyEvent)
                    findViewById<TextView>(R.id.tvWinList).setOnKeyListener(::handleKeyEvent)
                }
                editView?.findViewById<EditText>(R.id.etAddress)?.nextFocusDownId =
                    view!!.findViewById<FocusConstraintLayout>(R.id.btnSubmit).id
                editView?.findViewById<TextView>(R.id.tvWinList)?.nextFocusDownId =
                    view!!.findViewById<FocusConstraintLayout>(R.id.btnSubmit).id
                view!!.findViewById<FocusConstraintLayout>(R.id.btnSubmit).nextFocusUpId =
                    editView?.findViewById<EditText>(R.id.etAddress)?.id ?: 0
                view!!.findViewById<FocusConstraintLayout>(R.id.btnSubmit).nextFocusDownId =
                    view!!.findViewById<FocusConstraintLayout>(R.id.btnSubmit).id
                view!!.findViewById<FocusConstraintLayout>(R.id.btnSubmit).nextFocusLeftId =
                    view!!.findViewById<FocusConstraintLayout>(R.id.btnSubmit).id
                view!!.findViewById<FocusConstraintLayout>(R.id.btnSubmit).nextFocusRightId =
                    editView?.findViewById<TextView>(R.id.tvWinList)?.id ?: 0
                resultView?.visibility = View.GONE
                view!!.findViewById<ImageView>(R.id.ivSubmit).setImageResource(R.drawable.bjy_ic_text_submit)
            }
            // Shows the winners list over the hidden form and holds focus on the submit button.
            // The button now returns to the form when clicked.
            stateSubmitted -> {
                resultView?.visibility = View.VISIBLE
                resultView?.bringToFront()
                editView?.visibility = View.GONE
                view!!.findViewById<FocusConstraintLayout>(R.id.btnSubmit).requestFocus()
                view!!.findViewById<FocusConstraintLayout>(R.id.btnSubmit).nextFocusUpId =
                    view!!.findViewById<FocusConstraintLayout>(R.id.btnSubmit).id
                view!!.findViewById<FocusConstraintLayout>(R.id.btnSubmit).nextFocusDownId =
                    view!!.findViewById<FocusConstraintLayout>(R.id.btnSubmit).id
                view!!.findViewById<FocusConstraintLayout>(R.id.btnSubmit).nextFocusLeftId =
                    view!!.findViewById<FocusConstraintLayout>(R.id.btnSubmit).id
                view!!.findViewById<FocusConstraintLayout>(R.id.btnSubmit).nextFocusRightId =
                    view!!.findViewById<FocusConstraintLayout>(R.id.btnSubmit).id
                view!!.findViewById<ImageView>(R.id.ivSubmit).setImageResource(R.drawable.bjy_ic_text_edit_info)
                view!!.findViewById<ImageView>(R.id.ivLotteryHeader)
                    .setImageResource(R.drawable.bjy_ic_lottery_result)
            }
            // Rebuilds the content from scratch: any form or list is removed, and a new list or a
            // no-result message is added in its place.
            stateFinished -> {
                val successCount = resultModel?.hitList?.size ?: 0
                view!!.findViewById<ConstraintLayout>(R.id.lotteryContentLayout).removeAllViews()
                view!!.findViewById<FocusConstraintLayout>(R.id.btnSubmit).nextFocusUpId =
                    view!!.findViewById<FocusConstraintLayout>(R.id.btnSubmit).id
                view!!.findViewById<FocusConstraintLayout>(R.id.btnSubmit).nextFocusDownId =
                    view!!.findViewById<FocusConstraintLayout>(R.id.btnSubmit).id
                view!!.findViewById<FocusConstraintLayout>(R.id.btnSubmit).nextFocusLeftId =
                    view!!.findViewById<FocusConstraintLayout>(R.id.btnSubmit).id
                view!!.findViewById<FocusConstraintLayout>(R.id.btnSubmit).nextFocusRightId =
                    view!!.findViewById<FocusConstraintLayout>(R.id.btnSubmit).id
                // A new list with one row per entry in hitList is shown with the finished tip.
                // With zero entries, two text views are used instead: the no-result text centred
                // in the layout and the tip pinned to the top with a 16 dp margin.
                if (successCount > 0) {
                    //有结果
                    val resultView = LayoutInflater.from(context).inflate(R.layout.bjy_layout_lottery_content,
                        view!!.findViewById<ConstraintLayout>(R.id.lotteryContentLayout),
                        false)
                    view!!.findViewById<ConstraintLayout>(R.id.lotteryContentLayout).addView(
                        resultView, contentLayoutParams)
                    resultModel?.let { result ->
                        result.hitList.forEach {
                            val itemView = View.inflate(context, R.layout.bjy_item_lottery, null)
                            itemView.findViewById<TextView>(R.id.tvUserName).text = it.name
                            itemView.findViewById<TextView>(R.id.tvGiftName).text = result.lotteryName
                            resultView.findViewById<LinearLayout>(R.id.llContainer).addView(itemView)
                        }
                    }
                    resultView.findViewById<TextView>(R.id.tvLotteryTip).text =
                        getString(R.string.live_lottery_bless_edit_finish_tip)
                } else {
                    //无结果
                    val noResultView = TextView(context)
                    noResultView.textSize = 12f
                    noResultView.text = getString(R.string.live_lottery_no_result)
                    noResultView.setTextColor(ContextCompat.getColor(requireContext(),
                        R.color.live_lottery_text_color))
                    val params = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                    params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    view!!.findViewById<ConstraintLayout>(R.id.lotteryContentLayout)
                        .addView(noResultView, params)
                    val noResultTipView = TextView(context)
                    noResultTipView.textSize = 12f
                    noResultTipView.text = getString(R.string.live_lottery_bless_edit_finish_tip)
                    noResultTipView.gravity = Gravity.CENTER
                    noResultTipView.setTextColor(ContextCompat.getColor(requireContext(),
                        R.color.live_lottery_text_color))
                    val tipParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                    tipParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    tipParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    tipParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    tipParams.topMargin = getDp(16)
                    view!!.findViewById<ConstraintLayout>(R.id.lotteryContentLayout)
                        .addView(noResultTipView, tipParams)
                }
                view!!.findViewById<ImageView>(R.id.ivSubmit).setImageResource(R.drawable.bjy_ic_text_finish)
                view!!.findViewById<ImageView>(R.id.ivLotteryHeader)
                    .setImageResource(R.drawable.bjy_ic_lottery_result)
            }
        }
        // Set after every refresh so back on the submit button is handled the same way in all four
        // states.
        view!!.findViewById<FocusConstraintLayout>(R.id.btnSubmit).setOnKeyListener(::handleKeyEvent)
    }

    /**
     * Acts only on key-down and only on keys that KEY_EVENT_ACTIONS maps to BACK. Returning false
     * for all other keys lets typing and arrow navigation work as usual.
     */
    fun handleKeyEvent(v: View, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (BaseWindow.KEY_EVENT_ACTIONS[keyCode]) {
                BaseWindow.KeyEventSymbolize.BACK -> {
                    handleBackKey()
                    return true
                }
                else -> {
                }
            }
        }
        return false
    }

    /**
     * Must be called before the view is created, because onViewCreated chooses the first state
     * from it. A later call does not rebuild the form.
     */
    fun setResultModel(lpLotteryResultModel: LPLotteryResultModel) {
        resultModel = lpLotteryResultModel
    }
}
