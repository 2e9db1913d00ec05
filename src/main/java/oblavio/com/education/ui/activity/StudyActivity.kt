/*
 * Runs the study screen for one course: a header video player, a collapsing app bar with a title
 * bar, six fragment pages under a tab bar, a floating action sheet and an overflow menu. onCreate
 * resolves the course id from the intent, or from the saved last id on a shortcut launch, stores
 * it in the presenter and, inside checkLogin, asks the presenter for the course state.
 * getCourseLearnSuccess then fills the title, cover, pay and drag flags that the rest of the class
 * reads. Playback is driven by event-bus codes in onEvent: STUDY_VIDEO loads
 * currentOperatingVideoItem, and player state callbacks report progress through markVideoLength.
 * currentOperatingVideoItem must be set before STUDY_VIDEO arrives, and materialSheetFab is
 * created in onCreate before pager changes or events dereference it.
 */
package oblavio.com.education.ui.activity

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.SizeUtils
import com.github.library.utils.eventbus.Event
import com.github.library.utils.ext.DialogBtnItem
import com.github.library.utils.ext.Pref
import com.github.library.utils.ext.applyFullScreen
import com.github.library.utils.ext.applyStatusBarBlack
import com.github.library.utils.ext.applyStatusBarWhite
import com.github.library.utils.ext.applyStatusMargin
import com.github.library.utils.ext.defPolicy
import com.github.library.utils.ext.dp
import com.github.library.utils.ext.router
import com.github.library.utils.ext.show
import com.github.library.utils.ext.showTipDialog
import com.github.library.utils.ext.toast
import com.github.library.utils.ext.toggleFade
import com.github.library.widget.java.Fab
import com.google.android.material.appbar.AppBarLayout
import com.gordonwong.materialsheetfab.MaterialSheetFab
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import com.qmuiteam.qmui.widget.popup.QMUIPopup
import com.qmuiteam.qmui.widget.tab.QMUITabIndicator
import com.qmuiteam.qmui.widget.tab.QMUITabSegment
import com.pelnerix.mvp_core.base.interfaces.IView
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import jp.wasabeef.glide.transformations.BlurTransformation

import oblavio.com.education.R
import oblavio.com.education.api.ApiPath
import oblavio.com.education.api.request.StudyStatusRequest
import oblavio.com.education.databinding.ActivityStudyBinding
import oblavio.com.education.model.study.course.bean.LevelContent
import oblavio.com.education.ui.base.QMUIPopupExt
import oblavio.com.education.ui.fragment.StudyFragmentForAnnounce
import oblavio.com.education.ui.fragment.StudyFragmentForComment
import oblavio.com.education.ui.fragment.StudyFragmentForCourse
import oblavio.com.education.ui.fragment.StudyFragmentForExam
import oblavio.com.education.ui.fragment.StudyFragmentForLiving
import oblavio.com.education.ui.fragment.StudyFragmentForResult
import oblavio.com.education.ui.presenter.StudyFragmentPresenter
import oblavio.com.education.ui.view.IStudyActivity
import oblavio.com.education.ui.widget.MyAdapter
import oblavio.com.education.utils.AdManager
import oblavio.com.education.utils.MobEvent
import oblavio.com.education.utils.ThirdShareUtil
import oblavio.com.education.utils.UIUtils
import oblavio.com.education.utils.checkLogin
import oblavio.com.education.utils.player.AbsIjkActivity
import oblavio.com.education.utils.player.IjkVideoView
import oblavio.com.education.utils.player.VideoResourceItem
import oblavio.com.education.utils.routerForResultLogin
import oblavio.com.education.utils.routerLogin
import oblavio.com.education.utils.view.AppBarStateChangeListener
import oblavio.com.education.utils.STUDY_DETAIL_MAIN_PAGE_REFRESH
import oblavio.com.education.utils.STUDY_DETAIL_REFRESH_COMPLETE
import oblavio.com.education.utils.STUDY_FAB_HIDE
import oblavio.com.education.utils.STUDY_FAB_SHOW
import oblavio.com.education.utils.STUDY_RECORD_FACE_NOTIFY
import oblavio.com.education.utils.STUDY_VIDEO
import oblavio.com.education.utils.STUDY_VIDEO_buy

/**
 * Acts as the view for StudyFragmentPresenter through IStudyActivity; the presenter holds the
 * shared course id, catalog id and pay flags that this class reads and writes.
 */
class StudyActivity : AbsIjkActivity<StudyFragmentPresenter, ActivityStudyBinding>(),
    IStudyActivity {

    /**
     * Set from the course rule URL in getCourseLearnSuccess and stays empty until then.
     */
    var examH5Url: String = ""
    /**
     * Course name from d.parent_name; shown in the collapsed title bar and the header, and used as
     * the share title.
     */
    var title: String = ""//课程信息
    /**
     * Built lazily on the first overflow tap and then reused, so its list and styling are set only
     * once.
     */
    private var mListPopup: QMUIPopup? = null
    /**
     * Shows the overflow menu anchored to v. List positions 0, 1 and 2 follow the order of
     * listData: course detail, share and withdraw.
     */
    private fun initListPopupIfNeed(v: View) {
        if (mListPopup == null) {
            val listData = listOf(
                getString(R.string.study_course_detail_menu),
                getString(R.string.study_course_detail_menu_share),
                getString(R.string.withdraw_cancel)
            )
            val adapter = MyAdapter(this, listData)
            mListPopup = QMUIPopupExt.listPopup(this@StudyActivity,
                QMUIDisplayHelper.dp2px(
                    this,
                    150
                ),
                QMUIDisplayHelper.dp2px(
                    this,
                    200
                ),
                adapter,
                AdapterView.OnItemClickListener { parent, view, pos, id ->
                    Log.e("QMUIPopupExt.listPopup", "listPopup.QMUIPopupExt.")
                    // pos is the list position, so reordering listData also changes which branch
                    // each entry runs.
                    when (pos) {
                        0 -> {
                            MobEvent(
                                this,
                                "study_detail_course_detail"
                            )
                            // Opens detailUrl in a web page; detailUrl stays empty until
                            // getCourseLearnSuccess has run.
                            routerLogin(
                                "CommonWebActivity",
                                "title" to "",
                                "url" to detailUrl,
                                "useShare" to "true"
                            )
                            mListPopup!!.dismiss()
                        }
                        1 -> {
                            showShareBottomDialog()
                            mListPopup?.dismiss()
                        }
                        2 -> {
                            // Started for a result with WITHDRAW_CODE so that onActivityResult can
                            // close this screen after a successful withdrawal.
                            routerForResultLogin(
                                "WithdrawalActivity",
                                WITHDRAW_CODE,
                                "cid" to mPresenter.currentCouse_id.toString()
                            )
                            MobEvent(
                                this,
                                "study_detail_drop"
                            )
                            mListPopup?.dismiss()
                        }
                    }
                })
            // Offset, background and direction are applied only when the popup is first built; the
            // animation style and show run on every call.
            mListPopup!!.offsetYIfTop(
                SizeUtils.dp2px(10f)
            )
            mListPopup!!.bgColor(Color.WHITE)
            mListPopup?.preferredDirection(0)
        }
        mListPopup?.animStyle(2)
        mListPopup!!.show(v)
    }

    /**
     * Request code for the withdrawal screen, matched in onActivityResult.
     */
    val WITHDRAW_CODE = 7
    /**
     * Length of the ad countdown in seconds; the timer in onCreate emits ticks 0 through AD_TIME
     * and skips the ad on the last one.
     */
    val AD_TIME = 3L
    /**
     * Persisted through Pref with a default of -1, which means no course has been opened yet; a
     * shortcut launch reads it.
     */
    var mLastCid: Int by Pref(null, -1)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a withdrawal that returns RESULT_OK closes the screen; a cancelled one leaves it
        // open.
        if (requestCode == WITHDRAW_CODE && resultCode == RESULT_OK) {
            finish()
        }
    }

    /**
     * Built in getCourseLearnSuccess as org name, a slash, the teacher name and the teacher title
     * in parentheses.
     */
    var subTitle: String = ""//机构名称+老师名字
    var cover: String = ""
    var detailUrl: String = ""
    /**
     * Shows a three-cell share grid. The tag given to each addItem (0, 1, 2) is what the click
     * listener reads back from itemView.tag to pick the target.
     */
    private fun showShareBottomDialog() {
        val builder = QMUIBottomSheet.BottomGridSheetBuilder(this)
        // Base share link; it stays meaningful only after detailUrl has been loaded.
        val url = ApiPath.getCourseSharePath() + "/" + detailUrl
        builder.addItem(R.mipmap.ic_cert_share_wx, getString(R.string.menu_cert_share_wx), 0, 0)
            .addItem(R.mipmap.ic_cert_share_friend, getString(R.string.menu_cert_share_friend), 1, 0)
            .addItem(R.mipmap.ic_cert_share_qq, getString(R.string.menu_cert_share_qq), 2, 0)
            .setOnSheetItemClickListener { dialog, itemView ->
                val shareUrl = url.replace("app", "#").replace("id", "detail")
                dialog.dismiss()
                // The cast assumes every grid item was added with an Int tag, as the three addItem
                // calls above do.
                when (itemView.tag as Int) {
                    0 -> {
                        ThirdShareUtil.shareWechat(this, title, subTitle, shareUrl, cover) {
                            pointReq(url, 0)
                        }
                    }
                    1 -> {
                        ThirdShareUtil.shareFriendCircle(this, title, subTitle, shareUrl, cover) {
                            pointReq(url, 1)
                        }
                    }
                    2 -> {
                        ThirdShareUtil.shareQQ(this, title, subTitle, shareUrl, cover) {
                            pointReq(url, 2)
                        }
                    }
                }
            }
            .build().show()
    }

    /**
     * Receives the unrewritten share url and the target index 0, 1 or 2 from each share callback.
     */
    private fun pointReq(url: String, type: Int) {
    }

    /**
     * Page order must match the tab order built below and the position names in onPageSelected.
     * Index 0 is cast to StudyFragmentForCourse in several places, so that fragment must stay
     * first.
     */
    val fragment = arrayOf<IView>(
        StudyFragmentForCourse(),
        StudyFragmentForAnnounce(),
        StudyFragmentForExam(),
        StudyFragmentForComment(),
        StudyFragmentForResult(),
        StudyFragmentForLiving()
    )
    /**
     * Created in onCreate; onBackPressed, onEvent and the page listener dereference it with !!, so
     * they rely on onCreate having reached that point.
     */
    var materialSheetFab: MaterialSheetFab<Fab>? = null
    override fun getLayoutId() = R.layout.activity_study
    override fun setData(beanList: List<*>, loadMore: Boolean) {
    }

    override fun setMessage(error: Any, content: String) {
    }

    /**
     * Enables delivery of event-bus events to onEvent.
     */
    override fun isRegisterEventBus() = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        applyStatusBarWhite()
        // Pads the toolbar so it sits below the status bar.
        applyStatusMargin(mBinding.mToolbar as View)

        // With no title bar, onCreate stops here, so the course id, pager, tabs, sheet and loading
        // steps below are all skipped.
        val mTitlebar = mTitlebar ?: return
        mTitlebar.run {
            mTitlebar.setBackgroundColor(Color.TRANSPARENT)
            mTitlebar.addLeftBackImageButton().setOnClickListener { finish() }
            mTitlebar.addRightImageButton(
                R.mipmap.icon_topbar_overflow,
                -1
            ).setOnClickListener {
                initListPopupIfNeed(it)
            }
        }

        // Callers pass the course id as text or as a number.
        var couse_id = intent.extras?.get("cid")?.toString()
        // A data string of "shortcut" means the course comes from the saved mLastCid instead of
        // the "cid" extra.
        val data = intent.dataString
        if (data == "shortcut") {
            // -1 is the Pref default, so no earlier course is saved and the screen closes with a
            // message.
            if (mLastCid != -1) {
                couse_id = mLastCid.toString()
            } else {
                toast(getString(R.string.st_study_disable_message))
                finish()
                return
            }
        } else {
            // A normal launch without a "cid" extra closes the screen, since every later request
            // needs the id.
            if (couse_id == null) {
                toast(getString(R.string.study_param_error))
                finish()
                return
            }
        }
        // The id must parse as an Int, because toInt() throws otherwise. It is saved for later
        // shortcut launches and handed to the presenter.
        mLastCid = couse_id.toInt()
        mPresenter.currentCouse_id = couse_id.toInt()
        // Restyles the title bar whenever the app bar fully collapses or fully expands;
        // intermediate states leave it unchanged.
        mBinding.mAppbarLayout.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(
                appBarLayout: AppBarLayout,
                state: AppBarStateChangeListener.State
            ) {
                when (state) {
                    // When collapsed, the title bar shows the course title and subtitle with dark
                    // icons and a dark status bar, and the top ad layout is hidden.
                    AppBarStateChangeListener.State.COLLAPSED -> {
                        val mTitlebar = mTitlebar ?: return
                        mTitlebar.run {
                            mTitlebar.setTitle(this@StudyActivity.title)
                            mTitlebar.setSubTitle(subTitle)
                            // Removing all side views first keeps repeated collapse and expand
                            // cycles from stacking extra buttons.
                            mTitlebar.removeAllLeftViews()
                            mTitlebar.addLeftImageButton(R.mipmap.ic_nav_back, -1)
                                .setOnClickListener {
                                    finish()
                                }

                            mTitlebar.removeAllRightViews()
                            mTitlebar.addRightImageButton(
                                R.mipmap.icon_topbar_overflow_blue,
                                -1
                            ).setOnClickListener {
                                initListPopupIfNeed(it)
                            }
                        }
                        applyStatusBarBlack()
                        if (mBinding.ad.adLayout.visibility == View.VISIBLE) {
                            mBinding.ad.adLayout.visibility = View.GONE
                        }
                    }
                    // When expanded, the title bar text is cleared and the header shows the title
                    // instead, with light icons.
                    AppBarStateChangeListener.State.EXPANDED -> {
                        val mTitlebar = mTitlebar ?: return
                        mTitlebar.run {
                            mTitlebar.setTitle("")
                            mTitlebar.setSubTitle("")
                            // A null tag means titleAnim has not yet animated the header title, so
                            // the animation plays only on the first expansion after a title is
                            // known.
                            if (!TextUtils.isEmpty(title)
                                && mBinding.studyHead.mTvTitle.getTag() == null
                            ) {
                                noTargetRecordPositionTitleAnim()
                            }
                            mTitlebar.removeAllLeftViews()
                            mTitlebar.addLeftImageButton(
                                R.drawable.qmui_icon_topbar_back,
                                -1
                            ).setOnClickListener {
                                finish()
                            }
                            mTitlebar.removeAllRightViews()
                            mTitlebar.addRightImageButton(
                                R.mipmap.icon_topbar_overflow,
                                -1
                            ).setOnClickListener {
                                initListPopupIfNeed(it)
                            }
                        }
                        applyStatusBarWhite()
                    }
                    else -> {
                    }
                }
            }

        })

        // Fades the title bar while the refresh header is pulled: alpha is 1 minus the pull
        // percent capped at 1, so 0.4 gives 0.6 and 1.5 gives 0.
        mBinding.mRefreshLayout.setOnMultiPurposeListener(object : SimpleMultiPurposeListener() {
            override fun onHeaderMoving(
                header: RefreshHeader?,
                isDragging: Boolean,
                percent: Float,
                offset: Int,
                headerHeight: Int,
                maxDragHeight: Int
            ) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, maxDragHeight)
                mTitlebar!!.alpha = 1 - Math.min(percent, 1f)
            }
        })

        // Pull-to-refresh requests the course state again; both the success callback and the
        // failure callback end the refresh indicator.
        mBinding.mRefreshLayout.setOnRefreshListener {
            mPresenter.getCourseLearn(this as IStudyActivity, {
                mBinding.mRefreshLayout.finishRefresh()
            }, {
                mBinding.mRefreshLayout.finishRefresh()
            })
        }
        mBinding.mPager.run ph@{
            // Setting the limit to the page count keeps all six pages alive, so the instances in
            // fragment stay the attached ones.
            offscreenPageLimit = fragment.size
            adapter = object : FragmentPagerAdapter(supportFragmentManager) {
                // Each entry must be a Fragment as well as an IView, or this cast fails.
                override fun getItem(position: Int) = fragment[position] as Fragment

                override fun getCount() = fragment.size

            }

            addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    runOnUiThread {
                        // Video resume is allowed only while the course page is selected.
                        this@StudyActivity.setCanResume(position == 0)
                        this@ph.context?.let {
                            // The default value covers positions outside 0 to 5; each page logs
                            // its own event name.
                            var value = "study_detail_course"
                            when (position) {
                                0 -> value = "study_detail_course"
                                1 -> value = "study_detail_notice"
                                2 -> value = "study_detail_examine"
                                3 -> value = "study_detail_discuss"
                                4 -> value = "study_detail_score"
                                5 -> value = "record"
                            }
                            MobEvent(
                                it,
                                value
                            )
                        }
                        // On the course page the app bar expands. Nested scrolling of the course
                        // list follows the buy layout: it is on when the layout is hidden and off
                        // when it is shown. Because setNestScroll adds its own 500 ms, the delayed
                        // call lands about 800 ms after selection.
                        if (position == 0) {
                            when (mBinding.studyHead.mBuyLayout.visibility) {
                                View.GONE -> {
                                    setNestScroll(true)
                                    runOnUiThread { mBinding.mAppbarLayout.setExpanded(true, true) }
                                    Observable.timer(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                                        .subscribe {
                                            setNestScroll(true)
                                        }
                                }
                                View.VISIBLE -> {
                                    runOnUiThread { mBinding.mAppbarLayout.setExpanded(true, true) }
                                    Observable.timer(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                                        .subscribe {
                                            setNestScroll(false)
                                        }
                                }
                            }
                            materialSheetFab!!.showFab()
                        } else {
                            // While the buy layout is shown, nested scrolling is re-enabled after
                            // leaving the course page.
                            if (mBinding.studyHead.mBuyLayout.visibility == View.VISIBLE) {
                                setNestScroll(true)
                            }
                            runOnUiThread { materialSheetFab!!.hideSheetThenFab() }
                            mBinding.mAppbarLayout.setExpanded(false, true)
                            pauseOrStop()
                        }
                    }
                }
            })
        }

        // The six tabs are added in the same order as the fragment array; passing false to
        // setupWithViewPager keeps these tab labels instead of adapter titles.
        mBinding.mTab.run tabh@{
            reset()
            var drawable = ContextCompat.getDrawable(context, R.drawable.bg_indicator_gradient)
            var indicator = QMUITabIndicator(drawable!!, false, false)
            setIndicator(indicator)
            setMode(QMUITabSegment.MODE_FIXED)
            addTab(UIUtils.getTab(this@StudyActivity, tabBuilder(), R.string.my_study_tab_course))
            addTab(UIUtils.getTab(this@StudyActivity, tabBuilder(), R.string.my_study_tab_notice))
            addTab(UIUtils.getTab(this@StudyActivity, tabBuilder(), R.string.my_study_tab_test))
            addTab(UIUtils.getTab(this@StudyActivity, tabBuilder(), R.string.my_study_tab_comment))
            addTab(UIUtils.getTab(this@StudyActivity, tabBuilder(), R.string.my_study_tab_scoreQuery))
            addTab(UIUtils.getTab(this@StudyActivity, tabBuilder(), R.string.study_detail_living_tab))
            notifyDataChanged()

            mBinding.mTab.setupWithViewPager(mBinding.mPager, false)
        }

        // Ties the fab, sheet and overlay views together; this must exist before the first page
        // change or event uses it.
        materialSheetFab = MaterialSheetFab(mBinding.fab.mFab, mBinding.fab.mFabSheet, mBinding.fab.mFabOverlay, -1, -1)

        // Each of the three sheet actions logs an event, does nothing while the course id is 0,
        // and otherwise opens StudyLaunchActivity with its own type, the course id and the catalog
        // id set in getCourseLearnSuccess.
        mBinding.fab.mFabNote.setOnClickListener {
            MobEvent(
                this,
                "study_detail_take_notes"
            )
            if (mPresenter.currentCouse_id == 0) {
                return@setOnClickListener
            }
            router(
                "StudyLaunchActivity",
                "type" to StudyLaunchActivity.TYPE_NOTE,
                "cid" to mPresenter.currentCouse_id,
                "catalog_id" to mPresenter.currentCatalog_id
            )
            materialSheetFab!!.hideSheet()
        }
        mBinding.fab.mFabQuestion.setOnClickListener {
            MobEvent(
                this,
                "study_detail_ask_question"
            )
            if (mPresenter.currentCouse_id == 0) {
                return@setOnClickListener
            }
            router(
                "StudyLaunchActivity",
                "type" to StudyLaunchActivity.TYPE_QUESTION,
                "cid" to mPresenter.currentCouse_id,
                "catalog_id" to mPresenter.currentCatalog_id
            )
            materialSheetFab!!.hideSheet()
        }
        mBinding.fab.mFabPosting.setOnClickListener {
            MobEvent(
                this,
                "study_detail_new_topic"
            )
            if (mPresenter.currentCouse_id == 0) {
                return@setOnClickListener
            }
            router(
                "StudyLaunchActivity",
                "type" to StudyLaunchActivity.TYPE_POSTING_DISCUSS,
                "cid" to mPresenter.currentCouse_id,
                "catalog_id" to mPresenter.currentCatalog_id
            )
            materialSheetFab!!.hideSheet()
        }
        // The loading animation is loaded, stopped and hidden so it is ready without playing.
        mBinding.lav.visibility = View.GONE
        mBinding.lav.setAnimation("lottie/loading/lottie_loading.json")
        mBinding.lav.cancelAnimation()
        // Asks the presenter for a dialog id for the current course; both callbacks are empty.
        mBinding.fab.mFabPm.setOnClickListener {
            MobEvent(
                this,
                "study_detail_pm"
            )
            mPresenter.getCourseDialogId(mPresenter.currentCouse_id, this as IStudyActivity, {
            }, {
            })
        }
        // A blank placeholder cover is given to the player until getCourseLearnSuccess sets the
        // real cover.
        val imageView = ImageView(this)
        mBinding.studyHead.mIjkPlayer.setVideoParam(
            imageView,
            "",
            "",
            false
        )

        // Loading the course state and showing the ad both run inside the block passed to
        // checkLogin.
        checkLogin({
            // Once the course's state is in, its catalogue is loaded.
            mPresenter.getCourseLearn(this as IStudyActivity, {
            }, RefreshCatalogList(this))

            // With an ad available, a full overlay shows its image, a tap on the image opens its
            // H5 page, and the skip control or the countdown hides it. Without one, the header is
            // shrunk at once. Either way, isShrinkHeader ends up true.
            AdManager.app_study_ad()?.let {
                var skip = {
                    (fragment[0] as StudyFragmentForCourse).isShrinkHeader = true
                    mBinding.ad2.mAdLayout2.visibility = View.GONE
                }
                applyStatusMargin(mBinding.ad2.mAdLeaveTime)
                mBinding.ad2.mAdLayout2.visibility = View.VISIBLE
                mBinding.ad2.mAdImage.show(AdManager.app_study_ad()!!.imgUrl)
                mBinding.ad2.mAdImage.setOnClickListener {
                    routerWebView(AdManager.app_study_ad()!!.h5Url.orEmpty(), "", "true", "true")
                }
                mBinding.ad2.mAdLeaveTime.setOnClickListener {
                    skip()
                }
                // Ticks 0, 1, 2 and 3 arrive at 0 s to 3 s; take(AD_TIME + 1) keeps four, and only
                // tick 3 maps to true, so the ad is skipped after three seconds.
                Observable.interval(
                    0,//延时
                    1,//间隔
                    TimeUnit.SECONDS,
                    AndroidSchedulers.mainThread()
                ).take(AD_TIME + 1)
                    .defPolicy(this)
                    .map { it == AD_TIME }
                    .subscribe {
                        if (it) {
                            skip()
                        }
                    }
            } ?: run {
                (fragment[0] as StudyFragmentForCourse).isShrinkHeader = true
                mBinding.ad2.mAdLayout2.visibility = View.GONE
            }
        })

    }

    /**
     * Set from d.app_can_learn; it stays true until the course state arrives.
     */
    var canStudyCourseVideo = true//是否可以学习课程视频
    /**
     * Kept so that onDestroy can dismiss the face prompt if it is still showing.
     */
    var faceDialog: QMUIDialog? = null
    /**
     * From d.can_drag_video. When it is true, STUDY_VIDEO skips the per-video toggleForward, so
     * seeking stays enabled for every video.
     */
    private var isGloballyCanDrag = false
    /**
     * Ensures the face recognition prompt is shown at most once per activity instance, even across
     * refreshes.
     */
    private var isNeedRecordFace = true
    /**
     * Video whose playback started and was not yet paused or completed. On a switch, STUDY_VIDEO
     * flushes its position before the new video loads.
     */
    var lastOperatingVideoItem: LevelContent? = null
    /**
     * Public and never assigned in this class; STUDY_VIDEO returns at once while it is null.
     */
    var currentOperatingVideoItem: LevelContent? = null

    /**
     * Shows a full-screen, non-cancelable sign-in dialog; only the view with id dismiis closes it.
     */
    fun showSigninDialog() {
        val dialogView =
            LayoutInflater.from(this)
                .inflate(R.layout.dialog_signin_layout, null)
        val dialog =
            Dialog(this, R.style.commDialogStyle)
        dialog.setContentView(dialogView)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.create()
        val signinDialog = dialog.window
        if (signinDialog != null) {
            val layoutParams = WindowManager.LayoutParams()
            layoutParams.copyFrom(signinDialog.attributes)
            layoutParams.width = WindowManager.LayoutParams.FILL_PARENT
            layoutParams.height = WindowManager.LayoutParams.FILL_PARENT
            signinDialog.attributes = layoutParams
        }

        val mDismissView = dialogView.findViewById<View>(R.id.dismiis)
        mDismissView?.setOnClickListener {
            Log.e("mStart", "findViewById $it")
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Applies the nested-scroll flag to the course fragment after 500 ms on the main thread.
     * Callers that add their own delay therefore land later, and the last scheduled call wins.
     */
    internal fun setNestScroll(scroll: Boolean) {
        Observable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe {
            (fragment[0] as StudyFragmentForCourse).setNestedScrolling(scroll)
        }
    }

    /**
     * Shows or hides the title bar and passes the same flag to applyFullScreen, on the UI thread
     * because player callbacks may call it.
     */
    private fun titleVisiable(it: Boolean) {
        runOnUiThread {
            mTitlebar?.let { bar ->
                bar.visibility = if (it) View.VISIBLE else View.GONE
            }
            applyFullScreen(it)
        }
    }

    /**
     * Back first closes an open action sheet and leaves the screen only when no sheet is showing.
     */
    override fun onBackPressed() {
        if (materialSheetFab!!.isSheetVisible) {
            materialSheetFab!!.hideSheet()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Exposes the view binding to callers outside this class.
     */
    fun binding(): ActivityStudyBinding = mBinding

    /**
     * Fab show and hide codes are honoured only while the course page is current; every other code
     * is handled on any page.
     */
    override fun <T> onEvent(event: Event<T>?) {
        super.onEvent(event)
        if (mBinding.mPager.currentItem == 0) {
            when (event?.code) {
                STUDY_FAB_SHOW -> materialSheetFab!!.showFab()
                STUDY_FAB_HIDE -> materialSheetFab!!.hideSheetThenFab()
            }
        }
        when (event?.code) {
            STUDY_DETAIL_MAIN_PAGE_REFRESH -> {
                mBinding.mRefreshLayout.autoRefresh()
            }
            // After a refresh completes, the video is paused or stopped and the title bar is shown
            // again.
            STUDY_DETAIL_REFRESH_COMPLETE -> {
                mBinding.mRefreshLayout.finishRefresh()
                pauseOrStop()
                titleVisiable(true)
            }
            // The purchase prompt disables nested scrolling, fades the buy layout in when it is
            // hidden, and stops playback.
            STUDY_VIDEO_buy -> {
                setNestScroll(false)
                if (mBinding.studyHead.mBuyLayout.visibility == View.GONE) {
                    mBinding.studyHead.mBuyLayout.toggleFade()
                }
                pauseOrStop()
            }
            STUDY_RECORD_FACE_NOTIFY -> {
                val dialog = QMUITipDialog.Builder(this)
                    .setTipWord(getString(R.string.face_record_select_success))
                    .create()
                dialog.show()
                // The tip is dismissed on the main thread 1.5 s after it is shown.
                Observable.just(dialog).delay(1500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { it.dismiss() }
            }
            // Loads currentOperatingVideoItem into the player and wires its progress reporting.
            STUDY_VIDEO -> {
                val current = currentOperatingVideoItem ?: return
                val video = current.video
                val videoName = video.title
                val position = video.position
                // When a different item had been playing, its progress is reported before the
                // switch, using the player position because the player still holds the old video.
                if (lastOperatingVideoItem?.video != null && lastOperatingVideoItem != currentOperatingVideoItem) {
                    val lastVideo = lastOperatingVideoItem!!.video
                    if (!lastVideo.isFinish) {
                        // Positions are in milliseconds, while markVideoLearn receives seconds:
                        // 65000 ms is sent as 65.0 and stored back as 65000.
                        val lastPos = mVideoPlayer!!.currentPositionWhenPlaying.toFloat()
                        mPresenter.markVideoLearn(
                            this,
                            mPresenter.currentCouse_id,
                            lastVideo.id,
                            mVideoPlayer!!.currentPositionWhenPlaying / 1000f,
                            mVideoPlayer!!.duration / 1000f,
                            1,
                            3
                        ) {
                            if (it) {
                                toggleForward(it)
                            }
                            if (it && !lastVideo.isComplete) {
                                lastVideo.isComplete = true
                            }
                            if (lastPos > lastVideo.position) {
                                lastVideo.position = lastPos
                            }
                        }
                    }
                    lastOperatingVideoItem = null
                }
                // Only items with at least one video resource are played; with an empty list, only
                // the flush above happens.
                if (video.videoItems.isNotEmpty()) {
                    val list = ArrayList<VideoResourceItem>()
                    for (item in video.videoItems) {
                        list.add(VideoResourceItem(item.videoUrl, item.videoTitle, item.srtUrl))
                    }
                    loadVideoSrtItems(list, video.videoItems)
                    // last reported position, -1 when nothing has been reported yet
                    var tempPos = -1f
                    // Resume point in milliseconds. It starts at the saved position and is updated
                    // on pause and completion, so a later Playing never reports less than it.
                    var curr = position
                    watchCoverState {
                        titleVisiable(it)
                    }
                    // Each state callback reports progress through markVideoLength. tempPos
                    // throttles the reports, and -1 resets the throttle so the next report goes
                    // out at once.
                    watchState { state, progress ->
                        when (state) {
                            IjkVideoView.VideoControl.PlayState.Start -> {
                                val duration = mVideoPlayer!!.duration
                                Log.e("IjkVideoView Start", "$progress  ${duration / 1000}")
                                setNestScroll(false)
                                // Recording the current item as last lets a later STUDY_VIDEO
                                // flush its position.
                                lastOperatingVideoItem = currentOperatingVideoItem
                                // With a duration under one second, or no duration yet, nothing is
                                // reported and the throttle is reset.
                                if (mVideoPlayer!!.duration / 1000 > 0) {
                                    // report at most once per second
                                    if (tempPos / 1000 >= progress / 1000) {
                                        return@watchState
                                    }
                                    markVideoLength(video.id, progress.toFloat(), video)
                                    tempPos = progress.toFloat()
                                } else {
                                    tempPos = -1f
                                }
                            }
                            IjkVideoView.VideoControl.PlayState.Playing -> {
                                Log.e(
                                    "IjkVideoView Playing",
                                    "position=$progress  tempPos=$tempPos curr=$curr"
                                )
                                // Read by the 4080 handler to decide whether to pause and ask.
                                mPlayerIsPaying = true
                                // Playback forces the pager back to the course page.
                                if (mBinding.mPager.currentItem != 0) {
                                    mBinding.mPager.currentItem = 0
                                }
                                setNestScroll(false)
                                // report at most once per second
                                if (tempPos != -1f && tempPos / 1000 >= progress / 1000) {
                                    return@watchState
                                }
                                // If the player reports less than the resume point, the resume
                                // point is sent instead. With curr at 120000 and progress at 3000,
                                // 120000 is reported, and smaller progress is throttled until it
                                // moves past that point.
                                if (curr > progress) {
                                    markVideoLength(video.id, curr, video)
                                    tempPos = curr
                                } else {
                                    markVideoLength(video.id, progress.toFloat(), video)
                                    tempPos = progress.toFloat()
                                }
                                titleVisiable(false)
                            }
                            // A pause reports the exact position, stores it as the resume point,
                            // resets the throttle and clears lastOperatingVideoItem, since its
                            // progress is already sent.
                            IjkVideoView.VideoControl.PlayState.Pause -> {
                                Log.e("IjkVideoView Pause", "$progress  ${mVideoPlayer!!.duration / 1000}")
                                mPlayerIsPaying = false
                                if (mBinding.studyHead.mBuyLayout.visibility == View.GONE) {
                                    setNestScroll(true)
                                }
                                markVideoLength(video.id, progress.toFloat(), video)
                                curr = progress.toFloat()
                                tempPos = -1f
                                lastOperatingVideoItem = null
                                titleVisiable(true)
                            }
                            // Completion reports the final position like a pause and also leaves
                            // full screen.
                            IjkVideoView.VideoControl.PlayState.Complete -> {
                                markVideoLength(video.id, progress.toFloat(), video)
                                curr = progress.toFloat()
                                tempPos = -1f
                                lastOperatingVideoItem = null
                                setNestScroll(true)
                                titleVisiable(true)
                                mBinding.studyHead.mIjkPlayer.exitFullScreen()
                            }
                            IjkVideoView.VideoControl.PlayState.Error -> {
                                setNestScroll(true)
                                titleVisiable(true)
                                runOnUiThread {
                                    toast(getString(R.string.study_video_error_tip))
                                }
                            }
                            else -> {
                                setNestScroll(true)
                            }
                        }
                    }
                    // Only the first resource is played; the whole list went to loadVideoSrtItems
                    // above.
                    val videoUrl = video.videoItems[0].videoUrl
                    // If the buy layout is showing, it is faded out. When the same URL is already
                    // loaded and resumeVideo succeeds, the method returns early, skipping the URL
                    // change, subtitles and toggleForward.
                    if (mBinding.studyHead.mBuyLayout.visibility == View.VISIBLE) {
                        mBinding.studyHead.mBuyLayout.toggleFade()
                        if (isSomeUrl(videoUrl) && resumeVideo()) {
                            return
                        }
                    }
                    // Finished videos restart from 0; others continue from the saved position.
                    changePlayUrl(videoUrl, videoName, if (video.isFinish) 0f else position)
                    if (video.videoItems[0].srtUrl.isNotEmpty()) {
                        loadSrt(video.videoItems[0].srtUrl[0])
                    }
                    // Unless dragging is allowed for every video, forward seeking is enabled only
                    // for finished videos.
                    if (!isGloballyCanDrag) {
                        toggleForward(video.isFinish)
                    }
                }
            }
            // Handled only while a video plays: playback pauses and a dialog asks; continue
            // resumes, and cancel leaves it paused.
            4080 -> {
                if (mPlayerIsPaying) {
                    togglePlayPause(false)
                    showTipDialog(
                        "",
                        getString(R.string.study_mobile_net_tip),
                        DialogBtnItem(getString(R.string.my_study_exam_dialog_continue), {
                            togglePlayPause(true)
                        }),
                        DialogBtnItem(getString(R.string.my_basic_nick_dialog_cancel), {
                        })
                    )
                }
            }
        }
    }

    /**
     * Sends one progress report for originVideo and nothing for finished videos. On a true result,
     * forward seeking is enabled and the video is marked complete. The stored position only grows:
     * 45000 replaces 30000, but 20000 does not.
     */
    private fun markVideoLength(resource_id: Long, video_pos: Float, originVideo: LevelContent.Video) {
        if (originVideo.isFinish) {
            return
        }
        mPresenter.markVideoLearn(
            this,
            mPresenter.currentCouse_id,
            resource_id,
            video_pos / 1000f,
            mVideoPlayer!!.duration / 1000f,
            1,
            3
        ) {
            if (it) {
                toggleForward(it)
            }
            if (it && !originVideo.isComplete) {
                originVideo.isComplete = true
            }
            if (video_pos > originVideo.position) {
                originVideo.position = video_pos
            }
        }
    }

    /**
     * Takes the presenter's course state and fills the fields and header that the menu, sharing,
     * sheet actions and playback read.
     */
    override fun getCourseLearnSuccess(d: StudyStatusRequest.Data) {
        super<IStudyActivity>.getCourseLearnSuccess(d)
        mBinding.mRefreshLayout.finishRefresh()
        title = d.parent_name
        subTitle = d.org_name + "/" + d.teacher_name + "(" + d.teacher_title + ")"
        Log.e("studyActivity", "$title，$subTitle")
        cover = d.cover_img
        detailUrl = d.app_h5_url
        IjkPlayerManager.setLogLevel(8)
        // A new cover view with the course image replaces the blank placeholder given to the
        // player in onCreate.
        val imageView = ImageView(this)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        imageView.show(cover)
        mBinding.studyHead.mBuyLayoutCover.show(cover, true, BlurTransformation(dp(10f)))
        mBinding.studyHead.mIjkPlayer.setVideoParam(
            imageView,
            "",
            "",
            false
        )
        // The buy layout is hidden only when the course is a paid one and its payment is complete;
        // otherwise its visibility is left as it was.
        mPresenter.course_pay = d.course_pay == 1
        mPresenter.course_pay_complete = d.pay_status == 1
        if (mPresenter.course_pay && mPresenter.course_pay_complete) {
            mBinding.studyHead.mBuyLayout.visibility = View.GONE
        }
        // When a profession page URL exists, a dialog offers that page or payment; otherwise the
        // button goes straight to payment.
        mBinding.studyHead.mBuyCourse.setOnClickListener {
            MobEvent(this, "study_detail_buy")
            if (d.profession_h5_url.isNotBlank()) {
                showTipDialog(
                    "",
                    getString(R.string.study_video_try_buy_dialog),
                    DialogBtnItem(getString(R.string.study_video_try_buy_dialog_positive), {
                        routerLogin(
                            "CommonWebActivity",
                            "title" to "",
                            "url" to d.profession_h5_url
                        )
                    }),
                    DialogBtnItem(getString(R.string.study_video_try_buy_dialog_negative), {
                        router(
                            "OrderPaymentActivity",
                            "goodId" to mPresenter.currentCouse_id,
                            "goodType" to "10"
                        )
                    })
                )
            } else {
                MobEvent(this, "study_detail_continue_buy")
                router(
                    "OrderPaymentActivity",
                    "goodId" to mPresenter.currentCouse_id,
                    "goodType" to "10"
                )
            }
        }
        // Catalog id that the three sheet actions pass along.
        mPresenter.currentCatalog_id = d.catalog_id
        examH5Url = d.app_courseRule_url
        isGloballyCanDrag = d.can_drag_video == 1
        // Sets forward seeking from the course-wide flag before any video is loaded.
        toggleForward(isGloballyCanDrag)
        // An unread state puts a red point on tab 1, the notice page.
        if (d.is_read == 0) {
            mBinding.mTab.getTab(1).setRedPoint()
            mBinding.mTab.notifyDataChanged()
        }
        // A status of 32 or more switches the presenter to review mode and shows a notice.
        if (d.course_status >= 32) {
            mPresenter.course_review_mode = true
            toast(getString(R.string.study_course_review_mode))
        }
        // The face recording prompt is shown once, 300 ms later, with options to skip or open
        // FaceRecordSelectActivity.
        if (d.need_face_recognition == 1 && isNeedRecordFace) {
            isNeedRecordFace = false
            Observable.timer(300, TimeUnit.MILLISECONDS)
                .defPolicy(this)
                .subscribe {
                    faceDialog = showTipDialog(
                        getString(R.string.face_record_select_import_tips),
                        getString(R.string.face_record_select_important_contain),
                        R.style.studyDetailDialogFallAnim,
                        DialogBtnItem(getString(R.string.face_record_select_not_now), {
                            faceDialog?.dismiss()
                        }),
                        DialogBtnItem(getString(R.string.face_record_select_enter_now), {
                            faceDialog?.dismiss()
                            router(
                                "FaceRecordSelectActivity",
                                "cid" to mPresenter.currentCouse_id.toString()
                            )
                        })
                    )
                }
        }
        // Speed control in the player follows d.can_acceleration_video.
        mBinding.studyHead.mIjkPlayer.setAccelerationSpeed(d.can_acceleration_video == 1)
        canStudyCourseVideo = d.app_can_learn == 1
    }

    /**
     * Slides the title up from below and the subtitle down from above while fading them in over
     * 400 ms, after an optional 300 ms delay. A non-null tag skips a view, so each view animates
     * once. When a view is not yet measured (height 0), 15 dp is used as the offset.
     */
    fun titleAnim(mTvTitle: TextView?, mTvSubTitle: TextView?, delay: Boolean = true) {
        try {
            if (mTvTitle != null && mTvTitle.tag == null) {
                mTvTitle.translationY =
                    (if (mTvTitle.measuredHeight == 0) dp(15f) else mTvTitle.measuredHeight).toFloat()
                mTvTitle.alpha = 0f
                mTvTitle.animate().translationY(0f).alpha(1f)
                    .setInterpolator(AccelerateDecelerateInterpolator()).setDuration(400)
                    .setStartDelay(if (delay) 300L else 0L).start()
                // marks the view as already animated
                mTvTitle.tag = "oj8k"
            }
            if (mTvSubTitle != null && mTvSubTitle.tag == null) {
                val offset =
                    (if (mTvSubTitle.measuredHeight == 0) dp(15f) else mTvSubTitle.measuredHeight).toFloat()
                mTvSubTitle.alpha = 0f
                // The negative offset makes the subtitle enter from above, the opposite side from
                // the title.
                mTvSubTitle.translationY = -offset
                mTvSubTitle.animate().translationY(0f).alpha(1f)
                    .setInterpolator(AccelerateDecelerateInterpolator()).setDuration(400)
                    .setStartDelay(if (delay) 300L else 0L).start()
                mTvSubTitle.tag = "oj8k"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Writes the current title and subtitle into the header on every call; because of the tag
     * check in titleAnim, only the first call animates them.
     */
    fun noTargetRecordPositionTitleAnim(animated: Boolean = true) {
        mBinding.studyHead.mTvTitle.setText(title)
        mBinding.studyHead.mTvSubTitle.setText(subTitle)


        titleAnim(
            mBinding.studyHead.mTvTitle,
            mBinding.studyHead.mTvSubTitle,
            animated
        )

    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses the face prompt if it is still showing when the activity is destroyed.
        if (faceDialog?.isShowing == true) faceDialog?.dismiss()
    }

}
