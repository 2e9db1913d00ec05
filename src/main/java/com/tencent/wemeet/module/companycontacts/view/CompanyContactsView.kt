/*
 * Hosts the company contacts pages as a stack of fragments inside this layout and relays user
 * actions and back presses to its view model. Inflation adds the root ArchFragment and
 * navigateSearchPage pushes a SearchFragment; both go through addFragment, which commits to the
 * activity's support fragment manager and raises pageStackSize, while popPage is the only place
 * that lowers it. fromPage, read from the XML attribute or set by the view model, decides whether
 * back at the root is left to the host and whether router parameters are sent when the view model
 * attaches or state is restored. View model property callbacks drive the header, the invite list
 * and the new-meeting button.
 */
package com.tencent.wemeet.module.companycontacts.view

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.companycontacts.R
import com.tencent.wemeet.module.companycontacts.binding.CompanyContactsViewBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.activity
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.util.KeyboardHelper
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

@WemeetModule(name = "company_contacts")
class CompanyContactsView : ConstraintLayout, MVVMStatefulView, CompanyContactsNavigator {
    companion object

    /**
     * Last level reported by the view model through onArchLevelChanged; checkArchLevel sends its
     * event only while this is 0.
     */
    private var archLevel = 0

    /**
     * Count of pages this view has pushed, kept by hand rather than read from the fragment
     * manager: addFragment raises it and popPage lowers it, never below 1 once the root page is
     * added.
     */
    private var pageStackSize = 0
    internal val binding = CompanyContactsViewBinding.inflate(LayoutInflater.from(context), this)

    override val viewModelMetadata: ViewModelMetadata
        get() = ViewModelMetadata.of(514697214)

    /**
     * Resolved while the view is constructed and used only in log messages and the error text.
     */
    private val activityName = activity.javaClass.simpleName

    // 页面来源：0 为默认，1 为首页tab
    private var fromPage = 0

    // 是否需要向ViewModel下发路由参数
    private var enableRouterParams = false

    /**
     * Reads from_page from XML: the home-tab string gives 1, an empty or missing value gives 0,
     * and any other value throws, so a layout with an unknown value fails at inflation. For
     * example, from_page set to the home-tab string gives fromPage 1 and enableRouterParams true.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        var fromPage = 0
        attrs?.let {
            val ta = context.obtainStyledAttributes(it, R.styleable.WMCompanyContactsView)
            val fromPageString = ta.getString(R.styleable.WMCompanyContactsView_from_page)
            fromPage = when (fromPageString) {
                context.getString(R.string.wm_company_contacts_from_page_home_tab) -> {
                    1
                }

                "" -> {
                    0
                }

                null -> {
                    0
                }

                else -> {
                    throw IllegalStateException("activity = $activityName, fromPage = $fromPageString")
                }
            }

            // Recycled inside the let because the typed array exists only when attrs is non-null.
            ta.recycle()
        }
        this.fromPage = fromPage
        // Only the home-tab source has parameters to send; sendRouterParams clears this flag after
        // its send.
        enableRouterParams = fromPage == 1
        LoggerHolder.log(6, LogTag.DEFAULT.name, "activity = $activityName, hashCode = ${hashCode()}, fromPage = $fromPage", null, "unknown_file", "unknown_method", 0)
    }

    /**
     * Close and new-meeting clicks go straight to the view model, while back runs the same logic
     * as the system back key.
     */
    private fun initView() {
        binding.backIcon.setOnThrottleClickListener { view ->
            LoggerHolder.log(6, LogTag.DEFAULT.name, "", null, "unknown_file", "unknown_method", 0)
            handleBackPressed()
        }
        binding.closeIcon.setOnThrottleClickListener { view ->
            LoggerHolder.log(6, LogTag.DEFAULT.name, "", null, "unknown_file", "unknown_method", 0)
            viewModel.handle(205858)
        }
        binding.newMeetingText.setOnThrottleClickListener { view ->
            LoggerHolder.log(6, LogTag.DEFAULT.name, "", null, "unknown_file", "unknown_method", 0)
            viewModel.handle(1025829)
        }
    }

    /**
     * Requires the host to be an AppCompatActivity; the pages live in that activity's support
     * fragment manager, not in a child manager.
     */
    private fun getFragmentManager(): FragmentManager {
        return (activity as AppCompatActivity).supportFragmentManager
    }

    /**
     * Sends fromPage to the view model at most once per arming: the flag is cleared before the
     * call, and while fromPage is 0 nothing is sent and the flag stays set for a later call.
     */
    private fun sendRouterParams() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "activity = $activityName, enableRouterParams = $enableRouterParams, fromPage = $fromPage", null, "unknown_file", "unknown_method", 0)
        if (enableRouterParams) {
            if (fromPage != 0) {
                enableRouterParams = false
                viewModel.handle(617772, Variant.ofMap(
                    "ContactsSetRouterParamsFields_kIntegerRouterParamsFromPage" to fromPage
                ))
            }
        }
    }

    /**
     * Sends its event only when the view model has reported level 0 and the source is not the
     * default; e.g. archLevel 0 with fromPage 1 sends it, archLevel 2 with fromPage 1 does not.
     */
    override fun checkArchLevel() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "archLevel = $archLevel, fromPage = $fromPage", null, "unknown_file", "unknown_method", 0)
        if (archLevel == 0 && fromPage != 0) {
            viewModel.handle(727243)
        }
    }

    /**
     * Listeners and the root page are set up once the XML children exist; showHomeFragment brings
     * pageStackSize to 1.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        initView()
        showHomeFragment()
    }

    /**
     * Each page is added over the previous one rather than replacing it, and recorded on the back
     * stack under one shared name. The same enter and exit animations serve both push and pop.
     */
    private fun addFragment(fragment: Fragment) {
        val transaction = getFragmentManager().beginTransaction()
        transaction.setTransition(FragmentTransaction.TRANSIT_NONE)
        val enterAnim = R.anim.wm_company_contacts_enter_left
        val exitAnim = R.anim.wm_company_contacts_exit_left
        transaction.setCustomAnimations(enterAnim, exitAnim, enterAnim, exitAnim)
        transaction.add(R.id.flFragmentContainer, fragment)
        transaction.addToBackStack(CompanyContactsView::class.java.simpleName)
        // commitAllowingStateLoss lets a page be pushed even after the activity has saved its
        // state; the counter is raised at once although the commit runs later, so pageStackSize
        // can briefly lead the fragment list.
        transaction.commitAllowingStateLoss()
        pageStackSize++
        LoggerHolder.log(6, LogTag.DEFAULT.name, "pageStackSize = $pageStackSize", null, "unknown_file", "unknown_method", 0)
    }

    /**
     * At the root page the view model decides what back means instead of popping; deeper pages are
     * popped locally.
     */
    private fun handleBack() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "", null, "unknown_file", "unknown_method", 0)
        if (pageStackSize == 1) {
            viewModel.handle(940827)
        } else {
            popPage()
        }
    }

    // 自己记录fragment栈大小，栈中多于一个页面时才弹出
    private fun popPage() {
        // Pops only above the root so the home page stays; the counter is lowered before
        // popBackStack, which runs asynchronously.
        LoggerHolder.log(6, LogTag.DEFAULT.name, "pageStackSize = $pageStackSize", null, "unknown_file", "unknown_method", 0)
        if (pageStackSize > 1) {
            pageStackSize--
            getFragmentManager().popBackStack()
        }
    }

    /**
     * Only start and stop are forwarded, so the safety view follows the activity's visible
     * lifecycle.
     */
    override fun onActivityLifecycleEvent(event: Lifecycle.Event) {
        super.onActivityLifecycleEvent(event)
        when (event) {
            Lifecycle.Event.ON_START -> onStart()
            Lifecycle.Event.ON_STOP -> onStop()
            else -> {}
        }
    }

    private fun onStart() {
        binding.safetyView.onStart()
    }

    private fun onStop() {
        binding.safetyView.onStop()
    }

    /**
     * Restores what onSaveInstanceState wrote. A non-Bundle state came from the plain path used
     * for fromPage 0 and is passed through unchanged; a Bundle carries the parent state under
     * super_state and the page source under from_page.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state !is Bundle) {
            LoggerHolder.log(1, LogTag.DEFAULT.name, "activity = $activityName, fromPage = $fromPage", null, "unknown_file", "unknown_method", 0)
            super.onRestoreInstanceState(state)
            return
        }
        // Falls back to the current fromPage when the key is absent.
        val fromPage = state.getInt("from_page", fromPage)
        super.onRestoreInstanceState(state.getParcelable("super_state"))
        // A restored source of 0 leaves the current fields as they are.
        if (fromPage == 0) {
            LoggerHolder.log(1, LogTag.DEFAULT.name, "activity = $activityName, this.fromPage = ${this.fromPage}, fromPage = $fromPage", null, "unknown_file", "unknown_method", 0)
            return
        }
        LoggerHolder.log(6, LogTag.DEFAULT.name, "activity = $activityName, this.fromPage = ${this.fromPage}, fromPage = $fromPage", null, "unknown_file", "unknown_method", 0)
        // Resends router parameters when the restored source differs or a send is still pending;
        // e.g. this.fromPage 0 and restored 1 sets fromPage to 1, arms the flag and sends, while
        // equal values with the flag already cleared send nothing.
        if (this.fromPage != fromPage || enableRouterParams) {
            this.fromPage = fromPage
            this.enableRouterParams = true
            sendRouterParams()
        }
    }

    /**
     * Only a non-default source needs saving, so fromPage 0 returns the parent state unwrapped;
     * otherwise it is wrapped in a Bundle that onRestoreInstanceState unpacks.
     */
    override fun onSaveInstanceState(): Parcelable? {
        if (fromPage == 0) {
            LoggerHolder.log(1, LogTag.DEFAULT.name, "activity = $activityName, fromPage = $fromPage", null, "unknown_file", "unknown_method", 0)
            return super.onSaveInstanceState()
        }
        LoggerHolder.log(6, LogTag.DEFAULT.name, "activity = $activityName, fromPage = $fromPage", null, "unknown_file", "unknown_method", 0)
        val superState = super.onSaveInstanceState()
        val bundle = Bundle()
        bundle.putParcelable("super_state", superState)
        bundle.putInt("from_page", fromPage)
        return bundle
    }

    /**
     * Screenshot detection follows selection; deselecting also hides the soft keyboard attached to
     * this view.
     */
    fun updateSelected(selected: Boolean) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "selected = $selected", null, "unknown_file", "unknown_method", 0)
        binding.safetyView.screenshotDetectEnable = selected
        if (!selected) {
            KeyboardHelper.hideKeyboardFromView(this)
        }
    }

    /**
     * Returns true when the press is consumed here. The top page is the last ContactsPage in the
     * activity's fragment list; a root page opened from the home tab returns false so the host
     * handles back. An ArchFragment goes through handleBack, a SearchFragment is cleared and
     * popped, and any other page or none returns false.
     */
    fun handleBackPressed(): Boolean {
        val fragmentList: List<Fragment> = getFragmentManager().fragments
        val lastFragment: Fragment? = fragmentList.findLast { fragment -> fragment is ContactsPage }
        LoggerHolder.log(6, LogTag.DEFAULT.name, "activity = $activityName, lastFragment = ${lastFragment?.javaClass?.simpleName}, hashCode = ${lastFragment?.hashCode()}", null, "unknown_file", "unknown_method", 0)
        LoggerHolder.log(6, LogTag.DEFAULT.name, "pageStackSize = $pageStackSize, fromPage = $fromPage", null, "unknown_file", "unknown_method", 0)
        if (pageStackSize == 1 && fromPage == 1) {
            // fragment栈只剩一个页面并且来源是首页tab时不拦截返回
            return false
        }
        // 自行处理fragment的回退
        if (lastFragment is ArchFragment) {
            handleBack()
            return true
        } else if (lastFragment is SearchFragment) {
            closeSearchPage(lastFragment)
            return true
        }
        return false
    }

    override fun onViewModelCreated(model: StatefulViewModel) {
        super.onViewModelCreated(model)
    }

    /**
     * Router parameters need an attached view model, so the pending send is tried on each attach;
     * once the flag is cleared, later attaches send nothing.
     */
    override fun onViewModelAttached(vm: StatefulViewModel) {
        super.onViewModelAttached(vm)
        LoggerHolder.log(6, LogTag.DEFAULT.name, "activity = $activityName, fromPage = $fromPage", null, "unknown_file", "unknown_method", 0)
        sendRouterParams()
    }

    override fun onViewModelDetached() {
        super.onViewModelDetached()
        LoggerHolder.log(6, LogTag.DEFAULT.name, "activity = $activityName, fromPage = $fromPage", null, "unknown_file", "unknown_method", 0)
    }

    @Suppress("unused")
    @VMProperty(name = 1027580)
    fun onArchLevelChanged(level: Int) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "level = $level", null, "unknown_file", "unknown_method", 0)
        archLevel = level
    }

    @Suppress("unused")
    @VMProperty(name = 287399)
    fun onUILayout(data: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "data = $data", null, "unknown_file", "unknown_method", 0)
        binding.bottomInviteList.visibility =
            if (data.getBoolean("ContactsUILayoutFields_kBooleanLayoutInviteListVisible")) View.VISIBLE else View.GONE
    }

    @Suppress("unused")
    @VMProperty(name = 1027451)
    fun onHeaderBar(data: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "data = $data", null, "unknown_file", "unknown_method", 0)
        binding.headBar.visibility =
            if (data.getBoolean("ContactsHeaderBarFields_kBooleanBarVisible")) View.VISIBLE else View.GONE
        binding.headTitle.text = data.getString("ContactsHeaderBarFields_kStringTitleText")
        binding.backIcon.visibility =
            if (data.getBoolean("ContactsHeaderBarFields_kBooleanBackBtnVisible")) View.VISIBLE else View.GONE
        binding.closeIcon.visibility =
            if (data.getBoolean("ContactsHeaderBarFields_kBooleanCloseBtnVisible")) View.VISIBLE else View.GONE
    }

    @Suppress("unused")
    @VMProperty(name = 1003323)
    fun onNewMeetingBtn(data: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "data = $data", null, "unknown_file", "unknown_method", 0)
        binding.newMeetingText.visibility =
            if (data.getBoolean("ContactsNewMeetingBtnFields_kBooleanBtnVisible")) View.VISIBLE else View.GONE
        binding.newMeetingText.isEnabled = !data.getBoolean("ContactsNewMeetingBtnFields_kBooleanBtnDisable")
        binding.newMeetingText.text = data.getString("ContactsNewMeetingBtnFields_kStringBtnText")
    }

    @Suppress("unused")
    @VMProperty(name = 472839)
    fun onPopToRootView() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "pageStackSize = $pageStackSize", null, "unknown_file", "unknown_method", 0)
        while (pageStackSize > 1) popPage()
    }

    @Suppress("unused")
    @VMProperty(name = 788216)
    fun onFrameChanged(data: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "data = $data", null, "unknown_file", "unknown_method", 0)
        fromPage = data.getInt("ContactsFrameFields_kIntegerFromPage")
    }

    /**
     * Clears the search state first, then pops the search page off the stack.
     */
    private fun closeSearchPage(lastFragment: SearchFragment) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "", null, "unknown_file", "unknown_method", 0)
        lastFragment.clearSearch()
        popPage()
    }

    /**
     * Root page; this view is set as its controller so the page can call back into the navigator
     * methods.
     */
    override fun showHomeFragment() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "", null, "unknown_file", "unknown_method", 0)
        val homePage: ContactsPage = ArchFragment()
        homePage.contactsPageCtrl = this
        addFragment(homePage)
    }

    /**
     * Pushes a search page wired to this view; its close callback sends the same view model event
     * as the header close button.
     */
    override fun navigateSearchPage() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "", null, "unknown_file", "unknown_method", 0)
        val searchFragment = SearchFragment().apply {
            contactsPageCtrl = this@CompanyContactsView
            // The keyboard height becomes the bottom margin of the page container.
            softInputHeightCallback = SearchPageHeightCallback(this@CompanyContactsView)
            closeCallback = {
                LoggerHolder.log(6, LogTag.DEFAULT.name, "", null, "unknown_file", "unknown_method", 0)
                this@CompanyContactsView.viewModel.handle(205858)
            }
        }
        addFragment(searchFragment)
    }
}
