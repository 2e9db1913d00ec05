/*
 * Shows the user's score page: a collapsing header with score, coefficient, collectible energy
 * items and daily tasks, and a two-page tab pager below it. Presenter callbacks fill the header,
 * first at creation for the energy items and again on every resume for score, coefficient, tasks
 * and the lottery button. The app bar's collapse state switches the title bar between a white and
 * a dark look, and scrolling the pager slides the lottery button in or out. The lottery button's
 * repeating animation is started from the resume callback and stopped in onStop, and an event-bus
 * event can switch the tab from outside.
 */
package oblavio.com.education.ui.activity

import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.github.florent37.expectanim.ExpectAnim
import com.github.florent37.expectanim.core.position.PositionAnimExpectationAlignRight
import com.github.florent37.expectanim.core.position.PositionAnimExpectationOriginal
import com.github.library.utils.eventbus.Event
import com.github.library.utils.ext.DialogBtnItem
import com.github.library.utils.ext.applyStatusBarBlack
import com.github.library.utils.ext.applyStatusBarWhite
import com.github.library.utils.ext.applyStatusMargin
import com.github.library.utils.ext.router
import com.github.library.utils.ext.showTipDialog
import com.github.library.utils.ext.toast
import com.google.android.material.appbar.AppBarLayout
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.popup.QMUIPopup
import com.qmuiteam.qmui.widget.popup.QMUIPopups
import com.qmuiteam.qmui.widget.tab.QMUITabIndicator
import com.qmuiteam.qmui.widget.tab.QMUITabSegment
import com.pelnerix.mvp_core.base.interfaces.IView
import com.scwang.smartrefresh.layout.util.DensityUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import oblavio.com.education.R
import oblavio.com.education.api.request.MyScoreTaskNormal
import oblavio.com.education.databinding.ActivityMyScoreBinding
import oblavio.com.education.ui.base.BaseActivity
import oblavio.com.education.ui.fragment.MyScoreFragmentForExchange
import oblavio.com.education.ui.fragment.MyScoreFragmentForExchangeMe
import oblavio.com.education.ui.presenter.MyScorePresenter
import oblavio.com.education.utils.MobEvent
import oblavio.com.education.utils.UIUtils
import oblavio.com.education.utils.view.AppBarStateChangeListener
import oblavio.com.education.utils.view.CoordinateLayoutScrollListeren
import oblavio.com.education.utils.Point_page_tab_index

class MyScoreActivity : BaseActivity<MyScorePresenter, ActivityMyScoreBinding>() {


    var mAppbarLayoutLastOffset = 0

    /**
     * Builds the whole screen once: title bar, app bar listener, energy items, pager and tabs,
     * header click handlers and the scroll listener for the lottery button.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyStatusBarWhite()
        applyStatusMargin(mBinding.mToolbar)
        applyStatusMargin(mBinding.scoreHead.scoreLL)
        applyStatusMargin(mBinding.scoreHead.bgForeground)
        // Everything below relies on the title bar, so without it the screen is left without its
        // listeners and data.
        if (mTitlebar == null) return
        mTitlebar?.setTitle(R.string.main_menu_score)?.setTextColor(Color.WHITE)

        mTitlebar?.addLeftImageButton(R.drawable.qmui_icon_topbar_back, -1)
            ?.setOnClickListener { finish() }
        mTitlebar?.setBackgroundColor(Color.TRANSPARENT)
        // Only the fully collapsed and fully expanded states change the bar, so it keeps its last
        // look while it is partly scrolled.
        mBinding.mAppbarLayout.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
                when (state) {
                    State.COLLAPSED -> {//折叠状态
                        if (mTitlebar == null) return
                        mTitlebar?.setTitle(R.string.main_menu_score)
                            ?.setTextColor(Color.BLACK)
                        // Left and right buttons are removed before new ones are added, so
                        // repeated state changes never stack extra buttons.
                        mTitlebar?.removeAllLeftViews()
                        mTitlebar?.addLeftImageButton(R.mipmap.ic_nav_back, -1)
                            ?.setOnClickListener { finish() }
                        mTitlebar?.removeAllRightViews()
                        mTitlebar?.addRightImageButton(R.mipmap.ic_score_help_sel, -1)
                            ?.setOnClickListener {
                                MobEvent(this@MyScoreActivity, "point_help")
                                router(
                                    this@MyScoreActivity,
                                    "CommonWebActivity",
                                    "url" to "/app/html/type/pexplain"
                                )
                            }
                        applyStatusBarBlack()
                    }
                    State.EXPANDED -> {//展开状态
                        if (mTitlebar == null) return
                        mTitlebar?.setTitle(R.string.main_menu_score)
                            ?.setTextColor(Color.WHITE)
                        mTitlebar?.removeAllLeftViews()
                        mTitlebar?.addLeftImageButton(R.drawable.qmui_icon_topbar_back, -1)
                            ?.setOnClickListener { finish() }
                        mTitlebar?.removeAllRightViews()
                        mTitlebar?.addRightImageButton(R.mipmap.ic_score_help_nor, -1)
                            ?.setOnClickListener {
                                MobEvent(this@MyScoreActivity, "point_help")
                                router(
                                    this@MyScoreActivity,
                                    "CommonWebActivity",
                                    "url" to "/app/html/type/pexplain"
                                )
                            }
                        applyStatusBarWhite()
                    }
                    else -> {//中间状态
                    }
                }
            }
        })
        // Runs after layout, when the title bar has a height, and adds that height to the
        // status-bar margin set above so the score row sits below the bar.
        mTitlebar?.post {
            val layoutParams = mBinding.scoreHead.scoreLL.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.topMargin += mTitlebar!!.height
            }
            mBinding.scoreHead.scoreLL.layoutParams = layoutParams
        }

        //金币
        mPresenter.getUoocEnergy(this, { field ->
            val w = (ScreenUtils.getScreenWidth() / 2).toFloat() - DensityUtil.dp2px(20f)
            val h =
                DensityUtil.dp2px(390f) / 2.toFloat() - DensityUtil.dp2px(20f)
            mBinding.scoreHead.energy.setModelList(
                field,
                w,
                h,
                mBinding.scoreHead.bgForeground
            )
            // Collecting an item sends its id to the presenter, and only after that call returns
            // are score and coefficient reloaded with animation.
            mBinding.scoreHead.energy.setOnWaterItemListener {
                mPresenter.energyReceiver(
                    this@MyScoreActivity,
                    it.id
                ) {
                    mPresenter.getEnergyInfo(this@MyScoreActivity, { point, coefficient ->
                        setPointOrCoefficient(true, point, coefficient)
                    })
                }
            }
        })
        //tab
        val fragments: ArrayList<IView> = arrayListOf()
        fragments.add(MyScoreFragmentForExchange())
        fragments.add(MyScoreFragmentForExchangeMe())
        // With a limit equal to the page count (2), neither page is destroyed when the user swaps
        // tabs.
        mBinding.mPager.offscreenPageLimit = fragments.size
        mBinding.mPager.adapter =
            object : FragmentPagerAdapter(supportFragmentManager) {
                override fun getItem(position: Int): Fragment {
                    // Pages are kept as IView, so each one must also be a Fragment or this cast
                    // throws.
                    return fragments[position] as Fragment
                }

                override fun getCount(): Int {
                    return fragments.size
                }
            }
        mBinding.mPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Selecting either page collapses the header so the list gets the screen.
                mBinding.mAppbarLayout.setExpanded(false)
            }
        })
        mBinding.mTab.run {
            reset()

            val drawable = ContextCompat.getDrawable(context, R.drawable.bg_indicator_gradient)
            setIndicator(
                QMUITabIndicator(drawable!!, false, true))
            mode =
                QMUITabSegment.MODE_FIXED

            addTab(UIUtils.getTab(this@MyScoreActivity, this@run.tabBuilder().setAllowIconDrawOutside(false)
                .setSelectedDrawableAttr(R.attr.qmui_tab_style_attr),R.string.my_score_exchange))
            addTab(UIUtils.getTab(this@MyScoreActivity, this@run.tabBuilder().setAllowIconDrawOutside(false)
                .setSelectedDrawableAttr(R.attr.qmui_tab_style_attr),R.string.my_score_my_exchange))
            // Tab clicks also collapse the header, as page swipes do.
            setOnTabClickListener { parent, index ->
                this@run.selectTab(index)
                mBinding.mAppbarLayout.setExpanded(false)
                true
            }
            notifyDataChanged()
        }
        mBinding.mTab.setupWithViewPager(mBinding.mPager, false)

        //事件
        //签到
        mBinding.scoreHead.everySign.setOnClickListener {
            MobEvent(this@MyScoreActivity, "point_sign")
            // A selected sign-in icon marks today as done, so later taps do nothing.
            if (!mBinding.scoreHead.everySignIv.isSelected) {
                // Signing in is followed by a task reload and then a score reload, each started
                // from the previous call's callback.
                mPresenter.pointSignIn(this@MyScoreActivity) {
                    mPresenter.MyScoreTaskNormal(this@MyScoreActivity, { data ->
                        setMyScoreTaskNormal(data.daily)
                        mPresenter.getEnergyInfo(
                            this@MyScoreActivity,
                            { point, coefficient ->
                                setPointOrCoefficient(true, point, coefficient)
                            },
                            500
                        )
                    })
                }
            }
        }
        //邀请好友
        mBinding.scoreHead.inviteFriend.setOnClickListener {
            MobEvent(this@MyScoreActivity, "point_invite")
            router(this@MyScoreActivity, "MyScoreInviteActivity")
        }
        //关注公众号
        mBinding.scoreHead.followPublic.setOnClickListener {
            showTipDialog(
                "关注公众号操作指引",
                "① 打开微信-搜索公众号-优课在线平台\n② 关注公众号-点击课程-登录账号，即可获得积分系数",
                DialogBtnItem("复制（优课在线平台）") {
                    (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                        .text = "优课在线平台"
                    toast("复制成功，请在微信中粘贴")
                }
            )
        }
        //查看更多
        mBinding.scoreHead.viewMore.setOnClickListener {
            // The daily task screen gets the coefficient as currently shown, not a fresh value.
            router(
                this@MyScoreActivity,
                "MyScoreDailyTaskActivity",
                "text" to mBinding.scoreHead.mCoefficient.text.toString()
            )
        }
        //积分系数/明细
        mBinding.scoreHead.scoreLLLine.post {
            val position = IntArray(2)
            mBinding.scoreHead.scoreLLLine.getLocationOnScreen(position)//获取 View 相对屏幕的坐标
            // Every touch is consumed and only the finger lift acts: lifting at or right of the
            // divider opens the coefficient screen with the coefficient text, lifting left of it
            // opens the detail screen with the score text.
            mBinding.scoreHead.scoreLL.setOnTouchListener { _, event ->
                when (event.actionMasked) {
                    MotionEvent.ACTION_UP -> {
                        router(
                            this@MyScoreActivity,
                            if (event.rawX >= position[0]) {//百分比
                                MobEvent(this@MyScoreActivity, "point_list")
                                "MyScoreCoefficientActivity"
                            } else {
                                MobEvent(this@MyScoreActivity, "point_factory_list")
                                "MyScoreDetailActivity"
                            },
                            "text" to if (event.rawX >= position[0]) mBinding.scoreHead.mCoefficient.text.toString() else mBinding.scoreHead.scoreDetail.text.toString()
                        )
                    }
                }
                true
            }
        }
        val listeren = CoordinateLayoutScrollListeren()
        // Scrolling the pager's list moves the lottery button: at the top it goes back to where it
        // was laid out, toward the bottom it slides right.
        listeren.init(mBinding.mAppbarLayout, mBinding.mPager, R.id.mRecycleView) {
            when (it) {
                CoordinateLayoutScrollListeren.Direction.TOP -> {
                    ExpectAnim()
                        .expect(mBinding.lottery)
                        .toBe(PositionAnimExpectationOriginal())
                        .toAnimation()
                        .start()
                }
                CoordinateLayoutScrollListeren.Direction.BOTTOM -> {
                    // The right-aligned position is offset by half the button's width, so a 200px
                    // wide button gets a margin of -100.
                    ExpectAnim()
                        .expect(mBinding.lottery)
                        .toBe(
                            PositionAnimExpectationAlignRight(
                                mBinding.mContain
                            ).withMargin(-mBinding.lottery.width / 2.0f)
                        )
                        .toAnimation()
                        .start()
                }
                else -> {
                }
            }
        }
    }


    /**
     * Holds the running timer so it can be stopped before a new one starts or when the screen
     * stops.
     */
    var lotteryDispose: Disposable? = null
    /**
     * Plays the animation at once and then every 3000ms on the main thread. The old timer is
     * disposed first so that repeated resumes do not stack timers.
     */
    private fun startLotteryAnim() {
        if (mBinding.lottery.visibility == View.VISIBLE) {
            lotteryDispose?.dispose()
            lotteryDispose = Observable.interval(
                0,
                3000,
                TimeUnit.MILLISECONDS,
                AndroidSchedulers.mainThread()
            )
                .subscribe {
                    mBinding.lottery.playAnimation()
                }
        }
    }

    /**
     * Does nothing while the button is hidden, which matches startLotteryAnim, since that only
     * starts a timer when the button is visible.
     */
    private fun stopLotteryAnim() {
        if (mBinding.lottery.visibility == View.VISIBLE) {
            lotteryDispose?.dispose()
            mBinding.lottery.cancelAnimation()
        }
    }

    override fun onStop() {
        super.onStop()
        stopLotteryAnim()
    }

    /**
     * Reloads score, coefficient and tasks on every return to the screen, so changes made in the
     * screens opened from here show up.
     */
    override fun onResume() {
        super.onResume()
        mPresenter.getEnergyInfo(this@MyScoreActivity, { point, coefficient ->
            setPointOrCoefficient(true, point, coefficient)
        })
        mPresenter.MyScoreTaskNormal(this@MyScoreActivity, { data ->
            if (data.activity) {
                val layoutParams = mBinding.lottery.layoutParams as CoordinatorLayout.LayoutParams
                // The top margin puts the button's bottom edge on the energy view's bottom edge.
                // For example, energy bottom 900px and button height 150px give a margin of 750px.
                layoutParams.setMargins(
                    0,
                    mBinding.scoreHead.energy.bottom - mBinding.lottery.height,
                    0,
                    0
                )
                mBinding.lottery.layoutParams = layoutParams
                mBinding.lottery.visibility = View.VISIBLE
                mBinding.lottery.setOnClickListener {
                    router(
                        this@MyScoreActivity,
                        "CommonWebActivity",
                        "url" to "/app/luckdraw",
                        "useShare" to true
                    )
                }
                startLotteryAnim()
                if (!TextUtils.isEmpty(data.again)) {
                    // The tip waits one second after the button is shown, and showLotteryTextTip
                    // lets it appear at most once per activity instance.
                    mBinding.lottery.postDelayed({
                        showLotteryTextTip(data.again)
                    },1000)
                }
            } else {
                mBinding.lottery.visibility = View.GONE
            }
            setMyScoreTaskNormal(data.daily)
        })
    }

    /**
     * Set on the first tip and never cleared, so later resumes do not show the tip again.
     */
    var isShowLotteryTextTip = false
    private var mNormalPopup: QMUIPopup? = null
    private fun showLotteryTextTip(text:String) {
        if (!isShowLotteryTextTip) {
            isShowLotteryTextTip = true
            initNormalPopupIfNeed(text)
        }
    }

    /**
     * The popup and its text view are built only on the first call, so the text passed the first
     * time is the one shown. The popup is anchored to the lottery button.
     */
    private fun initNormalPopupIfNeed(text:String) {
        val context = this
        if (mNormalPopup == null) {
            mNormalPopup = QMUIPopups.popup(context)
                .offsetYIfTop(SizeUtils.dp2px(20f))
                .preferredDirection(0)

            val textView = TextView(context)
            textView.setLineSpacing(
                QMUIDisplayHelper.dp2px(context, 4).toFloat(),
                1.0f
            )
            val padding =
                QMUIDisplayHelper.dp2px(context, 10)
            textView.setPadding(padding, padding, padding, padding)
            textView.text = text
            textView.setTextColor(ContextCompat.getColor(context, R.color.app_color_description))
            mNormalPopup!!.view(textView)
        }
                mNormalPopup?.animStyle(2)
        mNormalPopup
                ?.preferredDirection(0)
        mNormalPopup!!.show(mBinding.lottery)
        // Closes the popup five seconds after it is shown.
        mBinding.lottery.postDelayed(
            {
                if (mNormalPopup != null) {
                    mNormalPopup!!.dismiss()
                }
            },
            5000
        )
    }

    /**
     * Writes both header numbers through their own animated setters, with anim turning the
     * animation on or off; every shown caller passes true.
     */
    internal fun setPointOrCoefficient(anim: Boolean, point: String, coefficient: String) {
        mBinding.scoreHead.scoreDetail.run {
            enableAnim = anim
            setNumberCurrentString(point) {}
        }
        mBinding.scoreHead.mCoefficient.run {
            enableAnim = anim
            setNumberCurrentString(coefficient) {}
        }
    }

    //设置每日任务的数据
    internal fun setMyScoreTaskNormal(daily: List<MyScoreTaskNormal.Daily>?) {
        println("daily:::===$daily")
        // Only a list of exactly three entries is used, read by position: 0 is sign-in, 1 is
        // visit, 2 is follow. Any other size, or null, resets all three labels to "+0".
        if (daily != null && daily.size == 3) {
            mBinding.scoreHead.everySignIv.isSelected = daily[0].status
            // A finished task shows its status name and an open task shows its ratio. The visit
            // task has no status and always shows its ratio.
            mBinding.scoreHead.mSignLayout.text =
                if (daily[0].status) daily[0].status_name else daily[0].ratio
            mBinding.scoreHead.mVisitLayout.text = daily[1].ratio
            mBinding.scoreHead.followIv.isSelected = daily[2].status
            mBinding.scoreHead.followTv.text =
                if (daily[2].status) daily[2].status_name else daily[2].ratio
        } else {
            mBinding.scoreHead.mSignLayout.text = "+0"
            mBinding.scoreHead.mVisitLayout.text = "+0"
            mBinding.scoreHead.followTv.text = "+0"
        }
    }

    override fun <T : Any?> onEvent(event: Event<T>?) {
        super.onEvent(event)
        // On a tab-index event, switches to the tab given in the event data (tab 0 when the data
        // is not an Int) and shows a long toast.
        if (event?.code == Point_page_tab_index) {
            val index = event.data as? Int
            setTab(index ?: 0)
            toast("兑换成功，您可以在我的换购查看兑换的商品", Toast.LENGTH_LONG)
        }
    }

    fun setTab(index: Int) {
        mBinding.mTab.selectTab(index)
        // Moves the indicator directly as well as selecting the tab, using 1.0 for any index other
        // than 0.
        mBinding.mTab.updateIndicatorPosition(0, if (index == 0) 0.01f else 1.0f)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_score
    }
    /**
     * Turning the event bus on here is what lets onEvent receive the tab-index event.
     */
    override fun isRegisterEventBus(): Boolean = true
}
