/*
 * Hosts a swipe-back browser screen whose GestureBrowserView is created only when a sticky
 * IpcEmptyMarker event arrives on EventBus. onLayoutCreated inflates the layout and registers for
 * events, onPostCreate wraps the window content in a WebViewGestureLayout, and onDestroy
 * unregisters. Both setupSwipeBack and onConnected hand the browser view to the gesture layout, so
 * the layout gets the view whichever of the two runs first.
 */
package com.tencent.wemeet.components.webcore.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.ViewGroup
import com.tencent.wemeet.components.webcore.R
import com.tencent.wemeet.components.webcore.databinding.CommonBrowserActivityBinding
import com.tencent.wemeet.components.webcore.databinding.GestureBrowserViewBinding
import com.tencent.wemeet.components.webcore.view.GestureBrowserView
import com.tencent.wemeet.components.webcore.view.WebViewGestureLayout
import com.tencent.wemeet.ipc.IpcEmptyMarker
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.BaseRemoteMVVMActivity

class CommonBrowserActivity constructor(override val layoutResId: Int = R.layout.wm_webcore_activity_common_browser) : BaseRemoteMVVMActivity() {
    private var browserView: GestureBrowserView? = null
    private lateinit var binding: CommonBrowserActivityBinding
    private var swipeEnabled: Boolean = true
    private var swipeBackLayout: WebViewGestureLayout? = null

    val isSwipeEnabled: Boolean get() = swipeEnabled

    override fun onLayoutCreated(savedInstanceState: Bundle?) {
        super.onLayoutCreated(savedInstanceState)
        binding = CommonBrowserActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Registering can deliver an already posted sticky IpcEmptyMarker during this call, so
        // onConnected may run before onPostCreate.
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onConnected(event: IpcEmptyMarker) {
        // The sticky event can arrive more than once; only the first delivery builds the view, so
        // a second browser is never added.
        if (browserView != null) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "browserView is not null", null, "unknown_file", "unknown_method", 0)
            return
        }
        browserView = GestureBrowserViewBinding.inflate(layoutInflater).root
        binding.container.addView(browserView)
        // swipeBackLayout is null if setupSwipeBack has not run yet; in that case setupSwipeBack
        // reads browserView itself.
        swipeBackLayout?.wbUiHandler = browserView
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed only when the browser view exists and its onBackPressed returns true;
        // otherwise default key handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && browserView?.onBackPressed() == true) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        setupSwipeBack()
    }

    // Wraps the decor view's content in a gesture layout for swipe-back
    private fun setupSwipeBack() {
        window.decorView.let { decor ->
            (decor as ViewGroup).getChildAt(0).also { decorChild ->
                WebViewGestureLayout(this).apply {
                    wbUiHandler = browserView
                    swipeBackLayout = this
                    // The decor child must leave the decor before it can be added to the gesture
                    // layout, because a view can have only one parent at a time.
                    decor.removeView(decorChild)
                    addView(decorChild)
                    decor.addView(this)
                }
            }
        }
    }

    private companion object
}
