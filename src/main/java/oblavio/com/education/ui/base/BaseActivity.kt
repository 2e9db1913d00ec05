package oblavio.com.education.ui.base

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import com.github.library.utils.eventbus.Event
import com.github.library.utils.ext.toast
import com.github.library.utils.impl.IEventBus
import com.github.library.utils.impl.IStateView
import com.kennyc.view.MultiStateView
import com.qmuiteam.qmui.widget.QMUITopBar
import com.pelnerix.mvp_core.base.BaseBindingActivity
import com.pelnerix.mvp_core.base.BasePresenter
import com.tbruyelle.rxpermissions2.RxPermissions
import com.umeng.analytics.MobclickAgent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import oblavio.com.education.R
import oblavio.com.education.api.ApiUtils

/**
 *  desc : 一个activity的基类
 */
@Suppress("MemberVisibilityCanBePrivate", "unused")
abstract class BaseActivity<out T : BasePresenter<*>, out B : ViewDataBinding> :
    BaseBindingActivity<@UnsafeVariance T, @UnsafeVariance B>(), IStateView, IEventBus {
    /**
     * Created on first use, so the permission helper is only built for activities that actually
     * request permissions.
     */
    val mRxPermissions by lazy { RxPermissions(this) }

    /**
     * Null when the layout has no view with id topbar or that view is not a QMUITopBar; the first
     * lookup is cached, so it must happen after setContentView.
     */
    val mTitlebar by lazy { findViewById<View>(R.id.topbar) as? QMUITopBar }

    /** A tap on the error page; a screen that can load again overrides this. */
    override fun onStateViewRetryListener() {}

    override val stateView: MultiStateView
        get() = getStateView(this)

    /**
     * The subscriber annotations sit on this class so EventBus finds them on every subclass;
     * delivery is always on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun <T> onEvent(event: Event<T>?) {
        super.onEvent(event)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    override fun <T> onEventSticky(event: Event<T>?) {
        super.onEventSticky(event)
    }

    /** Whether this screen receives the app's events (EventBus); every screen does unless it says no. */
    open fun isRegisterEventBus(): Boolean = true

    /**
     * Registration and state-view setup run after super.onCreate, so the layout and presenter from
     * the base class already exist.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 注册EventBus
        if (isRegisterEventBus()) registerEventBus(this)
        // 加载转圈界面
        stateViewSetup(this)
    }

    override fun onResume() {
        super.onResume()
        // Analytics session tracking runs only once mIsFirstEnterPrivacy holds a value; while it
        // is empty no usage data is reported.
        if(ApiUtils.mIsFirstEnterPrivacy.isNotEmpty()){
            MobclickAgent.onResume(this)
        }

    }

    override fun onPause() {
        super.onPause()
        // Uses the same check as onResume so every reported resume has a matching pause.
        if(ApiUtils.mIsFirstEnterPrivacy.isNotEmpty()){
            MobclickAgent.onPause(this)
        }
    }

    /**
     * Unregistering here pairs with registration in onCreate; skipping it would leave this
     * destroyed activity subscribed.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 解绑EventBus
        unregisterEventBus(this)
    }

    //<--------------------------------菊花-------------------------------->

    /**
     * show loading
     */
    override fun showLoading() {
        super<IStateView>.showLoading()
        stateViewLoading()
    }

    /**
     * show error message from net
     */
    override fun showMessageFromNet(error: Any, content: String) {
        super<IStateView>.showMessageFromNet(error, content)
        stateViewError(error, content)
    }

    /**
     * show empty page
     */
    override fun showEmpty() {
        super<IStateView>.showEmpty()
        stateViewEmpty()
    }

    /**
     * show empty page
     * @param   image image asset
     * @param   content message
     */
    fun showEmpty(image: Int, content: String) {
        // Calls the base no-argument showEmpty first so the base class still sees the empty state,
        // then applies the custom image and text.
        super<IStateView>.showEmpty()
        stateViewEmpty(image, content)
    }

    /**
     * show empty page
     * @param   resLayoutId layout
     * @param   clickViewId fresh button id
     * @param   clickViewCallback fresh button call back
     */
    fun showEmpty(
        resLayoutId: Int,
        clickViewId: Int,
        clickViewCallback: () -> Unit
    ): View {
        // Returns the inflated empty view so the caller can fill it further.
        super<IStateView>.showEmpty()
        return stateViewEmpty(resLayoutId, clickViewId, clickViewCallback)
    }

    /**
     * show content
     */
    override fun showContent() {
        super<IStateView>.showContent()
        stateViewContent()
    }

    //<--------------------------------吐司-------------------------------->

    /**
     * show toast
     */
    override fun showMessage(content: String) {
        super<IStateView>.showMessage(content)
        toast(content)
    }

    //<--------------------------------关闭-------------------------------->

    /**
     * hide loading
     */
    override fun hideLoading() {
        // Hiding the spinner always switches to the content state, even when no data was loaded.
        super<IStateView>.hideLoading()
        showContent()
    }
}
