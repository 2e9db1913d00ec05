package oblavio.com.education.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.github.library.utils.eventbus.Event
import com.github.library.utils.ext.toast
import com.github.library.utils.impl.IEventBus
import com.github.library.utils.impl.IStateView
import com.kennyc.view.MultiStateView
import com.qmuiteam.qmui.widget.QMUITopBar
import com.pelnerix.mvp_core.base.BaseBindingFragment
import com.pelnerix.mvp_core.base.BasePresenter
import com.tbruyelle.rxpermissions2.RxPermissions
import com.umeng.analytics.MobclickAgent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import oblavio.com.education.R
import oblavio.com.education.api.ApiUtils

/**
 *  desc : 一个fragment的基类
 *         可以处理一些通用的初始化(菊花，EventBus，吐司)
 */
@Suppress("MemberVisibilityCanBePrivate", "unused")
abstract class BaseFragment<out T : BasePresenter<*>, out B : ViewDataBinding> :
    BaseBindingFragment<@UnsafeVariance T, @UnsafeVariance B>(), IStateView, IEventBus {

    /**
     * requireActivity throws if the first access happens while the fragment is detached.
     */
    val mRxPermissions by lazy { RxPermissions(requireActivity()) }

    /**
     * view is null before onCreateView and after onDestroyView; the top bar is looked up in the
     * current view on each access.
     */
    val mTitlebar: QMUITopBar? get() = view?.findViewById<View>(R.id.topbar) as? QMUITopBar

    /** A tap on the error page; a screen that can load again overrides this. */
    override fun onStateViewRetryListener() {}

    override val stateView: MultiStateView
        get() = getStateView(this)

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
     * Registration is tied to onCreate and onDestroy rather than the view lifecycle, so events
     * still arrive while the view is destroyed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isRegisterEventBus()) registerEventBus(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = super.onCreateView(inflater, container, savedInstanceState).let {
        // The state view wraps the fragment's list, or else the view created by the base class and
        // then is the view returned, so the container (a pager too) holds it as the fragment's own.
        val stateView = getStateView(it)
        if (stateView.getView(MultiStateView.VIEW_STATE_CONTENT) === it) stateView else it
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterEventBus(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /** show loading */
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

    /** show empty page */
    override fun showEmpty() {
        super<IStateView>.showEmpty()
        stateViewEmpty()
    }

    /**
     * show empty page
     * @param   resLayoutId layout
     * @param   clickViewId click button
     * @param   clickViewCallback fresh call back
     */
    fun showEmpty(
        resLayoutId: Int,
        clickViewId: Int,
        clickViewCallback: () -> Unit
    ): View {
        super<IStateView>.showEmpty()
        return stateViewEmpty(resLayoutId, clickViewId, clickViewCallback)
    }

    /** show content */
    override fun showContent() {
        super<IStateView>.showContent()
        stateViewContent()
    }

    /** show toast */
    override fun showMessage(content: String) {
        super<IStateView>.showMessage(content)
        toast(content)
    }

    /** hide loading */
    override fun hideLoading() {
        super<IStateView>.hideLoading()
        // Hiding the spinner always switches to the content state.
        showContent()
    }

    override fun onResume() {
        super.onResume()
        // Reports the page by its class name, only after mIsFirstEnterPrivacy holds a value;
        // onPause uses the same check so start and end stay paired.
        if(ApiUtils.mIsFirstEnterPrivacy.isNotEmpty()){
            MobclickAgent.onPageStart(javaClass.simpleName)
        }
    }

    override fun onPause() {
        super.onPause()
        if (ApiUtils.mIsFirstEnterPrivacy.isNotEmpty()) {
            MobclickAgent.onPageEnd(javaClass.simpleName)
        }
    }
}
