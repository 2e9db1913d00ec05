/*
 * Runs the main screen's logic: it builds a three-page pager with a custom bottom tab bar, and
 * issues the account, verification, certification, certificate, resume, ad and sign-in requests
 * the screen and its pages need. A typical request wraps an Api.IMPL call in defPolicy and
 * composes UoocTransformer. Its subscribe then hands the data to the view or a callback, and sends
 * errors to defThrowable or a parsed toast. Profile edits that succeed call getUserInfo, which
 * rewrites the shared AccountUtil.account and posts Refresh_UserInfo_Success. initTabs must run
 * before the tab and pager fields are read, and countDownTime shares the bp processor and the
 * isCountDowning flag across calls.
 */
package oblavio.com.education.ui.presenter

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.Log

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import chihane.jdaddressselector.AddressProvider
import chihane.jdaddressselector.AddressProvider.AddressReceiver
import chihane.jdaddressselector.model.City
import chihane.jdaddressselector.model.County
import chihane.jdaddressselector.model.Province
import chihane.jdaddressselector.model.Street

import com.flyco.roundview.RoundTextView
import com.github.library.utils.common.picker.ImagePicker
import com.github.library.utils.ext.bindToBehavior
import com.github.library.utils.ext.defPolicy
import com.github.library.utils.ext.defPolicy_last
import com.github.library.utils.ext.defThread
import com.github.library.utils.ext.getBehavior
import com.github.library.utils.ext.parse
import com.github.library.widget.java.InterceptViewpager
import com.qmuiteam.qmui.util.QMUIResHelper
import com.qmuiteam.qmui.widget.tab.QMUITabSegment
import com.pelnerix.mvp_core.base.BasePresenter
import com.pelnerix.mvp_core.base.interfaces.IView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers
import io.rx_cache2.EvictProvider

import java.io.File
import java.util.concurrent.TimeUnit

import oblavio.com.education.R
import oblavio.com.education.api.Api
import oblavio.com.education.api.ApiCacheProvider
import oblavio.com.education.api.ApiUtils
import oblavio.com.education.api.exception.UoocTransformer
import oblavio.com.education.api.request.SpalshADRequest
import oblavio.com.education.api.request.VersionData
import oblavio.com.education.model.AppAdItem
import oblavio.com.education.model.AuthenticationItem
import oblavio.com.education.model.MainMenuItem
import oblavio.com.education.model.MyResumeItem
import oblavio.com.education.ui.fragment.HomeMyFragment
import oblavio.com.education.ui.fragment.HomePageFragment
import oblavio.com.education.ui.fragment.ScheduleNewFragment
import oblavio.com.education.ui.view.IChangeStateColor
import oblavio.com.education.ui.view.IList
import oblavio.com.education.ui.view.IMainActivity
import oblavio.com.education.ui.widget.PrivacyRemindDialog
import oblavio.com.education.utils.AccountUtil
import oblavio.com.education.utils.alipay.AliValid
import oblavio.com.education.utils.MESSAGES_CENTER_MSGS_NUM
import oblavio.com.education.utils.Refresh_UserInfo_Success

/**
 * Bound to an IMainActivity view through BasePresenter. view() is cast to Context in several
 * places, so those paths need a view that is also a Context.
 */
class MainActivityPresenter : BasePresenter<IMainActivity>() {
    /**
     * Stored by initTabs. tab4 dereferences it with !!, so it must be set before tab4 runs.
     */
    var mSupportFragmentManager: FragmentManager? = null
    /**
     * Bottom tab bar given to initTabs. tab4 skips building tabs while it is null.
     */
    var mBottomTab: QMUITabSegment? = null
    /**
     * Pager given to initTabs. tab4 builds nothing at all while it is null.
     */
    var mPager: InterceptViewpager? = null

    /**
     * Entry point for the main screen's tabs. It stores the three widgets in fields and only then
     * calls tab4, because tab4 reads the fields rather than the parameters.
     */
    fun initTabs(mTabSegment: QMUITabSegment, pager: InterceptViewpager, supportFragmentManager: FragmentManager) {
        // ImagePicker is initialised with the current view before any tab is built.
        ImagePicker.init(view())
        mBottomTab = mTabSegment
        mPager = pager
        mSupportFragmentManager = supportFragmentManager
        tab4()
    }

    /**
     * Calls onChangeStateColor on the one element at tabIndex, and only if it implements
     * IChangeStateColor. For tabIndex 1 with the list from tab4, only ScheduleNewFragment is
     * asked. An index outside the list matches nothing, so nothing is called.
     */
    private fun changeFragmentStateColor(fs: ArrayList<*>, tabIndex: Int) {
        fs.forEachIndexed { index, any ->
            if (tabIndex == index) {
                (any as? IChangeStateColor)?.onChangeStateColor()
            }
        }
    }

    /**
     * Creates the three page fragments once and shares the same list between the adapter, the page
     * listener and the tab click listener. The index of a fragment in fs therefore has to match
     * the order in which the tabs are added below.
     */
    private fun tab4() {
        // The list is typed Any so that changeFragmentStateColor can test each element for
        // IChangeStateColor. getItem casts each element back to Fragment.
        val fs = arrayListOf<Any>(HomePageFragment(), ScheduleNewFragment(), HomeMyFragment())
        mPager?.let { pager ->
            pager.setNoScroll(true)
            // getItem returns the same prebuilt instance for a position every time instead of
            // creating a new fragment.
            pager.adapter = object : FragmentPagerAdapter(mSupportFragmentManager!!) {
                override fun getItem(position: Int): Fragment = fs[position] as Fragment

                override fun getCount(): Int = fs.size
            }
            // The limit of 4 is above the page count of 3. The pager therefore keeps every page
            // alive on either side of the current one, and switching tabs does not destroy the
            // other fragments.
            pager.offscreenPageLimit = 4
            // Only onPageSelected does work. It forwards the new position so that the page just
            // shown can update its state colour.
            pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageSelected(position: Int) {
                    changeFragmentStateColor(fs, position)
                }

                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }
            })
            // The tabs are built only when a tab bar was given. Without one, the pager still gets
            // its adapter and listener.
            mBottomTab?.let { bottomTab ->
                val mTabNormalColor: Int = QMUIResHelper.getAttrColor(bottomTab.context, R.attr.qmui_config_color_gray_6)
                val mTabSelectedColor = QMUIResHelper.getAttrColor(bottomTab.context, R.attr.qmui_config_color_blue)
                // reset clears any earlier tabs, so calling initTabs again does not stack
                // duplicate tabs.
                bottomTab.reset()
                // getDimension returns a float pixel size, and toInt truncates it. A value of
                // 36.75 px becomes 36. The same size is used for both the normal and the selected
                // text.
                val tabTitle = bottomTab.context.resources.getDimension(R.dimen.dm_12).toInt()
                val bottom1 = bottomTab.tabBuilder()
                        .setNormalDrawable(ContextCompat.getDrawable(bottomTab.context, R.mipmap.ic_tab_home_nor))
                        .setSelectedDrawable(ContextCompat.getDrawable(bottomTab.context, R.mipmap.ic_tab_home_sel))
                        .setColor(mTabNormalColor, mTabSelectedColor)
                        .setText(bottomTab.context.getString(R.string.ic_home))
                        .setTextSize(tabTitle, tabTitle)
                        .build(bottomTab.context)

                val bottom2 = bottomTab.tabBuilder()
                        .setNormalDrawable(ContextCompat.getDrawable(bottomTab.context, R.mipmap.ic_tab_kcb_nor))
                        .setSelectedDrawable(ContextCompat.getDrawable(bottomTab.context, R.mipmap.ic_tab_kcb_sel))
                        .setColor(mTabNormalColor, mTabSelectedColor)
                        .setText(bottomTab.context.getString(R.string.ic_schedule))
                        .setTextSize(tabTitle, tabTitle)
                        .build(bottomTab.context)


                val bottom3 = bottomTab.tabBuilder()
                        .setNormalDrawable(ContextCompat.getDrawable(bottomTab.context, R.mipmap.ic_tab_my_nor))
                        .setSelectedDrawable(ContextCompat.getDrawable(bottomTab.context, R.mipmap.ic_tab_my_sel))
                        .setColor(mTabNormalColor, mTabSelectedColor)
                        .setText(bottomTab.context.getString(R.string.ic_my))
                        .setTextSize(tabTitle, tabTitle)
                        .build(bottomTab.context)


                // The order in which tabs are added must match the order of fs: home page,
                // schedule, my page.
                bottomTab.addTab(bottom1)
                bottomTab.addTab(bottom2)
                bottomTab.addTab(bottom3)
                // A click first tells the view about the index, then selects the tab and refreshes
                // that page's colour itself. The listener returns true.
                bottomTab.setOnTabClickListener { _, index ->
                    Log.e("setOnTabClickListener", "setOnTabClickListener::$index")
                    view().onClickDealWithData(index)
                    bottomTab.selectTab(index)
                    changeFragmentStateColor(fs, index)
                    true
                }
                // notifyDataChanged lays out the tabs added above before the bar is linked to the
                // pager.
                bottomTab.notifyDataChanged()
                // The first false keeps the custom tabs built above instead of taking titles from
                // the adapter. The pager and the bar then stay in step in both directions.
                bottomTab.setupWithViewPager(mPager, false, false)
            }
        }
    }

    /**
     * Builds the side menu model from AccountUtil.account. updateNullMessage runs first, and the
     * account is read after it. The !! on avatar and nick requires both to be non-null at that
     * point; if either is null, a NullPointerException is thrown.
     */
    fun getLeftMenuItem(context: Context): MainMenuItem {
        AccountUtil.updateNullMessage(context)
        AccountUtil.account.apply {
            return MainMenuItem(avatar!!, nick!!, isLogin(), isAuth(), authDescription)
        }
    }

    /**
     * 显示用户协议对话框
     */
    fun showPrivacy(context: Context, complete: (agree: Boolean) -> Unit) {
        // The callback passed in is wrapped in a PrivacyCloseListener, and the dialog is shown at
        // once.
        PrivacyRemindDialog(context, PrivacyCloseListener(complete)).show()
    }


    /**
     * Set true on each tick while the count is above zero, and false when it reaches zero. Callers
     * can read it to tell whether a resend countdown is running.
     */
    var isCountDowning = false

    /**
     * Length of the resend countdown, in seconds.
     */
    val TOTAL_COUNT = 60//总时间

    /**
     * Passed to bindToBehavior for each countdown subscription. It is replaced with
     * getBehavior(bp) when the count reaches zero, so later countdowns bind to the new instance.
     */
    var bp: BehaviorProcessor<Boolean> = BehaviorProcessor.create()

    /**
     * Disables the button at once, then ticks once per second on the main thread. Because interval
     * starts at 0, the first tick, after one second, shows 60. The second shows 59, and the tick
     * with value 60 reaches 0 after 61 seconds and restores the button. view() is cast to Context
     * for the strings.
     */
    fun countDownTime(mSendCode: RoundTextView) {
        mSendCode.isEnabled = false
        defPolicy(Observable.interval(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread()))
                .bindToBehavior(bp)
                .subscribe {
                    // Seconds left. The tick value it = 15 gives 60 - 15 = 45, and that number is
                    // put into the already-sent text.
                    val currentTime = TOTAL_COUNT - it.toInt()
                    // At zero the button shows the resend text, becomes enabled again with its
                    // enabled colour, and the processor is swapped through getBehavior.
                    if (currentTime == 0) {
                        mSendCode.text = String.format((view() as Context).getString(R.string.my_study_exam_center_register_send_resend_code))
                        bp = getBehavior(bp)
                        mSendCode.isEnabled = true
                        mSendCode.setTextColor(Color.parseColor("#696969"))//设置为可点击
                        isCountDowning = false
                    } else {
                        mSendCode.text = String.format((view() as Context).getString(R.string.my_study_exam_center_register_send_already), currentTime.toString())
                        mSendCode.isEnabled = false
                        mSendCode.setTextColor(Color.parseColor("#8d8d92"))
                        isCountDowning = true
                    }
                }
    }

    /**
     * Turns the four-level address picker into a school, then college, then major chooser.
     * Provinces are schools, cities are the colleges of the chosen school, counties are the majors
     * of the chosen college, and streets are always empty. end runs after each level is delivered.
     * After a failed request only defThrowable is called, so the receiver gets nothing for that
     * level.
     */
    fun getSchoolAddressAdapter(end: () -> Unit): AddressProvider {
        return object : AddressProvider {
            override fun provideProvinces(addressReceiver: AddressReceiver<Province>) {
                // An empty list is sent at once, before the school request is made. The real list
                // is sent when the response arrives.
                addressReceiver.send(mutableListOf())
                this@MainActivityPresenter.defPolicy(Api.IMPL.getSchools())
                        .compose(UoocTransformer())
                        .subscribe({
                            it.let { response ->
                                val provinces = mutableListOf<Province>()
                                // When the response has no data, an empty list is still sent and
                                // end still runs.
                                response.data?.let { dataList ->
                                    with(dataList) {
                                        for (i in indices) {
                                            provinces.add(Province().apply {
                                                // Ids are the schools' server ids, and the picker
                                                // passes them back as provinceId to getColleges.
                                                id = get(i).id
                                                name = get(i).name
                                            })
                                        }
                                    }
                                }
                                addressReceiver.send(provinces)
                                end()
                            }
                        }, { view().defThrowable(it) })
            }

            override fun provideCitiesWith(provinceId: Int, addressReceiver: AddressReceiver<City>) {
                this@MainActivityPresenter.defPolicy(Api.IMPL.getColleges(provinceId))
                        .compose(UoocTransformer())
                        .subscribe({
                            it.let { response ->
                                val cities = mutableListOf<City>()
                                // Colleges are read from the colleges field of the response data,
                                // not from the data itself as for schools and majors.
                                response.data?.let { dataList ->
                                    with(dataList.colleges) {
                                        for (i in indices) {
                                            cities.add(City().apply {
                                                // Each id is the college's server id, and it is
                                                // passed on as cityId to getMajors.
                                                id = get(i).id
                                                name = get(i).name
                                            })
                                        }
                                    }
                                }
                                addressReceiver.send(cities)
                                end()
                            }
                        }, { view().defThrowable(it) })
            }

            override fun provideCountiesWith(cityId: Int, addressReceiver: AddressReceiver<County>) {
                this@MainActivityPresenter.defPolicy(Api.IMPL.getMajors(cityId))
                        .compose(UoocTransformer())
                        .subscribe({
                            it.let { response ->
                                val counties = mutableListOf<County>()
                                // Each major becomes a County, holding the major's id and name
                                // from the response.
                                response.data?.let { dataList ->
                                    with(dataList) {
                                        for (i in indices) {
                                            counties.add(County().apply {
                                                id = get(i).id
                                                name = get(i).name
                                            })
                                        }
                                    }
                                }
                                addressReceiver.send(counties)
                                end()
                            }
                        }, { view().defThrowable(it) })
            }

            /**
             * No fourth level exists. An empty street list is sent at once, without a request, and
             * end runs.
             */
            override fun provideStreetsWith(countyId: Int, addressReceiver: AddressReceiver<Street>) {
                addressReceiver.send(emptyList())
                end()
            }
        }
    }

    /**
     * 获取学校
     */
    fun getAuthSchoolList(iList: IList) {
        // Schools for the certification form. The response is passed to a GetAuthSchoolListSuccess
        // built for the given list view, and errors go to that same list view.
        defPolicy(Api.IMPL.getSchools())
                .compose(UoocTransformer())
                .subscribe({
                    it.let { response ->
                        GetAuthSchoolListSuccess(iList)(response)
                    }
                }, {
                    iList.defThrowable(it)
                })
    }

    /**
     * 获取学院
     */
    fun getAuthCollegeList(schoolId: Int, iList: IList) {
        // Same flow as getAuthSchoolList, for the colleges of schoolId, with the result handled by
        // GetAuthCollegeListSuccess.
        defPolicy(Api.IMPL.getColleges(schoolId))
                .compose(UoocTransformer())
                .subscribe({
                    it.let { response ->
                        GetAuthCollegeListSuccess(iList)(response)
                    }
                }, {
                    iList.defThrowable(it)
                })
    }

    /**
     * 获取专业
     */
    fun getAuthProfessionList(collegeId: Int, iList: IList) {
        // Same flow, for the majors of collegeId, with the result handled by
        // GetAuthProfessionListSuccess.
        defPolicy(Api.IMPL.getMajors(collegeId))
                .compose(UoocTransformer())
                .subscribe({
                    it.let { response ->
                        GetAuthProfessionListSuccess(iList)(response)
                    }
                }, {
                    iList.defThrowable(it)
                })
    }

    /**
     * 刷新Token
     */
    fun refreshUserToken() {
        // The result and any error are both dropped. The caller gets no signal either way.
        this@MainActivityPresenter.defPolicy(Api.IMPL.refreshToken())
                .compose(UoocTransformer())
                .subscribe({ }, {})
    }

    /**
     * 退出登录
     */
    fun logout() {
        // Success calls logoutSuccess. An error is first run through parse, and logoutError is
        // called from inside parse's block.
        defPolicy(Api.IMPL.logout())
                .compose(UoocTransformer())
                .subscribe({
                    view().logoutSuccess()
                }, {
                    it.parse {
                        view().logoutError()
                    }
                })
    }

    /**
     * 获取验证码
     */
    fun getVerifyCode(account: String, success: () -> Unit) {
        // AliValid.valid checks first. The code request runs inside its callback, whose three
        // arguments are ignored. The request always uses type 3. On success the order is: toast,
        // then the caller's success, then the countdown. mSendCodeView() must not be null here, or
        // !! throws.
        AliValid.valid(view().launcher()) { _, _, _ ->
            defPolicy(Api.IMPL.getCode(account, 3))
                    .compose(UoocTransformer())
                    .subscribe({
                        view().defToast((view() as Context).getString(R.string.verification_code_was_sent))
                        success()
                        countDownTime(view().mSendCodeView()!!)
                    }, {
                        view().defThrowable(it)
                    })
        }
    }

    /**
     * 注销账号
     */
    fun deleteAccount(verifyCode: String, success: () -> Unit) {
        // Calls the frozen endpoint with the code. The caller's callback runs only on success, and
        // a failure shows the parsed message as a toast.
        defPolicy(Api.IMPL.frozen(verifyCode))
                .compose(UoocTransformer())
                .subscribe({
                    success()
                }, { throwable ->
                    throwable.parse {
                        view().defToast(it)
                    }
                })
    }

    /**
     * 修改生日
     */
    fun updateBirth(birth: String, success: () -> Unit) {
        // The update methods from here down to updateCity share one flow: toast the server
        // message, run success, then call getUserInfo so that AccountUtil.account and listeners
        // pick up the change.
        defPolicy(Api.IMPL.updateUserInfoBirthday(birth))
                .compose(UoocTransformer())
                .subscribe({
                    it.let { response ->
                        view().defToast(response.message)
                        success()
                        getUserInfo()
                    }
                }, { throwable ->
                    throwable.parse {
                        view().defToast(it)
                    }
                })
    }


    /**
     * 修改头像
     */
    fun updateAvatar(avatar: String, success: () -> Unit) {
        defPolicy(Api.IMPL.updateUserInfoAvatar(avatar))
                .compose(UoocTransformer())
                .subscribe({
                    it.let { response ->
                        view().defToast(response.message)
                        success()
                        getUserInfo()
                    }
                }, { throwable ->
                    throwable.parse {
                        view().defToast(it)
                    }
                })
    }

    /**
     * 修改昵称
     */
    fun updateNick(nick: String, success: () -> Unit) {
        defPolicy(Api.IMPL.updateUserInfoNick(nick))
                .compose(UoocTransformer())
                .subscribe({
                    it.let { response ->
                        view().defToast(response.message)
                        success()
                        getUserInfo()
                    }
                }, { throwable ->
                    throwable.parse {
                        view().defToast(it)
                    }
                })
    }

    /**
     * 修改性别
     */
    fun updateGender(gender: Int, success: () -> Unit, failure: () -> Unit) {
        // Unlike the other updates, failure runs after the error toast. It is called from inside
        // parse's block, so the UI can restore the previous choice.
        defPolicy(Api.IMPL.updateUserInfoGender(gender))
                .compose(UoocTransformer())
                .subscribe({
                    it.let { response ->
                        view().defToast(response.message)
                        success()
                        getUserInfo()
                    }
                }, { throwable ->
                    throwable.parse {
                        view().defToast(it)
                        failure()
                    }
                })
    }

    /**
     * 修改城市
     */
    fun updateCity(province: Int, city: Int, success: () -> Unit) {
        // province and city are sent as ids. getUserInfo later stores the server's province_text
        // and city_text on the account.
        defPolicy(Api.IMPL.updateUserInfoPlace(province, city))
                .compose(UoocTransformer())
                .subscribe({
                    it.let { response ->
                        view().defToast(response.message)
                        success()
                        getUserInfo()
                    }
                }, { throwable ->
                    throwable.parse {
                        view().defToast(it)
                    }
                })
    }

    /**
     * 获取用户信息
     */
    fun getUserInfo() {
        // Copies the server profile into the shared AccountUtil.account. It marks the account as
        // logged in and posts Refresh_UserInfo_Success, then refreshes the account's fallbacks
        // with a Context taken from the view. Errors are ignored, and getUserInfoSuccess is called
        // only when the response has data.
        defPolicy(Api.IMPL.getUserInfo())
                .compose(UoocTransformer())
                .subscribe({
                    it.data?.let { user ->
                        AccountUtil.account.apply {
                            this.id = user.id
                            this.email = user.email
                            this.name = user.name
                            this.phone = user.phone
                            this.rawPhone = user.rawPhone
                            this.avatar = user.avatar
                            this.nick = user.nick
                            this.setAuth(user.is_identify)
                            // The identify codes are read as the code maps them: the first entry
                            // with 10 sets isStudent, and the first with 20 sets isTeacher.
                            val isStudent = user.identiInfo.firstOrNull { infoItem ->
                                infoItem.identify == 10
                            }
                            val isTeacher = user.identiInfo.firstOrNull { infoItem ->
                                infoItem.identify == 20
                            }
                            this.isStudent = isStudent != null
                            this.isTeacher = isTeacher != null
                            // authStatus comes only from the entry with code 10. With identiInfo =
                            // [{identify 20, status 1}], isStudent is false, isTeacher is true and
                            // authStatus is -1.
                            this.authStatus = isStudent?.status ?: -1

                            this.gender = user.gender
                            this.birthday = user.birthday
                            this.province = user.province_text
                            this.city = user.city_text
                            this.bind_qq = user.bind_qq
                            this.bind_weixin = user.bind_weixin
                            // Login is marked true here, and only after the user's fields above
                            // have been copied.
                            this.setLogin(true)
                            com.github.library.utils.eventbus.sendEvent(this@MainActivityPresenter, com.github.library.utils.eventbus.Event.obtain(Refresh_UserInfo_Success))
                            // Resolves a Context from the view. Activity is tested before the
                            // plain Context case. A Fragment yields its activity, which is null
                            // when the fragment is detached, and then updateNullMessage is
                            // skipped.
                            val context = when (view()) {
                                is Activity -> view() as Context
                                is Fragment -> (view() as Fragment).activity
                                is Context -> view() as Context
                                else -> null
                            }
                            context?.let {
                                AccountUtil.updateNullMessage(it)
                            }

                        }
                        view().getUserInfoSuccess()
                    }

                }, {
                })
    }

    /**
     * 获取用户认证信息
     */
    fun getAuthInfo() {
        // Only the first entry with identify 10 reaches getUserAuthInfoSuccess. When there is
        // none, or data is null, neither the success nor the error method of the view is called.
        defPolicy(Api.IMPL.getAuthInfo())
                .compose(UoocTransformer())
                .subscribe({
                    it.data?.firstOrNull { item ->
                        item.identify == 10
                    }?.let { userAuth ->
                        view().getUserAuthInfoSuccess(userAuth)
                    }
                }, {
                    // The toast and getUserAuthInfoError both run inside parse's block.
                    it.parse {
                        defToast(it)
                        view().getUserAuthInfoError()
                    }
                })
    }

    /**
     * 取消认证
     */
    fun removeAuth(success: () -> Unit) {
        // On success the profile reload is started before success runs, so the caller acts before
        // the new account fields arrive.
        defPolicy(Api.IMPL.removeAuth())
                .compose(UoocTransformer())
                .subscribe({
                    getUserInfo()
                    success()
                }, {
                    it.parse {
                        defToast(it)
                    }
                })
    }

    /**
     * 编辑
     */
    fun authEdit(college_id: Int, major_id: Int, success: () -> Unit) {
        // Calls authEdit with college_id and major_id. The caller's callback runs only on success,
        // and errors show the parsed toast.
        defPolicy(Api.IMPL.authEdit(college_id, major_id))
                .compose(UoocTransformer())
                .subscribe({
                    success()
                }, {
                    it.parse {
                        defToast(it)
                    }
                })
    }

    /**
     * 检查学号
     */
    fun checkUserNoExist(orgId: Int, userNo: String, success: (Boolean) -> Unit) {
        // The response's status flag goes straight to the caller. An error shows a toast, and
        // success is not called at all.
        defPolicy(Api.IMPL.checkUserNoExist(orgId, userNo))
                .compose(UoocTransformer())
                .subscribe({
                    it.let { response ->
                        success(response.status)
                    }
                }, { it.parse { defToast(it) } })
    }

    /**
     * 学员认证or教师
     */
    fun uploadAuthInfo(item: AuthenticationItem) {
        // Gender is taken from the account, not from the item. Its !! throws if the profile has
        // not been loaded. There is no success callback: callers learn of the result only through
        // the Refresh_UserInfo_Success event that getUserInfo posts.
        defPolicy(Api.IMPL.authSubmit(
                item.name, AccountUtil.account.gender!!, item.stuId, item.org_id, item.college_id,
                item.major_id, item.identify_card, item.email_or_phone, item.vcode, item.self
        ))
                .compose(UoocTransformer())
                .subscribe({
                    getUserInfo()
                }, {
                    it.parse { defToast(it) }
                })
    }


    /**
     * 发送验证码
     */
    fun sendValidCode(account: String, type: Int, success: () -> Unit) {
        // Same as getVerifyCode, but the type comes from the caller. The countdown starts before
        // success runs.
        AliValid.valid(view().launcher()) { _, _, _ ->
            defPolicy(Api.IMPL.getCode(account, type))
                    .compose(UoocTransformer())
                    .subscribe({
                        view().defToast((view() as Context).getString(R.string.verification_code_was_sent))
                        countDownTime(view().mSendCodeView()!!)
                        success()
                    }, {
                        it.parse { defToast(it) }
                    })
        }
    }

    /**
     * 解绑手机
     */
    fun clearPhoneBind(code: String, success: () -> Unit) {
        // Order on success: toast the server message, start the profile reload, then run success.
        defPolicy(Api.IMPL.clearPhone(code))
                .compose(UoocTransformer())
                .subscribe({
                    it.let { response ->
                        defToast(response.message)
                        getUserInfo()
                        success()
                    }
                }, { it.parse { defToast(it) } })
    }

    /**
     * 验证验证码
     */
    fun checkValidCode(account: String, code: String, type: Int, success: () -> Unit) {
        // Runs success only when the server accepts the code for the account and type. A rejected
        // code gives only a toast.
        defPolicy(Api.IMPL.checkCode(account, type, code))
                .compose(UoocTransformer())
                .subscribe({
                    success()
                }, { it.parse { defToast(it) } })
    }

    /**
     * 检查密码
     */
    fun checkPassword(password: String, success: () -> Unit, failure: () -> Unit) {
        // failure runs right after the toast, inside parse's block.
        defPolicy(Api.IMPL.checkPassword(password))
                .compose(UoocTransformer())
                .subscribe({
                    success()
                }, { it.parse { defToast(it);failure() } })
    }

    /**
     * 修改密码
     */
    fun modifyPassword(old: String, new: String, success: () -> Unit) {
        // Calls modifyPassword with the old and new passwords. success runs only on success, and
        // errors show the parsed toast.
        defPolicy(Api.IMPL.modifyPassword(old, new))
                .compose(UoocTransformer())
                .subscribe({
                    success()
                }, { it.parse { defToast(it) } })
    }

    /**
     * 修改手机号
     */
    fun modifyAccount(account: String, code: String, success: () -> Unit) {
        // Calls modifyAccount with the new account and its code. success runs only on success, and
        // errors show the parsed toast.
        defPolicy(Api.IMPL.modifyAccount(account, code))
                .compose(UoocTransformer())
                .subscribe({
                    success()
                }, { it.parse { defToast(it) } })
    }

    /**
     * 绑定第三方
     */
    fun bind(open_id: String, type: String, success: () -> Unit) {
        // Binds a third-party login to the account. The order on success is toast, callback, then
        // profile reload, so the bind flags on the account update after success runs.
        defPolicy(Api.IMPL.bind(open_id, type))
                .compose(UoocTransformer())
                .subscribe({
                    it.let { response ->
                        defToast(response.message)
                        success()
                        getUserInfo()
                    }
                }, { it.parse { defToast(it) } })
    }

    /**
     * 解绑第三方
     */
    fun unBind(type: String, success: (String) -> Unit) {
        // The type that was unbound is passed back to success, so one callback can serve several
        // types. No profile reload is done here.
        defPolicy(Api.IMPL.unBind(type))
                .compose(UoocTransformer())
                .subscribe({
                        view().defToast(it.message)
                        success(type)
                }, { it.parse { defToast(it) } })
    }

    /**
     * 获取未读消息数量
     */
    fun getUnreadCnt(iview: IMainActivity) {
        // The count is not returned to the caller. It is posted as a MESSAGES_CENTER_MSGS_NUM
        // event, only when the response has data. Errors are ignored.
        defPolicy(Api.IMPL.messagePrivateListData())
                .compose(UoocTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    it.let { response ->
                        if (response.data!=null) {
                            com.github.library.utils.eventbus.sendEvent(this@MainActivityPresenter, com.github.library.utils.eventbus.Event.obtain(MESSAGES_CENTER_MSGS_NUM, response.data))
                        }
                    }
                }, { })
    }

    /**
     * 获取证书列表
     */
    fun getMyCertList(view: IList, loadMode: Boolean) {
        // The certificate list goes to the given list view with the loadMode flag unchanged, on
        // the main thread.
        defPolicy(Api.IMPL.certificate())
                .compose(UoocTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    it.let { response ->
                        view.getListSuccess(response.data, loadMode)
                    }
                }, { view.defThrowable(it) })
    }

    /**
     * 申请证书
     */
    fun applyCertificate(view: IView, id: Int, cardID: String, phone: String,
                         province_id: Int, city_id: Int, address: String,
                         remark: String,
                         success: () -> Unit
    ) {
        // Calls applyCertificate with the given fields. Results are observed on the main thread.
        // success runs on success, and errors go to the given view rather than to view().
        defPolicy(Api.IMPL.applyCertificate(id, cardID, phone, province_id, city_id, address, remark))
                .compose(UoocTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    success()
                }, { view.defThrowable(it) })
    }

    /**
     * 获取开屏广告
     */
    fun getSplashAD(view: IView, success: (File, String) -> Unit) {
        // The view must also be a Context, since its cache directory holds the ad files.
        val cache = view as Context
        // The request goes through the cache provider. ApiUtils.isRxCacheEvict() decides whether a
        // cached reply is thrown away first.
        defPolicy(ApiCacheProvider.IMPL.getSplashAD(Api.IMPL.getSplashAD("app_splash"), EvictProvider(ApiUtils.isRxCacheEvict())))
                .compose(UoocTransformer())
                .subscribe({
                    it.let { response ->
                        response.data?.data?.app_splash?.takeIf { list ->
                            list.isNotEmpty()
                        }?.let { list ->
                            list[0].let { item ->
                                // the entry's id names the ad file (the model has no version field)
                                val time = item.activity1_id
                                // Only the first app_splash entry is used. Its file is looked for
                                // as cacheDir/<ad directory>/<activity1_id>: id 57 gives a file
                                // named 57 in that directory.
                                val adDirectory = File(cache.cacheDir, cache.getString(R.string.cache_path_directory_name_type_ad))
                                val adFile = File(adDirectory.path.plus(File.separator).plus(time))
                                // Nothing is downloaded here. success runs only when that file is
                                // already on disk. A missing file, an empty list or an error all
                                // end silently.
                                if (adFile.exists()) {
                                    success(adFile, item.activity1_app_h5_url)
                                }
                            }
                        }
                    }
                }, {
                })
    }


    /**
     * 每日签到
     */
    fun pointSignIn(iView: IView, success: () -> Unit) {
        // Here defPolicy wraps a request that already has UoocTransformer applied. On success the
        // callback runs before the server message is shown as a toast.
        defPolicy(Api.IMPL.pointSignIn().compose(UoocTransformer()))
                .subscribe({
                    it.let { response ->
                        success()
                        iView.defToast(response.message)
                    }
                }, { iView.defThrowable(it) })
    }

    /**
     * 每日签到 查询状态
     */
    fun MyScoreTaskNormal(success: (Boolean, Boolean) -> Unit) {
        // Looks for the daily task whose name equals the fixed string exactly. Its first argument
        // is that task's status, and its second is true when any daily task has status true. For
        // daily = [that task false, other true] it calls success(false, true). If no entry
        // matches, success is never called, while an error calls success(false, false).
        defPolicy(Api.IMPL.MyScoreTaskNormal().compose(UoocTransformer()))
                .subscribe({
                    it.let { response ->
                        response.data?.daily?.apply {
                            forEach { item ->
                                if (item.name == "签到§1") {
                                    success(item.status, any { task -> task.status })
                                    // Leaves the subscribe lambda after the first match, so
                                    // success runs at most once per response.
                                    return@subscribe
                                }
                            }
                        }
                    }
                }, {
                    success(false, false)
                })
    }

    /**
     * 能量
     */
    fun getEnergyInfo(iView: IView, success: (String, String) -> Unit, delay: Long = 0) {

        // Waits delay milliseconds, then starts the request from the timer's callback. With the
        // default of 0 the request starts on the timer's first tick. Only a response with data
        // calls success, with points and ratio, and errors are ignored.
        defPolicy_last(Observable.timer(delay, TimeUnit.MILLISECONDS))
                .subscribe {
                    defPolicy_last(Api.IMPL.getEnergyInfo().compose(UoocTransformer()))
                            .subscribe({
                                it.let { response ->
                                    response.data?.let { datas ->
                                        success(datas.points, datas.ratio)
                                    }
                                }
                            }, { })
                }


    }

    /**
     * 广告位
     */
    fun getAppAd() {
        // Fetches five ad slots in parallel. combineLatest emits only after every request has
        // returned. If any request fails, the combined result fails and is ignored, so no event is
        // sent.
        defThread(
                Observables.combineLatest(
                        Api.IMPL.getSplashAD("app_score_mall"),
                        Api.IMPL.getSplashAD("app_my_course"),
                        Api.IMPL.getSplashAD("app_main_pop"),
                        Api.IMPL.getSplashAD("app_study_ad"),
                        Api.IMPL.getSplashAD("app_practice")

                ) { t1, t2, t3, t4, t5 ->
                    AppAdItem(
                            generAdSubItem(t1.data?.app_score_mall),
                            generAdSubItem(t2.data?.app_my_course),
                            generAdSubItem(t3.data?.app_main_pop),
                            generAdSubItem(t4.data?.app_study_ad),
                            generAdSubItem(t5.data?.app_practice)
                    )
                }
        )
                .compose(UoocTransformer())
                .subscribe({
                    // The combined AppAdItem goes out as a REQUEST_ADS global event instead of to
                    // a callback.
                    defGlobalEvent(EvenType.REQUEST_ADS, it)
                }, { })
    }

    /**
     * Picks one random entry from the list, so repeated loads can show different ads for the same
     * slot. A null or empty list gives null. With [a, b] it returns a or b, built from the entry's
     * h5 link and image url.
     */
    private fun generAdSubItem(list: List<SpalshADRequest.AppSplash>?): AppAdItem.SubAdItem? {
        return list?.let {
            val index = it.shuffled().firstOrNull()
            index?.let { item ->
                AppAdItem.SubAdItem(item.activity1_app_h5_url, item.activity1_img_url)
            }
        }
    }

    /**
     * 复制简历
     */
    fun copyResume(view: IList, id: Int, success: () -> Unit) {
        // Unlike the calls above, no UoocTransformer is composed here. Any reply that is not an
        // error counts as success, and the response's content is not read.
        defPolicy(Api.IMPL.copyResume(id))
                .subscribe({
                    it.let { response ->
                        success()
                    }
                }, { view.defThrowable(it) })
    }


    /**
     * 简历列表
     */
    fun getMyResumeList(view: IList, loadMore: Boolean, page: Int = 1) {
        // page defaults to 1. The mapping runs on the io scheduler, and results are switched back
        // to the main thread before the view is called.
        defPolicy(Api.IMPL.resumeList(page))
                .observeOn(Schedulers.io())
                .compose(UoocTransformer())
                .map {
                    // Stored as a side effect of each list load. A missing create_url clears it to
                    // an empty string.
                    createResumeUrl = it.data?.create_url.orEmpty()
                    ArrayList<MyResumeItem>().apply {
                        it.data?.data?.let { datas ->
                            for (item in datas) {
                                add(MyResumeItem(
                                        item.id,
                                        item.head,
                                        item.url,
                                        item.edit_url,
                                        item.title,
                                        context?.getString(if (item.type == 1) R.string.tab_home_page_resume_type_1 else R.string.tab_home_page_resume_type_2).orEmpty(),
                                        item.type
                                ))
                            }
                        }
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.getListSuccess(it, loadMore)
                }, { view.defThrowable(it) })
    }

    /**
     * 删除简历
     */
    fun deleteMyResume(view: IList, id: Int, type: Int, success: () -> Unit) {
        // Type 2 uses the platform delete and type 1 the user-created delete. Any other type sends
        // no request and never calls success.
        when (type) {
            2 -> {
                defPolicy(Api.IMPL.deleteResumeForPlatform(id))
                        .subscribe({
                            success()
                        }, {
                            // For type 2, success runs even when the delete fails, before the
                            // error goes to the view.
                            success()
                            view.defThrowable(it)
                        })
            }
            1 -> {
                defPolicy(Api.IMPL.deleteResumeForUserCreate(id))
                        .subscribe({
                            success()
                        }, { view.defThrowable(it) })
            }
        }
    }

    /**
     * 生成简历链接
     */
    var createResumeUrl = ""
    /**
     * Calls previewUri with the given uri. It passes online_file to success, or an empty string
     * when it is missing. Errors go to the given list view.
     */
    fun previewUri(view: IList, uri: String, success: (String) -> Unit) {
        defPolicy(Api.IMPL.previewUri(uri))
                .compose(UoocTransformer())
                .subscribe({
                    success(it.data?.online_file.orEmpty())
                }, { view.defThrowable(it) })

    }

    /**
     * 绑定邮箱
     */
    fun settingEmail(email: String, code: String, success: () -> Unit) {
        // Calls settingEmail with the email and its code. success runs only on success, and errors
        // show the parsed toast.
        defPolicy(Api.IMPL.settingEmail(email, code))
                .compose(UoocTransformer())
                .subscribe({
                    success()
                }, { it.parse { defToast(it) } })

    }
    
    /**
     * success may receive null when the response has no data. On an error the callback is not
     * called.
     */
    fun getAppVersion(success: (VersionData?) -> Unit) {
        defPolicy(Api.IMPL.getAppVersion())
                .compose(UoocTransformer())
                .subscribe({
                    success(it.data)
                }, { })

    }

    /**
     * No setup is done when the view is created. Tabs are built only when initTabs is called.
     */
    override fun onViewCreated(view: IMainActivity, arguments: Bundle?, savedInstanceState: Bundle?) {
    }

}
