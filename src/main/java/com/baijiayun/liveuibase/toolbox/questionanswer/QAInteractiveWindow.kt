/*
 * Hosts a floating question-and-answer window: a tab strip over a pager of QADetailFragment pages,
 * a send button that opens a question dialog, and an exit button. setViewMode must be called
 * first, because it stores the RouterViewModel, marks the panel open and runs init, which binds
 * the views and builds the pager. Init also registers LiveData observers on qaLifeCycleOwner for
 * the "new published" tip and for jumps to the user's own list, and it subscribes to question-ban
 * status. The send dialog is shown through fragmentManager under a per-instance tag, and that tag
 * is used again to remove it on dismissal. onDestroy clears the open flag, the pager listeners and
 * the ban subscription; it uses the lateinit viewPager, which only init assigns.
 */
package com.baijiayun.liveuibase.toolbox.questionanswer

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.bjyutils.screen.DisplayUtils
import com.baijiayun.livebase.base.BaseDialogFragment
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BaseWindow
import com.baijiayun.liveuibase.viewmodel.RouterViewModel
import com.google.android.material.tabs.TabLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class QAInteractiveWindow(val context: Context, val fragmentManager: FragmentManager, private val qaLifeCycleOwner: LifecycleOwner) :
    BaseWindow(context) {

    /**
     * Created on the first send click and reused afterwards, so each window holds at most one
     * question dialog.
     */
    private var questionSendFragment: BaseDialogFragment? = null
    lateinit var viewPager: ViewPager
    lateinit var tablayout: TabLayout
    /**
     * Stays null until setViewMode runs. While it is null, isAdmin returns false and every
     * observer registration below is skipped.
     */
    private var viewModel: RouterViewModel? = null
    /**
     * Assigned only in the two-tab layout. In the three-tab layout it stays null, so the tip
     * observer finds no view to update.
     */
    private var publishedTab: TabLayout.Tab? = null
    /**
     * Created in init and disposed in onDestroy.
     */
    private var forbidStatusDisposable: Disposable? = null

    fun setViewMode(routerViewModel: RouterViewModel) {
        this.viewModel = routerViewModel
        routerViewModel.qaOpen = true
        init(this.view)
    }

    /**
     * Comparing with == true makes a null view model or room count as not admin.
     */
    fun isAdmin(): Boolean {
        if (viewModel?.liveRoom?.isTeacherOrAssistant() == true) {
            return true
        }
        if (viewModel?.liveRoom?.isGroupTeacherOrAssistant() == true) {
            return true
        }
        return false
    }

    override fun onCreateView(context: Context?): View {
        needShowShadow = true
        val view = View.inflate(context, R.layout.fragment_qa_interactive, null)
        // Portrait mode uses the bigger-half-corner background and landscape uses the common
        // window background. init may replace either one for LiveEE rooms.
        if (DisplayUtils.isPortrait(context)) {
            view.background = ThemeDataUtil.getBiggerHalfCornerWindowBg(context)
        } else {
            view.background = ThemeDataUtil.getCommonWindowBg(context)
        }
        allowTouch = true

        return view
    }

    override fun onDestroy() {
        viewModel?.qaOpen = false
        viewPager.clearOnPageChangeListeners()
        RxUtils.dispose(forbidStatusDisposable)
        super.onDestroy()
    }

    /**
     * Teachers and assistants get three status tabs. Everyone else gets two: their own questions
     * and the published ones.
     */
    fun initViewpager(showThreeTabs: Boolean = false) {
        if (showThreeTabs) {
            val tabList = mutableListOf(
                QADetailFragment.newInstance(RouterViewModel.QATabStatus.ToAnswer),
                QADetailFragment.newInstance(RouterViewModel.QATabStatus.ToPublish),
                QADetailFragment.newInstance(RouterViewModel.QATabStatus.Published)
            )
            // With three pages, a limit of 2 keeps every page alive. From page 0, pages 1 and 2
            // are both retained.
            viewPager.offscreenPageLimit = 2
            viewPager.adapter = object : FragmentStatePagerAdapter(fragmentManager) {
                override fun getCount() = tabList.size
                override fun getPageTitle(position: Int): CharSequence {
                    return when (position) {
                        0 -> context?.resources?.getString(R.string.qa_to_answer) ?: ""
                        1 -> context?.resources?.getString(R.string.qa_to_publish) ?: ""
                        2 -> context?.resources?.getString(R.string.qa_published) ?: ""
                        else -> ""
                    }
                }

                // Returns fragments built once per call, rather than creating a new one for each
                // request.
                override fun getItem(position: Int) = tabList[position]
            }
            // Creates one tab for each adapter page, titled by getPageTitle.
            tablayout.setupWithViewPager(viewPager)
        } else {
            val tabList = mutableListOf(
                QADetailFragment.newInstance(RouterViewModel.QATabStatus.AllStatus),
                QADetailFragment.newInstance(RouterViewModel.QATabStatus.Published)
            )

            viewPager.adapter = object : FragmentStatePagerAdapter(fragmentManager) {
                override fun getCount() = tabList.size
                override fun getPageTitle(position: Int): CharSequence {
                    return when (position) {
                        0 -> context?.resources?.getString(R.string.live_qa_my_answer) ?: ""
                        1 -> context?.resources?.getString(R.string.live_qa_student_published) ?: ""
                        else -> ""
                    }
                }

                override fun getItem(position: Int) = tabList[position]
            }

            tablayout.setupWithViewPager(viewPager)
            // Index 1 is the published tab. Its custom layout carries the qa_tab_tip badge that
            // the observer below toggles.
            publishedTab = tablayout.getTabAt(1)
            publishedTab?.setCustomView(R.layout.bjy_layout_tab_qa)
            // The custom view replaces the default tab text, so its color has to be set here;
            // setTabTextColors does not reach it.
            publishedTab?.customView?.findViewById<TextView>(R.id.qa_tab_tv)?.setTextColor(ThemeDataUtil.getColorSelectWhite2MainText(context))
            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                    // Opening the published tab clears the flag, and through the observer this
                    // hides the tip.
                    if (position == 1) {
                        viewModel?.hasNewQaPublished?.value = false
                    }
                }
            })
        }

        // Show the "new" tip on the published tab only while that tab is not selected
        viewModel?.hasNewQaPublished?.observe(qaLifeCycleOwner, Observer {
            if (it != null) {
                val view = publishedTab?.customView?.findViewById<View>(R.id.qa_tab_tip)
                // Example: if the flag is true while tab 0 is selected, the tip is VISIBLE. If the
                // flag is true while tab 1 is selected, or the flag is false, it is INVISIBLE.
                view?.visibility = if (it && (publishedTab == null || !publishedTab!!.isSelected)) View.VISIBLE else View.INVISIBLE
            }
        })
    }

    /**
     * Must run before anything touches viewPager or tablayout, because both are lateinit and
     * assigned only here.
     */
    private fun init(view: View) {
        viewPager = view.findViewById(R.id.qa_viewpager)
        tablayout = view.findViewById(R.id.qa_tablayout)
        // Unselected tabs use the theme's main text color, and the selected tab uses white.
        tablayout.setTabTextColors(
            ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_main_text_color),
            Color.WHITE
        )
        // isAdmin decides the layout: true builds three tabs, false builds two.
        if (viewModel != null) {
            initViewpager(isAdmin())
        }
        viewModel?.let {
            // LiveEE rooms replace the background and pass whether the activity requested
            // landscape. The cast requires context to be an Activity.
            if (it.isLiveEE) {
                view.background =
                    ThemeDataUtil.getBiggerHalfCornerWindowBg(context, (context as Activity).requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
            }
        }
        val tvSend = view.findViewById<TextView>(R.id.send_qa_btn)
        tvSend.background = createSendButtonBackground()
        tvSend.setOnClickListener { onSendQuestionClick(it) }
        val tvExit = view.findViewById<ImageView>(R.id.qa_exit_tv)
        tvExit.setOnClickListener { onExitClick(it) }

        // For non-admins, a request to show their own list selects tab 0. The observer returns
        // early when that tab is already selected.
        viewModel?.action2MyQAList?.observe(qaLifeCycleOwner, Observer {
            if (it != null && !isAdmin()) {
                if (tablayout.tabCount > 1) {
                    tablayout.getTabAt(0)?.let { tab ->
                        if (tab.isSelected) return@Observer
                        tab.select()
                    }
                }
            }
        })

        viewModel?.let { model ->
            // Only students and visitors are affected by the question ban
            forbidStatusDisposable = model.liveRoom.toolBoxVM
                .observableOfQuestionForbidStatus
                .observeOn(AndroidSchedulers.mainThread())
                .filter {
                    // Teachers and assistants never get these events, so their button keeps its
                    // default text and stays enabled.
                    model.liveRoom.currentUser.type == LPConstants.LPUserType.Student || model.liveRoom.currentUser.type == LPConstants.LPUserType.Visitor
                }
                .subscribe {
                    // true means questions are banned: the button shows the ban tip and is
                    // disabled. false restores the normal tip and enables the button again.
                    tvSend.text = getString(if (it) R.string.live_qa_forbid_tip else R.string.live_qa_tip)
                    tvSend.isEnabled = !it
                }
        }
    }

    /**
     * Only the enabled state has a drawable. In the disabled state no entry matches, so the
     * StateListDrawable draws nothing.
     */
    private fun createSendButtonBackground(): Drawable {
        val drawable = StateListDrawable()

        drawable.addState(intArrayOf(android.R.attr.state_enabled), DrawableBuilder()
            .solidColor(ThemeDataUtil.getColorFromThemConfigByColorId(context, R.color.base_main_color_layer_10))
            .cornerRadius(context!!.resources!!.getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius))
            .strokeColor(ContextCompat.getColor(context!!, R.color.base_bg_stroke))
            .strokeWidth(1).build()
        )
        return drawable

    }

    private fun onSendQuestionClick(view: View?) {
        // The first click builds the fragment; every click shows it, but only while it is not
        // already added, so repeated taps never add it twice.
        if (questionSendFragment == null) {
            // Always created with the ToAnswer status.
            questionSendFragment = QuestionSendFragment.newInstance("generateQuestion", "", RouterViewModel.QATabStatus.ToAnswer)
        }
        if (!questionSendFragment!!.isAdded) {
            showFragment(questionSendFragment!!)
        }

    }

    private fun showFragment(dialogFragment: BaseDialogFragment) {
        // The tag joins the class name with the instance hash, so each dialog instance gets its
        // own tag. onFragmentDismissed builds the same string to find it.
        dialogFragment.show(fragmentManager.beginTransaction(), dialogFragment.javaClass.simpleName + dialogFragment.hashCode())
        // Runs the show transaction at once so the dialog exists on the next line. Without this,
        // dialog could still be null and the dismiss listener would be skipped.
        fragmentManager.executePendingTransactions()
        dialogFragment.dialog?.setOnDismissListener { dialogInterface -> onFragmentDismissed(dialogFragment, dialogInterface) }
    }

    private fun onFragmentDismissed(dialogFragment: BaseDialogFragment, dialog: DialogInterface) {
        // Looks the fragment up by the same tag that showFragment used. If no fragment is found,
        // an empty transaction is committed.
        val removeFragment = fragmentManager.findFragmentByTag(dialogFragment.javaClass.simpleName + dialogFragment.hashCode())
        val ft: FragmentTransaction = fragmentManager.beginTransaction()
        if (removeFragment != null) {
            ft.remove(removeFragment)
        }
        // Commits even after state has been saved, accepting that the removal may not survive a
        // state restore.
        ft.commitAllowingStateLoss()
    }

    private fun onExitClick(view: View?) {
        // Closing is left to routerListener; the window does not tear itself down here.
        routerListener.onDismissQAInteractive()
    }
}
