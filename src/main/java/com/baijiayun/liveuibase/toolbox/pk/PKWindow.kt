/*
 * Shows a two-person PK contest in a window and switches among three views driven by the status
 * model passed to changeState: an intro with names and avatars, a voting view with a countdown and
 * a vote bar, and a result view for a winner or a draw. Each changeState call first clears the
 * container and stops any countdown, then adds exactly one inflated layout for the new status.
 * Vote totals live in two shared fields that changePKVoteCount, the vote setup and the local click
 * handlers all update. The bar is redrawn from those fields only while the status is the voting
 * one.
 */
package com.baijiayun.liveuibase.toolbox.pk

import android.content.Context
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import com.baijiayun.bjyutils.log.LPLogger
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.glide.Glide
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.livecore.models.LPPKStatusModel
import com.baijiayun.livecore.models.LPVoteUserModel
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BaseWindow
import com.baijiayun.liveuibase.databinding.BjyBaseLayoutPkBinding
import com.baijiayun.liveuibase.databinding.BjyBaseLayoutPkResultBinding
import com.baijiayun.liveuibase.databinding.BjyBaseLayoutPkResultDrawBinding
import com.baijiayun.liveuibase.databinding.BjyBaseWindowPkBinding
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class PKWindow(context: Context?) : BaseWindow(context) {


    private lateinit var rootBinding: BjyBaseWindowPkBinding
    private var pkStatus: LPPKStatusModel? = null
    /**
     * Built once and reused across state changes; the binding made here sets focus routing and
     * back-key handling on both vote buttons, while later code reaches the same views through
     * pkLayoutBinding.
     */
    private val pkLayout by lazy {
        val pkLayout = View.inflate(context, R.layout.bjy_base_layout_pk, null)
        BjyBaseLayoutPkBinding.bind(pkLayout).apply {

            // Sends up, down and outward focus moves from the vote buttons to view, so directional
            // keys cannot move focus out of the pair.
            leftVoteTv.nextFocusUpId = view.id
            leftVoteTv.nextFocusDownId = view.id
            leftVoteTv.nextFocusLeftId = view.id
            rightVoteTv.nextFocusUpId = view.id
            rightVoteTv.nextFocusDownId = view.id
            rightVoteTv.nextFocusRightId = view.id

            leftVoteTv.setOnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    // Returning the result of requestFocus consumes the back press only when focus
                    // actually moved away from the button.
                    return@setOnKeyListener view.requestFocus(View.FOCUS_BACKWARD)
                }
                return@setOnKeyListener false
            }

            rightVoteTv.setOnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    return@setOnKeyListener view.requestFocus(View.FOCUS_BACKWARD)
                }
                return@setOnKeyListener false
            }
        }
        pkLayout
    }

    private val pkLayoutBinding by lazy {
        BjyBaseLayoutPkBinding.bind(pkLayout)
    }

    private val pkResultLayout by lazy {
        View.inflate(context, R.layout.bjy_base_layout_pk_result, null)
    }

    private val pkResultLayoutBinding by lazy {
        BjyBaseLayoutPkResultBinding.bind(pkResultLayout)
    }

    private val pkResultDrawLayout by lazy {
        View.inflate(context, R.layout.bjy_base_layout_pk_result_draw, null)
    }

    private val pkResultDrawLayoutBinding by lazy {
        BjyBaseLayoutPkResultDrawBinding.bind(pkResultDrawLayout)
    }

    private var closeListener: (() -> Unit)? = null
    private var timerDisposable: Disposable? = null
    private var leftVoteCount = 0
    private var rightVoteCount = 0

    /**
     * Takes pushed vote totals, where index 0 is the left contestant and index 1 the right, for
     * example counts 3 and 5 give a 3 to 5 bar. Any list size other than two is logged and
     * ignored. The fields are always updated, but the bar is redrawn only during the voting state,
     * so counts arriving earlier are simply held.
     */
    fun changePKVoteCount(voteUserList: List<LPVoteUserModel>) {
        if (voteUserList.size != 2) {
            LPLogger.e("userList count error")
            return
        }
        leftVoteCount = voteUserList[0].voteCount
        rightVoteCount = voteUserList[1].voteCount
        if (pkStatus?.status == LPConstants.LPPKStatus.PK_VOTE) {
            pkLayoutBinding.pkView.setPKData(leftVoteCount, rightVoteCount)
        }
    }

    /**
     * Stores the model so changePKVoteCount can test the current status, then rebuilds the view. A
     * null user list or one without exactly two users leaves the container empty after the reset.
     * Any status other than start or vote is treated as a finished contest.
     */
    fun changeState(pkStatusModel: LPPKStatusModel) {
        pkStatus = pkStatusModel
        //先重置界面
        resetViews()
        val userList = pkStatusModel.userList
        if (userList?.size != 2) {
            LPLogger.e("userList count error")
            return
        }
        when (pkStatusModel.status) {
            LPConstants.LPPKStatus.PK_START -> {
                showPkStart(pkStatusModel)
            }
            LPConstants.LPPKStatus.PK_VOTE -> {
                showPkVote(pkStatusModel)
            }
            else -> {
                showPkResult(pkStatusModel)
            }
        }
    }

    /**
     * The back key closes through the same listener as the close icon, after the base class
     * handles it.
     */
    override fun handleBackKey() {
        super.handleBackKey()
        closeListener?.invoke()
    }

    override fun onCreateView(context: Context): View {
        setNeedShowShadow(true)
        allowTouch = true
        val view = View.inflate(context, R.layout.bjy_base_window_pk, null)
        rootBinding = BjyBaseWindowPkBinding.bind(view)
        // The window does not hide itself here; closing depends entirely on the registered
        // listener.
        rootBinding.windowCloseIv.setOnClickListener { closeListener?.invoke() }

        //设置Pk根布局的背景
        view.background = getCommonFocusableDrawable(
                ThemeDataUtil.getColorFromThemeConfigByAttrId(context,
                        R.attr.base_theme_window_bg_color
                )
        )
        return view
    }

    override fun onViewCreated(context: Context?) {
        super.onViewCreated(context)
        //设置关闭按钮的状态
        if (isTvMode) {
            // INVISIBLE rather than GONE keeps the icon's space, so the title layout does not
            // shift in TV mode.
            rootBinding.windowCloseIv.visibility = View.INVISIBLE
        }
    }

    /**
     * Removing the container's children first matters because the reused layouts would otherwise
     * still have a parent, and adding a view that already has one throws. Disposing the timer
     * stops an old countdown from overwriting the next title. The vote buttons return to an
     * unselected, enabled "vote" state before any show method applies its own state.
     */
    private fun resetViews() {
        rootBinding.windowContainer.removeAllViews()
        RxUtils.dispose(timerDisposable)
        pkLayoutBinding.run {
            leftVoteTv.apply {
                text = getString(R.string.bjy_base_pk_vote)
            }
            rightVoteTv.apply {
                text = getString(R.string.bjy_base_pk_vote)
            }
            rightVoteTv.isSelected = false
            leftVoteTv.isSelected = false
            rightVoteTv.isEnabled = true
            leftVoteTv.isEnabled = true
            leftVoteTv.visibility = View.VISIBLE
            rightVoteTv.visibility = View.VISIBLE
            pkView.visibility = View.VISIBLE
        }

    }

    private fun showPkVote(pkStatusModel: LPPKStatusModel) {
        // Seconds left in the vote, from the server start time in epoch seconds. Example: duration
        // 60, beginTime 1000, now 1015 gives 45. A device clock behind beginTime would give more
        // than duration, so it is capped; a late join is held at zero.
        var timeLimit = pkStatusModel.duration - (System.currentTimeMillis() / 1000 - pkStatusModel.beginTime)
        timeLimit = timeLimit.coerceAtLeast(0)
        if (timeLimit > pkStatusModel.duration) {
            timeLimit = pkStatusModel.duration
        }
        // The title is set right away because the interval's first tick arrives only after one
        // second.
        startTimer(timeLimit)
        rootBinding.windowTitleTv.text = getString(R.string.bjy_base_pk_vote_countdown, timeLimit)
        rootBinding.windowContainer.addView(pkLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        pkLayoutBinding.run {
            leftVoteTv.visibility = View.VISIBLE
            rightVoteTv.visibility = View.VISIBLE
            pkView.visibility = View.VISIBLE
            val leftUserModel = pkStatusModel.userList[0]
            val rightUserModel = pkStatusModel.userList[1]
            //加载头像
            Glide.with(context).load(leftUserModel.avatar).into(leftAvatarIv)
            Glide.with(context).load(rightUserModel.avatar).into(rightAvatarIv)
            leftUsernameTv.text = leftUserModel.name
            rightUsernameTv.text = rightUserModel.name
            // Counts from the status model replace any values changePKVoteCount stored earlier.
            leftVoteCount = leftUserModel.voteCount
            rightVoteCount = rightUserModel.voteCount
            pkView.setPKData(leftVoteCount, rightVoteCount)
            //PK双方不能投票
            if (TextUtils.equals(routerListener.liveRoom?.currentUser?.number, leftUserModel.number)
                    || TextUtils.equals(routerListener.liveRoom?.currentUser?.number, rightUserModel.number)) {
                leftVoteTv.isSelected = false
                leftVoteTv.isEnabled = false
                rightVoteTv.isEnabled = false
                rightVoteTv.isSelected = false
            } else {
                //判断用户是否已投票
                if (TextUtils.equals(pkStatusModel.voteUserNumber, leftUserModel.number)) {
                    leftVoteTv.apply {
                        isSelected = true
                        isEnabled = false
                    }
                    rightVoteTv.apply {
                        isEnabled = true
                        isSelected = false
                    }
                    leftVoteTv.text = getString(R.string.bjy_base_pk_voted)
                    rightVoteTv.text = getString(R.string.bjy_base_pk_vote)
                }

                if (TextUtils.equals(pkStatusModel.voteUserNumber, rightUserModel.number)) {
                    rightVoteTv.apply {
                        isSelected = true
                        isEnabled = false
                    }
                    leftVoteTv.apply {
                        isEnabled = true
                        isSelected = false
                    }
                    rightVoteTv.text = getString(R.string.bjy_base_pk_voted)
                    leftVoteTv.text = getString(R.string.bjy_base_pk_vote)
                }
            }

            // Updates the bar locally right after sending the vote request, without waiting for a
            // reply. If the right button was selected, its count moves to the left: left 3 and
            // right 5 with a vote on the right become 4 and 4. The tapped button is disabled, so
            // repeated taps cannot count twice.
            leftVoteTv.setOnClickListener {
                routerListener.liveRoom?.toolBoxVM?.requestPKVote(leftUserModel.number)
                leftVoteTv.text = getString(R.string.bjy_base_pk_voted)
                rightVoteTv.text = getString(R.string.bjy_base_pk_vote)
                leftVoteTv.isSelected = true
                leftVoteTv.isEnabled = false
                if (rightVoteTv.isSelected) {
                    rightVoteCount--
                }
                rightVoteTv.isEnabled = true
                rightVoteTv.isSelected = false
                pkLayoutBinding.pkView.setPKData(++leftVoteCount, rightVoteCount)
            }
            // Mirror of the left handler: a vote moved from the left lowers the left count, and
            // the right count always rises by one.
            rightVoteTv.setOnClickListener {
                routerListener.liveRoom?.toolBoxVM?.requestPKVote(rightUserModel.number)
                rightVoteTv.text = getString(R.string.bjy_base_pk_voted)
                leftVoteTv.text = getString(R.string.bjy_base_pk_vote)
                rightVoteTv.isSelected = true
                rightVoteTv.isEnabled = false
                if (leftVoteTv.isSelected) {
                    leftVoteCount--
                }
                leftVoteTv.isEnabled = true
                leftVoteTv.isSelected = false
                pkLayoutBinding.pkView.setPKData(leftVoteCount, ++rightVoteCount)
            }
        }
    }

    /**
     * Any earlier countdown is disposed first so only one ticks at a time.
     */
    private fun startTimer(timeLimit: Long) {
        RxUtils.dispose(timerDisposable)
        // Emits 0, 1, 2 … one second apart, so the title shows timeLimit minus the tick. It stops
        // only when the tick equals timeLimit exactly, so timeLimit is never below zero here.
        timerDisposable = Observable.interval(1, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    rootBinding.windowTitleTv.text = getString(R.string.bjy_base_pk_vote_countdown, timeLimit - it)
                    if (it == timeLimit) {
                        RxUtils.dispose(timerDisposable)
                    }
                }
    }

    /**
     * The intro only shows who is competing; the vote buttons and bar are GONE until the voting
     * state, and resetViews makes them visible again.
     */
    private fun showPkStart(pkStatusModel: LPPKStatusModel) {
        rootBinding.windowTitleTv.text = getString(R.string.bjy_base_pk)
        rootBinding.windowContainer.addView(pkLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        pkLayoutBinding.run {
            leftVoteTv.visibility = View.GONE
            rightVoteTv.visibility = View.GONE
            pkView.visibility = View.GONE
            leftUsernameTv.text = pkStatusModel.userList[0].name
            rightUsernameTv.text = pkStatusModel.userList[1].name
            Glide.with(context).load(pkStatusModel.userList[0].avatar).into(leftAvatarIv)
            Glide.with(context).load(pkStatusModel.userList[1].avatar).into(rightAvatarIv)
        }
    }

    /**
     * Reads totals from the model into locals that shadow the fields, so the stored vote fields
     * are left unchanged. Equal totals show the draw layout with both contestants; otherwise only
     * the winner is shown, and the left one wins unless its count is lower.
     */
    private fun showPkResult(pkStatusModel: LPPKStatusModel) {
        rootBinding.windowTitleTv.text = getString(R.string.bjy_base_pk_vote_result)
        val leftUserModel = pkStatusModel.userList[0]
        val rightUserModel = pkStatusModel.userList[1]
        val leftVoteCount = leftUserModel.voteCount
        val rightVoteCount = rightUserModel.voteCount
        if (leftVoteCount == rightVoteCount) {
            //平局
            rootBinding.windowContainer.addView(pkResultDrawLayout, ViewGroup.LayoutParams.MATCH_PARENT,
                    context.resources.getDimensionPixelSize(R.dimen.bjy_base_pk_end_inner_height)
            )
            pkResultDrawLayoutBinding.run {
                Glide.with(context).load(leftUserModel.avatar).into(leftAvatarIv)
                Glide.with(context).load(rightUserModel.avatar).into(rightAvatarIv)
                leftUsernameTv.text = leftUserModel.name
                rightUsernameTv.text = rightUserModel.name
            }
        } else {
            // Example: left 4 and right 7 pick the right user, show a count of 7 and use the
            // right-side background.
            var userModel = leftUserModel
            if (leftVoteCount < rightVoteCount) {
                userModel = rightUserModel
            }
            rootBinding.windowContainer.addView(pkResultLayout, ViewGroup.LayoutParams.MATCH_PARENT,
                    context.resources.getDimensionPixelSize(R.dimen.bjy_base_pk_end_inner_height)
            )
            pkResultLayoutBinding.run {
                Glide.with(context).load(userModel.avatar).into(avatarIv)
                usernameTv.text = userModel.name
                voteCountTv.text = getString(R.string.bjy_base_pk_vote_count, userModel.voteCount)
                root.setBackgroundResource(if (leftUserModel.voteCount < rightUserModel.voteCount) {
                    R.drawable.bjy_base_bg_pk_result_right
                } else {
                    R.drawable.bjy_base_bg_pk_result_left
                })
            }
        }
    }

    /**
     * Stores the callback used by both the close icon and the back key; passing null makes both do
     * nothing beyond the base back handling.
     */
    fun setOnCloseListener(closeListener: (() -> Unit)?) {
        this.closeListener = closeListener
    }
}
