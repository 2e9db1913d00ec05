/*
 * Shows a recorded live session: a collapsing header holding an Ijk video player, a pager with an
 * introduction page and a video-list page, and pull-to-refresh that reloads the record through the
 * presenter. onCreate wires the app bar, refresh header, pager and tabs, then requests the record;
 * the presenter answers through obtainRecord, which fills the header, starts the main video and
 * pushes content into both pages. Event-bus events drive playback later: a list-item event
 * switches the video and installs a state watcher that toggles the title bar and advances to the
 * next file on completion, while code 4080 pauses and asks before continuing. mCurrentPlayUrl and
 * mCurrentPlayName are shared by these paths so the next file can be found.
 */
package oblavio.com.education.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter

import com.github.library.utils.eventbus.Event
import com.github.library.utils.ext.DialogBtnItem
import com.github.library.utils.ext.applyStatusBarBlack
import com.github.library.utils.ext.applyStatusBarWhite
import com.github.library.utils.ext.applyStatusMargin
import com.github.library.utils.ext.show
import com.github.library.utils.ext.showTipDialog
import com.google.android.material.appbar.AppBarLayout
import com.qmuiteam.qmui.widget.tab.QMUITabIndicator
import com.qmuiteam.qmui.widget.tab.QMUITabSegment
import com.pelnerix.mvp_core.base.interfaces.IView
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener

import oblavio.com.education.R
import oblavio.com.education.databinding.ActivityPlayRecordDetailBinding
import oblavio.com.education.model.PlayRecordItem
import oblavio.com.education.ui.fragment.PlayRecordIntroductionFragment
import oblavio.com.education.ui.fragment.PlayRecordListFragment
import oblavio.com.education.ui.presenter.PlayRecordPresenter
import oblavio.com.education.ui.view.IPlayRecordActivity
import oblavio.com.education.utils.UIUtils
import oblavio.com.education.utils.player.AbsIjkActivity
import oblavio.com.education.utils.player.IjkVideoView
import oblavio.com.education.utils.view.AppBarStateChangeListener
import oblavio.com.education.utils.PLAY_RECORD_NOTIFY

/**
 * 直播详情
 */
class PlayRecordDetailsActivity : AbsIjkActivity<PlayRecordPresenter,ActivityPlayRecordDetailBinding>()
                                  , IPlayRecordActivity {

    /**
     * Read from the "id" extra; passed on with toString(), so a null id reaches the presenter as
     * the text "null".
     */
    private var mId:String?=null

    /**
     * Files of the record (info.cycles), searched in list order by autoNextPlayUrl.
     */
    private var mPlayFile: ArrayList<PlayRecordItem.File>?=null

    /**
     * URL currently playing; autoNextPlayUrl matches it against each file's videlUrl to find the
     * one that follows.
     */
    private var mCurrentPlayUrl:String?="" //判断当前一用户点击的地址和自动 +1 的地址

    private var mCurrentPlayName:String?="" //当前播放的视频名称

    /**
     * Index 0 is the introduction page and index 1 the list page; this order must match the tab
     * order and the casts in obtainRecord and onEvent.
     */
    val fragment = arrayOf(PlayRecordIntroductionFragment() as IView,//线上直播简介
        PlayRecordListFragment() as IView) // 全部视频

    override fun getLayoutId() = R.layout.activity_play_record_detail

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyStatusBarWhite()
        applyStatusMargin(mBinding.mToolbar)
        mId = intent.getStringExtra("id")
        // showEmpty does not stop onCreate, so the setup and the request at the end still run with
        // the empty id.
        if (TextUtils.isEmpty(mId)) showEmpty()
        // apply returns the title bar itself, so the ?: return only fires when mTitlebar is null
        // and skips all remaining setup.
        mTitlebar?.apply {
            setBackgroundColor(Color.TRANSPARENT)
            addLeftBackImageButton().setOnClickListener { finish() }
        } ?: return
        mBinding.mAppbarLayout.addOnOffsetChangedListener(object :AppBarStateChangeListener(){
            override fun onStateChanged(
                appBarLayout: AppBarLayout,
                state: AppBarStateChangeListener.State
            ) {
                // Collapsed copies the header title and subtitle into the bar, swaps the back icon
                // and darkens the status bar; expanded clears them and restores the light look;
                // other states change nothing.
                when(state){
                    AppBarStateChangeListener.State.COLLAPSED -> {
                        mTitlebar?.apply {
                            setTitle(mBinding.header.mTvTitle.text.toString())
                            setSubTitle(mBinding.header.mTvSubTitle.text.toString())
                            removeAllLeftViews()
                            addLeftImageButton(R.mipmap.ic_nav_back,-1).setOnClickListener { finish() }
                            applyStatusBarBlack()
                        }
                    }
                    AppBarStateChangeListener.State.EXPANDED -> {
                        mTitlebar?.apply {
                            setTitle("")
                            setSubTitle("")
                            removeAllLeftViews()
                            addLeftImageButton(R.drawable.qmui_icon_topbar_back,-1).setOnClickListener { finish() }
                            applyStatusBarWhite()
                        }
                    }
                    else -> {
                    }
                }
            }
        })

        mBinding.mRefreshLayout.setOnMultiPurposeListener(object: SimpleMultiPurposeListener(){
            override fun onHeaderMoving(
                header: RefreshHeader?,
                isDragging: Boolean,
                percent: Float,
                offset: Int,
                headerHeight: Int,
                maxDragHeight: Int
            ) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, maxDragHeight)
                // Fades the bar as the header is pulled: percent 0 gives alpha 1, 0.5 gives 0.5,
                // and 1 or more gives 0.
                mTitlebar!!.apply {  alpha = 1 - minOf(percent,1f)  }
            }
        })

        mBinding.mRefreshLayout.setOnRefreshListener {
            // Playback is paused or stopped first so the reloaded record's video replaces it.
            pauseOrStop()
            mPresenter.obtainPlayRecord(mId.toString(),this)
        }

        // After recreation the fragment manager restores the pages itself, so the array is
        // pointed at those instances instead of the new unattached ones.
        supportFragmentManager.fragments.forEach { f ->
            when (f) {
                is PlayRecordIntroductionFragment -> fragment[0] = f as IView
                is PlayRecordListFragment -> fragment[1] = f as IView
            }
        }

        mBinding.mPager.apply {
            // With a limit of 2 both pages stay created, so obtainRecord can push data into either
            // one before it is shown.
            offscreenPageLimit = fragment.size
            adapter = object: FragmentPagerAdapter(supportFragmentManager){
                // Returns the array entries, which the loop above has pointed at the restored
                // instances.
                override fun getItem(position: Int)= fragment[position] as Fragment
                override fun getCount()= fragment.size
            }
        }

        mBinding.mTab.apply {
            // Clears earlier tabs; the two tabs added below must stay in fragment-array order.
            reset()
            val drawable = ContextCompat.getDrawable(context, R.drawable.bg_indicator_gradient)
            setIndicator(QMUITabIndicator(drawable!!, false, false))
            setMode(QMUITabSegment.MODE_FIXED)
            val builder = tabBuilder()
            addTab(UIUtils.getTab(this@PlayRecordDetailsActivity,builder,R.string.play_record_living_intruduction))
            addTab(UIUtils.getTab(this@PlayRecordDetailsActivity,tabBuilder(),R.string.play_record_video_list))
            notifyDataChanged()
            setupWithViewPager(mBinding.mPager,false)
            // Returning true marks the click as handled after the tab is selected here.
            setOnTabClickListener { _, index ->
                selectTab(index)
                return@setOnTabClickListener true
            }
        }

        // First load; the result comes back through obtainRecord.
        mPresenter.obtainPlayRecord(mId.toString(),this)
    }

    override fun obtainRecord(info: PlayRecordItem) {
        // Ends the refresh spinner for both the first load and pull-to-refresh.
        mBinding.mRefreshLayout?.finishRefresh()
        val coverImg = ImageView(this).apply {
            this.scaleType = ImageView.ScaleType.CENTER_CROP
            show(info.img)
        }
        // The cover image is handed to the player along with the URL, an empty string when
        // videoUrl is null.
        mBinding.header.mIjkPlayer.setVideoParam(coverImg,info.videoUrl?:"","",true)
        toggleForward(true)

        // Resets to the record's main video: no name, current URL set to videoUrl, and empty lists
        // passed to loadVideoSrtItems.
        mCurrentPlayName = ""
        mCurrentPlayUrl = info.videoUrl
        loadVideoSrtItems(mutableListOf(),mutableListOf<Any>())
        changePlayUrl(mCurrentPlayUrl?:"","",0f)
        mBinding.header.mTvTitle.text = info.title
        mBinding.header.mTvSubTitle.text = info.subTitle
        // Stored so a completed video can be followed by the next entry of cycles.
        mPlayFile = info.cycles
        mCurrentPlayUrl =info.videoUrl
        (fragment[0] as PlayRecordIntroductionFragment).loadData(info.h5Contain)
        (fragment[1] as PlayRecordListFragment).setPlayRecordList(info.cycles)
    }

    /**
     * Linear search for the current URL: with files [A, B, C] and B playing it sets the name to
     * C's and returns C's URL; with C playing, an unmatched or empty URL, or no list, it returns
     * null.
     */
    private fun autoNextPlayUrl():String?{
        mPlayFile?.let {
            if (TextUtils.isEmpty(mCurrentPlayUrl)) return null
            for (i in 0 until it.size){
                if (it[i].videlUrl == mCurrentPlayUrl && i < it.size -1) {
                    mCurrentPlayName = it[i+1].videoName
                    return it[i + 1].videlUrl
                }
            }
        }
        return null
    }

    /**
     * Posts to the UI thread so the player's state watcher can call it; hiding the bar also sets
     * the window fullscreen and showing it clears that flag.
     */
    private fun titleVisible(isVisible:Boolean){
        runOnUiThread {
            mTitlebar?.visibility = if (isVisible) View.VISIBLE else View.GONE
            if (isVisible) {
                window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            } else {
                window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
        }
    }

    override fun <T> onEvent(event: Event<T>?) {
        super.onEvent(event)
        when(event?.code){
            PLAY_RECORD_NOTIFY ->{
                // The cast throws if the event carries anything other than a non-null
                // PlayRecordItem.File.
                val data = event?.data as PlayRecordItem.File
                var videoName   = data.videoName
                val videoUrl  = data.videlUrl
                if (!TextUtils.isEmpty(videoUrl)) {
                    // A new watcher is registered each time a list item is chosen, before the URL
                    // changes.
                    watchState { state, _ ->
                        when(state){
                            IjkVideoView.VideoControl.PlayState.Playing ->{
                                mPlayerIsPaying = true
                                // While playing, the pager jumps back to the introduction page and
                                // the title bar is hidden.
                                if (mBinding.mPager.currentItem != 0) mBinding.mPager.currentItem = 0
                                titleVisible(false)
                            }
                            IjkVideoView.VideoControl.PlayState.Pause ->{
                                mPlayerIsPaying = false
                                titleVisible(true)
                            }
                            IjkVideoView.VideoControl.PlayState.Complete -> {
                                titleVisible(true)
                                // On completion the next file in mPlayFile is looked up from
                                // mCurrentPlayUrl; nothing happens when it is the last one.
                                val autoPlayUrl = autoNextPlayUrl()
                                if (!TextUtils.isEmpty(autoPlayUrl)) {
                                    // Plays the next file under its name and passes its URL to the
                                    // list page through changePlaytoOther.
                                    changePlayUrl(autoPlayUrl?:"",mCurrentPlayName?:"",0f)
                                    (fragment[1] as PlayRecordListFragment).changePlaytoOther(autoPlayUrl)
                                }
                            }
                            IjkVideoView.VideoControl.PlayState.Error ->{
                                titleVisible(true)
                            }
                            else -> {
                            }
                        }
                    }

                    // Stored so a later completion searches onward from the chosen file.
                    mCurrentPlayUrl = videoUrl
                    mCurrentPlayName = videoName
                    changePlayUrl(mCurrentPlayUrl?:"",videoName?:"",0f)

                }
            }
            // Acts only while playing: pauses and shows the tip dialog, where continue resumes
            // playback and cancel leaves it paused.
            4080 ->
                if (mPlayerIsPaying) {
                    togglePlayPause(false)
                    showTipDialog(
                        "",
                        getString(R.string.study_mobile_net_tip),
                        DialogBtnItem(getString(R.string.my_study_exam_dialog_continue), { togglePlayPause(true) }),
                        DialogBtnItem(getString(R.string.my_basic_nick_dialog_cancel), { }))
                }
            else -> {
            }
        }
    }
}
